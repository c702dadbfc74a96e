/*
 * Carries a userFlow string plus a list of DatasBean entries, each pairing an orgName with its
 * orgFlow.
 */
package com.pelvilia.CharacterClient.city.bean;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class OrgListEntity extends BaseData {

    public String userFlow;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String orgName;
        public String orgFlow;
    }
}
