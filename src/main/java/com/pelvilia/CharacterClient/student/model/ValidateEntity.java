/*
 * Holds a single isPass string as a validation result.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseData;

public class ValidateEntity extends BaseData {
    public String isPass;
}
