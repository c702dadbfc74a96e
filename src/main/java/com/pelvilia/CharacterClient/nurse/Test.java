/*
 * Plain data holder shaped like a paged list response, with a result id and type, a total count,
 * page index and size, and a list of rotation records whose fields are all strings.
 */
package com.pelvilia.CharacterClient.nurse;

import java.util.List;

public class Test {

    public int resultId;
    public String resultType;
    public int dataCount;
    public int pageIndex;
    public int pageSize;
    public List<DatasBean> datas;


    public static class DatasBean {

        public String recFlow;
        public String sessionNumber;
        public String userName;
        public String trainingSpeName;
        public String schDeptFlow;
        public String schResultFlow;
        public String rotationFlow;
        public String schStartDate;
        public String schEndDate;
        public String processFlow;
        public String status;
        public String recTypeId;
        public String totalScore;
        public String doctorFlow;
        public String doctorTypeName;
    }
}
