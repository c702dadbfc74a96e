/*
 * Binds a list of RecruitMsgBean form fields to a multi-type RecyclerView, picking a row layout
 * from each item's type and wiring that row's widgets so user input is written back into the
 * bean's value. Text rows attach a MyWatcher stored in the EditText's tag, so a recycled row drops
 * the previous bean's watcher before rebinding. Spinners and date pickers set value from their
 * listeners, and the dropdown-with-children type nests a fresh ReportAdapter showing the chosen
 * option's sub-items. Log.e calls are expressed as AspectJ join points handed to LogAspect, with
 * e_aroundBody0 making the real call through the closure classes.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.libcat.internal.LogAspect;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.OptionsBean;
import com.pelvilia.CharacterClient.student.model.RecruitMsgBean;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Each data item's getItemType must return one of the ITEMTYPE codes below, because the
 * constructor maps exactly those codes to row layouts.
 */
public class ReportAdapter extends BaseMultiItemQuickAdapter<RecruitMsgBean,BaseViewHolder> {

    public static final int ITEMTYPE_TEXT = 1;//文本，可编辑（单行）
    public static final int ITEMTYPE_DATE = 2;//点击弹出日期选择
    public static final int ITEMTYPE_TEXTAREA = 4;//文本框
    public static final int ITEMTYPE_TITLE = 5;//标题
    public static final int ITEMTYPE_IMAGE = 6;//图片
    public static final int ITEMTYPE_SELECT = 3;//下拉框
    public static final int ITEMTYPE_RADIO = 7;//单选框
    public static final int ITEMTYPE_RADIO_RECYLE = 8;//下拉框，下方列表展示选中项的子项

    //AspectJ 织入的 Log.e 调用切点
    private static JoinPoint.StaticPart logJoinPoint = null;

    private Context context;
    /**
     * When true, date rows are made non-enabled and non-clickable even if the item is not
     * readonly.
     */
    private boolean canEdit = false;
    TimeUtil timeUtil = new TimeUtil();
    private String itemVale;
    /**
     * Lower bound for year-month-day picks, compared with the picked text through
     * TimeUtil.isTimeCorrect and quoted in the rejection toast.
     */
    private String startDateCheck;
    /**
     * Upper bound for year-month-day picks, used the same way as startDateCheck but with the
     * picked text as the second argument.
     */
    private String endDateCheck;

