package com.pelvilia.CharacterClient.student.model;

/**
 * Pairs a title with an int image value; both are set only through the constructor.
 */
public class StudentModuleEntity {
    public String title;
    public int img;

    public StudentModuleEntity(String title, int img) {
        this.title = title;
        this.img = img;
    }
}
