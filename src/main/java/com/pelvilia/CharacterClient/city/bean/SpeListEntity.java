/*
 * Holds an int resultId and a resultType string, with two separate lists of SpeBean id-name pairs.
 */
package com.pelvilia.CharacterClient.city.bean;

import java.util.List;

public class SpeListEntity {

    public int resultId;
    public String resultType;
    public List<SpeBean> assiGeneralDatas;
    public List<SpeBean> doctorTrainingSpeDatas;

    public static class SpeBean {
        public String speId;
        public String speName;

        /**
         * Because this constructor is declared, SpeBean has no no-argument constructor, so each
         * instance needs both values.
         */
        public SpeBean(String speId, String speName) {
            this.speId = speId;
            this.speName = speName;
        }

    }
}
