/*
 * Carries a per-category progress list plus a showType flag. Each CategoryProgressData row pairs a
 * category identifier and title with its counts and progress.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class CategoryProgressListEntity extends BaseEntity {

    /**
     * showType : 1
     * catagories : [{"labelsNum":0,"cataFlow":"影响住培培养质量要素记录cata","title":"出勤","finishedNum":"1","auditedNum":1,"neededNum":"","progress":"1"},{"labelsNum":0,"cataFlow":"出科教育--特殊教育记录cata","title":"病人教育","finishedNum":"1","auditedNum":1,"neededNum":"","progress":"1"}]
     */

    public String showType;
    public List<CategoryProgressData> catagories;

    public static class CategoryProgressData {
        /**
         * labelsNum : 0
         * cataFlow : 影响住培培养质量要素记录cata
         * title : 出勤
         * finishedNum : 1
         * auditedNum : 1
         * neededNum :
         * progress : 1
         */

        public Integer labelsNum;
        public String cataFlow;
        public String title;
        public String finishedNum;
        /**
         * auditedNum is an Integer, while finishedNum and neededNum are strings. An empty
         * neededNum, as in the sample, fits a String but would not fit an Integer.
         */
        public Integer auditedNum;
        public String neededNum;
        public String progress;

    }
}
