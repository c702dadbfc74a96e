/*
 * Holds a three-level option tree and carries it between Android components as a Parcelable:
 * SearchEntity owns a list of DatasBeanX groups, and each group owns a list of DictsBean leaves
 * that each have an id and a name. At every level, writeToParcel writes the two strings and then
 * the child list. The matching Parcel constructor reads them back in that same order, so the two
 * methods must be changed together. Nested lists go through writeList and readList, which rely on
 * each child class's own CREATOR and writeToParcel.
 */
package com.pelvilia.CharacterClient.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchEntity implements Parcelable {

    /**
     * dataId : 1
     * dataName : 请选择科室
     * datas : [{"dictId":"1","dictName":"请选择科室","dicts":[]}]
     */

    public String dataId;
    public String dataName;
    public List<DatasBeanX> datas;


    public SearchEntity() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; readList fills a fresh list and needs
     * DatasBeanX's class loader to resolve the element class.
     */
    protected SearchEntity(Parcel in) {
        dataId = in.readString();
        dataName = in.readString();
        datas = new ArrayList<>();
        in.readList(datas, DatasBeanX.class.getClassLoader());
    }

    public static class DatasBeanX implements Parcelable{
        /**
         * dictId : 1
         * dictName : 请选择科室
         * dicts : []
         */

        public String dictId;
        public String dictName;
        public List<DictsBean> dicts;

        public DatasBeanX() {
        }

        /**
         * Mirrors writeToParcel below: two strings, then the DictsBean list resolved with
         * DictsBean's class loader.
         */
        protected DatasBeanX(Parcel in) {
            dictId = in.readString();
            dictName = in.readString();
            dicts = new ArrayList<>();
            in.readList(dicts, DictsBean.class.getClassLoader());
        }

        public static class DictsBean implements Parcelable{

            /**
             * id : ed6f6d36821f40a480b406d51dc631f7
             * name : 请选择部门
             */

            public String id;
            public String name;

            public DictsBean() {
            }

            protected DictsBean(Parcel in) {
                id = in.readString();
                name = in.readString();
            }

            /**
             * Parcel looks up this static field by its fixed name CREATOR whenever it rebuilds a
             * DictsBean, including when an enclosing group reads its dicts list.
             */
            public static final Creator<DictsBean> CREATOR = new Creator<DictsBean>() {
                @Override
                public DictsBean createFromParcel(Parcel in) {
                    return new DictsBean(in);
                }

                @Override
                public DictsBean[] newArray(int size) {
                    return new DictsBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returning 0 declares that the parcel carries no file descriptors; the same holds
                // at every level of this tree.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
            }
        }


        public static final Creator<DatasBeanX> CREATOR = new Creator<DatasBeanX>() {
            @Override
            public DatasBeanX createFromParcel(Parcel in) {
                return new DatasBeanX(in);
            }

            @Override
            public DatasBeanX[] newArray(int size) {
                return new DatasBeanX[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(dictId);
            dest.writeString(dictName);
            // Each element is written through DictsBean.writeToParcel, so the leaf format is
            // defined by that class alone.
            dest.writeList(dicts);
        }
    }


    public static final Creator<SearchEntity> CREATOR = new Creator<SearchEntity>() {
        @Override
        public SearchEntity createFromParcel(Parcel in) {
            return new SearchEntity(in);
        }

        @Override
        public SearchEntity[] newArray(int size) {
            return new SearchEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataId);
        dest.writeString(dataName);
        dest.writeList(datas);
    }
}
