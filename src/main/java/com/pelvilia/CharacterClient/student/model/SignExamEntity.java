package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * Describes one exam sign-up record as strings: recruit year, session, specialty, organization,
 * joint organization, place and doctor flow ids.
 */
public class SignExamEntity extends BaseEntity {

    public String recruitYear;
    public String sessionNumber;
    public String speName;
    public String speId;
    public String catSpeName;
    public String orgName;
    public String orgFlow;
    public String jointOrgName;
    public String jointOrgFlow;
    public String placeName;
    public String placeId;
    public String doctorFlow;
    /**
     * inJointOrgTrain is a string, not a boolean, so callers compare its text value.
     */
    public String inJointOrgTrain;
}
