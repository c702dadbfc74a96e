/*
 * Serializable wrapper around a list of KaoQinData; serializing it also needs the list object set
 * here to be serializable.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;
import java.util.List;

public class KaoQinEntity implements Serializable {

    private List<KaoQinData> data;

    public List<KaoQinData> getData() {
        return data;
    }

    public void setData(List<KaoQinData> data) {
        this.data = data;
    }
}
