/*
 * Describes an editable form: inputs lists the fields, values holds their current contents, and
 * action carries the submit step, typed by a nested class of the teacher module's
 * MonthlyEvaluationDetailEntity. The public fields come with plain getters and setters, so both
 * paths read and write the same state.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationDetailEntity;

import java.util.List;

public class EditEntity extends BaseEntity {

    /**
     * submitRole : 学员
     * cfgFlow : da7fc66e5cead6e5f66acdca65ea6bc9
     * dataType : 1
     * inputs : [{"inputId":"recordFlow","name":"记录ID","placeholder":"记录ID"},{"inputId":"orgFlow","name":"所在机构","placeholder":"所在机构"},{"inputId":"deptFlow","name":"所轮转的科室","placeholder":"所在科室"},{"inputId":"recordDate","name":"实际时间","placeholder":"实际时间"},{"inputId":"cata001","name":"工作态度","placeholder":"工作态度"},{"inputId":"cata002","name":"综合能力","placeholder":"综合能力"},{"inputId":"cata003","name":"诊治疾病的能力","placeholder":"诊治疾病的能力"},{"inputId":"cata004","name":"人文精神","placeholder":"人文精神"},{"inputId":"remarks","name":"备注","placeholder":"备注"}]
     * values : [{"value":"recordFlow","key":"e134a9125870b6342aebf9967e8c2f43"},{"value":"orgFlow","key":"bb42e4d249574c3d929044e9b62ee9c0"},{"value":"deptFlow","key":"c9a80f408188bd1556b2af22f72ee3df"},{"value":"recordDate","key":"2019-09-05"},{"value":"cata001","key":"80f01f5803b64a3580f29177b37e39a5"},{"value":"cata002","key":"3c581d1eee1441d1bbdb54ef15b566b4"},{"value":"cata003","key":"7b3a79fdd150477e8fc4bb3a0781d324"},{"value":"cata004","key":"e1ed4017e8ff4ec1aa4e52e57623e5ac"},{"value":"remarks","key":"备注"}]
     * action : {"name":"提交","nextStateId":"已提交","actionType":"提交","applyActor":"领导","viewActor":"领导"}
     */


    public String cfgFlow;
    /**
     * dataType is kept as a string; the sample sends 1.
     */
    public String dataType;
    public List<InputEntity> inputs;
    /**
     * In the sample payload, each values entry carries the input's id under value and the data
     * under key. Matching an entry to its input therefore goes through value, not key.
     */
    public List<ValueEntity> values;
    /**
     * Because action is typed by MonthlyEvaluationDetailEntity.ActionBean, any change to that
     * class also changes the shape of this form's action.
     */
    public MonthlyEvaluationDetailEntity.ActionBean action;
    public String submitRole;

    /**
     * The getters and setters only read or replace the fields, with no checks. A list passed to
     * setInputs or setValues is stored as the same reference.
     */
    public String getSubmitRole() {
        return submitRole;
    }

    public void setSubmitRole(String submitRole) {
        this.submitRole = submitRole;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<InputEntity> getInputs() {
        return inputs;
    }

    public void setInputs(List<InputEntity> inputs) {
        this.inputs = inputs;
    }

    public List<ValueEntity> getValues() {
        return values;
    }

    public void setValues(List<ValueEntity> values) {
        this.values = values;
    }

    public MonthlyEvaluationDetailEntity.ActionBean getAction() {
        return action;
    }

    public void setAction(MonthlyEvaluationDetailEntity.ActionBean action) {
        this.action = action;
    }

    public String getCfgFlow() {
        return cfgFlow;
    }

    public void setCfgFlow(String cfgFlow) {
        this.cfgFlow = cfgFlow;
    }

}
