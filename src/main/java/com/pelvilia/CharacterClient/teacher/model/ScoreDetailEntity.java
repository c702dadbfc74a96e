package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Per-student evaluation cards of a teaching activity.
 */
public class ScoreDetailEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String resultFlow;
        /**
         * "Y" when the evaluation counts, "N" when it was marked invalid.
         */
        public String isEffective;
        public String userName;
        public String speName;
        public String siginTime;
        public String evalScore;
        /**
         * Non-empty when the current user may mark the evaluation valid or invalid.
         */
        public List<ActionBean> action;
        public List<TargetsBean> targets;
        /**
         * Local only: whether the card shows its targets.
         */
        public boolean isExpand;

        public static class ActionBean {

            public String id;
            public String name;
        }

        public static class TargetsBean {

            public String targetName;
            public String evalScore;
            public String evalRemarks;
            /**
             * "N" for a scored target (stars shown), "Y" for a remark only.
             */
            public String isText;
        }
    }
}
