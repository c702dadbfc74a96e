/*
 * Flat record of recruitment row values, all held as strings, including num, order and isPass.
 */
package com.pelvilia.CharacterClient.city.bean;

public class RecruitBean {

    public String speName;
    public String num;
    public String order;
    public String sessionNumber;
    public String userName;
    public String orgName;
    public String isPass;
    public String auditStatusName;

}
