package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class DailyAttendanceEntity extends BaseEntity {
    /**
     * orgFlow : orgFlow
     * orgName : orgName
     * orgAddresses : [{"orgAddress":"orgAddress","latitude":"latitude","longitude":"longitude","scopeLength":"scopeLength","isRange":true}]
     * workingDaySign : 1	//工作日：是/否：1
     * nowDay : yyyy-MM-dd	//今天日期
     * count : 1	//签到次数
     * signList : [{"order":1,"attendTime":"yyyy-MM-dd","attendLocal":"dd","selfRemarks":"请假"},{"order":2,"attendTime":"yyyy-MM-dd","attendLocal":"dd","selfRemarks":"请假"}]
     */

    public String orgFlow;
    public String orgName;
    /**
     * "1" marks today as a working day.
     */
    public String workingDaySign;
    public String nowDay;
    /**
     * count is a primitive int, so a missing key leaves 0.
     */
    public int count;
    public List<OrgAddressesBean> orgAddresses;
    public List<DataBean> signList;

    public static class OrgAddressesBean {
        /**
         * orgAddress : orgAddress
         * latitude : latitude
         * longitude : longitude
         * scopeLength : scopeLength
         * isRange : true
         */

        public String orgAddress;
        /**
         * latitude, longitude and scopeLength are strings; callers must parse them before using
         * them as numbers.
         */
        public String latitude;
        public String longitude;
        public String scopeLength;
        /**
         * isRange is a primitive boolean and defaults to false when the key is absent.
         */
        public boolean isRange;

    }

    public static class DataBean {
        /**
         * order : 1
         * attendTime : yyyy-MM-dd
         * attendLocal : dd
         * selfRemarks : 请假
         */

        public int order;
        public String attendTime;
        public String attendLocal;
        public String selfRemarks;

    }
}
