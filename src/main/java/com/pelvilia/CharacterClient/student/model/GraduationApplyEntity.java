/*
 * Models a graduation application screen. Trainee and exam details arrive as lists of CommonBean
 * label/value rows, rotation summaries as DataListBean rows, and submit-button visibility as Y/N
 * strings. CommonBean and DataListBean both implement MultiItemEntity, whose getItemType selects a
 * row layout, and Parcelable, so rows can be passed between components. Each writes and reads its
 * fields in one fixed order and derives its item type from its own fields instead of storing it.
 */
package com.pelvilia.CharacterClient.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class GraduationApplyEntity extends BaseEntity {

    /**
     * recruitFlow : 招录ID
     * newSubmitButton : N为不显示，Y为显示
     * submitButton : N为不显示，Y为显示
     * doctorFlow : 学员ID
     * doctorInfo : [{"inputId":"useName","label":"姓名","value":"使用名称"},{"inputId":"sex","label":"性别","value":"未知"},{"inputId":"nationName","label":"民族","value":"名称"},{"inputId":"orgName","label":"机构名称","value":"使用名称"},{"inputId":"idNo","label":"身份证号码","value":"121456"},{"inputId":"signupYear","label":"报名年份","value":"2019"},{"inputId":"sessionNumber","label":"届别","value":"02"},{"inputId":"trainingYears","label":"培训年限","value":"02"},{"inputId":"trainingSpeName","label":"培训专业","value":"01"},{"inputId":"changeSpeName","label":"转专业","value":"02"},{"inputId":"nursPracTypeName","label":"护理实践培训类型","value":"02"},{"inputId":"linkPhone","label":"联系电话","value":"02"},{"inputId":"perfectRemark","label":"完善资料","type":"edit","value":"02"},{"inputId":"picPath","label":"照片","type":"img","value":"02"}]
     * examinationInfo : [{"inputId":"useName","label":"姓名","value":"使用名称"},{"inputId":"sex","label":"性别","value":"未知"},{"inputId":"nationName","label":"民族","value":"名称"}]
     * theoryScore : 理论考试成绩
     * examinationMaterials : [{"inputId":"useName","label":"姓名","value":"使用名称"},{"inputId":"sex","label":"性别","value":"未知"}]
     * auditOpinion : [{"inputId":"useName","label":"姓名","value":"使用名称"}]
     * publicCourseScore : [{"inputId":"course","label":"课程","value":"名称"},{"inputId":"type","label":"考试类型","value":"未知"},{"inputId":"courseScore","label":"考试成绩","value":"名称"},{"inputId":"isPass","label":"是否通过","value":"名称"}]
     */

    public String recruitFlow;
    /**
     * newSubmitButton and submitButton hold Y to show a button and N to hide it, per the sample.
     * They are strings, so compare them with equals.
     */
    public String newSubmitButton;
    public String submitButton;
    public String doctorFlow;
    public String theoryScore;
    public List<CommonBean> doctorInfo;
    public List<CommonBean> auditOpinion;
    public List<CommonBean> publicCourseScore;
    public List<DataListBean> dataList;
    /**
     * examinationInfo, examinationMaterials, auditOpinion and publicCourseScore all reuse
     * CommonBean, so their rows get an item type from the same type rules.
     */
    public List<CommonBean> examinationInfo;
    public List<CommonBean> examinationMaterials;

    public static class DataListBean implements MultiItemEntity, Parcelable {
        /**
         * completeBiAvg : 平均胜任度-学生
         * avgAuditBiAvg : 平均胜任度-带教
         * outCompleteBiAvg : 平均胜任度-导师
         */

        public String rotationType;
        /**
         * allSchMonth and the three average fields are strings. The sample describes the averages
         * as competence scores given by the student, the teacher and the tutor.
         */
        public String allSchMonth;
        public String completeBiAvg;
        public String outCompleteBiAvg;
        public String avgAuditBiAvg;
        public String over;
        public List<RotationListBean> rotationList;

        /**
         * Returns 0 when rotationList is non-null and 1 otherwise. An empty list still gives 0;
         * only an absent list gives 1.
         */
        @Override
        public int getItemType() {
            if (rotationList != null) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes six strings and then the rotation list. The Parcel constructor reads them in
            // exactly this order, so a new field must go at the same position in both.
            dest.writeString(this.rotationType);
            dest.writeString(this.allSchMonth);
            dest.writeString(this.completeBiAvg);
            dest.writeString(this.outCompleteBiAvg);
            dest.writeString(this.avgAuditBiAvg);
            dest.writeString(this.over);
            // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
            // marker back into null. As a result, getItemType gives the same answer after
            // unparcelling.
            dest.writeTypedList(this.rotationList);
        }

        public DataListBean() {
        }

        protected DataListBean(Parcel in) {
            this.rotationType = in.readString();
            this.allSchMonth = in.readString();
            this.completeBiAvg = in.readString();
            this.outCompleteBiAvg = in.readString();
            this.avgAuditBiAvg = in.readString();
            this.over = in.readString();
            // Rebuilding the list needs RotationListBean.CREATOR, so rotation elements must
            // themselves be Parcelable.
            this.rotationList = in.createTypedArrayList(RotationListBean.CREATOR);
        }

        public static final Parcelable.Creator<DataListBean> CREATOR = new Parcelable.Creator<DataListBean>() {
            @Override
            public DataListBean createFromParcel(Parcel source) {
                return new DataListBean(source);
            }

            @Override
            public DataListBean[] newArray(int size) {
                return new DataListBean[size];
            }
        };
    }

    public static class CommonBean implements MultiItemEntity, Parcelable {

        /**
         * inputId : useName
         * label : 姓名
         * value : 使用名称
         */

        public String inputId;
        public String label;
        public String value;
        public String type;

        @Override
        public int getItemType() {
            // Maps type to a layout id: null gives 0, img 1, select 2, edit 3 and any other text
            // 4. In the sample, picPath with type img gives 1, perfectRemark with edit gives 3,
            // and rows without a type give 0.
            if (type == null) {
                return 0;
            } else if ("img".equals(type)) {
                return 1;
            } else if ("select".equals(type)) {
                return 2;
            } else if ("edit".equals(type)) {
                return 3;
            } else {
                return 4;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes inputId, label, value and type in the order the Parcel constructor reads
            // them. A null type passes through writeString and readString unchanged.
            dest.writeString(this.inputId);
            dest.writeString(this.label);
            dest.writeString(this.value);
            dest.writeString(this.type);
        }

        public CommonBean() {
        }

        protected CommonBean(Parcel in) {
            this.inputId = in.readString();
            this.label = in.readString();
            this.value = in.readString();
            this.type = in.readString();
        }

        public static final Parcelable.Creator<CommonBean> CREATOR = new Parcelable.Creator<CommonBean>() {
            @Override
            public CommonBean createFromParcel(Parcel source) {
                return new CommonBean(source);
            }

            @Override
            public CommonBean[] newArray(int size) {
                return new CommonBean[size];
            }
        };
    }

    /**
     * PublicCourseScoreBean and the three beans after it hold the same inputId, label and value
     * fields as CommonBean, but have no type, item type or parcelling.
     */
    public static class PublicCourseScoreBean {
        /**
         * inputId : course
         * label : 课程
         * value : 名称
         */

        public String inputId;
        public String label;
        public String value;

    }

    public static class ExaminationMaterialsBean {
        /**
         * inputId : useName
         * label : 姓名
         * value : 使用名称
         */

        public String inputId;
        public String label;
        public String value;

    }

    public static class ExaminationInfoBean {
        /**
         * inputId : useName
         * label : 姓名
         * value : 使用名称
         */

        public String inputId;
        public String label;
        public String value;

    }

    public static class AuditOpinionBean {
        /**
         * inputId : useName
         * label : 姓名
         * value : 使用名称
         */

        public String inputId;
        public String label;
        public String value;

    }
}
