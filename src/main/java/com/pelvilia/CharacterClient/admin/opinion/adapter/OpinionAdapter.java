package com.pelvilia.CharacterClient.admin.opinion.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.OpinionEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;

import java.util.List;

/**
 * Binds one opinion row: head image, name, times, the student's comment and the reply, with the
 * reply area shown or hidden by status.
 */
public class OpinionAdapter extends BaseQuickAdapter<OpinionEntity.DatasBean, BaseViewHolder> {

    private Activity activity;

    public OpinionAdapter(Activity activity, List<OpinionEntity.DatasBean> datas) {
        super(R.layout.item_opinion, datas);

        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpinionEntity.DatasBean item) {
        //加载图片
        ImageView iv= helper.getView(R.id.stuHead);
        ImageLoadUtil.showImage(activity,item.userHeadImg,iv,R.drawable.head_placeholder);

        // Clicks on relay and ll_name go to the adapter's item-child click listener, so the host
        // must register one to react to them.
        helper.setText(R.id.stuname,"姓名："+item.userName)   //姓名
                .setText(R.id.time,item.evaTime)  //时间
                .setText(R.id.opinion,item.opinionUserContent)//学生评价
                .setText(R.id.content,item.opinionReplyContent)//回复内容
                .setText(R.id.replay_time,item.replyTime)//回复时间
                .addOnClickListener(R.id.relay)
                .addOnClickListener(R.id.ll_name);

        // "NotRepaly" and the model sample's "NotReply" count as unreplied. Any other status, null
        // included, shows the reply block. Rows are recycled, so both branches set every view's
        // visibility.
        if("NotRepaly".equals(item.statusId) || "NotReply".equals(item.statusId)){
            //未回复
            helper.setGone(R.id.yihuifu,false) //已回复标签
                    .setGone(R.id.content,false)   //回复内容
                    .setGone(R.id.replay_time,false) //回复时间
                    .setGone(R.id.relay,true); //回复按钮
        }else{
            //已回复
            helper.setGone(R.id.yihuifu,true)
                    .setGone(R.id.content,true) //回复内容
                    .setGone(R.id.replay_time,true) //回复时间
                    .setGone(R.id.relay,false);//回复按钮
        }

    }
}
