/*
 * Lists students in a rotation department; each DatasBean gives a name, an avatar url, a docFlow
 * and the rotation department's flow.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class RoundStudentEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String userName;  //  学员名称
        public String userHeadImg;  // url 头像
        public String docFlow;
        public String deptFlow;   // 轮转科室flow值

    }
}
