package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A form from the server: its inputs and, for a saved record or grade, the values already given.
 */
public class InputListData extends BaseData {

    private List<InputEntity> inputs;
    private List<ValueEntity> values;

    public List<InputEntity> getInputs() {
        return inputs;
    }

    public List<ValueEntity> getValues() {
        return values;
    }
}
