/*
 * Shows the signed-in user's "Paper" records as a paged pull-to-refresh list, with a popup per row
 * offering delete or edit. onActivityCreated sets up the AQuery and the list, and onResume then
 * loads page 1. Pulling down reloads page 1 and pulling up fetches the next page; results replace
 * or extend datas, which MyAdapter draws. pageIndex is moved before each request and moved back if
 * it fails. Deleting asks for confirmation, posts to deleteData, then reloads page 1.
 */
package com.pelvilia.CharacterClient.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.activity.LunwenListActivity;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.LunWenData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 论文参与情况
 */

public class LunwenFragment extends BaseFragment {
    private PullToRefreshListView lv;
    /**
     * Rows drawn by the adapter; null until a page-1 load succeeds, replaced on page-1 loads and
     * appended to on later pages.
     */
    private List<LunWenData.LunwenBean> datas;
    private MyAdapter myAdapter;
    /**
     * Root view kept so that later onCreateView calls return the same inflated layout.
     */
    private View v;
    private AQuery ac;

    /**
     * Page being requested or last loaded, starting at 1; initdata sets it before sending and
     * rolls it back on failure.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (v == null)
            v = inflater.inflate(R.layout.fragment_lunwenlist, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before initdata runs; onResume follows onActivityCreated, so the first load
        // finds it set.
        ac = new AQuery(getContext());
        initview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including on return from the edit screen, so edits
        // appear.
        initdata(-1);
    }

    private void initview() {
        lv = (PullToRefreshListView) v.findViewById(R.id.listview);
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
        // Shown while getCount is 0, including before the first reply.
        lv.setEmptyView(View.inflate(getContext(), R.layout.empt_view, null));
        // Pulling down passes -1 to reload from page 1; pulling up passes 1 to append the next
        // page.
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

    private void initdata(final int mode) {
        // Example: pageIndex 2 and a pull up makes it 3 before sending; a pull down always sets it
        // to 1.
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // type is fixed to "Paper"; the user comes from the app's stored user info.
        String url = String.format(Url.BASEURL + "/paperDataList?userFlow=%s&type=%s&pageIndex=%s&pageSize=%s",
                app.getUserInfoEntity().getUserFlow(), "Paper", pageIndex, pageSize);
        AjaxCallback<LunWenData> callback = new AjaxCallback<LunWenData>() {
            @Override
            public void callback(String url, LunWenData object, AjaxStatus status) {
                // Stops the spinner on every outcome, so another pull is possible after a failure.
                lv.onRefreshComplete();
                // Success needs both the HTTP code and the body's resultId to equal 200.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if (mode < 0) {
                        datas = object.getDatas();
                    } else {
                        datas.addAll(object.getDatas());
                    }
                    // Another page is assumed only if every page so far was full. Example: page 3
                    // with size 10 and 30 rows enables pull-up; 27 rows leaves pull-down only.
                    if (datas.size() >= pageIndex*pageSize){
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    }else {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    myAdapter.notifyDataSetChanged();
                } else if (object != null) {
                    // Rolls back the advance made before sending, e.g. 3 back to 2, so the next
                    // pull-up asks for page 3 again; a page-1 reload has nothing to undo.
                    if (mode >= 0) pageIndex--;
                    // The context check guards only the toast; the rollback happens even if the
                    // fragment has been detached.
                    if (getContext() != null)
                        Toast.makeText(getContext(), object.getResultType(), Toast.LENGTH_SHORT).show();
                } else {
                    if (mode >= 0) pageIndex--;
                    if (getContext() != null)
                        Toast.makeText(getContext(), "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // The reply is parsed as LunWenData, and the request times out after 10 seconds.
        callback.url(url).type(LunWenData.class).timeout(10000);
        ac.transformer(t).ajax(callback);
    }

    @Override
    protected void lazyLoad() {

    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list is treated as empty, so the empty view shows.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas == null ? null : datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new holder is built only when a row is inflated; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.lunwen_item, null);
                holder.symbol = convertView.findViewById(R.id.symbolView);
                holder.date = (TextView) convertView.findViewById(R.id.date);
                holder.kanwu = (TextView) convertView.findViewById(R.id.kanwu);
                holder.lunwentitle = (TextView) convertView.findViewById(R.id.lunwentitle);
                holder.leibie = (TextView) convertView.findViewById(R.id.leibie);
                holder.zuozhe = (TextView) convertView.findViewById(R.id.zuozhe);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            // The colour repeats every three rows (0 green, 1 yellow, 2
            // adapterview_item_background_on); e.g. position 5 gives 5 % 3 = 2. Each position hits
            // exactly one branch, so a recycled row never keeps a stale colour.
            if (position % 3 == 1) {
                holder.symbol.setBackgroundColor(getResources().getColor(R.color.yello_color));
            }
            if (position % 3 == 2) {
                holder.symbol.setBackgroundColor(getResources().getColor(R.color.adapterview_item_background_on));
            }
            if (position % 3 == 0) {
                holder.symbol.setBackgroundColor(getResources().getColor(R.color.green_09bb07));
            }

            // Captured as final together with position for the click handlers; the listener is
            // replaced on every bind, so it refers to the current item.
            final LunWenData.LunwenBean lunwenBean = datas.get(position);
            holder.date.setText(getString(R.string.paperDate, lunwenBean.getPaperDate()));
            holder.kanwu.setText(getString(R.string.publishedJournals, lunwenBean.getPublishedJournals()));
            // Titles are numbered from 1, e.g. position 2 shows "3、".
            holder.lunwentitle.setText((position + 1) + "、" + lunwenBean.getPaperTitle());
            holder.leibie.setText(getString(R.string.paperTypeName, lunwenBean.getPaperTypeName()));
            holder.zuozhe.setText(getString(R.string.author, lunwenBean.getAuthor()));
            final View finalConvertView = convertView;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View contentView = View.inflate(getContext(), R.layout.view_pw, null);
                    // The popup takes the row's current height and wraps its content in width.
                    final PopupWindow pw = new PopupWindow(contentView, WRAP_CONTENT, finalConvertView.getHeight());
                    pw.setAnimationStyle(-1);
                    final View parentView = finalConvertView;
                    // Setting a background and focus lets an outside touch or the back key close
                    // the popup.
                    pw.setBackgroundDrawable(new BitmapDrawable());
                    pw.setFocusable(true);
                    int[] location = new int[2];
                    // The row's window coordinates are used as offsets for a RIGHT|TOP placement,
                    // aligning the popup's top with the row's top.
                    parentView.getLocationInWindow(location);
                    pw.showAtLocation(parentView, Gravity.RIGHT | Gravity.TOP, location[0], location[1]);

                    // Delete closes the popup and then asks for confirmation before anything is
                    // sent.
                    contentView.findViewById(R.id.shanchu).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pw.dismiss();
                            alertDialog(lunwenBean, position);
                        }
                    });
                    // Edit passes the bean to LunwenListActivity under the "lunwen" extra.
                    contentView.findViewById(R.id.bianji).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pw.dismiss();
                            Intent i = new Intent(getActivity(), LunwenListActivity.class);
                            i.putExtra("lunwen", lunwenBean);
                            getActivity().startActivity(i);
                        }
                    });
                }
            });
            return convertView;
        }


    }

    /**
     * After confirmation, posts recordFlow with type "Paper". On success the row is dropped from
     * the local list and the list reloads from page 1.
     */
    private void alertDialog(final LunWenData.LunwenBean lunwenBean, final int position) {
        new android.app.AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("是否确认删除")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Form fields for deleteData: the user, the record's recordFlow and the
                        // fixed type "Paper".
                        Map<String, Object> map = new HashMap<>();
                        map.put("userFlow", app.getUserInfoEntity().getUserFlow());
                        map.put("recordFlow", lunwenBean.getRecordFlow());
                        map.put("type", "Paper");
                        AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
                            @Override
                            public void callback(String url, BaseData object, AjaxStatus status) {
                                // The delete succeeds only when both the HTTP code and resultId
                                // are 200.
                                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                    // Removes at the index captured when the row was bound; the
                                    // page-1 reload that follows rebuilds the list from the
                                    // server.
                                    datas.remove(position);
                                    myAdapter.notifyDataSetChanged();
                                    initdata(-1);
                                } else if (object != null) {
                                    Toast.makeText(getContext(), object.getResultType(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getContext(), "获取数据失败!", Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                        // A POST carrying the map as form parameters, with a 10-second timeout.
                        callback.url(Url.BASEURL + "/deleteData").type(BaseData.class).method(AQuery.METHOD_POST).params(map).timeout(10000);
                        ac.transformer(t).ajax(app.createNoHead(callback));
                        // Closes the dialog once the request is sent; the callback reports the
                        // outcome by toast.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; no request is made.
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Caches one row's views so they are looked up only when the row is inflated.
     */
    private static class ViewHolder {

        private TextView date, kanwu, lunwentitle, leibie, zuozhe;
        private View symbol;
    }

}
