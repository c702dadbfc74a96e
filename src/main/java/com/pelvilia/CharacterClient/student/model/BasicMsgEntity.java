/*
 * Holds a trainee's basic-information response: a doctorFlow identifier, a baseUrl string and four
 * lists that all share one element type. In the sample payload, each element of those lists is a
 * label/value pair.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class BasicMsgEntity extends BaseData {
    /**
     * doctorFlow : 4741f4ed388143e5b65d70af0d1993c5
     * westSupportInfo : [{"label":"年度","value":"2019年"},{"label":"经费来源","value":"具体经费来源"},{"label":"经费标准","value":"具体经费标准"},{"label":"纳入专项经费部分","value":"具体纳入专项经费部分"}]
     * doctorInfo : [{"label":"接收单位名称","value":"江苏中医药科技大学"},{"label":"接收文号","value":"苏卫技政2019040"},{"label":"接收人数（人）","value":"78"},{"label":"培训期限","value":"3年"},{"label":"期满时间","value":"2019-07-01"}]
     * education : [{"label":"学历教育","value":"2007.07至2020.12粤北地方医院:学习、学习"}]
     */

    public String baseUrl;
    public String doctorFlow;
    /**
     * userInfo and baseUrl are not in the sample payload, so they stay null unless the response
     * carries them.
     */
    public List<RecruitMsgBean> userInfo;
    public List<RecruitMsgBean> westSupportInfo;
    public List<RecruitMsgBean> doctorInfo;
    public List<RecruitMsgBean> education;

}
