/*
 * Holds a list of status notices and extends no base class, so its only field is the datas list.
 */
package com.pelvilia.CharacterClient.student.model;

import java.util.List;

public class ErrorNoticeEntity {
    /**
     * datas : [{"recordFlow":"测试用户06站点八成绩结果编码10","statusId":"状态id","statusName":"状态名称","noticeContent":"不通过原因3","noticeTime":"yyyy-MM-dd HH:mm:ss"}]
     */

    public List<Notice> datas;

    public static class Notice {
        /**
         * recordFlow : 测试用户06站点八成绩结果编码10
         * statusId : 状态id
         * statusName : 状态名称
         * noticeContent : 不通过原因3
         * noticeTime : yyyy-MM-dd HH:mm:ss
         */

        public String userFlow;
        public String recordFlow;
        public String statusId;
        public String statusName;
        public String userName;
        public String noticeContent;
        public String noticeTime;

    }
}
