/*
 * Carries the fields of one activity record in a trainee's list, all strings, exposed through
 * getters and set by nothing in this class. As it implements Serializable, an instance can be
 * handed to another screen inside an Intent or Bundle.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

/**
 * One 参加活动 record of a trainee, as listed by /teacher/resRecList (recType activity).
 */
public class HdCommonEntity implements Serializable {

    private String dataFlow;
    private String cataFlow;
    private String deptFlow;
    private String activity_speaker;
    private String activity_way;
    private String activity_date;

    public String getDataFlow() {
        return dataFlow;
    }

    public String getCataFlow() {
        return cataFlow;
    }

    public String getDeptFlow() {
        return deptFlow;
    }

    public String getActivity_speaker() {
        return activity_speaker;
    }

    public String getActivity_way() {
        return activity_way;
    }

    public String getActivity_date() {
        return activity_date;
    }
}
