/*
 * Shows one scoring row: a label, a tip icon that opens a dialog with the item's tip text, and a
 * score field whose text is read back through getData. Callers pass the saved-values map with
 * setvalue before setData, which fills the row from an item bean. Typed scores go through two
 * checks. lengthFilter refuses any edit that leaves more than one digit after the point, and a
 * TextWatcher reverts any value above the item's verify max, reporting it through
 * OnTextChangeListener.beyondMax. Only the one-argument constructor inflates the layout and wires
 * these checks.
 */
package com.pelvilia.TeacherClient.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.TeacherClient.entity.KPData;

import java.util.Map;

/**
 * 评分项
 */
public class GradeView extends RelativeLayout implements View.OnClickListener{
    private TextView desc;
    private ImageView tip;
    private EditText et;
    private OnTextChangeListener onTextChangeListener;
    /**
     * Validation rules of the current item. While this is null, the watcher applies no max check.
     */
    private KPData.InputsBean.ItemsBean.VerifyBean verify;
    /**
     * Saved answers keyed by input id, supplied by setvalue.
     */
    private Map<String,String> value;
    /**
     * Set only by the one-argument constructor, and showDialog builds its Dialog with it.
     */
    private Context context;
    private static final int DECIMAL_DIGITS = 1;
    // 只保留一位小数
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Log.i("","source="+source+",start="+start+",end="+end+",dest="+dest.toString()+",dstart="+dstart+",dend="+dend);
            // A point typed into an empty field becomes "0.", so a lone "." never reaches the
            // parser.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            // Rebuilds the text as it would be after the edit: dest before dstart, then the
            // inserted slice, then dest from dend on. For "12" with "." inserted at 2, this gives
            // "12.".
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // split drops trailing empty strings, so "12." yields one part and is accepted.
            // "12.53" yields "12" and "53".
            String[] splitArray = result.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // An insertion is rejected when the resulting text would have more than one
                // decimal digit. For example, "12.5" plus "3" at the end is refused.
                if (dotValue.length() > DECIMAL_DIGITS) {
                    return "";

                }
            }
            // Returning null keeps the edit unchanged.
            return null;
        }
    };

    public GradeView(Context context) {
        // Delegates to the two-argument constructor, then inflates item_gradeitem into this
        // layout. The view fields exist only when this constructor is used.
        this(context,null);
        this.context=context;
        View v= LayoutInflater.from(context).inflate(R.layout.item_gradeitem,this);
        desc=v.findViewById(R.id.com_desc);
        tip=v.findViewById(R.id.com_tip);
        et=v.findViewById(R.id.com_grade);
        tv_defen=v.findViewById(R.id.tv_defen);
        et.setFilters(new InputFilter[] { lengthFilter });

        et.addTextChangedListener(new TextWatcher() {
            // Text as it was before each edit, restored when the new value exceeds max.
            String oldStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr=et.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener hears every change, including one about to be reverted. Because
                // et.setText below re-enters this watcher, it also hears the restored text.
                if(onTextChangeListener!=null){
                    onTextChangeListener.textChange(et.getText().toString());
                }

                Editable editable=et.getText();
                if(verify!=null){
                    // Max is parsed as an int; a value with a point is compared as a float, and
                    // one without as an int. For example, with max 10 and old text "5", typing "5"
                    // gives "55", which is over 10. The field returns to "5" and beyondMax(10)
                    // fires; "10.5" is reverted the same way.
                    int max=Integer.parseInt(verify.getMax());
                    if(!TextUtils.isEmpty(editable.toString())){
                        if(editable.toString().contains(".")){
                            if (Float.parseFloat(editable.toString()) > max) {
                                et.setText(oldStr);
                                if (onTextChangeListener != null) {
                                    onTextChangeListener.beyondMax(max);
                                }
                                Editable ed = et.getText();
                                // Puts the cursor at the end of the restored text, so typing
                                // continues after it.
                                Selection.setSelection(ed, ed.length());
                            }
                        }else{
                            if (Integer.parseInt(editable.toString()) > max) {
                                et.setText(oldStr);
                                if (onTextChangeListener != null) {
                                    onTextChangeListener.beyondMax(max);
                                }
                                Editable ed = et.getText();
                                Selection.setSelection(ed, ed.length());
                            }
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public GradeView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private KPData.InputsBean.ItemsBean itemsBean;
    private TextView tv_defen;

    public void setData(KPData.InputsBean.ItemsBean itemsBean){
        // Kept for onClick, which reads its tip text.
        this.itemsBean=itemsBean;
        desc.setText(itemsBean.getLable());
        // The tip listener is attached only here, so onClick never runs before itemsBean is set.
        tip.setOnClickListener(this);

        //设置值
        if(value.get(itemsBean.getInputId())!=null){
            et.setText(value.get(itemsBean.getInputId()));
        }

        //是否可编辑
        if(itemsBean.isReadonly()){
            et.setEnabled(false);
        }else{
            et.setEnabled(true);
        }


        // Items without a score hide both the field and the tv_defen label, but getData still
        // returns the field's text.
        if(itemsBean.isHaveScore()){
            et.setVisibility(View.VISIBLE);
            tv_defen.setVisibility(View.VISIBLE);
        }else{
            et.setVisibility(View.GONE);
            tv_defen.setVisibility(View.GONE);
        }

        verify=itemsBean.getVerify();
        if(verify!=null){
            String type=verify.getType();
            // Only a type of "int", in any case, changes the key listener.
            // DigitsKeyListener(false, true) accepts digits and a decimal point, but no sign.
            if(!TextUtils.isEmpty(type)&&type.equalsIgnoreCase("int")){
                et.setKeyListener( new DigitsKeyListener(false,true));
            }
        }

    }

    public String getData(){
        // Trimmed, so surrounding spaces never reach the caller.
        return et.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        showDialog(itemsBean.getTip());
    }


    private void showDialog(String text){
        final Dialog dialog=new Dialog(context);
        // No title bar; the tipsdialog layout supplies its own close icon.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tipsdialog);
        final ImageView close=dialog.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tips=dialog.findViewById(R.id.tip);
        tips.setText(text);

        dialog.show();
    }


    public void setvalue(Map<String,String> value){
        this.value=value;
    }

    //设置监听
    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public interface OnTextChangeListener {
        /**
         * Called on every text change with the field's full current text.
         */
        void textChange(String text);

        /**
         * 输入超出最大值
         * @param max
         */
        void beyondMax(int max);
    }

}
