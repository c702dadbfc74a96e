/*
 * Models the student list shown to a teacher: a list of record types with their unaudited counts,
 * and a list of student rotation rows. Both nested types can go into a Parcel, and each Parcel
 * constructor reads its fields in exactly the order its writeToParcel writes them. DatasBean also
 * implements MultiItemEntity, so a multi-type list adapter can take the rows directly; it always
 * reports item type 1.
 */
package com.pelvilia.CharacterClient.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class StudentListEntity extends BaseEntity {

    /**
     * recTypeList : [{"typeId":"1","typeName":"操作拍照记录","notAuditNum":"0"},{"typeId":"2","typeName":"DOPS考核","notAuditNum":"0"},{"typeId":"3","typeName":"Mini-CEX考核","notAuditNum":"0"}]
     * datas : [{"afterRecFlow":"2","afterStatusId":"4","afterStatusName":"出科考核","currDate":"2019-06-12 13:47","deptFlow":null,"deptName":"示例医院","docFlow":null,"dopsRecFlow":"6619ec4633174093b044a3437632d942","dopsStatusId":"3","dopsStatusName":"合格","miniCexRecFlow":"91be6be2c9074f69b1fa01f991565b25","miniCexStatusId":"2","miniCexStatusName":"不合格","orgFlow":"2c948342673a8cce016763ef3a4401bc","orgName":"示例医院","per":"上传完整率 17.6%(3/17)","processFlow":"","recordFlow":null,"schDeptFlow":"cfc3ab4623654bc5b9d4059094bbc806","schDeptName":"签约科室","schEndDate":"2018-09-03","schResultFlow":"","schScore":"","schStartDate":"2017-05-10","schStatus":"签约考核","schType":"协同门诊","userHeadImg":"","userName":"张三2"},{"afterRecFlow":"","afterStatusId":"","afterStatusName":"--","currDate":"2019-06-12 13:47","deptFlow":null,"deptName":"示例医院","docFlow":null,"dopsRecFlow":"a77c502d5515469e985743e24f24128e","dopsStatusId":"1","dopsStatusName":"待测评","miniCexRecFlow":"7014bc62bb8e4ff0a5b0a26d2996ee31","miniCexStatusId":"1","miniCexStatusName":"待测评","orgFlow":"2c948342673a8cce016763ef3a4401bc","orgName":"示例医院","per":"上传完整率 23.5%(4/17)","processFlow":"","recordFlow":null,"schDeptFlow":"8d8385c5c0e343bbb414f54c6162bef0","schDeptName":"儿科结业","schEndDate":"2019-06-01","schResultFlow":"","schScore":"","schStartDate":"2019-03-15","schStatus":"结业考试","schType":"协同门诊","userHeadImg":"","userName":"张三"}]
     */



    public List<RecTypeListBean> recTypeList;
    /**
     * Rows for the student list; each element can also be parcelled on its own through
     * DatasBean.CREATOR.
     */
    public List<DatasBean> datas;

    public static class RecTypeListBean implements Parcelable {

        /**
         * typeId : 1
         * typeName : 操作拍照记录
         * notAuditNum : 0
         */

        public String typeId;
        public String typeName;
        public String notAuditNum;

        /**
         * Sets all three fields; a copy that goes through a Parcel keeps only the first two, so
         * notAuditNum is null on the receiving side.
         */
        public RecTypeListBean(String typeId, String typeName, String notAuditNum) {
            this.typeId = typeId;
            this.typeName = typeName;
            this.notAuditNum = notAuditNum;
        }

        public RecTypeListBean() {
        }

        // notAuditNum is not carried through the parcel
        protected RecTypeListBean(Parcel in) {
            typeId = in.readString();
            typeName = in.readString();
        }

        /**
         * Parcel finds this field by its fixed name CREATOR; newArray lets it build typed
         * RecTypeListBean arrays of the requested size.
         */
        public static final Creator<RecTypeListBean> CREATOR = new Creator<RecTypeListBean>() {
            @Override
            public RecTypeListBean createFromParcel(Parcel in) {
                return new RecTypeListBean(in);
            }

            @Override
            public RecTypeListBean[] newArray(int size) {
                return new RecTypeListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes exactly the two strings the Parcel constructor reads, in the same order.
            dest.writeString(typeId);
            dest.writeString(typeName);
        }
    }

    /**
     * One student row: rotation department, dates, type and status, the DOPS and Mini-CEX record
     * ids with a status id and name for each, the after-status fields, organisation and
     * department, and a completion text. Every value is a string, and null ones such as deptFlow
     * in the sample pass through Parcel.writeString and readString as null.
     */
    public static class DatasBean implements MultiItemEntity, Parcelable {
        /**
         * afterRecFlow : 2
         * afterStatusId : 4
         * afterStatusName : 出科考核
         * currDate : 2019-06-12 13:47
         * deptFlow : null
         * deptName : 示例医院
         * docFlow : null
         * dopsRecFlow : 6619ec4633174093b044a3437632d942
         * dopsStatusId : 3
         * dopsStatusName : 合格
         * miniCexRecFlow : 91be6be2c9074f69b1fa01f991565b25
         * miniCexStatusId : 2
         * miniCexStatusName : 不合格
         * orgFlow : 2c948342673a8cce016763ef3a4401bc
         * orgName : 示例医院
         * per : 上传完整率 17.6%(3/17)
         * processFlow :
         * recordFlow : null
         * schDeptFlow : cfc3ab4623654bc5b9d4059094bbc806
         * schDeptName : 签约科室
         * schEndDate : 2018-09-03
         * schResultFlow :
         * schScore :
         * schStartDate : 2017-05-10
         * schStatus : 签约考核
         * schType : 协同门诊
         * userHeadImg :
         * userName : 张三2
         */
        public String afterRecFlow;
        public String afterStatusId;
        public String afterStatusName;
        public String currDate;
        public String deptFlow;
        public String deptName;
        public String docFlow;
        public String dopsRecFlow;
        public String dopsStatusId;
        public String dopsStatusName;
        public String miniCexRecFlow;
        public String miniCexStatusId;
        public String miniCexStatusName;
        public String orgFlow;
        public String orgName;
        /**
         * Arrives already formatted as text, in the sample a percentage followed by its fraction
         * (3/17 gives 17.6%), so nothing here computes it.
         */
        public String per;
        public String processFlow;
        public String recordFlow;
        public String schDeptFlow;
        public String schDeptName;
        public String schEndDate;
        public String schResultFlow;
        public String schScore;
        public String schStartDate;
        public String schStatus;
        public String schType;
        public String userHeadImg;
        public String userName;


        /**
         * Reads all 28 fields in the same order writeToParcel writes them; adding a field to one
         * method but not the other shifts every later value by one slot.
         */
        protected DatasBean(Parcel in) {
            afterRecFlow = in.readString();
            afterStatusId = in.readString();
            afterStatusName = in.readString();
            currDate = in.readString();
            deptFlow = in.readString();
            deptName = in.readString();
            docFlow = in.readString();
            dopsRecFlow = in.readString();
            dopsStatusId = in.readString();
            dopsStatusName = in.readString();
            miniCexRecFlow = in.readString();
            miniCexStatusId = in.readString();
            miniCexStatusName = in.readString();
            orgFlow = in.readString();
            orgName = in.readString();
            per = in.readString();
            processFlow = in.readString();
            recordFlow = in.readString();
            schDeptFlow = in.readString();
            schDeptName = in.readString();
            schEndDate = in.readString();
            schResultFlow = in.readString();
            schScore = in.readString();
            schStartDate = in.readString();
            schStatus = in.readString();
            schType = in.readString();
            userHeadImg = in.readString();
            userName = in.readString();
        }


        /**
         * Parcel rebuilds DatasBean rows through this static field, found by its fixed name
         * CREATOR.
         */
        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel in) {
                return new DatasBean(in);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };

        /**
         * Public no-argument constructor for building an empty row, since the Parcel constructor
         * is protected.
         */
        public DatasBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the parcel format for this class; keep it identical to the
            // constructor's read order.
            dest.writeString(afterRecFlow);
            dest.writeString(afterStatusId);
            dest.writeString(afterStatusName);
            dest.writeString(currDate);
            dest.writeString(deptFlow);
            dest.writeString(deptName);
            dest.writeString(docFlow);
            dest.writeString(dopsRecFlow);
            dest.writeString(dopsStatusId);
            dest.writeString(dopsStatusName);
            dest.writeString(miniCexRecFlow);
            dest.writeString(miniCexStatusId);
            dest.writeString(miniCexStatusName);
            dest.writeString(orgFlow);
            dest.writeString(orgName);
            dest.writeString(per);
            dest.writeString(processFlow);
            dest.writeString(recordFlow);
            dest.writeString(schDeptFlow);
            dest.writeString(schDeptName);
            dest.writeString(schEndDate);
            dest.writeString(schResultFlow);
            dest.writeString(schScore);
            dest.writeString(schStartDate);
            dest.writeString(schStatus);
            dest.writeString(schType);
            dest.writeString(userHeadImg);
            dest.writeString(userName);
        }

        /**
         * Every row reports the same type, so a multi-type adapter maps all DatasBean items to
         * whatever layout it registers for 1.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
