package com.pelvilia.CharacterClient.entity;

/**
 * One row of /globalProgress: a kind of rotation data (dataType), its title, a label, the
 * completion percentage as a whole-number string and whether data may be added ("Y").
 */
public class GlobalProgressEntity {

    private String dataType;
    private String title;
    private String label;
    private String progress;
    private String canAdd;

    public String getDataType() {
        return dataType;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getProgress() {
        return progress;
    }

    public String isCanAdd() {
        return canAdd;
    }
}
