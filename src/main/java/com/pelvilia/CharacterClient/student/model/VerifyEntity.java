/*
 * Bundles verification settings: type, phone, date format, code, limits and a boxed result id.
 */
package com.pelvilia.CharacterClient.student.model;

public class VerifyEntity {

    public String type;
    public String userPhone;
    public String dateFmt;
    public String userVerifyCode;
    public String resultType;
    public String max;
    public String verifyCodeTime;
    /**
     * resultId is boxed, so it can be null.
     */
    public Integer resultId;
}
