/*
 * Models one page of teacher notices: the page index and page size, plus the notice rows. Each row
 * has a title, HTML content, an optional picture path, a creation time, a record id and a read
 * flag. In the sample, the page index is 1 and the page size is 10.
 */
package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class TeacherNoticeEntity extends BaseEntity{
    /**
     * pageIndex : 1
     * pageSize : 10
     * datas : [{"noticePicPath":"","createTime":"2019-07-12 17:03","recordFlow":"770023749f574d70b6f38332b7cd1223","resNoticeContent":"<p>招摆摆摆标价多1<\/p>","resNoticeTitle":"平安夜白","isRead":"1"},{"noticePicPath":"","createTime":"2019-07-12 17:05","recordFlow":"2c9483826bb2643f016bb2650dbb00c4","resNoticeContent":"<p>撒旦法撒旦法撒旦法撒<\/p>","resNoticeTitle":"几点上班","isRead":"1"}]
     */

    public int pageIndex;
    public int pageSize;
    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * noticePicPath :
         * createTime : 2019-07-12 17:03
         * recordFlow : 770023749f574d70b6f38332b7cd1223
         * resNoticeContent : <p>招摆摆摆标价多1</p>
         * resNoticeTitle : 平安夜白
         * isRead : 1
         */

        public String noticePicPath;
        public String createTime;
        public String recordFlow;
        /**
         * HTML markup, as in the sample's paragraph tags, so displaying it as plain text would
         * show the tags.
         */
        public String resNoticeContent;
        public String resNoticeTitle;
        /**
         * A string flag ("1" in the sample), so read checks compare text.
         */
        public String isRead;
    }
}
