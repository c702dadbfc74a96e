package com.pelvilia.CharacterClient.base;

/**
 * Result entity read through getters. The values are the BaseEntity fields, so SimpleJsonCallBack's
 * resultId check and RecycleViewCallBack's paging by dataCount work the same for both. The getters
 * return Integer so callers may compare with == or call intValue().
 */
public class BaseData extends BaseEntity {
    private Integer pageIndex;
    private String userPhone;

    public Integer getResultId() {
        return resultId;
    }

    public String getResultType() {
        return resultType;
    }

    public Integer getDataCount() {
        return dataCount;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
