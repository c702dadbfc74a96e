package com.pelvilia.CharacterClient.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * One page of a trainee's sign-in records of one attendance type. allDataCount is the number of
 * records of that type in all.
 */
public class AttendanceAuditEntity extends BaseEntity {

    public int allDataCount;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String attendanceFlow;
        public String attendLocal;
        public String dateDay;
        public String attendTime;
        public String remarks;
        /**
         * The types the record may be changed to ("1" 出勤, "0" 缺勤, "-1" 休息). Gson fills an
         * ArrayList, which the dialog's arguments need.
         */
        public List<ActionBean> action;

        public static class ActionBean implements Parcelable {

            public String id;

            public ActionBean() {
            }

            protected ActionBean(Parcel in) {
                id = in.readString();
            }

            public static final Creator<ActionBean> CREATOR = new Creator<ActionBean>() {
                @Override
                public ActionBean createFromParcel(Parcel in) {
                    return new ActionBean(in);
                }

                @Override
                public ActionBean[] newArray(int size) {
                    return new ActionBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
            }
        }
    }
}
