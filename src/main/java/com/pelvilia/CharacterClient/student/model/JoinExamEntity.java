/*
 * Carries only testUrl, the path to the exam questions.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

public class JoinExamEntity extends BaseEntity {
    /**
     * testUrl : 试题路径
     */

    public String testUrl;

}
