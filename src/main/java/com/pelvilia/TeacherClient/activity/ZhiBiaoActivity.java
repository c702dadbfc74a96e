/*
 * Shows completion figures from a list of ZhiBiaoEntity passed in the "zhibiao" extra. Entries 0
 * to 3 feed four groups of three text views, each group showing a required count, a completed
 * count and a completion percentage. The percentage is shown as received, not computed here. A
 * missing or empty value displays as zero. Besides that, the return icon only finishes the screen.
 */
package com.pelvilia.TeacherClient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.TeacherClient.entity.ZhiBiaoEntity;

import java.util.ArrayList;
import java.util.List;

public class ZhiBiaoActivity extends BaseFragmentActivity {

    //返回按钮
    private ImageView vReturn;
    //title
    private TextView vTitle;

    /**
     * Four groups of three views, prefixed bl, bz, cz and ss; within a group ying, yi and wan hold
     * the required count, completed count and percentage.
     */
    private TextView vblying;
    private TextView vblyi;
    private TextView vblwan;
    private TextView vbzying;
    private TextView vbzyi;
    private TextView vbzwan;
    private TextView vczying;
    private TextView vczyi;
    private TextView vczwan;
    private TextView vssying;
    private TextView vssyi;
    private TextView vsswan;

    /**
     * Replaced in initView by the extra, so it becomes null when the extra is absent.
     */
    private List<ZhiBiaoEntity> datalist = new ArrayList<ZhiBiaoEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_biao);

        initView();
    }

    private void initView(){
        vTitle = (TextView)findViewById(R.id.title_txt);
        vReturn = (ImageView)findViewById(R.id.iv_icon);

        vblying = (TextView)findViewById(R.id.blying_tv);
        vblyi = (TextView)findViewById(R.id.blyi_tv);
        vblwan = (TextView)findViewById(R.id.blwan_tv);
        vbzying = (TextView)findViewById(R.id.bzying_tv);
        vbzyi = (TextView)findViewById(R.id.bzyi_tv);
        vbzwan = (TextView)findViewById(R.id.bzwan_tv);
        vczying = (TextView)findViewById(R.id.czying_tv);
        vczyi = (TextView)findViewById(R.id.czyi_tv);
        vczwan = (TextView)findViewById(R.id.czwan_tv);
        vssying = (TextView)findViewById(R.id.ssying_tv);
        vssyi = (TextView)findViewById(R.id.ssyi_tv);
        vsswan = (TextView)findViewById(R.id.sswan_tv);

        vTitle.setVisibility(View.INVISIBLE);

        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Unchecked cast: the extra must be a serializable List whose elements are ZhiBiaoEntity.
        datalist = (List<ZhiBiaoEntity>)getIntent().getSerializableExtra("zhibiao");

        // A null list leaves every text view as the layout defines it. A non-null list must hold
        // at least four entries, or get(3) throws IndexOutOfBoundsException.
        if(datalist != null){
            // TextUtils.isEmpty is true for both null and "", so either shows the zero text. For
            // example, getYing() "12" gives "应完成12例,", while null gives "应完成0例，".
            if(!TextUtils.isEmpty(datalist.get(0).getYing()) && datalist.get(0).getYing() != null){
                vblying.setText("应完成" + datalist.get(0).getYing() + "例,");
            }else{
                vblying.setText("应完成0例，");
            }

            if(!TextUtils.isEmpty(datalist.get(0).getYi()) && datalist.get(0).getYi() != null){
                vblyi.setText("已完成" + datalist.get(0).getYi() + "例,");
            }else{
                vblyi.setText("已完成0例，");
            }

            if(!TextUtils.isEmpty(datalist.get(0).getWan()) && datalist.get(0).getWan() != null){
                // The value is appended before "%", so "50" shows as "完成比例50%"; a value that
                // already carries a percent sign would show two.
                vblwan.setText("完成比例" + datalist.get(0).getWan() + "%");
            }else{
                vblwan.setText("完成比例0%");
            }

            // Entry 1 fills the bz group with the same three rules as entry 0.
            if(!TextUtils.isEmpty(datalist.get(1).getYing()) && datalist.get(1).getYing() != null){
                vbzying.setText("应完成" + datalist.get(1).getYing() + "例,");
            }else{
                vbzying.setText("应完成0例，");
            }

            if(!TextUtils.isEmpty(datalist.get(1).getYi()) && datalist.get(1).getYi() != null){
                vbzyi.setText("已完成" + datalist.get(1).getYi() + "例,");
            }else{
                vbzyi.setText("已完成0例，");
            }

            if(!TextUtils.isEmpty(datalist.get(1).getWan()) && datalist.get(1).getWan() != null){
                vbzwan.setText("完成比例" + datalist.get(1).getWan() + "%");
            }else{
                vbzwan.setText("完成比例0%");
            }

            // Entry 2 fills the cz group.
            if(!TextUtils.isEmpty(datalist.get(2).getYing()) && datalist.get(2).getYing() != null){
                vczying.setText("应完成" + datalist.get(2).getYing() + "例,");
            }else{
                vczying.setText("应完成0例，");
            }

            if(!TextUtils.isEmpty(datalist.get(2).getYi()) && datalist.get(2).getYi() != null){
                vczyi.setText("已完成" + datalist.get(2).getYi() + "例,");
            }else{
                vczyi.setText("已完成0例，");
            }

            if(!TextUtils.isEmpty(datalist.get(2).getWan()) && datalist.get(2).getWan() != null){
                vczwan.setText("完成比例" + datalist.get(2).getWan() + "%");
            }else{
                vczwan.setText("完成比例0%");
            }

            // Entry 3 fills the ss group; entries beyond index 3 are never read.
            if(!TextUtils.isEmpty(datalist.get(3).getYing()) && datalist.get(3).getYing() != null){
                vssying.setText("应完成" + datalist.get(3).getYing() + "例,");
            }else{
                vssying.setText("应完成0例，");
            }

            if(!TextUtils.isEmpty(datalist.get(3).getYi()) && datalist.get(3).getYi() != null){
                vssyi.setText("已完成" + datalist.get(3).getYi() + "例,");
            }else{
                vssyi.setText("已完成0例，");
            }

            if(!TextUtils.isEmpty(datalist.get(3).getWan()) && datalist.get(3).getWan() != null){
                vsswan.setText("完成比例" + datalist.get(3).getWan() + "%");
            }else{
                vsswan.setText("完成比例0%");
            }
        }
    }
}
