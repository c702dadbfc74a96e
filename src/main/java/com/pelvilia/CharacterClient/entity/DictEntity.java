package com.pelvilia.CharacterClient.entity;

/**
 * An entry of a fixed choice list: the id sent to the server and the text shown.
 */
public class DictEntity {

    private String id;
    private String value;

    public DictEntity(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
