/*
 * Plain holder for two name-and-score pairs; unlike its neighbours, it does not extend BaseEntity.
 */
package com.pelvilia.CharacterClient.head.model;

public class TeacherEvaluationSubEntity {
    public String name1;
    public String score1;
    public String name2;
    public String score2;
}
