/*
 * Carries a single image URL string for the graduation score view.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

public class GraduationScoreEntity extends BaseEntity {

    public String imgUrl;
}
