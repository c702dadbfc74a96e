/*
 * Holds a single msg string as the sign-up response.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

public class SignUpEntity extends BaseEntity {

    public String msg;
}
