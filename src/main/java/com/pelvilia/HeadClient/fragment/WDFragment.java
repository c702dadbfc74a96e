/*
 * Shows the signed-in user's profile and lets each field be edited on a separate screen.
 * onCreateView inflates the layout, initView binds the views and makes this fragment their click
 * listener, and initData posts the user's flow id to the owner-info endpoint, fills the labels
 * from the reply and keeps the reply in data. A row click starts an edit activity for result,
 * passing data and the shown text, and onActivityResult writes the returned string into the
 * matching label. The exit and role buttons each confirm through a dialog before starting
 * LoginActivity.
 */
package com.pelvilia.HeadClient.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.activity.LoginActivity;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.entity.UserInfoEntity;
import com.pelvilia.HeadClient.activity.ChoseSexActivity;
import com.pelvilia.HeadClient.activity.EditNameActivity;
import com.pelvilia.HeadClient.activity.EmailActivity;
import com.pelvilia.HeadClient.activity.IdentifyCardActivity;
import com.pelvilia.HeadClient.activity.PhoneNoActivity;
import com.pelvilia.HeadClient.activity.ZhengshuActivity;
import com.pelvilia.HeadClient.entity.MINEDATA;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 */
public class WDFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view set in onCreateView; initView looks up every child through it, so it must be
     * assigned before initView runs.
     */
    View v;
    private RelativeLayout vNamery;
    private RelativeLayout vSexry;
    private RelativeLayout vPhonery;
    private RelativeLayout vIdcardry;
    private RelativeLayout vEmailry;
    private RelativeLayout vCertifry;
    private TextView vName;
    private TextView vSex;
    private TextView vPhone;
    private TextView vIdcard;
    private TextView vEmail;
    private TextView vCertif;

    private ImageView vPhoto;

    private Button btn_exited;
    private TextView tv_username;//用户名
    private TextView tv_jidi;//基地
    private TextView tv_keshi;//科室
    /**
     * AQuery bound to the host activity, created in onCreateView before initData issues its
     * request.
     */
    private AQuery ac;
    /**
     * Role-switch row; initData makes it visible only when the loaded user has more than one role,
     * and nothing here hides it again.
     */
    private LinearLayout vRoleChange;


    /**
     * Request codes for startActivityForResult; onActivityResult routes each result to its label
     * by these values, so they must stay distinct.
     */
    private final static int REQUEST_NO = 1;//修改姓名
    private final static int REQUEST_SEX = 2;//修改性别
    private final static int REQUEST_ID = 3;//修改证件号码
    private final static int REQUEST_PHONE = 4;//修改手机号码
    private final static int REQUEST_EMAIL = 5;//修改邮箱
    private final static int REQUEST_CERTIFI = 6;//修改证书号码

    /**
     * Last successful profile reply. It starts as an empty object, so a row tapped before loading
     * finishes still passes a non-null extra. Edits returned later update only the labels, not
     * this object, which is why each editor also gets the label's current text.
     */
    private MINEDATA data = new MINEDATA();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_wd, container, false);
        Log.i("wdfragment", "onCreateView");
        ac = new AQuery(getActivity());
        // initView must run first, because the callback built in initData writes into the views it
        // binds.
        initView();
        initData();
        return v;
    }

    /**
     * Binds every row, label and button from v, and registers this fragment for the six edit rows,
     * the role row and the exit button; the photo and the three info labels get no listener.
     */
    public void initView() {
        vNamery = (RelativeLayout) v.findViewById(R.id.name_ry);
        vSexry = (RelativeLayout) v.findViewById(R.id.sex_ry);
        vPhonery = (RelativeLayout) v.findViewById(R.id.phone_ry);
        vIdcardry = (RelativeLayout) v.findViewById(R.id.idcard_ry);
        vEmailry = (RelativeLayout) v.findViewById(R.id.email_ry);
        vCertifry = (RelativeLayout) v.findViewById(R.id.zhengshu_ry);
        vPhoto = (ImageView) v.findViewById(R.id.iv_headimg);

        btn_exited = (Button) v.findViewById(R.id.btn_exit);


        vName = (TextView) v.findViewById(R.id.tv_name);
        vSex = (TextView) v.findViewById(R.id.tv_sex);
        vPhone = (TextView) v.findViewById(R.id.tv_tel);
        vIdcard = (TextView) v.findViewById(R.id.tv_id);
        vEmail = (TextView) v.findViewById(R.id.tv_email);
        vCertif = (TextView) v.findViewById(R.id.tv_zhengshu);

        vRoleChange = (LinearLayout) v.findViewById(R.id.roleid);
        tv_username = (TextView) v.findViewById(R.id.tv_username);
        tv_jidi = (TextView) v.findViewById(R.id.tv_jidi);
        tv_keshi = (TextView) v.findViewById(R.id.tv_keshi);

        vSexry.setOnClickListener(this);
        vPhonery.setOnClickListener(this);
        vIdcardry.setOnClickListener(this);
        vEmailry.setOnClickListener(this);
        vCertifry.setOnClickListener(this);
        vNamery.setOnClickListener(this);

        vRoleChange.setOnClickListener(this);

        btn_exited.setOnClickListener(this);
    }

    /**
     * Requests the profile for the current user. Success needs all three checks: a parsed reply, a
     * resultId of 200 and an HTTP status of 200.
     */
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        AjaxCallback<MINEDATA> callback = new AjaxCallback<MINEDATA>() {
            @Override
            public void callback(String url, MINEDATA object, AjaxStatus status) {
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    data = object;

                    vName.setText(object.getUserInfo().getUserName());
                    // With an empty sex label, both the photo and the sex text keep their layout
                    // defaults. Otherwise the male literal picks the male drawable and any other
                    // value picks the female one.
                    if (!TextUtils.isEmpty(object.getUserInfo().getUserSexName())) {
                        if (object.getUserInfo().getUserSexName().equals("男")) {
                            vPhoto.setImageResource(R.drawable.male);
                        } else {
                            vPhoto.setImageResource(R.drawable.female);
                        }
                        vSex.setText(object.getUserInfo().getUserSexName());
                    }
                    vPhone.setText(object.getUserInfo().getUserPhone());
                    vIdcard.setText(object.getUserInfo().getIdNo());
                    vEmail.setText(object.getUserInfo().getUserEmail());
                    vCertif.setText(object.getUserInfo().getCertificateId());
                    tv_username.setText(object.getUserInfo().getUserCode());
                    tv_jidi.setText(object.getUserInfo().getOrgName());
                    tv_keshi.setText(object.getUserInfo().getDeptName());

                    // More than one role means the user can switch roles, so the role row is
                    // revealed.
                    if (data.getRoles().size() > 1) {
                        vRoleChange.setVisibility(View.VISIBLE);
                    }
                } else if (object != null) {
                    // A reply that parsed but failed shows its own resultType as the toast; a null
                    // reply gets the generic failure toast.
                    Toast.makeText(getActivity(), object.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        };
        // userFlow is the only parameter; the request times out after 10 seconds and uses the
        // dialog from Utils.createDialog as its progress indicator.
        callback.url(Url.BASEURL + "/kzr/ownerInfo")
                .type(MINEDATA.class)
                .method(1)
                .params(params)
                .timeout(10000).progress(Utils.createDialog(getActivity(), "加载中。。。", R.style.dialog));
        // The request runs asynchronously through ac with transformer t, so the labels fill in
        // after onCreateView has already returned.
        ac.transformer(t).ajax(callback);

    }

    /**
     * Left empty; this fragment loads in onCreateView instead.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Routes clicks by view id. The exit and role cases confirm through a dialog, and each edit
     * row sends data plus the label's current text to its editor under a per-field key pair.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit://注销
                new AlertDialog.Builder(getActivity())
                        .setTitle("系统提示")//设置对话框标题
                        .setMessage("确定要注销吗？")//设置显示的内容
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                // On logout the app tag is reset, then LoginActivity starts, the
                                // host activity finishes and app.detroyActivity is called.
                                app.setTag("");
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                                app.detroyActivity();
                            }
                        })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {//添加返回按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {//响应事件
                                        dialog.dismiss();
                                    }
                                }).show();//在按键响应事件中显示此对话框
                break;
            case R.id.roleid://切换角色
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")//设置对话框标题
                        .setMessage("是否切换到带教老师端？")//设置显示的内容
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                // The changed role id is written to the shared user entity and
                                // stored back through setUserInfoEntity before LoginActivity
                                // starts. Unlike logout, this path leaves the tag alone and does
                                // not finish the host activity itself.
                                UserInfoEntity entity = app.getUserInfoEntity();
                                entity.setRoleId("Teacher");
                                app.setUserInfoEntity(entity);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                app.detroyActivity();
                            }
                        })
                        .setNegativeButton("否",
                                new DialogInterface.OnClickListener() {//添加返回按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {//响应事件
                                        dialog.dismiss();
                                    }
                                }).show();//在按键响应事件中显示此对话框
                break;
            case R.id.name_ry:
                Intent intent = new Intent(getActivity(), EditNameActivity.class);
                // The extra keys pair with what onActivityResult reads: this row sends name and
                // name_edit and reads name back under REQUEST_NO.
                intent.putExtra("name", data);
                intent.putExtra("name_edit", vName.getText().toString());
                startActivityForResult(intent, REQUEST_NO);
                break;
            case R.id.sex_ry:
                Intent intent2 = new Intent(getActivity(), ChoseSexActivity.class);
                intent2.putExtra("sex", data);
                intent2.putExtra("sex_edit", vSex.getText().toString());
                startActivityForResult(intent2, REQUEST_SEX);
                break;
            case R.id.phone_ry:
                Intent intent3 = new Intent(getActivity(), PhoneNoActivity.class);
                intent3.putExtra("phone", data);
                intent3.putExtra("phone_edit", vPhone.getText().toString());
                startActivityForResult(intent3, REQUEST_PHONE);
                break;
            case R.id.idcard_ry:
                Intent intent4 = new Intent(getActivity(), IdentifyCardActivity.class);
                intent4.putExtra("idcard", data);
                intent4.putExtra("idcard_edit", vIdcard.getText().toString());
                startActivityForResult(intent4, REQUEST_ID);
                break;
            case R.id.email_ry:
                Intent intent5 = new Intent(getActivity(), EmailActivity.class);
                intent5.putExtra("email", data);
                intent5.putExtra("email_edit", vEmail.getText().toString());
                startActivityForResult(intent5, REQUEST_EMAIL);
                break;
            case R.id.zhengshu_ry:
                Intent intent6 = new Intent(getActivity(), ZhengshuActivity.class);
                intent6.putExtra("zhengshu", data);
                intent6.putExtra("zhengshu_edit", vCertif.getText().toString());
                startActivityForResult(intent6, REQUEST_CERTIFI);
                break;
        }
    }

    /**
     * Here data is the result Intent, which shadows the field of the same name. Only RESULT_OK is
     * handled, so a cancelled editor leaves the labels unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_NO:
                    vName.setText(data.getStringExtra("name"));
                    break;
                case REQUEST_SEX:
                    vSex.setText(data.getStringExtra("sex"));
                    // Same photo rule as initData: the male literal selects the male drawable, and
                    // anything else selects the female one.
                    if (data.getStringExtra("sex").equals("男")) {
                        vPhoto.setImageResource(R.drawable.male);
                    } else {
                        vPhoto.setImageResource(R.drawable.female);
                    }
                    break;
                case REQUEST_ID:
                    vIdcard.setText(data.getStringExtra("idcard"));
                    break;
                case REQUEST_PHONE:
                    vPhone.setText(data.getStringExtra("phone"));
                    break;
                case REQUEST_EMAIL:
                    vEmail.setText(data.getStringExtra("email"));
                    break;
                case REQUEST_CERTIFI:
                    vCertif.setText(data.getStringExtra("zhengshu"));
                    break;
            }
        }
    }
}
