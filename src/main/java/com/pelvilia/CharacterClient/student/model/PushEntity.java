package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * 推送
 */
public class PushEntity extends BaseEntity {

    /**
     * Field names keep their leading capitals, and every value, the flags included, is a string.
     */
    public String IsFirst;
    public String PushType;
    public String PushImgUrl;
    public String AndroidDownUrl;
    public String IsPush;
    public String IosDownUrl;
}
