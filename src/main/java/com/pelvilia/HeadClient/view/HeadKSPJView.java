/*
 * Shows one scored item as a label plus a score line. The data comes either from a department
 * grade item or from an input item whose score is looked up in a value list stored beforehand.
 * setValue must be called before the input-item setData, because that lookup walks the stored
 * list.
 */
package com.pelvilia.HeadClient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.HeadClient.entity.DeptGradeData;
import com.pelvilia.HeadClient.entity.HEADKPData;

import java.util.List;

public class HeadKSPJView extends RelativeLayout {

    private Context context;

    private TextView lable;

    private TextView evlscore;

    private TextView score;

    private List<HEADKPData.ValuesBean> value;

    /**
     * Only this constructor inflates the layout and binds the three text views; views built
     * through the other constructors have no children and their fields stay null.
     */
    public HeadKSPJView(Context context) {
        this(context,null);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_kspjview, this);

        lable = (TextView) rootView.findViewById(R.id.lable);
        evlscore = (TextView) rootView.findViewById(R.id.evl_score);
        score = (TextView) rootView.findViewById(R.id.score);

        // The bracketed full score is hidden here, so only the label and the score line ever show,
        // even after setData writes to it.
        evlscore.setVisibility(GONE);

    }

    public HeadKSPJView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HeadKSPJView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData() {
    }

    public void setData(DeptGradeData.TitlesBean.ItemsBean itemsBean) {
        lable.setText(itemsBean.getLabel());
        evlscore.setText("("+itemsBean.getScore()+"分)");
        score.setText("评分:"+itemsBean.getEvlScore());
    }

    public void setData(HEADKPData.InputsBean.ItemsBean item) {

        lable.setText(item.getLable());
        // Every value whose inputId equals the item's is written in turn, so the last match wins;
        // with no match the score text keeps whatever it held before.
        for(HEADKPData.ValuesBean valuesBean :value){
            if(valuesBean.getInputId().equals(item.getInputId())){
                score.setText("评分:"+valuesBean.getValue());
            }

        }

    }

    /**
     * 设置输入框的数据
     */
    public void setValue(List<HEADKPData.ValuesBean> values) {
        value =values;
    }
}
