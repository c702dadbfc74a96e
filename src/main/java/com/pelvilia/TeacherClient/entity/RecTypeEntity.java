package com.pelvilia.TeacherClient.entity;

/**
 * One record type of a student list (recTypeList). No screen reads its fields, so none is kept.
 */
public class RecTypeEntity {
}
