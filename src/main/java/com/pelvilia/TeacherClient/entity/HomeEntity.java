/*
 * Extends BaseData with public fields and six static nested record types, all read and written
 * directly with no accessors. Only SearchChildBean is Parcelable: its writeToParcel writes dictId
 * then dictName, and its Parcel constructor reads them back in that order, so both sides change
 * together. SearchDataBean holds SearchChildBean items but is not itself Parcelable.
 */
package com.pelvilia.TeacherClient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

//老师首页数据
public class HomeEntity extends BaseData {

    /**
     * isSch, isCurrent, hasNotReadInfo and count are strings, not booleans or numbers, so callers
     * compare or parse their text.
     */
    public String isSch;
    public UserInfoBean userInfo;
    public String isCurrent;
    public String hasNotReadInfo;
    public String count;
    public List<RolesBean> roles;
    public List<DeptsBean> depts;
    public List<DatasBean> datas;
    public List<SearchDataBean> searchData;

    public static class UserInfoBean {

        public String userFlow;
        public String userSex;
        public String userName;
        public String userHeadImg;
    }

    public static class RolesBean {

        public String roleName;
        public String roleId;
    }

    public static class DeptsBean {

        public String deptFlow;
        public String deptName;
    }

    public static class DatasBean {

        public String dataFlow;
        public String dataType;
        public String title;
    }

    public static class SearchDataBean {

        public String dataId;
        public String dataName;
        public List<SearchChildBean> datas;
    }

    public static class SearchChildBean implements Parcelable {

        public String dictId;
        public String dictName;

        /**
         * Returns 0 because the parcelled fields are plain strings with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.dictId);
            dest.writeString(this.dictName);
        }

        /**
         * Kept because declaring the Parcel constructor removes the implicit no-argument one.
         */
        public SearchChildBean() {
        }

        protected SearchChildBean(Parcel in) {
            this.dictId = in.readString();
            this.dictName = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild instances; newArray returns an array of
         * the given size with all slots null.
         */
        public static final Parcelable.Creator<SearchChildBean> CREATOR = new Parcelable.Creator<SearchChildBean>() {
            @Override
            public SearchChildBean createFromParcel(Parcel source) {
                return new SearchChildBean(source);
            }

            @Override
            public SearchChildBean[] newArray(int size) {
                return new SearchChildBean[size];
            }
        };
    }
}
