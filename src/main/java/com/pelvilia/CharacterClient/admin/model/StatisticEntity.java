/*
 * Holds the admin statistics for one session: totals for several student categories, plus a list
 * of specialties with their own counts.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class StatisticEntity extends BaseEntity {

    /**
     * state : 1
     * orgSpes : []
     * sessionNumber : 2013
     * Delay : 1
     * GraduationNum : 2
     * WaitGraduationNum : 3
     * SpeChange : 4
     * BaseChange : 5
     * ReturnTraining : 6
     * TrainingNum : 7
     * totalCount : 100
     */

    public String sessionNumber;
    /**
     * The capitalized names are written exactly as the keys in the sample response, such as Delay
     * and GraduationNum.
     */
    public int Delay;
    public int GraduationNum;
    public int WaitGraduationNum;
    public int SpeChange;
    public int BaseChange;
    public int ReturnTraining;
    public int TrainingNum;
    public int totalCount;
    public List<OrgSpesBean> orgSpes;

    public static class OrgSpesBean {
        public String speId;
        public String speName;
        public String speTypeId;
        public String speTypeName;
        /**
         * The per-specialty count arrives as a string, unlike the int totals on the entity.
         */
        public String count;
    }
}
