package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;
import java.util.Map;

/**
 * Answer of /dataList: the columns (head) and the records of one category, each record a map
 * from a column's headId to its value, plus dataFlow.
 */
public class DataListListData extends BaseData {

    private List<HeadEntity> head;
    private List<Map<String, String>> datas;

    public List<HeadEntity> getHead() {
        return head;
    }

    public List<Map<String, String>> getDatas() {
        return datas;
    }
}
