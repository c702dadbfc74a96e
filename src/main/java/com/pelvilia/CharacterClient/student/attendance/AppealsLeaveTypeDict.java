/*
 * Holds four dictionary lists (leave types, appeal types, processes and status), each set and read
 * as a whole list through plain accessors. The status list reuses LeaveTypesEntity, and processes
 * holds ProcessesEntity items.
 */
package com.pelvilia.CharacterClient.student.attendance;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class AppealsLeaveTypeDict extends BaseData {
    private List<LeaveTypesEntity> leaveTypes;
    private List<LeaveTypesEntity> appealTypes;
    /**
     * Same element type that KeShiRecycleViewDialog takes as its list of choices.
     */
    private List<ProcessesEntity>  processes;
    private List<LeaveTypesEntity> status;

    public List<LeaveTypesEntity> getLeaveTypes() {
        return leaveTypes;
    }

    public void setLeaveTypes(List<LeaveTypesEntity> leaveTypes) {
        this.leaveTypes = leaveTypes;
    }

    public List<LeaveTypesEntity> getAppealTypes() {
        return appealTypes;
    }

    public void setAppealTypes(List<LeaveTypesEntity> appealTypes) {
        this.appealTypes = appealTypes;
    }

    public List<ProcessesEntity> getProcesses() {
        return processes;
    }

    public void setProcesses(List<ProcessesEntity> processes) {
        this.processes = processes;
    }

    public List<LeaveTypesEntity> getStatus() {
        return status;
    }

    public void setStatus(List<LeaveTypesEntity> status) {
        this.status = status;
    }
}
