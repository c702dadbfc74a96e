package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * Answer of /stationRooms: the rooms of one skill-exam station with their queues.
 */
public class AllRoomData extends BaseData {

    private List<StationsBean> stations;

    public List<StationsBean> getStations() {
        return stations;
    }

    /**
     * One room. canClick "Y" lets the user queue; examStatusId is StayAssessment, Waiting,
     * AssessIng or Assessment; showBtn "Y" shows the queue button.
     */
    public static class StationsBean {

        private String roomName;
        private String peopleCount;
        private String canClick;
        private String examStatusId;
        private String showBtn;
        private String waitingCount;
        private String roomRecordFlow;
        private String clinicalFlow;
        private String stationFlow;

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
