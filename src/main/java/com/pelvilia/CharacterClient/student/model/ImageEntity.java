/*
 * Carries one resultPath string naming a stored file location.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

public class ImageEntity extends BaseEntity {
    /**
     * resultPath : 查询储存目录文件
     */

    public String resultPath;

}