    static {
        // Runs once at class load, so logJoinPoint exists before any instance builds a join point
        // in setTextChangedListener.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ReportAdapter.java", ReportAdapter.class);
        // Describes a call to android.util.Log.e(String tag, String msg) returning int, and each
        // runtime join point made from it carries the actual tag and message.
        logJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 302);
    }

    public String getItemVale() {
        return itemVale;
    }

    public void setItemVale(String itemVale) {
        this.itemVale = itemVale;
    }

    public String getEndDateCheck() {
        return endDateCheck;
    }

    public void setEndDateCheck(String endDateCheck) {
        this.endDateCheck = endDateCheck;
    }

    public String getStartDateCheck() {
        return startDateCheck;
    }

    public void setStartDateCheck(String startDateCheck) {
        this.startDateCheck = startDateCheck;
    }

    /**
     * data may be null, as in the nested child adapter, which gets its rows later through
     * setNewData. context inflates dropdown rows and launches the image viewer, and the viewer
     * launch casts it to Activity.
     */
    public ReportAdapter(List<RecruitMsgBean> data,final Context context) {
        super(data);
        this.context = context;
        addItemType(ITEMTYPE_TEXT, R.layout.item_typetext);
        addItemType(ITEMTYPE_DATE, R.layout.item_typedate);
        addItemType(ITEMTYPE_TEXTAREA, R.layout.item_typetextarea);
        addItemType(ITEMTYPE_TITLE,R.layout.item_typetitle);
        addItemType(ITEMTYPE_SELECT,R.layout.item_typeselect);
        addItemType(ITEMTYPE_IMAGE,R.layout.item_type_image);
        addItemType(ITEMTYPE_RADIO,R.layout.item_type_ridio);
        addItemType(ITEMTYPE_RADIO_RECYLE,R.layout.item_type_ridio_recycle);
    }

    @Override
    protected void convert(BaseViewHolder holder, final RecruitMsgBean item) {
        // Snapshot of item.value at bind time, used to preselect spinners and fill the date text.
        // Later edits write to item.value directly.
        String value = item.value;
        switch (item.getItemType()) {
            case ITEMTYPE_TEXT://文本
                final TextView tv_title = holder.getView(R.id.tv_title);//标题
                EditText et_content = holder.getView(R.id.et_content);//内容

                tv_title.setText(item.label);
                //设置不可编辑
                et_content.setEnabled(!item.readonly);
                // Fills the field and swaps in a watcher for this item, so typing updates
                // item.value.
                setTextChangedListener(et_content, item);
                break;
            case ITEMTYPE_TEXTAREA://文本框
                // Text-area and radio rows get no binding beyond their inflated layout.
                break;
            case ITEMTYPE_TITLE://纯标题
                TextView tv_title5 = holder.getView(R.id.tv_title);
                tv_title5.setText(item.label);
                break;
            case ITEMTYPE_SELECT:// 下拉选择，value 为选中项的 optionId
                TextView tv_title1 = holder.getView(R.id.tv_title);
                Spinner spinner1 = holder.getView(R.id.spinner);
                spinner1.setEnabled(!item.readonly);
                tv_title1.setText(item.label);
                final List<OptionsBean> options = item.options;
                // With null options the spinner gets no adapter and no listener, so item.value is
                // never changed from this row.
                if (options !=null){
                    // Descriptions keep the order of options, so a spinner position indexes the
                    // same OptionsBean in both lists.
                    final List<String> data = new ArrayList<>();
                    for (int i=0;i<options.size();i++){
                        data.add(options.get(i).optionDesc);
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.textview,data){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            // Reuses a recycled dropdown row when one is given and otherwise
                            // inflates the centred layout. Either way the text is reset from
                            // getItem(position).
                            View v = convertView;
                            if (v == null) {
                                v = View.inflate(context,R.layout.textview_center, null);
                            }
                            TextView tv = v.findViewById(R.id.tv);
                            tv.setText( getItem(position));
                            return v;

                        }
                    };
                    spinner1.setAdapter(adapter);
                    // Selects the option whose optionId equals value: with ids [A, B] and value
                    // "B", position 1 is chosen. If nothing matches, the spinner keeps its default
                    // position, and if several match, the last one wins.
                    for (int i=0;i<options.size();i++){
                        if (options.get(i).optionId.equals(value)){
                            spinner1.setSelection(i);
                        }
                    }
                    // Spinner also reports its current selection once it lays out, so item.value
                    // ends up as the shown option's id, which is position 0 when nothing matched.
                    spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            item.value = options.get(position).optionId;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }
                break;
            case ITEMTYPE_IMAGE:// 选择图片
                TextView tv_title4 = holder.getView(R.id.tv_title);
                TextView tv_see3 = holder.getView(R.id.tv_see);
                tv_title4.setText(item.label);
                holder.addOnClickListener(R.id.tv_see);
                // Opens the image viewer for this item. The cast requires context to be an
                // Activity so the result returns there.
                tv_see3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer answers the hosting activity under request code 2 with the
                        // extras "value" and "inputId".
                        Intent intent = new Intent(context, SeeImageActivity.class);
                        intent.putExtra("value", item.value);
                        intent.putExtra("inputId", item.inputId);
                        ((android.app.Activity) context).startActivityForResult(intent, 2);
                    }
                });
                break;
            case ITEMTYPE_DATE://日期
                final TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTitle = holder.getView(R.id.tv_title);
                tvTitle.setText(item.label);
                tvContent.setText(value);
                tvContent.setEnabled(!item.readonly);
                // canEdit takes precedence over readonly and blocks the picker.
                if (canEdit){
                    tvContent.setEnabled(false);
                    tvContent.setClickable(false);
                }
                //未指定格式时默认为年月日
                if (item.verify.dateFmt == null) {
                    item.verify.dateFmt = "yyyy-MM-dd";
                }
                // One formatter per bind, shared by both picker callbacks so the displayed text
                // and item.value use the same pattern.
                final SimpleDateFormat dateformat = new SimpleDateFormat(item.verify.dateFmt, Locale.CHINA);
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only this exact pattern gets the full date-time picker. Every other
                        // pattern falls to the year-month-day picker, and only that picker checks
                        // the bounds.
                        if ("yyyy-MM-dd HH:mm".equals(item.verify.dateFmt)) {

                            timeUtil.pickTime(context, tvContent, dateformat, false,
                                    true, true, true, true, true, false,
                                    new TimeUtil.onDateSelectListener() {
                                        @Override
                                        public void onTimeSelect(View v, Date date) {
                                            String format = dateformat.format(date);
                                            tvContent.setText(format);
                                            item.value = format;
                                        }
                                    });
                        } else {
                            timeUtil.pickYearMonthDay(context, tvContent, dateformat,
                                    false, new TimeUtil.onDateSelectListener() {
                                        @Override
                                        public void onTimeSelect(View v, Date date) {
                                            String format = dateformat.format(date);
                                            // The pick is rejected with a toast if
                                            // TimeUtil.isTimeCorrect reports true for (picked,
                                            // startDateCheck), and again for (endDateCheck,
                                            // picked).
                                            if (TimeUtil.isTimeCorrect(format,startDateCheck,dateformat)){
                                                ToastUtil.showToast("时间不能小于 "+startDateCheck +" 大于 "+ endDateCheck);
                                                return;
                                            }
                                            if (TimeUtil.isTimeCorrect(endDateCheck,format,dateformat)){
                                                ToastUtil.showToast("时间不能小于 "+startDateCheck +" 大于 "+ endDateCheck);
                                                return;
                                            }
                                            // Reached only when both checks pass, so a rejected
                                            // pick leaves both the text and item.value unchanged.
                                            tvContent.setText(format);
                                            item.value = format;
                                        }
                                    });
                        }

                    }
                });
                break;
            case ITEMTYPE_RADIO:
                break;

            case ITEMTYPE_RADIO_RECYLE://下拉选择，选中后列表展示该选项的子项
                TextView tv_title6 = holder.getView(R.id.tv_title);
                tv_title6.setText(item.label);
                Spinner spinner2 = holder.getView(R.id.spinner);
                spinner2.setEnabled(!item.readonly);
                RecyclerView recyclerView = holder.getView(R.id.recycleView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // A new child adapter and layout manager are created on every bind. The child uses
                // this same class, so sub-items render with the same type layouts.
                final ReportAdapter childAdapter = new ReportAdapter(null, context);
                // The child starts empty, and its rows come only from the spinner listener below.
                childAdapter.bindToRecyclerView(recyclerView);
                final List<OptionsBean> optionsTwo = item.options;
                if (optionsTwo != null) {
                    final List<String> descList = new ArrayList<>();
                    for (int i = 0; i < optionsTwo.size(); i++) {
                        descList.add(optionsTwo.get(i).optionDesc);
                    }

                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.textview, descList) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View v = convertView;
                            if (v == null) {
                                v = View.inflate(context, R.layout.textview_center, null);
                            }
                            TextView tv = v.findViewById(R.id.tv);
                            tv.setText(getItem(position));
                            return v;
                        }
                    };
                    spinner2.setAdapter(spinnerAdapter);
                    // Preselects by optionId just as the plain select does, with the last match
                    // winning.
                    for (int i = 0; i < optionsTwo.size(); i++) {
                        if (optionsTwo.get(i).optionId.equals(value)) {
                            spinner2.setSelection(i);
                        }
                    }
                    spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            item.value = optionsTwo.get(position).optionId;
                            // item.options is the same list as optionsTwo, so the child shows the
                            // sub-items of the option just chosen, and oldList keeps that list on
                            // the bean.
                            childAdapter.setNewData(item.options.get(position).item);
                            item.oldList = item.options.get(position).item;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                break;
            default:
                // Any other type shows only its label.
                TextView tv_title3 = holder.getView(R.id.tv_title);

                tv_title3.setText(item.label);
        }


    }

    private void setTextChangedListener(EditText et_stuname, final RecruitMsgBean item) {
        // Rows are recycled, so the tag may hold the watcher of an earlier item. Removing it first
        // stops the setText below from writing this item's value into that earlier bean.
        if (et_stuname.getTag() instanceof MyWatcher) {
            et_stuname.removeTextChangedListener((TextWatcher) et_stuname.getTag());
            // The join point's arguments become the tag and message of the Log.e call described by
            // logJoinPoint. It has this adapter as its source and no target.
            JoinPoint point = Factory.makeJP(logJoinPoint, this, null, "removeTextChanged", "removeTextChangedListener");
            LogAspect.aspectOf().cat_Log_E_SS(point);
        }

        // Text is set before the new watcher is attached, so filling the field fires no watcher
        // and triggers no write-back or log.
        et_stuname.setText(item.value);
        //设置不可编辑
        et_stuname.setEnabled(!item.readonly);
        MyWatcher watcher = new MyWatcher(et_stuname, item);
        et_stuname.addTextChangedListener(watcher);
        //将watcher设置为tag.
        et_stuname.setTag(watcher);
    }

    /**
     * Performs the real Log.e with the given tag and message and returns its int. The closure
     * classes call it with arguments taken from their state array.
     */
    static final int e_aroundBody0(ReportAdapter adapter, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    /**
     * Ties one EditText to one bean, so every text change is written into that bean's value.
     */
    static class MyWatcher implements TextWatcher {
        //AspectJ 织入的 Log.e 调用切点
        private static JoinPoint.StaticPart logJoinPoint = null;
        private final EditText etStuname;
        private final RecruitMsgBean item;

        static {
            // Builds the watcher's own static join point, separate from the adapter's, before any
            // afterTextChanged runs.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("ReportAdapter.java", MyWatcher.class);
            logJoinPoint = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg",
                    "", "int"), 334);
        }

        public MyWatcher(EditText et_stuname, RecruitMsgBean item) {
            this.etStuname = et_stuname;
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit and stores the whole text, so item.value always mirrors the
            // field while this watcher is attached.
            item.value = s.toString();
            String msg = s.toString();
            // The join point uses "afterTextChanged" as the tag and the new text as the message.
            JoinPoint point = Factory.makeJP(logJoinPoint, this, null, "afterTextChanged", msg);
            LogAspect.aspectOf().cat_Log_E_SS(point);
        }

        /**
         * Same real Log.e call as the adapter's version, reached through
         * ReportAdapter$MyWatcher$AjcClosure1.
         */
        static final int e_aroundBody0(MyWatcher watcher, String tag, String msg, JoinPoint point) {
            return Log.e(tag, msg);
        }
    }
}
