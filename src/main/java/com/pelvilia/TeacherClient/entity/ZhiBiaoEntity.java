package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

/**
 * One row of the exit form's indicators: required (ying), done (yi) and completion (wan).
 */
public class ZhiBiaoEntity implements Serializable {

    private String ying;
    private String yi;
    private String wan;

    public String getYing() {
        return ying;
    }

    public void setYing(String ying) {
        this.ying = ying;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getWan() {
        return wan;
    }

    public void setWan(String wan) {
        this.wan = wan;
    }
}
