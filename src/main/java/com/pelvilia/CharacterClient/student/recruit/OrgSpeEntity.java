/*
 * Response entity with two option lists, speDatas and orgDatas, both typed as OptionsBean. The
 * nested SpeDatasBean and OrgDatasBean each hold an orgFlow and orgName pair.
 */
package com.pelvilia.CharacterClient.student.recruit;

import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.student.model.OptionsBean;

import java.util.List;

public class OrgSpeEntity extends BaseEntity {

    public List<OptionsBean> speDatas;

    public List<OptionsBean> orgDatas;

    public static class SpeDatasBean {
        public String orgFlow;
        public String orgName;
    }

    public static class OrgDatasBean {
        public String orgName;
        public String orgFlow;
    }
}
