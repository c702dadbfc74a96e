/*
 * Holds an organization's name together with its flow identifier.
 */
package com.pelvilia.CharacterClient.student.recruit;

public class OrgBean {

    public String orgName;
    public String orgFlow;
}
