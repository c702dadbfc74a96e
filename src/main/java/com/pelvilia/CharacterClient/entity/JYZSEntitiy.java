/*
 * Holds two public lists of yearly score rows. Skill rows carry nine per-station scores, and
 * theory rows carry one score, each with a pass flag and a year.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class JYZSEntitiy extends BaseData {

    public List<SkillListBean> skillList;
    public List<TheoryListBean> theoryList;

    public static class TheoryListBean {
        public String isPass;
        public String scoreYear;
        public String theoryScore;
    }

    public static class SkillListBean {
        /**
         * The nine station scores are declared in alphabetical order, not station order, and all
         * are strings, so a total needs parsing and a rule for null entries.
         */
        public String eighthStationScore;
        public String fifthStationScore;
        public String firstStationScore;
        public String fourthStationScore;
        public String isPass;
        public String ninthStationScore;
        public String scoreYear;
        public String secondStationScore;
        public String seventhStationScore;
        public String sixthStationScore;
        public String thirdStationScore;
    }
}
