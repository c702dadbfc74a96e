/*
 * Holds one title string; the field is package-private, so code in this package can bypass the
 * accessors.
 */
package com.pelvilia.TeacherClient.entity;

public class ReViewEntity {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
