/*
 * Plain data holder with public count, result id and result type fields.
 */
package com.pelvilia.CharacterClient.base;

public class BaseEntity {
    public int dataCount;
    public int resultId;
    public String resultType;

}
