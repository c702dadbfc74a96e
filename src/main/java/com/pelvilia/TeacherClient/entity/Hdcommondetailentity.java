/*
 * Holds the detail values of one activity record as strings with getters only. It does not
 * implement Serializable, so it cannot be passed as a Serializable extra.
 */
package com.pelvilia.TeacherClient.entity;

/**
 * The values of one 参加活动 record, as /teacher/resRecDeatil gives them.
 */
public class Hdcommondetailentity {

    private String activity_way;
    private String activity_period;
    private String activity_speaker;
    private String activity_content;

    public String getActivity_way() {
        return activity_way;
    }

    public String getActivity_period() {
        return activity_period;
    }

    public String getActivity_speaker() {
        return activity_speaker;
    }

    public String getActivity_content() {
        return activity_content;
    }
}
