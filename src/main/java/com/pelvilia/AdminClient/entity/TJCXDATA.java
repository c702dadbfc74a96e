/*
 * Holds one session's statistics: counts for each kind of change, three training-stage counts kept
 * as public fields, and a breakdown by speciality. Every count arrives as a String, so it must be
 * parsed before any arithmetic or charting.
 */
package com.pelvilia.AdminClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * The statistics of one session (/admin/statisticalQuery): the counts of each kind and the number
 * of trainees per speciality.
 */
public class TJCXDATA extends BaseData {

    private String sessionNumber;
    private String totalCount;
    private String speChange;
    private String baseChange;
    private String delay;
    private String returnTraining;
    /**
     * Unlike the fields above, these three are public and have no getters, so callers read the
     * fields themselves.
     */
    public String TrainingNum;
    public String WaitGraduationNum;
    public String GraduationNum;
    private List<OrgSpesBean> orgSpes;

    public String getSessionNumber() {
        return sessionNumber;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getSpeChange() {
        return speChange;
    }

    public String getBaseChange() {
        return baseChange;
    }

    public String getDelay() {
        return delay;
    }

    public String getReturnTraining() {
        return returnTraining;
    }

    public List<OrgSpesBean> getOrgSpes() {
        return orgSpes;
    }

    /**
     * One speciality's share. count is text, so a chart must parse it into a number.
     */
    public static class OrgSpesBean {

        private String speName;
        private String count;

        public String getSpeName() {
            return speName;
        }

        public String getCount() {
            return count;
        }
    }
}
