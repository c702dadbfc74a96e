/*
 * Wraps a single LogEntity under data on top of BaseData, and it stays null until set.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

public class LogData extends BaseData {

    private LogEntity data;

    public LogEntity getData() {
        return data;
    }

    public void setData(LogEntity data) {
        this.data = data;
    }
}
