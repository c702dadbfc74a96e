package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * A DOPS or Mini-CEX form: its saved values by inputId.
 */
public class DopsFormEntity extends BaseEntity {

    public List<FormValuesEntity> values;
}
