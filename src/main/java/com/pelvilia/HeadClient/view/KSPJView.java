/*
 * Shows one department grade item as a label, a bracketed full score and an evaluated score, and
 * picks the score's prefix from the hosting context.
 */
package com.pelvilia.HeadClient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.HeadClient.activity.DJPJActivity;
import com.pelvilia.HeadClient.entity.DeptGradeData;

public class KSPJView extends RelativeLayout {

    private Context context;

    private TextView lable;

    private TextView evlscore;

    private TextView score;

    /**
     * Layout inflation and view binding happen only here, after chaining through the attribute
     * constructors, which bind nothing themselves.
     */
    public KSPJView(Context context) {
        this(context,null);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_kspjview, this);

        lable = (TextView) rootView.findViewById(R.id.lable);
        evlscore = (TextView) rootView.findViewById(R.id.evl_score);
        score = (TextView) rootView.findViewById(R.id.score);

    }

    public KSPJView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public KSPJView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData() {
    }

    public void setData(DeptGradeData.TitlesBean.ItemsBean itemsBean) {
        lable.setText(itemsBean.getLabel());
        evlscore.setText("("+itemsBean.getScore()+"分)");
        // The context stored by the one-argument constructor decides the prefix: a DJPJActivity
        // host gets the rating label, any other context gets the average label, so an evlScore of
        // 8.5 elsewhere shows as the average label followed by 8.5.
        if(context instanceof DJPJActivity){
            score.setText("评分:"+itemsBean.getEvlScore());
        }else{
            score.setText("均分:"+itemsBean.getEvlScore());
        }

    }
}
