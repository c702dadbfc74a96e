package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Average evaluation of a teaching activity, one row per evaluation target.
 */
public class AverageScoreEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String targetName;
        /**
         * evalScore is a number sent as text, e.g. "4.5".
         */
        public String evalScore;
        /**
         * "Y" for a free-text target, which has no average to show; "N" for a scored one.
         */
        public String isText;
    }
}
