/*
 * Carries the feedback opinions shown by OpinionActivity. Each DatasBean holds one opinion with
 * its author, time, status and any reply.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class OpinionEntity extends BaseEntity {

    /**
     * totalCount : 20
     * datas : [{"trainingOpinionFlow":"1","userHeadImg":"1","userName":"孙悟空","evaTime":"2018-09-08","opinionUserFlow":"1","opinionUserName":"张三","opinionUserContent":"1111","statusId":"NotReply","statusName":"未回复"},{"trainingOpinionFlow":"1","userHeadImg":"1","userName":"孙悟空","evaTime":"2018-09-08","opinionUserFlow":"1","opinionUserName":"张三","opinionUserContent":"111222","statusId":"Repalyed","statusName":"已回复"}]
     */

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * trainingOpinionFlow : 1
         * userHeadImg : 1
         * userName : 孙悟空
         * evaTime : 2018-09-08
         * opinionUserFlow : 1
         * opinionUserName : 张三
         * opinionUserContent : 1111
         * statusId : NotReply
         * statusName : 未回复
         */

        public String trainingOpinionFlow;
        public String userHeadImg;
        public String userName;
        /**
         * The opinion user's phone number. OpinionActivity dials it from the name row, or shows a
         * toast instead when it is empty or null.
         */
        public String userPhone;
        public String evaTime;
        public String opinionUserFlow;
        public String opinionUserName;
        public String opinionUserContent;
        /**
         * Matched as an exact string. The sample uses NotReply and Repalyed, and OpinionActivity
         * writes Repalyed locally after a reply, so the spelling must stay as the server sends it.
         */
        public String statusId;
        public String statusName;
        public String replyTime;
        /**
         * OpinionActivity also fills this locally with the sent text after a successful reply,
         * without refetching the page.
         */
        public String opinionReplyContent;
        public String opinionReplyName;
        public String opinionReplyUserFlow;
    }
}
