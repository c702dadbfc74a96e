package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.TeacherClient.entity.SearchDataEntity;

import java.util.List;

/**
 * The head home (/kzr/index): the filter data of the trainee search.
 */
public class INDEXDATA extends BaseData {

    public List<SearchDataEntity> searchData;
}
