package com.pelvilia.TeacherClient.entity;

/**
 * One module of the teacher home (/teacher/index datas). The screens only check that the list has
 * arrived, so no field of a module is kept.
 */
public class ModuleEntity {
}
