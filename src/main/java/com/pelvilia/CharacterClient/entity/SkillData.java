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
     * One station: its name, content and number of rooms, with the room fields of
     * AllRoomData.StationsBean.
     */
    public static class StationsBean extends AllRoomData.StationsBean {

        private String stationName;
        private String examinedContent;
        private String roomSize;

        public String getStationName() {
            return stationName;
        }

        public String getExaminedContent() {
            return examinedContent;
        }

        public String getRoomSize() {
            return roomSize;
        }
    }
}
