package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /paperDataList?type=Part: one page of the user's research participations.
 */
public class KeyanData extends BaseData {

    private List<KeyandataBean> datas;

    public List<KeyandataBean> getDatas() {
        return datas;
    }

    /**
     * One participation: date, laboratory, project leader, project title, the user's role and
     * how far it is completed. Passed to the editor in an Intent, hence Serializable.
     */
    public static class KeyandataBean implements Serializable {

        private String recordFlow;
        private String participationDate;
        private String participationRoom;
        private String participationAuthor;
        private String participationTitle;
        private String participationRole;
        private String participationComplete;

        public String getRecordFlow() {
            return recordFlow;
        }

        public String getParticipationDate() {
            return participationDate;
        }

        public String getParticipationRoom() {
            return participationRoom;
        }

        public String getParticipationAuthor() {
            return participationAuthor;
        }

        public String getParticipationTitle() {
            return participationTitle;
        }

        public String getParticipationRole() {
            return participationRole;
        }

        public String getParticipationComplete() {
            return participationComplete;
        }
    }
}
