package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * Answer of /osca: the user's skill-exam stations. A station with rooms (roomSize not empty or
 * "0") carries the room the user is queued for or may queue for.
 */
public class SkillData extends BaseData {

    private List<StationsBean> stations;

    public List<StationsBean> getStations() {
        return stations;
    }

    /**
     * One station; the room fields mean what they mean in AllRoomData.StationsBean.
     */
    public static class StationsBean {

        private String stationName;
        private String examinedContent;
        private String roomSize;
        private String roomName;
        private String peopleCount;
        private String canClick;
        private String examStatusId;
        private String showBtn;
        private String waitingCount;
        private String roomRecordFlow;
        private String clinicalFlow;
        private String stationFlow;

        public String getStationName() {
            return stationName;
        }

        public String getExaminedContent() {
            return examinedContent;
        }

        public String getRoomSize() {
            return roomSize;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getPeopleCount() {
            return peopleCount;
        }

        public String getCanClick() {
            return canClick;
        }

        public String getExamStatusId() {
            return examStatusId;
        }

        public String getShowBtn() {
            return showBtn;
        }

        public String getWaitingCount() {
            return waitingCount;
        }

        public String getRoomRecordFlow() {
            return roomRecordFlow;
        }

        public String getClinicalFlow() {
            return clinicalFlow;
        }

        public String getStationFlow() {
            return stationFlow;
        }
    }
}
