package com.pelvilia.CharacterClient.entity;

/**
 * Fields every answer of the server carries: result id (200 on success), result type (the
 * message) and, for lists, the total count. Gson fills them.
 */
public class BaseData {

    private Integer resultId;
    private String resultType;
    private Integer dataCount;

    public Integer getResultId() {
        return resultId;
    }

    public String getResultType() {
        return resultType;
    }

    public Integer getDataCount() {
        return dataCount;
    }
}
