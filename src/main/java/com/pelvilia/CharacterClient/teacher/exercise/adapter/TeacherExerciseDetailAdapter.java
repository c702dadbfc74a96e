/*
 * Binds a list of form fields to six row layouts, chosen by each field's inputType, and writes
 * what the user types, picks or selects back into the same InputEntity objects, so the list itself
 * holds the edited form. Text rows get one MyWatcher per EditText, which is swapped on each bind.
 * Date rows write each pick into item.value and into the adapter-wide startTime and endTime, and
 * judgeDuration then warns when the span reaches two hours. setReadOnly stores canEdit and
 * activityStatus, which affect textarea rows only when those rows are next bound. The Log.e calls
 * made while rebinding or typing pass through LogAspect, using static join points built once per
 * class.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.elvishew.xlog.libcat.internal.LogAspect;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.model.OptionsEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TeacherExerciseDetailAdapter extends BaseQuickAdapter<InputEntity, BaseViewHolder> {

    /**
     * One picker helper serves every date row; each click passes it that row's own format and
     * listener.
     */
    TimeUtil timeUtil = new TimeUtil();
    SimpleDateFormat baseformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * The type delegate returns these keys and the layouts are registered under them, so all six
     * must stay distinct and each must match a registerItemType call.
     */
    private static final int ITEMTYPE_TEXT = 1;
    private static final int ITEMTYPE_DATE = 2;
    private static final int ITEMTYPE_SELECT = 3;
    private static final int ITEMTYPE_TEXTAREA = 4;
    private static final int ITEMTYPE_TITLE = 5;
    private static final int ITEMTYPE_IMAGE = 6;

    // AspectJ 织入的 Log.e 调用切点
    private static JoinPoint.StaticPart logJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static block, so every removeTextChanged log in setTextChangedListener
     * reuses this static part and makeJP only adds the per-call arguments.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TeacherExerciseDetailAdapter.java", TeacherExerciseDetailAdapter.class);
        logJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 242);
    }

    /**
     * These hold the last known start and end times from rows whose inputId is startTime or
     * endTime. They are shared across rows so that judgeDuration can compare values from two
     * different rows, and they stay null until such a row is bound.
     */
    private String startTime;
    private String endTime;
    /**
     * The default false and the empty status keep opinion fields visible, and keep textareas
     * enabled only from item.readonly, until setReadOnly is called.
     */
    private boolean canEdit=false;
    private String activityStatus="";

    private Context context;

    public TeacherExerciseDetailAdapter(List<InputEntity> data, Context context) {
        super(data);
        this.context = context;

        // Maps inputType to a row type. select, combox and radio share the spinner layout, and
        // null or unknown types fall back to the plain text row.
        setMultiTypeDelegate(new MultiTypeDelegate<InputEntity>() {
            @Override
            protected int getItemType(InputEntity inputEntity) {
                if ("text".equals(inputEntity.inputType)) {
                    return ITEMTYPE_TEXT;
                }
                if ("date".equals(inputEntity.inputType)) {
                    return ITEMTYPE_DATE;
                }
                if ("select".equals(inputEntity.inputType) || "combox".equals(inputEntity.inputType)||"radio".equals(inputEntity.inputType)) {
                    return ITEMTYPE_SELECT;
                }
                if ("textarea".equals(inputEntity.inputType)) {
                    return ITEMTYPE_TEXTAREA;
                }
                if ("title".equals(inputEntity.inputType)) {
                    return ITEMTYPE_TITLE;
                }
                if ("imageList".equals(inputEntity.inputType)) {
                    return ITEMTYPE_IMAGE;
                }
                return ITEMTYPE_TEXT;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(ITEMTYPE_TEXT, R.layout.item_typetext)
                .registerItemType(ITEMTYPE_DATE, R.layout.item_typedate)
                .registerItemType(ITEMTYPE_TEXTAREA, R.layout.item_typetextarea)
                .registerItemType(ITEMTYPE_TITLE, R.layout.item_typetitle)
                .registerItemType(ITEMTYPE_SELECT, R.layout.item_typeselect)
                .registerItemType(ITEMTYPE_IMAGE, R.layout.item_typeimagelist);

    }

    @Override
    protected void convert(BaseViewHolder helper, final InputEntity item) {
        String value = item.value ;
        // Switches on the type the delegate chose, so each branch can rely on its own layout's
        // view ids existing.
        switch (helper.getItemViewType()) {
            case ITEMTYPE_TEXT:
                TextView tv_title = helper.getView(R.id.tv_title);
                EditText et_stuname =helper.getView(R.id.et_content);
                tv_title.setText(item.label);
                setTextChangedListener(et_stuname, item);
                break;
            case ITEMTYPE_DATE:
                final TextView tv_title2 = helper.getView(R.id.tv_title);
                final TextView tvContent = helper.getView(R.id.tv_content);
                tv_title2.setText(item.label);
                tvContent.setText( value);
                tvContent.setEnabled(!item.readonly);
                // Loaded values seed the shared times when the row is bound, so picking only one
                // of the two still lets judgeDuration compare it against the other.
                if ("startTime".equals(item.getInputId())) {
                    startTime = value;
                }
                if ("endTime".equals(item.getInputId())) {
                    endTime = value;
                }
                // A missing format defaults to date-only and is stored on the item itself, so
                // later binds and the click handler see the same format.
                if (item.verify.dateFmt == null) {
                    item.verify.dateFmt = "yyyy-MM-dd";
                }
                // Built once per bind and captured by the listeners, so the display, the
                // formatting of the pick and item.value all use the row's format.
                final SimpleDateFormat dateformat = new SimpleDateFormat(item.verify.dateFmt, Locale.CHINA);
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the exact minute format gets the time picker; any other format,
                        // including the default, gets the year-month-day picker.
                        if ("yyyy-MM-dd HH:mm".equals(item.verify.dateFmt)) {
                            timeUtil.pickTime(context, tvContent, dateformat, false, true, true, true, true, true, false,
                                    new TimeUtil.onDateSelectListener() {
                                        @Override
                                        public void onTimeSelect(View v, Date date) {
                                            String time = dateformat.format(date);
                                            tvContent.setText(time);
                                            item.value = time;
                                            //发现开始时间和结束时间
                                            if ("startTime".equals(item.getInputId())) {
                                                // startTime and endTime are adapter fields, so
                                                // values picked in two separate rows meet here. They
                                                // are also set from the loaded values when the rows
                                                // are bound.
                                                startTime = time;
                                            }
                                            if ("endTime".equals(item.getInputId())) {
                                                endTime = time;
                                            }
                                            //判断两个时间差
                                            try {
                                                // judgeDuration parses with a fixed minute pattern,
                                                // so a value in another format throws ParseException
                                                // here, which is printed and skips the check.
                                                judgeDuration(startTime,endTime);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } else {
                            timeUtil.pickYearMonthDay(context, tvContent, dateformat, false, new TimeUtil.onDateSelectListener() {
                                @Override
                                public void onTimeSelect(View v, Date date) {
                                    String time = dateformat.format(date);
                                    tvContent.setText(time);
                                    item.value = time;
                                    //发现开始时间和结束时间
                                    if ("startTime".equals(item.getInputId())) {
                                        startTime = time;
                                    }
                                    if ("endTime".equals(item.getInputId())) {
                                        endTime = time;
                                    }
                                    //判断两个时间差
                                    try {
                                        // This is the same check as in the time branch; values in
                                        // the default yyyy-MM-dd format fail to parse, and the
                                        // exception is only printed.
                                        judgeDuration(startTime,endTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case ITEMTYPE_SELECT:
                TextView spinner_title = helper.getView(R.id.tv_title);
                Spinner spinner = (Spinner) helper.getView(R.id.spinner);
                spinner_title.setText(item.label);
                spinner.setEnabled(!item.readonly);
                final List<OptionsEntity> options = item.options;
                List<String> strings = new ArrayList<>();

                // Without options, this bind gives the spinner no new adapter and no listener.
                if (options != null){
                    for (int i = 0; i < options.size(); i++) {
                        strings.add(options.get(i).optionDesc);
                    }
                    // The closed spinner uses R.layout.textview, while dropdown rows inflate
                    // textview_center and reuse convertView when one is passed in.
                    ArrayAdapter adapter = new ArrayAdapter<String>(context,R.layout.textview, strings){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            if (convertView == null){
                                convertView = View.inflate(context, R.layout.textview_center, null);
                            }
                            TextView tv = (TextView) convertView.findViewById(R.id.tv);
                            tv.setText(getItem(position));
                            return  convertView;
                        }
                    };
                    spinner.setAdapter(adapter);

                    // Selects the option whose optionId equals the stored value. With several
                    // matches the last one wins, and with none the spinner keeps its default
                    // position.
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).optionId.equals(value) ){
                            spinner.setSelection(i);
                        }
                    }
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Stores the optionId, not the shown optionDesc; the position indexes
                            // both lists alike because strings was built from options in the same
                            // order.
                            item.value = options.get(position).optionId;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                break;
            case ITEMTYPE_TEXTAREA:
                final TextView tv_title6 = helper.getView(R.id.tv_title);
                final EditText et_content6 =helper.getView(R.id.et_content);
                tv_title6.setText(item.label);
                setTextChangedListener(et_content6,item);
                // Reset to visible on every bind because rows are reused; without this, a view
                // hidden for an opinion field would stay hidden for any other field bound into it.
                tv_title6.setVisibility(View.VISIBLE);
                et_content6.setVisibility(View.VISIBLE);
                //审核中或已结束且不可编辑时隐藏意见栏
                if ("over".equals(activityStatus)||"audit".equals(activityStatus)) {
                    // Only the opinion field is hidden, and only when the activity is over or in
                    // audit and the user cannot edit.
                    if (!canEdit && "opinion".equals(item.getInputId())) {
                        tv_title6.setVisibility(View.GONE);
                        et_content6.setVisibility(View.GONE);
                    }
                }
                // canEdit only turns editing on; when it is false, the enabled state stays as
                // setTextChangedListener set it from item.readonly.
                if (canEdit) {
                    et_content6.setEnabled(true);
                    et_content6.setClickable(true);
                }
                break;
            case ITEMTYPE_TITLE:
                TextView tv_title0 = helper.getView(R.id.tv_title);
                tv_title0.setText(item.label);
                break;
            case ITEMTYPE_IMAGE:
                TextView tv_title7 = helper.getView(R.id.tv_title);
                tv_title7.setText(item.label);
                // Shows the raw value text in tv_value; this branch loads no image.
                helper.setText(R.id.tv_value,item.value);
                break;
            default:
                TextView tv_title_1 = helper.getView(R.id.tv_title);
                tv_title_1.setText(item.label);
                break;

        }
    }

    /**
     * 设置EditText的TextChanged监听
     * @param et_stuname
     */
    private void setTextChangedListener(final EditText et_stuname , final InputEntity item) {
        // The tag holds the watcher added by the last bind of this reused view. It must be removed
        // first, or the setText below would fire it and write this item's value into the previous
        // item.
        if ( et_stuname.getTag() instanceof MyWatcher){
            et_stuname.removeTextChangedListener((MyWatcher)et_stuname.getTag());
            JoinPoint point = Factory.makeJP(logJoinPoint, this, null, "removeTextChanged", "removeTextChangedListener");
            LogAspect.aspectOf().cat_Log_E_SS(point);
        }
        // Set while no watcher from this bind is attached, so showing the loaded value does not
        // count as an edit.
        et_stuname.setText(item.value);
        et_stuname.setEnabled(!item.readonly);
        MyWatcher inputChangeListener = new MyWatcher(et_stuname, item);
        et_stuname.addTextChangedListener(inputChangeListener);
        // Kept in the tag so the next bind of this reused view can find it and remove it.
        et_stuname.setTag(inputChangeListener);
    }

    /**
     * Performs the actual Log.e call for the outer class's join point;
     * TeacherExerciseDetailAdapter$AjcClosure1.run calls it with the values from its state array.
     */
    static final int e_aroundBody0(TeacherExerciseDetailAdapter adapter, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }


    /**
     * Tied to one EditText and one InputEntity; each bind creates a new watcher, so edits go to
     * the item that was shown when it was attached.
     */
    class MyWatcher implements TextWatcher {
        // AspectJ 织入的 Log.e 调用切点
        private static JoinPoint.StaticPart logJoinPoint = null;
        private final EditText etStuname;
        private final InputEntity item;

        static {
            initJoinPoints();
        }

        /**
         * Runs once per class load, so every afterTextChanged log shares this static part.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("TeacherExerciseDetailAdapter.java", MyWatcher.class);
            logJoinPoint = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg",
                    "", "int"), 274);
        }

        public MyWatcher(EditText et_stuname, final InputEntity item) {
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
            // Writes every change straight into the model, including text set from code while the
            // watcher is attached.
            item.value= s.toString();
            // Builds a join point that carries the tag and the new text, and passes it to
            // LogAspect.
            JoinPoint point = Factory.makeJP(logJoinPoint, this, null, "afterTextChanged", s.toString());
            LogAspect.aspectOf().cat_Log_E_SS(point);
        }

        /**
         * Performs the Log.e call for MyWatcher's join point;
         * TeacherExerciseDetailAdapter$MyWatcher$AjcClosure1.run calls it with its stored values.
         */
        static final int e_aroundBody0(MyWatcher watcher, String tag, String msg, JoinPoint point) {
            return Log.e(tag, msg);
        }
    }

    /**
     * Only stores the flags; rows already bound keep their state, so the flags affect textarea
     * rows bound afterwards.
     */
    public void setReadOnly(boolean canEdit, String activityStatus) {
        this.canEdit=canEdit;
        this.activityStatus=activityStatus;
    }

    /**
     * Both strings are parsed with the fixed pattern yyyy-MM-dd HH:mm, whatever format the row
     * uses; a string that does not fit makes parse throw ParseException to the caller.
     */
    public void judgeDuration(String startTime, String endTime) throws ParseException {
        // Nothing happens until both times are known, loaded or picked.
        if (TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long first = format.parse(startTime).getTime();
        long second = format.parse(endTime).getTime();
        long dValue = second - first;// 时差为毫秒数
        // Integer division truncates: 09:00 to 11:00 is 7,200,000 ms and gives 2, so a dialog
        // shows, while 09:00 to 10:59 gives 1 and no dialog. An end before the start gives zero or
        // less and no dialog.
        long hour = dValue / (1000 * 60 * 60);
        if (hour >= 2) {
            // The dialog only warns; its button just dismisses it, and the picked values stay as
            // they are.
            DialogUtil.shoTipDialog(context, "提示", "当前教学活动时长超过两小时，请确认", "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
    }

}
