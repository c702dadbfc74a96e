/*
 * Holds graduation certificate scores: skillList rows carry nine per-station scores, and
 * theoryList rows carry one theory score; both kinds have a year and a pass flag. Both row types
 * implement MultiItemEntity with a fixed item type, so they can share one multi-type list.
 */
package com.pelvilia.CharacterClient.student.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class GraduationCertifyEntity extends BaseEntity {

    /**
     * skillList : [{"firstStationScore":"第一站成绩","secondStationScore":"第二站成绩","thirdStationScore":"第三站成绩","fourthStationScore":"第四站成绩","fifthStationScore":"第五站成绩","sixthStationScore":"第六站成绩","seventhStationScore":"第七站成绩","eighthStationScore":"第八站成绩","ninthStationScore":"第九站成绩","scoreYear":"分数年度","isPass":"是否合格"}]
     * theoryList : [{"theoryScore":"理论成绩","scoreYear":"分数年度","isPass":"是否合格"}]
     */

    public List<SkillListBean> skillList;
    public List<TheoryListBean> theoryList;

    public static class SkillListBean implements MultiItemEntity {
        /**
         * firstStationScore : 第一站成绩
         * secondStationScore : 第二站成绩
         * thirdStationScore : 第三站成绩
         * fourthStationScore : 第四站成绩
         * fifthStationScore : 第五站成绩
         * sixthStationScore : 第六站成绩
         * seventhStationScore : 第七站成绩
         * eighthStationScore : 第八站成绩
         * ninthStationScore : 第九站成绩
         * scoreYear : 分数年度
         * isPass : 是否合格
         */

        public String firstStationScore;
        public String secondStationScore;
        public String thirdStationScore;
        public String fourthStationScore;
        public String fifthStationScore;
        public String sixthStationScore;
        public String seventhStationScore;
        public String eighthStationScore;
        public String ninthStationScore;
        public String scoreYear;
        public String isPass;

        @Override
        public int getItemType() {
            // Always returns 2, so every skill row gets layout 2 regardless of its content. The
            // value must match the type registered in the adapter that shows the list.
            return 2;
        }
    }

    public static class TheoryListBean implements MultiItemEntity {
        /**
         * theoryScore : 理论成绩
         * scoreYear : 分数年度
         * isPass : 是否合格
         */

        public String theoryScore;
        public String scoreYear;
        public String isPass;

        @Override
        public int getItemType() {
            // Always returns 4 for theory rows. Keeping it different from the skill rows' 2 is
            // what lets a mixed list tell the two kinds apart.
            return 4;
        }
    }
}
