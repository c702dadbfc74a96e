/*
 * Shows the teacher home screen's to-do tiles and loads the data behind them. Each creation or
 * resume of the view posts the user's flow and role id to the teacher index endpoint. It stores
 * the returned module list in data and passes the whole response to the host activity through
 * CallBack. The four tiles and the two popup entries each open StudentsListActicvity with a
 * DATATYPE string and a TAG number. The DOPS tile opens a popup anchored to the form tile, and the
 * popup dims the activity window until it is dismissed. listener is set in onAttach and cleared in
 * onDetach, and the network callback drops any result that arrives while either it or the activity
 * is missing.
 */
package com.pelvilia.TeacherClient.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.TeacherClient.activity.StudentsListActicvity;
import com.pelvilia.TeacherClient.entity.ModuleEntity;
import com.pelvilia.TeacherClient.entity.ShouYeData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待办事项
 */
public class TodoFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Root view is kept across onCreateView calls, so the inflated layout and its state are reused
     * rather than rebuilt.
     */
    private View view;
    private AQuery fragmentQuery;
    private ImageView vReview;
    private ImageView vForm;
    private ImageView vMini;
    private ImageView vDrops;
    private PopupWindow popupWindow;
    /**
     * Module list from the last successful load. It stays null until then, and while it is null
     * the tiles send TAG 0.
     */
    private List<ModuleEntity> data;
    private TextView vCount;
    /**
     * Set once the views exist; lazyLoad refuses to fetch before that.
     */
    private boolean isPrepared;
    /**
     * Host activity, set in onAttach and nulled in onDetach. getData's callback checks it before
     * use.
     */
    CallBack listener;
    private ImageView dops_mini,mini;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only on the first call; later calls reuse the same root.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_todo, container, false);
        }
        // The cached root may still be attached to a previous container. It is detached below
        // before returning, because a view can have only one parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        fragmentQuery = new AQuery(view);
        initView(view);
        isPrepared=true;
        // lazyLoad fetches only when the fragment is also visible. onResume fetches as well, so
        // one visible start can issue two requests.
        lazyLoad();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getData() hands its result to listener.callback, so the host activity must implement
        // CallBack; attaching to any other activity fails here.
        if (activity instanceof CallBack) {
            listener = (CallBack) activity;
        } else {
            throw new IllegalArgumentException("activity must implements CallBack");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void initView(View view) {
        vReview = (ImageView) view.findViewById(R.id.review_iv);
        vForm = (ImageView) view.findViewById(R.id.form_iv);
        vMini = (ImageView) view.findViewById(R.id.mincex_iv);
        vDrops = (ImageView) view.findViewById(R.id.dops_iv);

        vReview.setOnClickListener(this);
        vForm.setOnClickListener(this);
        vMini.setOnClickListener(this);
        vDrops.setOnClickListener(this);
    }

    public interface CallBack {
        void callback(ShouYeData shouYeData);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Both values come from the app-level user info, which must be present before the first
        // load.
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("roleId", app.getUserInfoEntity().getRoleId());
        AjaxCallback<ShouYeData> callback = new AjaxCallback<ShouYeData>() {
            @Override
            public void callback(String url, ShouYeData responseData, AjaxStatus status) {
                // The reply can arrive after the fragment is detached. Without this guard, the
                // Toast or the listener call would use a missing activity.
                if (getActivity() == null || listener == null) {
                    return;
                }
                // Success needs three things: a parsed body, HTTP 200 and a result id of 200. A
                // body with any other result id shows its resultType as the message.
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    data = responseData.getDatas();
                    // More than one role sets the app-wide two-roles flag, and one role or none
                    // clears it. The flag therefore always follows the latest successful reply.
                    if(responseData.getRoles().size()>1){
                        app.setTwoRoles(true);
                    }else{
                        app.setTwoRoles(false);
                    }
                    listener.callback(responseData);

                } else if (responseData != null) {
                    Toast.makeText(getActivity(), responseData.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // Timeout is 10 * 1000 = 10000 ms.
        callback.url(Url.BASEURL + "/teacher/index").type(ShouYeData.class)
                .method(AQuery.METHOD_POST).params(params).timeout(10 * 1000);
        fragmentQuery.transformer(t).ajax(callback);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.review_iv:
                //五环复查
                intent=new Intent(getActivity(),StudentsListActicvity.class);
                // TAG 0 is sent whenever data is still null, whichever of these tiles was tapped.
                if(null==data){
                    intent.putExtra("TAG",0);
                }else{
                    intent.putExtra("TAG",1);
                }

                intent.putExtra("DATATYPE","fiveData");
                startActivity(intent);

                break;
            case R.id.form_iv:
                //终结性报表
                Intent biaoIntent=new Intent(getActivity(),StudentsListActicvity.class);
                if(null==data){
                    biaoIntent.putExtra("TAG",0);
                }else{
                    biaoIntent.putExtra("TAG",2);
                }
                biaoIntent.putExtra("DATATYPE","after");
                startActivity(biaoIntent);
                break;

            case R.id.mincex_iv:
                //考评
                if("N".equals(app.getUserInfoEntity().getIsChargeOrg())){
                    Toast.makeText(getContext(), "该功能需授权使用", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent kaopingIntent=new Intent(getActivity(),StudentsListActicvity.class);
                kaopingIntent.putExtra("DATATYPE","docEval");
                kaopingIntent.putExtra("TAG",3);
                startActivity(kaopingIntent);
                break;
            case R.id.dops_iv:
                //DOPS&&迷你CEX
                showPopWindow();
                break;
            // This case and the mini case below are the popup's own entries, wired in
            // showPopWindow.
            case R.id.dops_mini:
                Intent dopsIntent=new Intent(getActivity(),StudentsListActicvity.class);
                if(null==data){
                    dopsIntent.putExtra("TAG",0);
                }else{
                    dopsIntent.putExtra("TAG",4);
                }
                dopsIntent.putExtra("DATATYPE","dops");
                startActivity(dopsIntent);

                // After launching, the popup is dismissed and dropped, so the next tap on the DOPS
                // tile builds a fresh one. Dismissing also fires the dismiss listener, which
                // restores full window opacity.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                break;

            case R.id.mini:
                Intent miniIntent=new Intent(getActivity(),StudentsListActicvity.class);
                if(null==data){
                    miniIntent.putExtra("TAG",0);
                }else{
                    miniIntent.putExtra("TAG",3);
                }
                miniIntent.putExtra("DATATYPE","miniCex");
                startActivity(miniIntent);

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                break;
        }
    }

    private void showPopWindow() {
        final View popview = LayoutInflater.from(getContext()).inflate(R.layout.jncs_pop, null, false);
        view.measure(0, 0);
        //渲染View获取实际宽高
        int width = popview.getMeasuredWidth();
        int height = popview.getMeasuredHeight();
        // These fields are reassigned each time the popup is built. They get this fragment as
        // click handler, so onClick handles them too.
        dops_mini = popview.findViewById(R.id.dops_mini);
        mini=popview.findViewById(R.id.mini);
        dops_mini.setOnClickListener(this);
        mini.setOnClickListener(this);


        // The final true makes the popup focusable, so it takes focus while it is open.
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置pop显示位置处于某个View的左上方显示X越大越靠右，y越大越靠下
        popupWindow.showAsDropDown(vForm, -vForm.getMeasuredWidth(), -vForm.getMeasuredHeight() - 10);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置背景透明度
        backgroundAlpha(0.5f);
        // A touch that reaches the popup's root view closes it. Returning false leaves the event
        // unconsumed.
        popview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        //设置透明度恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Needs an attached activity, because getActivity() is dereferenced without a check.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // getData uses fragmentQuery, so no load can run after this point.
        fragmentQuery = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from StudentsListActicvity reloads the data and
        // calls the host again.
        getData();
    }

    @Override
    protected void lazyLoad() {
        // The view must be built and the inherited isVisible flag must be set; otherwise nothing
        // is requested.
        if(!isPrepared||!isVisible){
            return;
        }else{
            getData();
        }
    }
}
