package com.pelvilia.HeadClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * A department's grades (/kzr/deptGrade) or one grade record (/kzr/gradeDetail): the standard and
 * total scores, and each title with its items.
 */
public class DeptGradeData extends BaseData {

    private String allScore;
    private String totalScore;
    private List<TitlesBean> titles;

    public String getAllScore() {
        return allScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public List<TitlesBean> getTitles() {
        return titles;
    }

    public static class TitlesBean {

        private String label;
        private String score;
        private List<ItemsBean> items;

        public String getLabel() {
            return label;
        }

        public String getScore() {
            return score;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * score is the item's full mark, evlScore the mark given.
         */
        public static class ItemsBean {

            private String label;
            private String score;
            private String evlScore;

            public String getLabel() {
                return label;
            }

            public String getScore() {
                return score;
            }

            public String getEvlScore() {
                return evlScore;
            }
        }
    }
}
