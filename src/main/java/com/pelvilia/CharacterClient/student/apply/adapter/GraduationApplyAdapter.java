/*
 * Renders application form entries in five layouts chosen by each entry's item type: label and
 * value, image, a three-option spinner, a score input and a free text area. Edits are not written
 * back into the entries. The spinner reports the chosen position through SpinnerSelect, and both
 * text rows report through EditContent with the entry's inputId, so the owner must set both
 * callbacks before rows of those types are bound. Recycled EditTexts keep their previous watcher
 * in a view tag, so it can be removed before the new value is set.
 */
package com.pelvilia.CharacterClient.student.apply.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.GraduationApplyEntity;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;

import java.util.List;

public class GraduationApplyAdapter extends BaseMultiItemQuickAdapter<GraduationApplyEntity.CommonBean, BaseViewHolder> {
    /**
     * Spinner choices, with a placeholder at position 0; a select entry's value is matched against
     * these strings to restore its selection.
     */
    String[] items = {"请选择", "已完成", "未完成"};
    /**
     * Item type constants; each maps to a layout in the constructor and to a branch in convert.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_SELECT = 2;
    public static final int TYPE_INPUT = 3;
    public static final int TYPE_TEXT_AREA = 4;
    /**
     * Receives input and text area edits; it stays null until setEditContent is called.
     */
    private EditContent editContent;

    public void setSpinnerSelect(SpinnerSelect spinnerSelect) {
        this.spinnerSelect = spinnerSelect;
    }

    /**
     * Receives spinner positions; it stays null until setSpinnerSelect is called.
     */
    private SpinnerSelect spinnerSelect;
    private Context context;

    public void setEditContent(EditContent editContent) {
        this.editContent = editContent;
    }

    public GraduationApplyAdapter(List<GraduationApplyEntity.CommonBean> data, Context context) {
        // Registers one layout per type, and getItemType of each CommonBean picks which one a row
        // uses.
        super(data);
        addItemType(TYPE_TEXT, R.layout.item_graduation_apply);
        addItemType(TYPE_IMAGE, R.layout.item_graduation_metrial);
        addItemType(TYPE_SELECT, R.layout.item_graduation_select);
        addItemType(TYPE_INPUT, R.layout.item_graduation_input);
        addItemType(TYPE_TEXT_AREA, R.layout.item_graduation_text_area);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GraduationApplyEntity.CommonBean item) {
        switch (item.getItemType()) {
            case TYPE_SELECT:
                helper.setText(R.id.title, item.label);
                Spinner spinner = helper.getView(R.id.spinner);
                // A new ArrayAdapter is created on every bind of the row.
                ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, items);
                spinner.setAdapter(arrayAdapter);
                // Selects, without animation, the choice whose text equals item.value; if none
                // match, the fresh adapter leaves the placeholder at position 0 selected.
                for (int i = 0; i < items.length; i++) {
                    if (items[i].equals(item.value)) {
                        spinner.setSelection(i, false);
                    }
                }
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        // Only the position, from 0 to 2, is passed on, not the entry.
                        spinnerSelect.spinnerPosition(pos);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                break;
            case TYPE_TEXT:
                // The label gets a trailing colon, and the value is shown as is.
                helper.setText(R.id.title, item.label + " :")
                        .setText(R.id.content, item.value);
                break;
            case TYPE_IMAGE:
                helper.setText(R.id.title, item.label);
                ImageView imageView = helper.getView(R.id.content);
                // Shows ic_placeholder when loading item.value fails.
                RequestOptions requestOptions1 = new RequestOptions().error(R.drawable.ic_placeholder);
                Glide.with(context).load(item.value).apply(requestOptions1).into(imageView);
                // Lets the owner's item child click listener react to taps on the image.
                helper.addOnClickListener(R.id.content);
                break;
            case TYPE_INPUT:
                helper.setText(R.id.title, item.label);
                EditText editText = helper.getView(R.id.input);
                // Removes the watcher left by this recycled view's previous bind. Without this,
                // setText below would fire it and report this row's value under the old row's
                // inputId, and watchers would pile up on the view.
                Object oldInputWatcher = editText.getTag(R.id.input);
                if (oldInputWatcher instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) oldInputWatcher);
                }
                editText.setText(item.value);
                TextWatcher inputWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        LogUtil.d(TAG, "edit--" + editable);
                        String edit = editable.toString();
                        // A lone decimal point is a valid start of a number, so it is neither
                        // parsed nor reported.
                        if (".".equals(edit)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(edit)){
                            double i;
                            // Text that does not parse as a number, such as "1.2.3", is dropped
                            // without a message.
                            try {
                                i = Double.parseDouble(edit);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // Rejects scores over 100. For example, 100.5 shows a toast and clears
                            // the field, which fires this watcher again with empty text that
                            // reports nothing; 100 itself passes.
                            if (i > 100) {
                                ToastUtil.showToast("分数不能大于100分!");
                                editText.setText("");
                                return;
                            }
                            // Reports the raw text, not the parsed number, keyed by the entry's
                            // inputId; clearing the field reports nothing, so the receiver keeps
                            // the last non-empty value.
                            editContent.edit(item.inputId, edit);
                        }
                    }
                };
                editText.addTextChangedListener(inputWatcher);
                editText.setTag(R.id.input, inputWatcher);
                break;
            case TYPE_TEXT_AREA:
                helper.setText(R.id.title, item.label);
                EditText textArea = helper.getView(R.id.input);
                // The same watcher swap as the input row, for the same reason.
                Object oldAreaWatcher = textArea.getTag(R.id.input);
                if (oldAreaWatcher instanceof TextWatcher) {
                    textArea.removeTextChangedListener((TextWatcher) oldAreaWatcher);
                }
                textArea.setText(item.value);
                TextWatcher areaWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Any non-empty text is reported without checks, and an empty area is not
                        // reported.
                        if (!TextUtils.isEmpty(editable)) {
                            editContent.edit(item.inputId, editable.toString());
                        }
                    }
                };
                textArea.addTextChangedListener(areaWatcher);
                textArea.setTag(R.id.input, areaWatcher);
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the owner to collect typed values per inputId.
     */
    public interface EditContent {
        void edit(String inputId, String content);
    }

    /**
     * Implemented by the owner to receive the chosen spinner index.
     */
    public interface SpinnerSelect {
        void spinnerPosition(int pos);
    }
}
