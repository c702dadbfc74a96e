/*
 * Carries a single speDesc string holding a specialty description.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

public class MajorDescEntity extends BaseEntity {
    /**
     * speDesc : sfdf
     */

    public String speDesc;

}
