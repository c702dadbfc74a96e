/*
 * Holds the nine text fields of one exercise entry as strings. The constructor sets them all
 * together, and getters and setters read or replace them one at a time. StudentAllKeshiAdapter
 * reads each field into its own row view, and signStatus drives both the row drawables and the
 * click handling in StudentAllStudentFragment.
 */
package com.pelvilia.CharacterClient.student.exercise_new;

public class StudentExerciseBean {
    String name;
    String speaker;
    String modality;
    String time;
    /**
     * The sign-up count is kept as text, so the adapter passes it to setText as a CharSequence
     * rather than as a resource id.
     */
    String signNum;
    String point;
    String fileUrl;
    String introduction;
    /**
     * Compared against "1" and "2" elsewhere. Any other value, including null, gets neither
     * branch's drawables and shows the dialog on click.
     */
    String signStatus;


    /**
     * All nine parameters are strings, so values passed in the wrong order are not caught at
     * compile time.
     */
    public StudentExerciseBean(String name, String speaker, String modality, String time, String signNum, String point, String fileUrl, String introduction, String signStatus) {
        this.name = name;
        this.speaker = speaker;
        this.modality = modality;
        this.time = time;
        this.signNum = signNum;
        this.point = point;
        this.fileUrl = fileUrl;
        this.introduction = introduction;
        this.signStatus = signStatus;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getModality() {
        return modality;
    }

    public void setModality(String modality) {
        this.modality = modality;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSignNum() {
        return signNum;
    }

    public void setSignNum(String signNum) {
        this.signNum = signNum;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }
}
