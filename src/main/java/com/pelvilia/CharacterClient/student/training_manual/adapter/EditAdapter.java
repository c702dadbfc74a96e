/*
 * Renders a dynamic form from a list of input entities, choosing a layout for each entity from its
 * inputType string. Every edit is written back into the entity's value field, so the list itself
 * holds the form's current answers. Text and textarea rows share setTextChangedListener, which
 * swaps a per-view MyWatcher kept in the view tag. Date rows open a picker, and select-like rows
 * use a Spinner keyed by option ids. The canEdit flag, fixed at construction, enables or disables
 * every input view.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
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
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditAdapter extends BaseQuickAdapter<InputEntity, BaseViewHolder> {
    /**
     * One shared picker helper serves every date row. baseformat is handed to the picker and also
     * formats the date that is picked.
     */
    TimeUtil timeUtil = new TimeUtil();
    /**
     * These view type ids are returned by the delegate, and each must match a layout registered in
     * the constructor.
     */
    private static final int ITEMTYPE_TEXT = 1;
    private static final int ITEMTYPE_DATE = 2;
    private static final int ITEMTYPE_SELECT = 3;
    private static final int ITEMTYPE_TEXTAREA = 4;
    private static final int ITEMTYPE_TITLE = 5;
    private static final int ITEMTYPE_IMAGE = 6;
    SimpleDateFormat baseformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private Context context;
    private final boolean canEdit;

    public EditAdapter(List<InputEntity> data, Context context, final boolean canEdit) {
        super(data);
        this.context = context;
        this.canEdit = canEdit;
        // Maps inputType strings to view types. select, combox and radio all share the spinner
        // row, and any unknown or null type falls back to the plain text row, because equals is
        // called on the literal.
        setMultiTypeDelegate(new MultiTypeDelegate<InputEntity>() {
            @Override
            protected int getItemType(InputEntity inputEntity) {
                if ("text".equals(inputEntity.inputType)) {
                    return ITEMTYPE_TEXT;
                } else if ("date".equals(inputEntity.inputType)) {
                    return ITEMTYPE_DATE;
                } else if ("select".equals(inputEntity.inputType) || "combox".equals(inputEntity.inputType) || "radio".equals(inputEntity.inputType)) {
                    return ITEMTYPE_SELECT;
                } else if ("textarea".equals(inputEntity.inputType)) {
                    return ITEMTYPE_TEXTAREA;
                } else if ("title".equals(inputEntity.inputType)) {
                    return ITEMTYPE_TITLE;
                } else if ("imageList".equals(inputEntity.inputType)) {
                    return ITEMTYPE_IMAGE;
                }
                return ITEMTYPE_TEXT;
            }
        });
        // Every view type has a layout here. Title and image rows have no case of their own in
        // convert, so they go through its default branch, which only sets the label.
        getMultiTypeDelegate()
                .registerItemType(ITEMTYPE_TEXT, R.layout.item_typetext)
                .registerItemType(ITEMTYPE_DATE, R.layout.item_typedate)
                .registerItemType(ITEMTYPE_TEXTAREA, R.layout.item_typetextarea)
                .registerItemType(ITEMTYPE_TITLE, R.layout.item_typetitle)
                .registerItemType(ITEMTYPE_SELECT, R.layout.item_typeselect)
                .registerItemType(ITEMTYPE_IMAGE, R.layout.item_typeimage);
    }


    @Override
    protected void convert(BaseViewHolder helper, final InputEntity item) {
        // The listeners below write into item.value directly, so the entity, not the view, holds
        // the answer when the row is recycled.
        final String value = item.value;
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case ITEMTYPE_TEXT:
                TextView tv_title = helper.getView(R.id.tv_title);
                EditText et_stuname = helper.getView(R.id.et_content);
                tv_title.setText(item.label);
                // An empty or null placeholder falls back to the built-in hint.
                if (!TextUtils.isEmpty(item.placeholder)) {
                    et_stuname.setHint(item.placeholder);
                } else {
                    et_stuname.setHint("点击填写");
                }
                setTextChangedListener(et_stuname, item);
                break;
            case ITEMTYPE_DATE:
                TextView tv_title_time = helper.getView(R.id.tv_title);
                TextView tvContent = helper.getView(R.id.tv_content);
                tv_title_time.setText(item.label);
                // The stored value is shown as it is. When canEdit is false the view is disabled,
                // so clicks never open the picker.
                tvContent.setText(value);
                tvContent.setEnabled(canEdit);
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeUtil.pickYearMonthDay(context, tvContent, baseformat, false, new TimeUtil.onDateSelectListener() {
                            @Override
                            public void onTimeSelect(View v, Date date) {
                                // The picked date goes both to the view and to item.value in
                                // yyyy-MM-dd form, so it survives recycling.
                                String format = baseformat.format(date);
                                tvContent.setText(format);
                                item.value = format;
                            }
                        });
                    }
                });
                break;
            case ITEMTYPE_TEXTAREA:
                TextView tv_title_textarea = helper.getView(R.id.tv_title);
                EditText et_content = helper.getView(R.id.et_content);
                tv_title_textarea.setText(item.label);
                setTextChangedListener(et_content, item);
                break;
            case ITEMTYPE_SELECT:
                TextView tvTitle = helper.getView(R.id.tv_title);
                Spinner spinner = helper.getView(R.id.spinner);
                tvTitle.setText(item.label);
                spinner.setEnabled(canEdit);
                final List<OptionsEntity> options = item.options;
                // Labels are taken from optionDesc in list order, so a spinner index is also an
                // index into options.
                List<String> data = new ArrayList<>();
                if (options != null) {
                    for (int i = 0; i < options.size(); i++) {
                        data.add(options.get(i).optionDesc);
                    }
                    // The collapsed spinner uses R.layout.textview. The drop-down inflates
                    // textview_center, reusing convertView when one is given, and that layout must
                    // hold a TextView with id tv.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.textview, data) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            if (convertView == null) {
                                convertView = View.inflate(context, R.layout.textview_center, null);
                            }
                            TextView tv = convertView.findViewById(R.id.tv);
                            tv.setText(getItem(position));
                            return convertView;
                        }
                    };
                    spinner.setAdapter(adapter);
                    // Selects the option whose optionId equals the stored value. With duplicate
                    // ids the last match wins, and with no match, for example a null value,
                    // setSelection is never called.
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).optionId.equals(value)) {
                            spinner.setSelection(i);
                        }
                    }
                    // Attached after setSelection; it stores the option's id, not its description,
                    // into item.value.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            //保存选中项的id
                            item.value = options.get(position).optionId;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                break;
            default:
                TextView view = helper.getView(R.id.tv_title);
                view.setText(item.label);
                break;
        }
    }

    /**
     * Binds a text field to an entity, and the order of steps matters. The previous watcher, kept
     * in the view tag, is removed before setText; otherwise reloading a recycled view would fire
     * that watcher and copy this entity's text into the entity the view showed before.
     */
    private void setTextChangedListener(EditText et_stuname, final InputEntity item) {
        // 复用的视图先移除旧的监听
        if (et_stuname.getTag() instanceof MyWatcher) {
            et_stuname.removeTextChangedListener((TextWatcher) et_stuname.getTag());
            Log.e("removeTextChanged", "removeTextChangedListener");
        }
        et_stuname.setText(item.value);
        et_stuname.setEnabled(canEdit);
        // A verify of type int switches the field to a number keyboard, and no verify sets plain
        // text. A verify of any other type leaves the input type as it was.
        if (item.verify != null) {
            if ("int".equals(item.verify.type)) {
                et_stuname.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        } else {
            et_stuname.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The new watcher is added only after setText, so loading the value does not trigger it.
        // The tag keeps the watcher so the next bind can remove it.
        MyWatcher myWatcher = new MyWatcher(et_stuname, item);
        et_stuname.addTextChangedListener(myWatcher);
        et_stuname.setTag(myWatcher);
    }

    /**
     * Keeps the field and the entity it was bound to, so each text change lands in that entity.
     */
    class MyWatcher implements TextWatcher {
        private final EditText etStuname;
        private final InputEntity item;

        public MyWatcher(EditText et_stuname, final InputEntity item) {
            etStuname = et_stuname;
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
            // Every change is stored first; the max check below may then overwrite it.
            item.value = s.toString();
            Log.e("afterTextChanged", s.toString());

            // Int fields are compared as BigInteger, so very long digit strings compare without
            // overflow. Both the text and verify.max must parse as integers, or BigInteger throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(s.toString()) && item.verify != null) {
                if ("int".equals(item.verify.type)) {
                    BigInteger value = new BigInteger(s.toString());
                    if (value.compareTo(new BigInteger(item.verify.max)) > 0) {
                        ToastUtil.showToast("最大允许输入" + item.verify.max);
                        // This setText re-enters afterTextChanged through the same watcher. That
                        // second pass sees a value equal to max, not greater, and stops: with max
                        // 100 and 150 typed, the text becomes 100, and the recheck 100 > 100 is
                        // false.
                        etStuname.setText(item.verify.max);
                        item.value = item.verify.max;
                    }

                }
            }
            Log.e("afterTextChanged", s.toString());
        }
    }
}
