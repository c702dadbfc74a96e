/*
 * Pairs a form field's inputId with its value.
 */
package com.pelvilia.CharacterClient.student.model;

public class ValueEntity {
    public String inputId;
    public String value;
}
