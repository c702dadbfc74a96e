package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

/**
 * Answer of /joinExam: the address of the exam page.
 */
public class JoinExamData extends BaseData {

    private String testUrl;

    public String getTestUrl() {
        return testUrl;
    }
}
