/*
 * Carries a lecture's evaluation text and its average score, both kept as strings.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

public class LectureDetailEntity extends BaseEntity {
    /**
     * evaContent : 评价内容
     * evaScore : 评价平均分
     */

    public String evaContent;
    public String evaScore;

}
