/*
 * Response data holding a date range, a recruitFlow value and two button strings, all as plain
 * strings.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

public class ReportGoEntity extends BaseEntity {
    public String button;
    public String startDateCheck;
    public String endDateCheck;
    public String recruitFlow;
    public String infoButton;
}
