/*
 * Describes the skill-evaluation list response: the BaseEntity fields plus a list of record types.
 * Each record type has a type id and name, a pending-audit count and three identifiers that tie
 * the row to a doctor, a process and a result. All values, including the count, are kept as
 * strings, as in the sample above.
 */
package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class SkillEvaluationListEntity extends BaseEntity {

    /**
     * datas : [{"recTypeId":"1","recTypeName":"操作拍照记录","notAuditNum":"0","doctorFlow":"ecbc109858ae467bb601b9da54eecf74","processFlow":"ca8758643a82467faaa30197f0547403","resultFlow":"dcaf51445751490cbcfb7b856d2d75b8"},{"recTypeId":"2","recTypeName":"DOPS考核","notAuditNum":"1","doctorFlow":"ecbc109858ae467bb601b9da54eecf74","processFlow":"ca8758643a82467faaa30197f0547403","resultFlow":"dcaf51445751490cbcfb7b856d2d75b8"},{"recTypeId":"3","recTypeName":"Mini-CEX考核","notAuditNum":"0","doctorFlow":"ecbc109858ae467bb601b9da54eecf74","processFlow":"ca8758643a82467faaa30197f0547403","resultFlow":"dcaf51445751490cbcfb7b856d2d75b8"}]
     */

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * recTypeId : 1
         * recTypeName : 操作拍照记录
         * notAuditNum : 0
         * doctorFlow : ecbc109858ae467bb601b9da54eecf74
         * processFlow : ca8758643a82467faaa30197f0547403
         * resultFlow : dcaf51445751490cbcfb7b856d2d75b8
         */

        public String recTypeId;
        public String recTypeName;
        public String notAuditNum;
        public String doctorFlow;
        public String processFlow;
        public String resultFlow;
    }
}
