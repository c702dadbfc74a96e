package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * Answer of /categoryProgress: the categories of one data type with their counts. The key is
 * spelled "catagories" by the server.
 */
public class CategoryProgressListData extends BaseData {

    private List<CategoryProgressEntity> catagories;

    public List<CategoryProgressEntity> getCatagories() {
        return catagories;
    }
}
