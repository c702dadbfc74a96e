/*
 * Holds two image paths, resultPath and showPath.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseData;

public class SeeImageEntity extends BaseData {
    public String resultPath;
    public String showPath;
}
