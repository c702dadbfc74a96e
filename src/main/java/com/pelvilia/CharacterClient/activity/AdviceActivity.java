/*
 * Shows the current user's submitted feedback entries in a pull-to-refresh list, loading them page
 * by page from the "/suggestions" endpoint. initdata fetches a page and either replaces the shared
 * list (mode < 0) or appends to it, then sets the pull mode so pull-up is offered only while more
 * records remain on the server. MyAdapter renders that same list field. Tapping a row with no
 * reply opens a popup with delete and edit actions, and delete goes through alertDialog, which
 * posts to "/delOpinions" and removes the row locally on success. Because onResume reloads page
 * one, the list refreshes after returning from the add or edit screens.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.entity.AdviceData;
import com.pelvilia.CharacterClient.entity.AdviceEntity;
import com.pelvilia.CharacterClient.base.BaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdviceActivity extends BaseFragmentActivity {
    private ImageView mIvZengjia;
    private ImageView iReturn;
    private TextView vTitle;
    private PullToRefreshListView lv;
    /**
     * Created in initView and notified from the request callbacks, so those callbacks depend on
     * initView having already run.
     */
    MyAdapter myadapter;
    /**
     * Number of entries asked for per request; also multiplied by pageIndex to decide whether more
     * pages exist.
     */
    private Integer pageSize = 10;
    /**
     * One-based page number; advanced before a load-more request is sent and stepped back if that
     * request fails.
     */
    private Integer pageIndex = 1;
    /**
     * Backing data for MyAdapter; a refresh replaces the whole reference and a load-more appends
     * to it.
     */
    private List<AdviceEntity> list = new ArrayList<>();
    AQuery ac;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ac = new AQuery(this);
        // initdata is called before initView, but its callback touches lv and myadapter, so this
        // relies on the response arriving after initView has assigned them.
        initdata(-1);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page one on every resume, so entries added or edited in other screens show
        // up here.
        initdata(-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ac = null;
    }


    /**
     * A negative mode means "refresh from page one"; any other value loads the page after the
     * current one.
     */
    private void initdata(final int mode) {
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // Remembers which page this request asked for. The failure branches roll pageIndex back
        // only if no later request has moved it since: at page 2 a pull-up sets 3, and if that
        // fails while pageIndex is still 3 it returns to 2, so the next pull-up asks for page 3
        // again.
        final int requestedPage = pageIndex;
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        AjaxCallback<AdviceData> callback = new AjaxCallback<AdviceData>() {
            @Override
            public void callback(String url, AdviceData object,
                                 AjaxStatus status) {
                // Ends the pull indicator whatever the outcome, so the list never stays stuck in
                // its refreshing state.
                lv.onRefreshComplete();
                // Success needs both the HTTP status and the body's resultId to be 200; any other
                // non-null body is reported with its resultType text.
                if (object != null &&
                        object.getResultId().intValue() == 200 && status.getCode() == 200) {
                    if (mode < 0) {
                        list = object.getDatas();
                    } else {
                        list.addAll(object.getDatas());
                    }
                    // Decides whether pull-up stays enabled. With dataCount 25 and pageSize 10,
                    // after page 2 the check is 25 > 20, so both directions stay on; after page 3
                    // it is 25 > 30, so only pull-down remains.
                    if (object.getDataCount() > pageSize * pageIndex) {
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    myadapter.notifyDataSetChanged();
                } else if (object != null) {
                    if (mode >= 0 && pageIndex == requestedPage) pageIndex--;
                    Toast.makeText(AdviceActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    if (mode >= 0 && pageIndex == requestedPage) pageIndex--;
                    Toast.makeText(AdviceActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }


            }
        };
        // POST with a 10-second timeout, and a progress dialog from Utils.createDialog is shown
        // while the request runs.
        callback.url(Url.BASEURL + "/suggestions").type(AdviceData.class)
                .method(AQuery.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(this, "加载中。。。", R.style.dialog));
        ac.transformer(t).ajax(app.createNoHead(callback));

    }

    private void initView() {
        mIvZengjia = (ImageView) findViewById(R.id.iv_iconr);
        iReturn = (ImageView) findViewById(R.id.iv_icon);
        vTitle = (TextView) findViewById(R.id.title_txt);
        iReturn.setImageResource(R.drawable.backjiantou);
        iReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdviceActivity.this.finish();
            }
        });
        vTitle.setText("意见反馈");
        lv = (PullToRefreshListView) findViewById(R.id.advice_listview);
        // The empty view is shown by the inner ListView whenever the adapter reports zero rows.
        lv.getRefreshableView().setEmptyView(View.inflate(this, R.layout.empty_view, null));
        myadapter = new MyAdapter();
        lv.getRefreshableView().setAdapter(myadapter);

        mIvZengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AdviceActivity.this, ZengjiaFanhuiActivity.class);
                startActivity(intent);
            }
        });
        // OnRefreshListener2 separates the two gestures: pull-down reloads page one and pull-up
        // fetches the next page.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata(1);
            }
        });
    }

    /**
     * Reads the outer list field on every call, so after initdata swaps in a new list the next
     * notifyDataSetChanged shows it.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Holds convertView in a final local because the parameter is reassigned above and the
            // anonymous popup listener needs an effectively final reference to the row.
            final View finalConvertView;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AdviceActivity.this, R.layout.advice_item, null);
                holder.vGroupIsSee =(RelativeLayout)convertView.findViewById(R.id.group_IsSee);
                holder.vContent = (TextView) convertView.findViewById(R.id.content_tv);
                holder.vAplay = (TextView) convertView.findViewById(R.id.applay_tv);
                holder.vDate = (TextView) convertView.findViewById(R.id.data_tv);
                holder.vEvaDate = (TextView) convertView.findViewById(R.id.eva_time);
                holder.vGroup = (LinearLayout) convertView.findViewById(R.id.show_next_ly);
                holder.HUIFU = (TextView) convertView.findViewById(R.id.huifu);
                holder.align = convertView.findViewById(R.id.align);
                holder.alighBottom = convertView.findViewById(R.id.alignbottom);

                convertView.setTag(holder);
                finalConvertView = convertView;
            } else {
                finalConvertView = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            final AdviceEntity adviceEntity = list.get(position);
            holder.vContent.setText(adviceEntity.getOpinionUserContent());
            holder.vDate.setText(adviceEntity.getReplyTime());
            holder.vEvaDate.setText(adviceEntity.getEvaTime());

            // Only entries with no reply content can be deleted or edited. The click listener is
            // set on every bind because rows are recycled, so each bind replaces the listener left
            // by the row's previous item.
            if (TextUtils.isEmpty(adviceEntity.getOpinionReplyContent())) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final View contentView = View.inflate(AdviceActivity.this, R.layout.view_pw, null);
                        int[] location = new int[2];
                        final View parentView = finalConvertView;
                        parentView.getLocationInWindow(location);
                        // The popup takes the row's current height and is placed at the row's
                        // window coordinates, anchored top-right.
                        final PopupWindow pw = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                                finalConvertView.getHeight());
                        // Giving the popup a background and focus lets a touch outside it or the
                        // back key dismiss it.
                        pw.setBackgroundDrawable(new BitmapDrawable());
                        pw.setFocusable(true);

                        pw.showAtLocation(parentView, Gravity.TOP | Gravity.RIGHT, location[0], location[1]);

                        View btn = contentView.findViewById(R.id.shanchu);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pw.dismiss();
                                // The position is passed on so the confirm dialog can drop this
                                // row from the list once the server accepts the delete.
                                alertDialog(adviceEntity, position);
                            }
                        });
                        View btn1 = contentView.findViewById(R.id.bianji);
                        btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The edit screen receives the current text and the entry's
                                // training opinion flow id; the reload in onResume picks up the
                                // change afterwards.
                                Intent intent = new Intent(AdviceActivity.this, XiuGaiFankuiActivity.class);
                                intent.putExtra("fankui", adviceEntity.getOpinionUserContent());
                                intent.putExtra("traingFlow", adviceEntity.getTrainingOpinionFlow());
                                startActivity(intent);
                                pw.dismiss();
                            }
                        });
                    }
                });
                holder.HUIFU.setText("【未回复】");
                // Sets the empty reply text anyway so a recycled row does not keep the reply of
                // the item it showed before.
                holder.vAplay.setText(adviceEntity.getOpinionReplyContent());
            } else {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(AdviceActivity.this, "管理员已回复!", Toast.LENGTH_SHORT).show();
                    }
                });
                holder.HUIFU.setText("【回复】");
                holder.vAplay.setText(adviceEntity.getOpinionReplyContent());
            }
            return convertView;
        }

    }

    /**
     * Caches the row's child views in the row's tag so findViewById runs only when a row is first
     * inflated.
     */
    private static class ViewHolder {
        RelativeLayout vGroupIsSee;
        TextView vContent;
        TextView vAplay;
        TextView vDate;
        LinearLayout vGroup;
        TextView vEvaDate;

        TextView HUIFU;
        View align, alighBottom;

    }

    //删除意见
    private void alertDialog(final AdviceEntity adviceEntity, final int position) {
        // Asks for confirmation first; only the positive button sends the delete request.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确认删除")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userFlow", app.getUserInfoEntity().getUserFlow());
                        map.put("trainingOpinionFlow", adviceEntity.getTrainingOpinionFlow());
                        AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
                            @Override
                            public void callback(String url, BaseData object, AjaxStatus status) {
                                if (object != null &&
                                        object.getResultId().intValue() == 200 && status.getCode() == 200) {
                                    Toast.makeText(AdviceActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                    // Removes the entry locally instead of reloading, so the pages
                                    // already loaded stay in place.
                                    list.remove(position);
                                    myadapter.notifyDataSetChanged();
                                } else if (object != null) {
                                    Toast.makeText(AdviceActivity.this, object.getResultType(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(AdviceActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                        callback.url(Url.BASEURL + "/delOpinions").type(BaseData.class)
                                .method(AQuery.METHOD_POST).params(map).timeout(10000);
                        ac.transformer(t).ajax(app.createNoHead(callback));
                        // The dialog closes right after the request is sent; the outcome is
                        // reported later by a toast from the callback.
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


}
