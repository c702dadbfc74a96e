/*
 * Describes a generic table: head lists the columns, and each datas row is a map from column key
 * to cell text.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;
import java.util.Map;

public class DataListListEntity extends BaseEntity {
    /**
     * datas : [{"targetDeptFlow":"科室流水","targetDeptName":"神经专业","count":"4"}]
     * head : [{"headId":"targetDeptName","label":"科室"},{"headId":"count","label":"反馈数量"}]
     */

    public List<Map<String, String>> datas;
    /**
     * Each headId is the key looked up in every datas map. For example, headId count reads the
     * value 4 from the sample row.
     */
    public List<HeadEntity> head;

    public static class HeadEntity {
        /**
         * headId : targetDeptName
         * label : 科室
         */

        public String headId;
        public String label;

    }
}
