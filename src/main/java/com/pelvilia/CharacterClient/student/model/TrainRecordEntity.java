package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * Describes a training record as strings: session and recruit date, degree and specialty names,
 * certificate and file references, organization, place, training years, status, and values for
 * several buttons and notices.
 */
public class TrainRecordEntity extends BaseEntity {

    public String sessionNumber;
    public String recruitDate;
    public String currDegreeCategoryName;
    public String doctorStrikeName;
    public String specialCertNo;
    public String speName;
    public String specialFileUrl;
    public String orgName;
    public String doctorStatusName;
    public String placeName;
    public String trainYear;
    /**
     * The year values are strings, so they must be parsed before any comparison.
     */
    public String yetTrainYear;
    public String editButton;
    public String graduationButton;
    public String sumbitButton;
    public String globalNotice;
    public String upload_base_url;
    public String admitNotice;
    public String imageUrl;
    public String catSpeName;
    public String graduationYear;
    public String auditStatusName;
}
