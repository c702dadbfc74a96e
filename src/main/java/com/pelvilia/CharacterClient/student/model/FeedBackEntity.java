/*
 * Holds a list of feedback entries, each pairing the user's opinion and evaluation time with the
 * administrator's reply, replier and reply time.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class FeedBackEntity extends BaseEntity {

    /**
     * datas : [{"evaTime":"评价时间","adminReplyId":"管理员id","adminReplyName":"管理员姓名","replyTime":"回复时间","opinionUserContent":"用户意见","opinionReplyContent":"回复意见","trainingOpinionFlow":"流水"}]
     */

    public List<AdviceEntity> datas;

    public static class AdviceEntity {
        /**
         * evaTime : 评价时间
         * adminReplyId : 管理员id
         * adminReplyName : 管理员姓名
         * replyTime : 回复时间
         * opinionUserContent : 用户意见
         * opinionReplyContent : 回复意见
         * trainingOpinionFlow : 流水
         */

        public String evaTime;
        public String adminReplyId;
        public String adminReplyName;
        public String replyTime;
        public String opinionUserContent;
        /**
         * An entry sent without reply fields leaves opinionReplyContent, adminReplyName and
         * replyTime null.
         */
        public String opinionReplyContent;
        public String trainingOpinionFlow;

    }
}
