package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

/**
 * Answer of appPushExam/getCfg: whether to advertise the exam app, how often ("FirstPush" or
 * "EveryPush"), whether this is the user's first time, the picture and the download address. The
 * keys keep their leading capitals, as in the current version's PushEntity.
 */
public class PUSHDATA extends BaseData {

    private String IsPush;
    private String PushType;
    private String IsFirst;
    private String PushImgUrl;
    private String AndroidDownUrl;

    public String getIsPush() {
        return IsPush;
    }

    public String getPushType() {
        return PushType;
    }

    public String getIsFirst() {
        return IsFirst;
    }

    public String getPushImgUrl() {
        return PushImgUrl;
    }

    public String getAndroidDownUrl() {
        return AndroidDownUrl;
    }
}
