/*
 * Plain record for one department: its flow id and name, a separate sys-prefixed flow id and name,
 * required and current flags as strings, scheduled and real month counts as strings, a progress
 * value, a stage name, a note and a nullable order. Getters and setters copy values with no
 * checks.
 */
package com.pelvilia.CharacterClient.entity;

public class DeptEntity {

    private String deptFlow;
    /**
     * Flags are strings, so any test must compare text rather than use a boolean.
     */
    private String isRequired;
    /**
     * Integer, not int, so an unset order is null; sorting or unboxing must handle that.
     */
    private Integer order;
    private String deptName;
    /**
     * Scheduled and real months are kept as text; comparing them needs parsing first.
     */
    private String schMonth;
    private String realMonth;
    private String progress;
    private String stageName;
    private String isCurrent;
    private String deptNote;
    
    
    /**
     * A second flow id and name pair under the sys prefix, held apart from deptFlow and deptName.
     */
    private String sysDeptFlow;
    private String sysDeptName;

    
    public String getSysDeptFlow() {
		return sysDeptFlow;
	}

	public void setSysDeptFlow(String sysDeptFlow) {
		this.sysDeptFlow = sysDeptFlow;
	}

	public String getSysDeptName() {
		return sysDeptName;
	}

	public void setSysDeptName(String sysDeptName) {
		this.sysDeptName = sysDeptName;
	}

	public String getDeptNote() {
		return deptNote;
	}

	public void setDeptNote(String deptNote) {
		this.deptNote = deptNote;
	}

	public String getIsCurrent() {
		return isCurrent;
	}

	public void setIsCurrent(String isCurrent) {
		this.isCurrent = isCurrent;
	}

	public String getStageName() {
		return stageName;
	}

	public void setStageName(String stageName) {
		this.stageName = stageName;
	}

	public String getDeptFlow() {
        return deptFlow;
    }

    public void setDeptFlow(String deptFlow) {
        this.deptFlow = deptFlow;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSchMonth() {
        return schMonth;
    }

    public void setSchMonth(String schMonth) {
        this.schMonth = schMonth;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
