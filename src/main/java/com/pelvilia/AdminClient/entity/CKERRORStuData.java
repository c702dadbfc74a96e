/*
 * Plain holder for one student's name, an integer state and a head-image address, each read and
 * written through a matching getter and setter.
 */
package com.pelvilia.AdminClient.entity;

public class CKERRORStuData {
    public String stuName;
    /**
     * Starts at 0 until setState assigns another value.
     */
    public int state = 0;
    public String stuImageUrl;

    //获取姓名
    public String getStuName() {
        return stuName;
    }

    //设置姓名
    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    //获取学生状态
    public int getState() {
        return state;
    }

    //设置学生状态
    public void setState(int state) {
        this.state = state;
    }

    //获取学生头像地址
    public String getStuImageUrl() {
        return stuImageUrl;
    }

    //设置学生头像地址
    public void setStuImageUrl(String stuImageUrl) {
        this.stuImageUrl = stuImageUrl;
    }
}
