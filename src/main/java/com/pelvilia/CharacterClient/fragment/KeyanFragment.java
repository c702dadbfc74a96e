/*
 * Shows the signed-in user's "Part" records as a paged pull-to-refresh list, with a popup on each
 * row for delete or edit. onActivityCreated creates the AQuery and wires the list, and onResume
 * then loads page 1. Pulling down reloads page 1 and pulling up appends the next page; each result
 * replaces or extends datas, which MyAdapter reads. Delete goes through a confirm dialog, posts to
 * deleteData, then reloads page 1.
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
import com.pelvilia.CharacterClient.activity.KeYanListActivity;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.KeyanData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 科研参与经历
 */

public class KeyanFragment extends BaseFragment {

    /**
     * Rows asked for per request; with pageIndex it also decides whether a further page may exist.
     */
    private int pageSize = 10;
    /**
     * Number of the last page loaded, starting at 1; a refresh resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Rows the adapter shows; null until a page-1 load succeeds, replaced by page-1 loads and
     * extended by appended pages.
     */
    private List<KeyanData.KeyandataBean> datas;
    private AQuery ac;
    private MyAdapter myAdapter;
    private PullToRefreshListView lv;
    /**
     * Root view kept across onCreateView calls, so a recreated view hierarchy reuses the same
     * inflated layout.
     */
    private View v;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call; initview always looks its views up in this same root.
        if (v == null)
            v = inflater.inflate(R.layout.fragment_keyanlist, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before initview and used by every request here; onResume runs after this, so
        // initdata always finds ac set.
        ac = new AQuery(getContext());
        initview();
    }

