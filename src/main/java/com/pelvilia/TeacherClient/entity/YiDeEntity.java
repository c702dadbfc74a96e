/*
 * Holds five string values named zsvalues, lxvalues, yivalues, rjvalues and tjvalues, each with a
 * plain getter and setter and no validation, and is Serializable because every field is a String.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

public class YiDeEntity implements Serializable{
    /**
     * These fields have no access modifier, so they are package-private. Other classes in this
     * package can read and write them directly, bypassing the accessors.
     */
    String zsvalues;
    String lxvalues;
    String yivalues;
    String rjvalues;
    String tjvalues;

    public String getZsvalues() {
        return zsvalues;
    }

    public void setZsvalues(String zsvalues) {
        this.zsvalues = zsvalues;
    }

    public String getLxvalues() {
        return lxvalues;
    }

    public void setLxvalues(String lxvalues) {
        this.lxvalues = lxvalues;
    }

    public String getYivalues() {
        return yivalues;
    }

    public void setYivalues(String yivalues) {
        this.yivalues = yivalues;
    }

    public String getRjvalues() {
        return rjvalues;
    }

    public void setRjvalues(String rjvalues) {
        this.rjvalues = rjvalues;
    }

    public String getTjvalues() {
        return tjvalues;
    }

    public void setTjvalues(String tjvalues) {
        this.tjvalues = tjvalues;
    }
}
