/*
 * Shows a paged, pull-to-refresh list of lectures fetched by POST from "/getNewLectures" and lets
 * the user sign up for one through "/lectureRegist". initdata resets or advances pageIndex; its
 * callback then replaces or extends the shared list and sets the pull mode from the server's total
 * count, and Myadapter renders that list. A successful sign-up shows a GiftRankListView dialog,
 * records the lecture's flow in registered, and rebinds the rows so that lecture's button turns
 * disabled. The root view is inflated once and reused, so onCreateView detaches it from any old
 * parent before returning it.
 */
package com.pelvilia.CharacterClient.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.BaomingEntity;
import com.pelvilia.CharacterClient.entity.JiangZuoData;
import com.pelvilia.CharacterClient.entity.JiangZuoDatasEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewFragment extends BaseFragment{


    /**
     * Bound to the cached root view, created once in onCreateView, and used for both the list
     * requests and the sign-up requests.
     */
    private AQuery ac;
    /**
     * Backing data for Myadapter. A pull-down reload replaces the reference with the server's
     * list, and a pull-up appends to it.
     */
    private List<JiangZuoDatasEntity> list = new ArrayList<>();
    private PullToRefreshListView lv;
    private View view;
    private Myadapter myadapter;
    private Integer pageSize=10;
    /**
     * 1-based page number. With pageSize 10, page 3 covers items 21 to 30.
     */
    private Integer pageIndex=1;
    /**
     * Lecture flows signed up for in this fragment instance, so their rows show as registered
     * without a reload. The onResume reload does not clear it.
     */
    private final Set<Object> registered = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Only the first call inflates the view and starts a load. Later calls reuse the existing
       // view, list and paging state.
       if(view==null){
           view=inflater.inflate(R.layout.fragment_jiangzuoold,container,false);
           ac=new AQuery(view);
           // initdata runs before initView creates lv and myadapter. The AQuery callback runs
           // later on the main thread, after this method has returned and both exist.
           initdata(-1);
           initView(view);
       }
       //检测parent
       ViewGroup parent=(ViewGroup) view.getParent();
       // A View can have only one parent, so the cached view must be detached before the new
       // container adds it, or adding it throws.
       if(parent!=null){
           parent.removeView(view);
       }
        return  view;
    }
    private void initView(View view) {
        //初始化listView控件
        lv = (PullToRefreshListView) view.findViewById(R.id.advice_list);
        myadapter = new Myadapter();
        lv.getRefreshableView().setAdapter(myadapter);
        lv.setEmptyView(View.inflate(getContext(), R.layout.empty_view, null));
        // OnRefreshListener2 separates the two gestures: pull down reloads page 1, and pull up
        // requests the next page.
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
     * A negative mode reloads from page 1 and replaces the list. Any other value loads the next
     * page and appends it. pageIndex changes before the request, so the parameters carry the new
     * page.
     */
    private void initdata(final int mode) {
        if(mode<0){
            pageIndex=1;
        }else{
            pageIndex++;
        }
        HashMap<String, Object> parm = new HashMap<String, Object>();
        parm.put("userFlow",app.getUserInfoEntity().getUserFlow());
        parm.put("pageIndex",String.valueOf(pageIndex));
        parm.put("pageSize",String.valueOf(pageSize));
        AjaxCallback<JiangZuoData> ajaxCallback=new AjaxCallback<JiangZuoData>(){
            @Override
            public void callback(String url, JiangZuoData object, AjaxStatus status) {
                // Stops the refresh spinner first, on every outcome, failures included.
                lv.onRefreshComplete();
                // Drops the response once the fragment is detached, because the toasts and adapter
                // updates below need an activity.
                if(getActivity()==null) return;
                // Success needs a parsed body, a resultId of 200 and an HTTP status of 200.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    if(mode<0){
                        list=object.getDatas();
                    }else{
                        list.addAll(object.getDatas());
                    }
                    // More pages exist while the total exceeds what has been loaded. With
                    // dataCount 25 and pageSize 10, page 2 covers 20 < 25, so BOTH keeps pull-up
                    // enabled. At page 3, 30 ≥ 25, so only pull-down remains.
                    if(object.getDataCount()>pageSize*pageIndex){
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                    }else{
                        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    myadapter.notifyDataSetChanged();
                } else {
                    // A failed next-page load rolls pageIndex back so the next pull-up asks for
                    // the same page again. A failed reload leaves it at 1.
                    if(mode>=0){
                        pageIndex--;
                    }
                    if(object!=null){
                        Toast.makeText(getActivity(), object.getResultType(),Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(getActivity(), "获取数据失败!",Toast.LENGTH_LONG).show();
                    }

                }
            }
        };
        // POST with a 10 second timeout; the response body is parsed into JiangZuoData.
        ajaxCallback.url(Url.BASEURL + "/getNewLectures").type(JiangZuoData.class).method(AQuery.METHOD_POST).params(parm).timeout(10000);
        ac.transformer(t).ajax(ajaxCallback);

    }
    @Override
    protected void lazyLoad() {
    }
    private class Myadapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Reads the field on each call, so it follows the list reference that a reload
            // replaces.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Rows are recycled. The ViewHolder kept as the tag spares repeated findViewById
            // lookups.
            if(convertView==null){
                convertView=  LayoutInflater.from(getContext()).inflate(R.layout.jiangzuo_item,null);
                vh=new ViewHolder();
                vh.tvProgram = (TextView) convertView.findViewById(R.id.program_tv);
                vh.tvType= (TextView) convertView.findViewById(R.id.tv_type);
                vh.tvName = (TextView) convertView.findViewById(R.id.name_tv);
                vh.tvTime = (TextView) convertView.findViewById(R.id.time_tv);
                vh.tvAddress = (TextView) convertView.findViewById(R.id.palace_tv);
                vh.tvBeiZhu = (TextView) convertView.findViewById(R.id.tip_tv);
                vh.btn= (TextView) convertView.findViewById(R.id.btn);
                convertView.setTag(vh);
            }else{
                vh= (ViewHolder) convertView.getTag();
            }
            final JiangZuoDatasEntity datasEntity=list.get(position);
            // Rows whose operName is "已报名", or registered here since, show a disabled button. A
            // recycled row may still hold the click listener of an earlier item; clearing
            // clickable stops taps from reaching it.
            if("已报名".equals(datasEntity.getOperName())||registered.contains(datasEntity.getLectureFlow())){
                vh.btn.setText("已报名");
                vh.btn.setBackgroundResource(R.drawable.shape_background_yibaoming);
                vh.btn.setClickable(false);
            }else{
                vh.btn.setText("报名");
                vh.btn.setBackgroundResource(R.drawable.shape_background_baoming);
                vh.btn.setClickable(true);
                final ViewHolder finalVh=vh;
                // Captured so the sign-up callback can reach the hosting FragmentActivity through
                // the row's context.
                final View itemView=convertView;
                // Each bind installs a new listener, so a tap signs up for the lecture currently
                // bound to this row, not one from an earlier binding.
                vh.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("test","click");
                        baoming();

                    }
                    private void baoming(){
                        HashMap<String, Object> parm = new HashMap<>();
                        parm.put("userFlow", app.getUserInfoEntity().getUserFlow());
                        parm.put("lectureFlow", datasEntity.getLectureFlow());
                        AjaxCallback<BaomingEntity> baomingcallback = new AjaxCallback<BaomingEntity>() {
                            @Override
                            public void callback(String url, BaomingEntity object, AjaxStatus status) {
                                // Same success rule as the list request: a body, resultId 200 and
                                // HTTP 200.
                                if (object != null && status.getCode() == 200 && object.getResultId() == 200) {
                                    FragmentTransaction at=((FragmentActivity)itemView.getContext()).getSupportFragmentManager().beginTransaction();
                                    GiftRankListView instance=GiftRankListView.getInstance(object.getMsg());
                                    // The dialog is shown only when this instance is not already
                                    // added. Otherwise the lecture is not recorded in registered
                                    // either.
                                    if(at!=null&&!instance.isAdded()){
                                        instance.show(at,"0");
                                        registered.add(datasEntity.getLectureFlow());
                                        // Rebinding makes this lecture's row take the disabled
                                        // branch above, because registered now holds its flow.
                                        myadapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if(object!=null){
                                        Toast.makeText(getActivity(), object.getResultType(),Toast.LENGTH_LONG).show();
                                    }else{
                                        Toast.makeText(getActivity(), "报名失败!",Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        };
                        baomingcallback.url(Url.BASEURL + "/lectureRegist").type(BaomingEntity.class).method(AQuery.METHOD_POST).params(parm).timeout(10000);
                        ac.transformer(t).ajax(baomingcallback);
                    }
                });
            }

            // Set on every bind so a recycled row never keeps the previous lecture's text.
            vh.tvType.setText(datasEntity.getLectureTypeName());
            vh.tvProgram.setText(datasEntity.getLectureContent());
            vh.tvName.setText("主讲人: "+datasEntity.getLectureTeacherName());
            vh.tvTime.setText("时间： "+datasEntity.getLectureTrainDate()+"   "+datasEntity.getLectureStartTime()+"~"+datasEntity.getLectureEndTime());
            vh.tvAddress.setText("地址： "+datasEntity.getLectureTrainPlace());
            vh.tvBeiZhu.setText("备注： "+datasEntity.getLectureDesc());
            return convertView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes. On first display this follows the load
        // already started in onCreateView.
        initdata(-1);
    }
/**
 * Caches a row's views; btn is a TextView that serves as the sign-up button.
 */
public static class ViewHolder{
    TextView tvProgram, tvName, tvTime, tvAddress, tvBeiZhu,tvType,btn;
}
}
