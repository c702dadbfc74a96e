/*
 * Row shaped like RecruitBean, with activityTypeName in place of the user and pass fields, plus
 * nested detailNum entries.
 */
package com.pelvilia.CharacterClient.city.bean;

import java.util.List;

public class RecruitBeanCopy {

    public String speName;
    public String num;
    public String order;
    public String sessionNumber;
    public String activityTypeName;
    public String orgName;
    /**
     * isShow is the only boolean field and starts false until set.
     */
    public boolean isShow;

    public List<DetailNumBean> detailNum;

    public static class DetailNumBean {

        public String num2;
        public String speName2;
    }

}
