/*
 * Response model for the leave-approval list. It wraps the leave records in kqList, the audited
 * and auditing counts, and a second records list in datas.
 */
package com.pelvilia.CharacterClient.head.attendance;

import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.student.attendance.QingjiaEntity;

import java.util.List;

public class ShenHeList extends BaseData{

    /**
     * ShenHeQJListFragment feeds this list, not datas, to its adapter.
     */
    private List<QingjiaEntity> kqList;

    /**
     * The fragment computes its title counts from the inherited data count, not from these two
     * fields.
     */
    private Integer audited;
    private Integer auditing;

    private List<QingjiaEntity> datas;

    public List<QingjiaEntity> getKqList() {
        return kqList;
    }

    public void setKqList(List<QingjiaEntity> kqList) {
        this.kqList = kqList;
    }

    public Integer getAudited() {
        return audited;
    }

    public void setAudited(Integer audited) {
        this.audited = audited;
    }

    public Integer getAuditing() {
        return auditing;
    }

    public void setAuditing(Integer auditing) {
        this.auditing = auditing;
    }

    public List<QingjiaEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<QingjiaEntity> datas) {
        this.datas = datas;
    }
}
