package com.pelvilia.CharacterClient.student.model;

/**
 * One rotation plan of the trainee: its flow, name and the specialty it belongs to.
 */
public class RecruitsBean {

    public String rotationFlow;
    public String rotationName;
    public String speName;

    public String getRotationFlow() {
        return rotationFlow;
    }

    public String getRotationName() {
        return rotationName;
    }

    public String getSpeName() {
        return speName;
    }
}
