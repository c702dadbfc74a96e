/*
 * Notice list response: datas holds TipsListEntity rows with title, content, picture path,
 * creation time and the recordFlow that RecruitActivity sends to fetch a notice's detail.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class NoticeEntity extends BaseEntity {

    public List<TipsListEntity> datas;

    public static class TipsListEntity {

        public String resNoticeContent;
        public String recordFlow;
        public String resNoticeTitle;
        public String noticePicPath;
        public String createTime;
        public String resNotice;
    }
}