    private void initview() {
        lv = (PullToRefreshListView) v.findViewById(R.id.listview);
        myAdapter = new MyAdapter();
        // The empty layout shows while getCount is 0, which includes the time before the first
        // load.
        lv.setEmptyView(View.inflate(getContext(), R.layout.empt_view, null));
        lv.setAdapter(myAdapter);
        // OnRefreshListener2 gives one callback per pull direction: pulling down passes -1 to
        // reload, pulling up passes 1 to append.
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
     * A mode below zero replaces the list with page 1; any other value appends the next page.
     * pageIndex moves only once the requested page has loaded.
     */
    private void initdata(final int mode) {
        // Example: pageIndex 2 and a pull up requests page 3; a pull down requests page 1 whatever
        // pageIndex holds.
        final int page = mode < 0 ? 1 : pageIndex + 1;
        // type is fixed to "Part"; userFlow comes from the app's user info, so a user must be
        // loaded before any request.
        String url = String.format(Url.BASEURL + "/paperDataList?userFlow=%s&type=%s&pageIndex=%s&pageSize=%s",
                app.getUserInfoEntity().getUserFlow(), "Part", page, pageSize);

        AjaxCallback<KeyanData> callback = new AjaxCallback<KeyanData>() {
            @Override
            public void callback(String url, KeyanData object, AjaxStatus status) {
                // Ends the refresh spinner first, on every outcome, so the list can be pulled
                // again even after a failure.
                lv.onRefreshComplete();
                // Once the fragment is detached getContext is null and the reply is dropped
                // without touching the list or showing a toast.
                if (getContext() == null) return;
                // A reply counts as success only when both the HTTP code and the body's resultId
                // are 200.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    pageIndex = page;
                    if (mode < 0) {
                        datas = object.getDatas();
                    } else {
                        datas.addAll(object.getDatas());
                    }
                    // Full-page test: page 2 with size 10 and 20 rows enables pull-up (BOTH); 15
                    // rows allows only pull-down. If the last page is exactly full, one more
                    // pull-up gets an empty page and then turns pull-up off.
                    if (datas.size() >= pageIndex*pageSize){
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    }else {
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    myAdapter.notifyDataSetChanged();
                } else if (object != null) {
                    Toast.makeText(getContext(), object.getResultType(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // The reply is parsed into KeyanData, and the request gives up after 10 seconds.
        callback.url(url).type(KeyanData.class).timeout(10000);
        // The request runs asynchronously; the callback above runs once the reply or the timeout
        // arrives.
        ac.transformer(t).ajax(callback);
    }

    @Override
    protected void lazyLoad() {

    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the empty view shows before the first load.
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
            // A holder is built only when a new row is inflated; recycled rows get theirs back
            // from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.keyan_item, null);
                holder.symbol = convertView.findViewById(R.id.symbolView);
                holder.date = (TextView) convertView.findViewById(R.id.date);
                holder.shiyanshi = (TextView) convertView.findViewById(R.id.shiyanshi);
                holder.keti = (TextView) convertView.findViewById(R.id.fuzeren);
                holder.juese = (TextView) convertView.findViewById(R.id.canyujuese);
                holder.wancheng = (TextView) convertView.findViewById(R.id.wanchengqingkuang);
                holder.title = (TextView) convertView.findViewById(R.id.lunwentitle);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            // The marker colour cycles every three rows: 0 green, 1 yellow, 2
            // adapterview_item_background_on. For example position 4 gives 4 % 3 = 1, yellow.
            // Every position matches exactly one branch, so recycled rows are always recoloured.
            if (position % 3 == 1) {
                holder.symbol.setBackgroundColor(getResources().getColor(R.color.yello_color));
            }
            if (position % 3 == 2) {
                holder.symbol.setBackgroundColor(getResources().getColor(R.color.adapterview_item_background_on));
            }
            if (position % 3 == 0) {
                holder.symbol.setBackgroundColor(getResources().getColor(R.color.green_09bb07));
            }

            // The bean and position are captured as finals for the click handlers; the listener is
            // reset on each bind, so a recycled row acts on its current item.
            final KeyanData.KeyandataBean keyandataBean = datas.get(position);
            holder.date.setText(getString(R.string.participationDate, keyandataBean.getParticipationDate()));
            holder.shiyanshi.setText(getString(R.string.participationRoom, keyandataBean.getParticipationRoom()));
            // Titles carry a 1-based number, e.g. position 0 shows "1、" before the title.
            holder.title.setText((position + 1) + "、" + keyandataBean.getParticipationTitle());
            holder.keti.setText(getString(R.string.participationAuthor, keyandataBean.getParticipationAuthor()));
            holder.juese.setText(getString(R.string.participationRole, keyandataBean.getParticipationRole()));
            holder.wancheng.setText(getString(R.string.participationComplete, keyandataBean.getParticipationComplete()));
            final View finalConvertView = convertView;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View contentView = View.inflate(getContext(), R.layout.view_pw, null);
                    // The popup is as tall as the row was measured and as wide as its own content.
                    final PopupWindow pw = new PopupWindow(contentView, WRAP_CONTENT, finalConvertView.getHeight());
                    pw.setAnimationStyle(-1);
                    final View parentView = finalConvertView;
                    // A background drawable together with focusable lets a touch outside the
                    // popup, or the back key, dismiss it.
                    pw.setBackgroundDrawable(new BitmapDrawable());
                    pw.setFocusable(true);
                    int[] location = new int[2];
                    // The row's window coordinates are passed as offsets for a RIGHT|TOP
                    // placement, so the popup's top lines up with the row's top.
                    parentView.getLocationInWindow(location);
                    pw.showAtLocation(parentView, Gravity.RIGHT | Gravity.TOP, location[0], location[1]);
                    // Delete closes the popup before asking for confirmation in alertDialog.
                    contentView.findViewById(R.id.shanchu).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pw.dismiss();
                            alertDialog(keyandataBean, position);
                        }
                    });
                    // Edit opens KeYanListActivity with the bean under the "keyan" extra; on
                    // returning, onResume reloads the list.
                    contentView.findViewById(R.id.bianji).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pw.dismiss();
                            Intent i = new Intent(getActivity(), KeYanListActivity.class);
                            i.putExtra("keyan", keyandataBean);
                            getActivity().startActivity(i);
                        }
                    });
                }
            });
            return convertView;
        }
    }

    /**
     * Caches one row's views so getView does not look them up on every bind.
     */
    private static class ViewHolder {

        private TextView date, title, shiyanshi, keti, juese, wancheng;
        private View symbol;
    }

    /**
     * On confirm, posts the record's recordFlow with type "Part". On success it removes the row
     * locally and reloads from page 1.
     */
    private void alertDialog(final KeyanData.KeyandataBean lunwenBean, final int position) {
        new android.app.AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("是否确认删除")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Form fields sent to deleteData: the user, the record's recordFlow and
                        // the fixed type "Part".
                        Map<String, Object> map = new HashMap<>();
                        map.put("userFlow", app.getUserInfoEntity().getUserFlow());
                        map.put("recordFlow", lunwenBean.getRecordFlow());
                        map.put("type", "Part");
                        AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
                            @Override
                            public void callback(String url, BaseData object, AjaxStatus status) {
                                // Same success rule as the list load: HTTP code and resultId must
                                // both be 200.
                                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                    // Removes from the in-memory list, at the index captured
                                    // when the row was bound, then reloads so paging matches.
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
                        // Sent as a POST with the map as form parameters and a 10-second timeout.
                        callback.url(Url.BASEURL + "/deleteData").type(BaseData.class).method(AQuery.METHOD_POST).params(map).timeout(10000);
                        // The callback is passed through app.createNoHead before the request is
                        // sent.
                        ac.transformer(t).ajax(app.createNoHead(callback));
                        // The dialog closes as soon as the request is sent; the outcome is
                        // reported only by toast from the callback.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, including on return from the edit screen,
        // so changes show.
        initdata(-1);
    }
}
