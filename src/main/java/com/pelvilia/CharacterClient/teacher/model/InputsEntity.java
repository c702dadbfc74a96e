package com.pelvilia.CharacterClient.teacher.model;

/**
 * One input of the exit assessment form (as TeacherClient.entity's form inputs). The screens fill
 * the form from the values alone, so no field of an input is kept.
 */
public class InputsEntity {
}
