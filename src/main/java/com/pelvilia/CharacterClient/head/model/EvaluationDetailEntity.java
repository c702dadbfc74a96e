/*
 * Response model for a detailed evaluation. It has the same shape as DepartmentEvaluationEntity:
 * score totals, then titled sections whose item rows report type 2 while the sections report type
 * 1.
 */
package com.pelvilia.CharacterClient.head.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 详细评价
 */

public class EvaluationDetailEntity extends BaseEntity {

    public String allScore;
    public String totalScore;
    public List<TitlesBean> titles;

    public static class TitlesBean implements MultiItemEntity {

        public String inputId;
        public String label;
        public String score;
        public String inputType;
        /**
         * Child rows for this title; the nesting lives only in this list, so an adapter must
         * flatten it itself.
         */
        public List<ItemsBean> items;

        @Override
        public int getItemType() {
            // Type 1 for section headers, type 2 for their items.
            return 1;
        }

        public static class ItemsBean implements MultiItemEntity {

            public String tip;
            public String inputId;
            public String label;
            public String score;
            public String inputType;
            public String evlScore;

            @Override
            public int getItemType() {
                return 2;
            }
        }
    }
}
