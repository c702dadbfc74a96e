package com.pelvilia.CharacterClient.student.model;

import java.io.Serializable;

/**
 * Serializable, so every field added here must also be a serializable type.
 */
public class DeptEntity implements Serializable {


    /**
     * realMonth : 9
     * deptFlow : ffbf9a0c6daa6b19a673b217bb15194a
     * deptName : 批评与自我批评1
     * schMonth : 12
     */

    public String deptFlow;
    public String deptName;
    /**
     * The month counts are numeric strings; the sample gives schMonth "12" and realMonth "9".
     */
    public String schMonth;
    public String realMonth;
    /**
     * deptNote : 长度任务
     * order : 0
     * stageName : 入门培训阶段
     * isRequired : 1
     * isCurrent : 1
     */

    public String deptNote;
    /**
     * order is Integer rather than int, so it can be null.
     */
    public Integer order;
    public String stageName;
    public String isRequired;
    public String isCurrent;
    /**
     * progress : 10
     * resultFlow : 111fee
     * sysDeptName : 门诊部
     * sysDeptFlow : fada5689b134b04aa01fba0dd8d6b10d
     */

    public String progress;
    public String resultFlow;
    public String sysDeptName;
    public String sysDeptFlow;

}
