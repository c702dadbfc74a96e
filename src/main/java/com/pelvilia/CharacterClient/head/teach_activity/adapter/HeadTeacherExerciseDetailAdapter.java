/*
 * Binds a list of InputEntity form rows into a multi-type RecyclerView list, choosing one of six
 * layouts from each row's inputType string. Text and textarea rows write typed text back into
 * their entity through a watcher stored on the view. Date rows open a picker and write the
 * formatted date back. Select rows fill a spinner from the row's options and store the chosen
 * optionId. Choices on some rows feed other rows: a deptFlow choice replaces the speakerFlow row's
 * options, and a speakerFlow choice fills the speakerPhone row, each followed by notifyItemChanged
 * so those rows rebind. Picked startTime and endTime values are kept in adapter fields and checked
 * together for a span of two hours or more.
 */
package com.pelvilia.CharacterClient.head.teach_activity.adapter;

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
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.model.OptionsEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HeadTeacherExerciseDetailAdapter extends BaseQuickAdapter<InputEntity, BaseViewHolder> {


    /**
     * View-type ids returned by the delegate below; each one is paired with its own layout in the
     * constructor.
     */
    private static final int ITEMTYPE_TEXT = 1;
    private static final int ITEMTYPE_DATE = 2;
    private static final int ITEMTYPE_SELECT = 3;
    private static final int ITEMTYPE_TEXTAREA = 4;
    private static final int ITEMTYPE_TITLE = 5;
    private static final int ITEMTYPE_IMAGE = 6;

    /**
     * convert reads this on every bind. When true, date fields and spinners are disabled,
     * single-line text fields are made non-clickable, and textarea fields are forced enabled.
     */
    private boolean canEdit = false;//canEdit是false可以编辑

    /**
     * Compared with "over" and "audit" when binding textarea rows, to decide whether the opinion
     * row is hidden.
     */
    private String activityStatus = "";
    private Context context;
    private int deptFlowIndex;
    /**
     * Set to the chosen option's position when a speakerFlow spinner fires; it is not read again
     * within this class.
     */
    int speakerFlowIndex;
    /**
     * List index of the speakerPhone row, found by scanning the data on a speakerFlow selection;
     * MyWatcher reads it, and it stays 0 until the first such scan.
     */
    int speakerPhoneIndex;

    public HeadTeacherExerciseDetailAdapter(List<InputEntity> data, Context context) {
        super(data);
        this.context = context;

        // Maps each row's inputType to a view type. Several spellings ("select", "combox",
        // "radio") share the spinner layout, and any unrecognised or null inputType keeps the
        // starting value 1, so it is drawn with the text layout.
        setMultiTypeDelegate(new MultiTypeDelegate<InputEntity>() {
            @Override
            protected int getItemType(InputEntity item) {
                int type = 1;

                if ("text".equals(item.inputType)) {
                    type = ITEMTYPE_TEXT;
                } else if ("date".equals(item.inputType)) {
                    type = ITEMTYPE_DATE;
                } else if ("select".equals(item.inputType) || "combox".equals(item.inputType) || "radio".equals(item.inputType)) {
                    type = ITEMTYPE_SELECT;
                } else if ("textarea".equals(item.inputType)) {
                    type = ITEMTYPE_TEXTAREA;
                } else if ("title".equals(item.inputType)) {
                    type = ITEMTYPE_TITLE;
                } else if ("imageList".equals(item.inputType)) {
                    type = ITEMTYPE_IMAGE;
                }
                return type;
            }
        });

        // Each view type must be registered here, or the adapter has no layout to inflate for it.
        getMultiTypeDelegate()
                .registerItemType(ITEMTYPE_TEXT, R.layout.item_typetext)
                .registerItemType(ITEMTYPE_DATE, R.layout.item_typedate)
                .registerItemType(ITEMTYPE_TEXTAREA, R.layout.item_typetextarea)
                .registerItemType(ITEMTYPE_TITLE, R.layout.item_typetitle)
                .registerItemType(ITEMTYPE_SELECT, R.layout.item_typeselect)
                .registerItemType(ITEMTYPE_IMAGE, R.layout.item_typeimagelist);


    }

    public interface SpinnerTypeListener {
        void changeType(String useOrg);
    }

    private SpinnerTypeListener spinnerTypeListener;

    public void setSpinnerTypeListener(SpinnerTypeListener spinnerTypeListener) {
        this.spinnerTypeListener = spinnerTypeListener;
    }

    /**
     * Shared by every date row; each pick goes through this one helper.
     */
    TimeUtil timeUtil = new TimeUtil();
    SimpleDateFormat baseformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Most recent values picked on the rows whose inputId is startTime or endTime; both start
     * empty, so the duration check waits until both have been picked.
     */
    private String startTime = "";
    private String endTime = "";

    @Override
    protected void convert(final BaseViewHolder helper, final InputEntity item) {
        // Entity value at bind time; the date row shows it as is, and the select row matches it
        // against optionId to restore the selection.
        String value = item.value;
        switch (helper.getItemViewType()) {
            case ITEMTYPE_TEXT:
                TextView tvTitle = helper.getView(R.id.tv_title);
                final EditText etContent = helper.getView(R.id.et_content);
                tvTitle.setText(item.label);
                // Removes any watcher left by an earlier bind of this recycled view before loading
                // this row's value.
                setTextChangedListener(etContent, item);

                if (canEdit) {
                    etContent.setClickable(false);
                }
                break;

            case ITEMTYPE_DATE:

                tvTitle = helper.getView(R.id.tv_title);
                final TextView tvContent = helper.getView(R.id.tv_content);
                tvTitle.setText(item.label);
                tvContent.setText(value);
                // A readonly row cannot open the picker; canEdit then overrides this and disables
                // the field for every date row.
                tvContent.setEnabled(!item.readonly);

                if (canEdit) {
                    tvContent.setEnabled(false);
                    tvContent.setClickable(false);
                }


                // A missing format is written back into the entity, so later binds and the picker
                // callback use the same pattern.
                if (item.verify.dateFmt == null) {
                    item.verify.dateFmt = "yyyy-MM-dd";
                }
                final SimpleDateFormat dateformat = new SimpleDateFormat(item.verify.dateFmt, Locale.CHINA);
                tvContent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only this exact pattern opens the picker with time fields; any other
                        // pattern opens the year-month-day picker and formats with that pattern.
                        if ("yyyy-MM-dd HH:mm".equals(item.verify.dateFmt)) {
                            timeUtil.pickTime(context, tvContent, dateformat, false, true, true, true, true, true, false, new TimeUtil.onDateSelectListener() {
                                @Override
                                public void onTimeSelect(View itemView, Date date) {
                                    String timeValue = dateformat.format(date);
                                    tvContent.setText(timeValue);
                                    item.value = timeValue;
                                    // Each pick updates the shared start or end field before the
                                    // duration check, so the check always compares the latest
                                    // pair, whichever row changed.
                                    if ("startTime".equals(item.getInputId())) {
                                        startTime = timeValue;
                                    }
                                    if ("endTime".equals(item.getInputId())) {
                                        endTime = timeValue;
                                    }
                                    // A date-only value such as "2020-01-01" cannot be parsed with
                                    // the minute pattern in judgeDuration; the ParseException is
                                    // caught here and only printed.
                                    try {
                                        judgeDuration(startTime, endTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            timeUtil.pickYearMonthDay(context, tvContent, dateformat, false, new TimeUtil.onDateSelectListener() {
                                @Override
                                public void onTimeSelect(View itemView, Date date) {
                                    String timeValue = dateformat.format(date);
                                    tvContent.setText(timeValue);
                                    item.value = timeValue;
                                    if ("startTime".equals(item.getInputId())) {
                                        startTime = timeValue;
                                    }
                                    if ("endTime".equals(item.getInputId())) {
                                        endTime = timeValue;
                                    }
                                    try {
                                        judgeDuration(startTime, endTime);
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

                tvTitle = helper.getView(R.id.tv_title);
                final Spinner spinner = helper.getView(R.id.spinner);
                deptFlowIndex = helper.getAdapterPosition();
                tvTitle.setText(item.label);
                spinner.setEnabled(!item.readonly);
                if (canEdit) {
                    spinner.setEnabled(false);
                }
                final List<OptionsEntity> options = item.options;
                List<String> list = new ArrayList<>();


                // Rows without options get an empty spinner and no listener, so an old listener
                // from a recycled view cannot write into this row.
                if (options != null) {
                    for (int i = 0; i < options.size(); i++) {
                        list.add(options.get(i).optionDesc);
                    }
                    // 给下拉框设置内容
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                            R.layout.textview, list) {
                        @Override
                        public View getDropDownView(int position, View convertView,
                                                    ViewGroup parent) {
                            if (convertView == null) {
                                convertView = View.inflate(context, R.layout.textview_center,
                                        null);
                            }
                            TextView tv = (TextView) convertView.findViewById(R.id.tv);
                            tv.setText(getItem(position));

                            return convertView;
                        }
                    };
                    spinner.setAdapter(adapter);
                    // Restores the stored optionId as the selected entry; if no optionId matches,
                    // the spinner keeps its default first entry.
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).optionId.equals(value)) {
                            spinner.setSelection(i);
                        }
                    }

                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            List<InputEntity> data = getData();
                            // options is the list captured at bind time; a later setOptions on
                            // this entity takes effect only after the row rebinds.
                            item.setValue(options.get(position).getOptionId());
                            LogUtil.d(TAG, " item.setValue " + options.get(position).getOptionId() + " pos " + helper.getLayoutPosition());
                            // A department choice hands its child items to the speakerFlow row as
                            // new options, and rebinds both the speakerFlow and speakerPhone rows
                            // so they show the new list and value.
                            if ("deptFlow".equals(item.getInputId())) {
                                List<OptionsEntity> items = options.get(position).items;
                                for (int i = 0; i < data.size(); i++) {
                                    InputEntity inputEntity = data.get(i);
                                    if ("speakerFlow".equals(inputEntity.getInputId())) {
                                        LogUtil.d(TAG, " Line-- " + new Throwable().getStackTrace()[0].getLineNumber() + "deptFlow  " + position);
                                        inputEntity.setOptions(items);
                                        notifyItemChanged(i);
                                    }
                                    if ("speakerPhone".equals(inputEntity.getInputId())) {
                                        LogUtil.d(TAG, " Line-- " + new Throwable().getStackTrace()[0].getLineNumber());
                                        notifyItemChanged(i);
                                    }
                                }
                            }
                            // A speaker choice copies that speaker's userPhone into the
                            // speakerPhone row. When userPhone is empty the row keeps its current
                            // value, because value is read from that same entity at
                            // speakerPhoneIndex.
                            if("speakerFlow".equals(item.getInputId())){
                                LogUtil.d(TAG, " speakerFlow "+ position);
                                speakerFlowIndex = position;
                                String userPhone = options.get(position).userPhone;
                                Log.e("test", "一口浩然气"+userPhone);
                                for(int i =0;i<data.size();i++){
                                    InputEntity entity = data.get(i);
                                    if("speakerPhone".equals(entity.getInputId())){
                                        speakerPhoneIndex=i;
                                        String value = mData.get(speakerPhoneIndex).getValue();
                                        Log.e("test", "千里快哉风"+value);
                                        if (userPhone.equals("")){
                                            entity.value = value;
                                        }else {
                                            entity.value = userPhone;
                                        }
                                        LogUtil.d(TAG, " Line-- " + new Throwable().getStackTrace()[0].getLineNumber() + "i "+ i);
                                        notifyItemChanged(i);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // Adapter and selection are set again after the listener is attached, so a
                    // selection change now reaches the listener and is written back into the
                    // entity.
                    spinner.setAdapter(adapter);
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).getOptionId().equals(value)) {
                            LogUtil.d(TAG, " options.size()  " + value);
                            spinner.setSelection(i);
                        }
                    }
                } else {
                    spinner.setOnItemSelectedListener(null);
                    spinner.setAdapter(new ArrayAdapter<String>(context, R.layout.textview, list));
                }

                break;

            case ITEMTYPE_TEXTAREA:

                tvTitle = helper.getView(R.id.tv_title);
                final EditText etContent2 = helper.getView(R.id.et_content);
                tvTitle.setText(item.label);
                setTextChangedListener(etContent2, item);

                //活动已结束或审核中时，canEdit为false则隐藏opinion项
                if ("over".equals(activityStatus) || "audit".equals(activityStatus)) {
                    if (!canEdit && "opinion".equals(item.getInputId())) {
                        tvTitle.setVisibility(View.GONE);
                        etContent2.setVisibility(View.GONE);
                    }
                }

                // Applied after setTextChangedListener, so it overrides the readonly flag that
                // method set.
                if (canEdit) {
                    etContent2.setEnabled(true);
                    etContent2.setClickable(true);
                }
                break;

            case ITEMTYPE_TITLE:

                TextView tvHead = helper.getView(R.id.tv_title);
                tvHead.setText(item.label);
                break;

            // Image-list rows show only the label and the raw value as text.
            case ITEMTYPE_IMAGE:
                final TextView tvListTitle = helper.getView(R.id.tv_title);

                tvListTitle.setText(item.label);
                helper.setText(R.id.tv_value, item.value);

                break;

            default:
                final TextView tvBaseTitle = helper.getView(R.id.tv_title);
                tvBaseTitle.setText(item.label);
                break;

        }

    }

    /**
     * The order matters. The old watcher is removed first, so setText does not write this row's
     * value into the entity the recycled view showed before. The text is set before the new
     * watcher is added, so the bind itself does not trigger a write-back. The watcher is stored in
     * the tag so the next bind can find and remove it.
     */
    private void setTextChangedListener(EditText editText, final InputEntity item) {
        if (editText.getTag() instanceof MyWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());//精髓
            String removeTextChanged1 = "removeTextChanged";
            Log.e(removeTextChanged1, "removeTextChangedListener");
        }
        editText.setText(item.value);
        editText.setEnabled(!item.readonly);
        MyWatcher watcher = new MyWatcher(editText, item);
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);//精髓

    }

    /**
     * 输入变化时写回对应的InputEntity
     */
    class MyWatcher implements TextWatcher {
        /**
         * The EditText is kept but not read; the watcher writes only into item and, for the
         * contact row, into the speakerPhone entity.
         */
        private final EditText etStuname;
        private final InputEntity item;

        public MyWatcher(EditText etStuname, final InputEntity item) {
            this.etStuname = etStuname;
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
            // Each keystroke replaces the entity value with the full current text, so the model
            // always holds what is shown.
            item.value = s.toString();
            Log.e("afterTextChanged", s.toString());
            // speakerPhoneIndex is only set when a speakerFlow selection finds the speakerPhone
            // row. Until then it is 0, and the copy is skipped unless that row is speakerPhone.
            if (item.getLabel().equals("联系方式")
                    && "speakerPhone".equals(mData.get(speakerPhoneIndex).getInputId())) {
                InputEntity inputEntity = mData.get(speakerPhoneIndex);
                inputEntity.setValue(s.toString());
            }
        }
    }

    /**
     * Stores the flags convert reads, so they apply only to rows bound after the call; rows
     * already on screen change only when they rebind.
     */
    public void setReadOnly(boolean isReadOnly, String possess) {
        this.canEdit = isReadOnly;
        this.activityStatus = possess;
    }

    //判断教学活动开始结束时间是否超过两小时，超过则弹窗提示
    public void judgeDuration(String start, String end) throws ParseException {
        // Both values must be non-empty. They are parsed with a fixed minute pattern and the
        // default locale, not the row's own dateFmt.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long startTime = simpleDateFormat.parse(start).getTime();
            long endTime = simpleDateFormat.parse(end).getTime();
            // Whole hours by integer division, rounded toward zero: 09:00 to 10:59 is 119 minutes,
            // giving 1, so no dialog appears; 09:00 to 11:00 gives 2 and shows it. An end before
            // the start gives zero or less and never shows it.
            long num = (endTime - startTime) / (60 * 60 * 1000);
            Log.e("test", "tomrrow" + num);

            if (num >= 2) {
                //弹窗提示
                DialogUtil.shoTipDialog(context, "提示", "当前教学活动时长超过两小时，请确认", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog's only button just closes it; the picked times stay
                        // unchanged.
                        dialog.dismiss();
                    }
                });
            }
        }
    }
}
