package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

/**
 * Answer of /lectureRegist: the message shown after signing up for a lecture.
 */
public class BaomingEntity extends BaseData {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
