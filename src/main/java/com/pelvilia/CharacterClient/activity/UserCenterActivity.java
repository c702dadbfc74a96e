/*
 * Shows the user's personal center: on creation it asks the server whether to show a push dialog,
 * then binds views and wires icons and buttons to their screens. Each onResume calls getData,
 * which sends two asynchronous AQuery requests through the shared activityQuery. One fills the
 * profile text views and may raise a tip dialog; the other counts unread notices to toggle the
 * news dot. The popup menu and tip dialog are kept in fields so onResume and onDestroy can dismiss
 * them, and two back presses within two seconds exit the app.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.widget.PushDialog;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.ErrorNoticeDatasBean;
import com.pelvilia.CharacterClient.entity.ErrorNoticesData;
import com.pelvilia.CharacterClient.entity.PUSHDATA;
import com.pelvilia.CharacterClient.entity.UserInfoData;
import com.pelvilia.CharacterClient.entity.UserInfoEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 个人中心主界面
 */
public class UserCenterActivity extends BaseFragmentActivity {
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet, so
     * the first press always shows the hint.
     */
    private long exitTime = 0;
    /**
     * Single AQuery bound to this activity, created in onCreate before any request is sent;
     * isShowPushDialog and getData both send their requests through it.
     */
    private AQuery activityQuery;
    /**
     * Profile from the latest successful userCenter response; alertDialog reads its tip text, so
     * it must be set before that dialog is shown.
     */
    private UserInfoEntity userInfo;
    private TextView tv_username, tv_needtime, tv_date, tv_profession, tv_locale, tv_grade, tv_EndDate, tv_startDate;
    /**
     * Built on the first tip and then reused, with only its message changed; dismissed and cleared
     * in onDestroy.
     */
    private AlertDialog tipDialog;
    private LinearLayout v_toolbar, v_banner;
    /**
     * Menu popup created by showPopWindow; set back to null whenever it is dismissed, so the null
     * checks in onResume and onDestroy skip it.
     */
    private PopupWindow popupWindow;
    /**
     * Dot on the news icon, shown when at least one notice in the fetched page is unread.
     */
    private ImageView news_dot;
    private List<ErrorNoticeDatasBean> datas;
    /**
     * Paging values sent with the notice request; nothing in this class changes them, so only the
     * first page of 10 notices is counted for the dot.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private ImageView iv_background, iv_iconR;
    private static final String SHAREDPREFERENCES_NAME = "first_pref";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter);
        activityQuery = new AQuery(this);
        // activityQuery must already exist because the push check sends its request through it;
        // profile data is loaded in onResume, which also runs right after creation.
        isShowPushDialog();
        initView();
    }

    /**
     * Returns true when the package manager knows the given package name; a NameNotFoundException
     * is caught and turned into false instead of propagating.
     */
    private boolean isPkgInstalled(String pkgName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fetches the push configuration for the current user and decides whether to show PushDialog.
     * The dialog appears only if isPush is "Y", the fixed package below is not installed, and
     * pushType is either "EveryPush" or "FirstPush" with isFirst "Y". For example, isPush "Y",
     * pushType "FirstPush" and isFirst "N" show nothing.
     */
    private void isShowPushDialog() {
        // The URL template goes through HttpConfig.onServer first, and the user flow is then
        // substituted into its %s.
        String str=String.format(HttpConfig.onServer("http://app.example/pdapp/res/appPushExam/getCfg?userFlow=%s"), app.getUserInfoEntity().getUserFlow());
        AjaxCallback<PUSHDATA> callback = new AjaxCallback<PUSHDATA>() {
            @Override
            public void callback(String url, PUSHDATA object, AjaxStatus status) {
                // Success needs a non-null body, result id 200 and HTTP code 200; otherwise the
                // server's resultType is toasted only when a body exists, and a null body shows
                // nothing.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    String isPush = object.getIsPush();
                    String pushType = object.getPushType();
                    String isFirst = object.getIsFirst();
                    String pushImgUrl = object.getPushImgUrl();
                    String androidDownUrl = object.getAndroidDownUrl();
                    if ("Y".equals(isPush)) {
                        // Skips the dialog when a package with this fixed name is already
                        // installed.
                        if (!isPkgInstalled("com.pdxx.nj.iyikao")) {
                            if ("FirstPush".equals(pushType)) {
                                if ("Y".equals(isFirst)) {
                                    showPushDialog(androidDownUrl, pushImgUrl);
                                }
                            } else if ("EveryPush".equals(pushType)) {
                                showPushDialog(androidDownUrl, pushImgUrl);
                            }
                        }
                    }
                } else {
                    if (object != null) {
                        Toast.makeText(UserCenterActivity.this, object.getResultType(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // type tells AQuery to deliver the response as a PUSHDATA; the request gives up after 10
        // seconds.
        callback.url(str).type(PUSHDATA.class).timeout(10000);
        activityQuery.transformer(t).ajax(callback);
    }

    /**
     * Opens the push dialog with the download URL and image URL; the user can close it with back
     * or by touching outside it.
     */
    private void showPushDialog(String androidDownUrl, String pushImgUrl) {
        PushDialog dialog = new PushDialog(UserCenterActivity.this, R.style.dialog,
                androidDownUrl, pushImgUrl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shows the login tip from userInfo. The first call builds, shows and stores the dialog; later
     * calls reuse it and only refresh the message, so repeated refreshes reuse one dialog instead
     * of creating new ones.
     */
    private void alertDialog() {
        if (tipDialog == null) {
            tipDialog = new AlertDialog.Builder(this)
                    .setTitle("登录提示")
                    .setMessage(userInfo.getTipContent())
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
        } else {
            tipDialog.setMessage(userInfo.getTipContent());
            tipDialog.show();
        }
    }

    /**
     * Views are bound here, before any response can arrive, because getData's callbacks write into
     * these fields.
     */
    private void initView() {
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_needtime = (TextView) findViewById(R.id.tv_needtime);
        tv_date = (TextView) findViewById(R.id.alreadTrain_txt);
        tv_EndDate = (TextView) findViewById(R.id.endDate_txt);
        tv_profession = (TextView) findViewById(R.id.tv_profession);
        tv_locale = (TextView) findViewById(R.id.tv_locale);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_startDate = (TextView) findViewById(R.id.startDate_txt);
        v_toolbar = (LinearLayout) findViewById(R.id.toolbar);
        v_banner = (LinearLayout) findViewById(R.id.banner);
        Button btn_enter = (Button) findViewById(R.id.btn_enter);
        iv_background = (ImageView) findViewById(R.id.xin_background);
        ImageView iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_iconR = (ImageView) findViewById(R.id.iv_iconr);
        // Charge-org users ("Y") keep the default icon, which opens the popup menu under the
        // toolbar; everyone else gets the search icon, which goes straight to SearchActivity.
        if (app.getUserInfoEntity().getIsChargeOrg().equals("Y")) {
            iv_iconR.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPopWindow(v_toolbar);
                }
            });
        } else {
            iv_iconR.setImageResource(R.drawable.sys);
            iv_iconR.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserCenterActivity.this, SearchActivity.class);
                    startActivity(intent);
                }
            });
        }
        iv_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, PersonInfoActivity.class);
                startActivity(intent);
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.news_icon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, ErrorMsgActivity.class);
                startActivity(intent);
            }
        });
        news_dot = (ImageView) findViewById(R.id.news_dot);
    }

    /**
     * Inflates the menu layout into a new wrap-content PopupWindow, drops it below the toolbar and
     * wires each icon to its screen. Each call creates a new window and replaces the popupWindow
     * field.
     */
    public void showPopWindow(View parent) {
        // 一个自定义的布局，作为显示的内容
        View popwindow_view = (View) getLayoutInflater().inflate(R.layout.popwindow, null, false);

        ImageView v_search, v_msg, v_advice, v_test, v_tips, kaoqin, peixun;
        v_search = (ImageView) popwindow_view.findViewById(R.id.search);
        v_msg = (ImageView) popwindow_view.findViewById(R.id.msg);
        v_advice = (ImageView) popwindow_view.findViewById(R.id.advice);
        v_test = (ImageView) popwindow_view.findViewById(R.id.test);
        v_tips = (ImageView) popwindow_view.findViewById(R.id.tips);
        kaoqin = (ImageView) popwindow_view.findViewById(R.id.kaoqin);
        peixun = (ImageView) popwindow_view.findViewById(R.id.peixun);
        // Horizontal offset equals the screen width minus twice the right icon's width, which
        // pushes the popup toward the right edge; for example, a 1080 px screen and a 96 px icon
        // give 1080 - 192 = 888 px.
        int xoffdp = getResources().getDisplayMetrics().widthPixels - iv_iconR.getWidth() * 2;
        Log.i("TAG", xoffdp + "");
        // The last argument makes the popup focusable, so it takes touch and key focus while
        // shown.
        popupWindow = new PopupWindow(popwindow_view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置好参数之后再show
        popupWindow.showAsDropDown(v_toolbar, xoffdp, 0);
        // A touch that reaches the popup's root view dismisses it and clears the field; returning
        // false leaves the event unconsumed.
        popwindow_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        // The menu items open their screens without closing the popup here; onResume closes it
        // when this activity comes back.
        kaoqin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, KaoQinActivity.class);
                startActivity(intent);
            }
        });

        v_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        v_msg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, MsgActivity.class);
                startActivity(intent);
            }
        });
        v_test.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, SkillTestActivity.class);
                startActivity(intent);
            }
        });
        v_advice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, AdviceActivity.class);
                startActivity(intent);
            }
        });

        v_tips.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, TipsActivity.class);
                startActivity(intent);
            }
        });
        peixun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, PeiXunListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends two independent asynchronous requests: the profile request fills the text views and
     * may show the tip dialog, and the notice request drives the news dot. It runs on every
     * onResume, so returning from another screen refreshes both.
     */
    private void getData() {
        Log.d("test", app.getUserInfoEntity().getUserFlow());
        // Base URL plus /userCenter, with the current user flow filled into the query string.
        String url = String.format(Url.BASEURL + "/userCenter?userFlow=%s", app.getUserInfoEntity()
                .getUserFlow());
        AjaxCallback<UserInfoData> callback = new AjaxCallback<UserInfoData>() {
            @Override
            public void callback(String url, UserInfoData responseData, AjaxStatus status) {
                // Uses the same success rule as the push check: non-null body, HTTP 200 and result
                // id 200. On failure the server's resultType is shown, or a generic failure toast
                // when the body is null.
                if (responseData != null && status.getCode() == 200
                        && responseData.getResultId() == 200) {
                    userInfo = responseData.getUserInfo();
                    // 弹出对话框
                    if ("Y".equals(userInfo.getTipFlag())) {
                        alertDialog();
                    }

                    tv_username.setText(userInfo.getUserName());
                    tv_needtime.setText(userInfo.getTrainingYears());
                    // An empty or null schDays shows "0" instead of the formatted days text.
                    if (!TextUtils.isEmpty(userInfo.getSchDays())) {
                        tv_date.setText("已培训\n\n\t\t" + userInfo.getSchDays() + "\t天");
                    } else {
                        tv_date.setText("0");
                    }
                    tv_profession.setText(userInfo.getTrainingSpeName());
                    tv_locale.setText(userInfo.getOrgName());
                    tv_grade.setText(userInfo.getSessionNumber());

                    // 1.判断开始时间是否为空
                    if (TextUtils.isEmpty(userInfo.getStartDate())) {
                        // Both date labels are hidden when the start date is empty and shown
                        // otherwise; their text is set below in either case.
                        tv_startDate.setVisibility(View.GONE);
                        tv_EndDate.setVisibility(View.GONE);
                    } else {
                        tv_startDate.setVisibility(View.VISIBLE);
                        tv_EndDate.setVisibility(View.VISIBLE);
                    }
                    tv_startDate.setText("      开始\n" + userInfo.getStartDate());
                    tv_EndDate.setText("      当前\n" + userInfo.getEndDate());
                } else {
                    if (responseData != null) {
                        Toast.makeText(UserCenterActivity.this, responseData.getResultType(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(UserCenterActivity.this, "获取数据失败!", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        };
        // The profile request has a 20 second timeout, twice the notice request's; only this one
        // is passed through app.createNoHead before being sent.
        callback.url(url).type(UserInfoData.class).timeout(20000);
        activityQuery.transformer(t).ajax(app.createNoHead(callback));

        // POST parameters for the notice list: the user flow plus the fixed page index and page
        // size.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        AjaxCallback<ErrorNoticesData> errorCallback = new AjaxCallback<ErrorNoticesData>() {
            @Override
            public void callback(String url, ErrorNoticesData responseData, AjaxStatus status) {
                if (responseData != null && status.getCode() == 200
                        && responseData.getResultId() == 200) {
                    datas = responseData.getDatas();
                    // Counts notices whose statusId is "NoRead", and any non-zero count shows the
                    // dot; for example, statuses NoRead, Read, NoRead give 2 and the dot appears.
                    int count = 0;
                    for (ErrorNoticeDatasBean bean : datas) {
                        if ("NoRead".equals(bean.getStatusId())) {
                            count++;
                        }
                    }
                    if (count != 0) {
                        news_dot.setVisibility(View.VISIBLE);
                    } else {
                        news_dot.setVisibility(View.GONE);
                    }
                } else {
                    if (responseData != null) {
                        Toast.makeText(UserCenterActivity.this, responseData.getResultType(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(UserCenterActivity.this, "获取数据失败!", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        };
        errorCallback.url(Url.BASEURL + "/resErrorNotices").type(ErrorNoticesData.class)
                .method(AQuery.METHOD_POST).params(params).timeout(10000);
        activityQuery.transformer(t).ajax(errorCallback);

    }

    /**
     * Refreshes both requests each time the screen returns, and closes any popup left open after a
     * menu item launched another activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Double press to exit: a back press more than 2000 ms after the last hinted press only shows
     * the hint and records the time, and a second press within 2000 ms finishes this activity and
     * calls app.exit. For example, presses 1500 ms apart exit, while presses 2500 ms apart show
     * the hint twice. Back is always consumed here; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                app.exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dismisses the tip dialog and any showing popup so neither outlives the activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

}
