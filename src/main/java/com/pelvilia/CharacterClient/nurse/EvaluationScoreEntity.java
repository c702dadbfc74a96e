/*
 * Holds a score form: two flow identifiers plus the item list, each item with an id, a name, score
 * text and an optional type.
 */
package com.pelvilia.CharacterClient.nurse;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class EvaluationScoreEntity extends BaseData {

    public String cfgFlow;
    public String resultFlow;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String inputId;
        public String name;
        public String score;
        public String type;
    }
}
