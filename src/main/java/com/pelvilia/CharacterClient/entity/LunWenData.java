package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /paperDataList?type=Paper: one page of the user's papers.
 */
public class LunWenData extends BaseData {

    private List<LunwenBean> datas;

    public List<LunwenBean> getDatas() {
        return datas;
    }

    /**
     * One paper. paperTypeId is the index of its kind in the editor's list; paperTypeName its
     * text. Passed to the editor in an Intent, hence Serializable.
     */
    public static class LunwenBean implements Serializable {

        private String recordFlow;
        private String paperTitle;
        private String paperDate;
        private String paperTypeId;
        private String paperTypeName;
        private String publishedJournals;
        private String author;

        public String getRecordFlow() {
            return recordFlow;
        }

        public String getPaperTitle() {
            return paperTitle;
        }

        public String getPaperDate() {
            return paperDate;
        }

        public String getPaperTypeId() {
            return paperTypeId;
        }

        public String getPaperTypeName() {
            return paperTypeName;
        }

        public String getPublishedJournals() {
            return publishedJournals;
        }

        public String getAuthor() {
            return author;
        }
    }
}
