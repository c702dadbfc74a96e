/*
 * Runs the app's startup screen. On the first launch it opens the splash screen after a delay.
 * Later launches ask for storage, location, camera and phone permissions. The storage and location
 * results then decide whether to start location tracking and whether to ask the server for a newer
 * version. The version callback stores the server fields and posts a message to WelcomeHandler,
 * which either shows the update dialog or schedules the move to the login screen. An accepted
 * update downloads the APK to the external download folder and installs it only when its package
 * name and signatures match the running app.
 */
package com.pelvilia.CharacterClient.student.start;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.daily_attendance.util.LocationUtil;
import com.pelvilia.CharacterClient.student.model.VersionEntity;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.PackageUtil;
import com.pelvilia.CharacterClient.util.PermissionUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.OkHttpClient;

public class WelcomeActivity extends BaseActivity implements LocationUtil.OnLocationListener {

    /**
     * These four fields are filled only by a successful version response. showUpdateDialog,
     * toNextActivity and downLoadApk read them, so after a failed request they keep their
     * defaults; for example, onlineCountNum reaches the login screen as null.
     */
    String info;//版本说明
    String onlineCountNum;
    String androidVersion;
    String androidURL;
    /**
     * Message codes for WelcomeHandler. It acts on UPDATA_CLIENT, UPDATA_NONEED and DOWN_ERROR.
     */
    private static final int UPDATA_NONEED = 0;
    private static final int UPDATA_CLIENT = 1;
    private static final int GET_UNDATAINFO_ERROR = 2;
    private static final int SDCARD_NOMOUNTED = 3;
    private static final int DOWN_ERROR = 4;
    /**
     * Request code used by startInstallPermissionSettingActivity. onActivityResult matches it to
     * resume the install after the user returns from settings.
     */
    private static final int REQUEST_CODE_INSTALL_SETTING_UNKNOW_APP = 100;
    /**
     * Client used only for the version request, with one-second connect, read and write limits. A
     * slow server therefore hits onError, and startup goes straight on to login instead of
     * waiting; the APK download does not use this client.
     */
    private OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(1, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.SECONDS)
            .writeTimeout(1, TimeUnit.SECONDS)
            .build();
    /**
     * Receives the version-check and download-failure messages, and also runs the delayed
     * navigation Runnables. onDestroy clears both.
     */
    Handler handler = new WelcomeHandler(this);

    private LocationUtil locationUtil;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init() {
        mCheckPermissions = new ArrayList<>();
        //添加普通权限
        mCheckPermissions.addAll(getNormalPermissions());
    }


    /**
     * Builds one PermissionItem per index across the three parallel arrays below. The loop runs to
     * the length of the names array, so the permission and icon arrays must be at least that long
     * and in the same order.
     */
    private List<PermissionItem> getNormalPermissions() {
        List<PermissionItem> normalPermissions = new ArrayList<>();
        for (int i = 0; i < mNormalPermissionNames.length; i++) {
            PermissionItem permissionItem = new PermissionItem(mNormalPermissions[i],
                    mNormalPermissionNames[i], mNormalPermissionIconRes[i]);
            normalPermissions.add(permissionItem);
        }
        return normalPermissions;
    }

    private String[] mNormalPermissionNames = new String[]{"存储", "定位", "相机", "手机"};
    /**
     * The order matters: onRequestPermissionsResult reads index 0 as storage and index 1 as
     * location.
     */
    private String[] mNormalPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
    private int[] mNormalPermissionIconRes = new int[]{R.drawable.permission_ic_storage, R.drawable.permission_ic_location
            , R.drawable.permission_ic_camera, R.drawable.permission_ic_phone};

    private List<PermissionItem> mCheckPermissions;

    /**
     * Used on SDK versions above O. It shows the permission library's combined dialog, and its
     * callbacks pick the next startup step.
     */
    private void initPermission() {
        HiPermission.create(this)
                .title("亲爱的上帝")
                .msg("为了保卫世界的和平，开启这些权限吧！\n你我一起拯救世界")
                .permissions(mCheckPermissions)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .style(R.style.PermissionDefaultBlueStyle)
                .animStyle(R.style.PermissionAnimFade)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        // Closing the dialog does not mean everything was granted, so the live
                        // permission state is re-checked. Storage plus location starts location
                        // and the version check; storage alone runs only the version check;
                        // location alone starts location and then goes to login; neither goes
                        // straight to login.
                        Log.i(TAG, "onClose");
                        if (PermissionUtil.checkStoragePermission(WelcomeActivity.this) && PermissionUtil.checkLocationPermission(WelcomeActivity.this)) {
                            // A failure to start location is logged and swallowed so that the
                            // version check or login still happens.
                            try {
                                initLocation();
                            } catch (Exception e) {
                                LogUtil.e(TAG, "e : " + e.getMessage());
                            }
                            getVersionInfo();
                        } else if (PermissionUtil.checkStoragePermission(WelcomeActivity.this)) {
                            getVersionInfo();
                        } else if (PermissionUtil.checkLocationPermission(WelcomeActivity.this)) {
                            try {
                                initLocation();
                            } catch (Exception e) {
                                LogUtil.e(TAG, "e : " + e.getMessage());
                            }
                            toNextActivity();
                        } else {
                            toNextActivity();
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i(TAG, "所有权限申请完成");
                        try {
                            initLocation();
                        } catch (Exception e) {
                            LogUtil.e(TAG, "e : " + e.getMessage());
                        }
                        getVersionInfo();
                    }

                    @Override
                    public void onDeny(String permisson, int position) {
                        Log.i(TAG, "onDeny");
                    }

                    @Override
                    public void onGuarantee(String permisson, int position) {
                        Log.i(TAG, "onGuarantee");

                    }
                });
    }

    /**
     * Runs on the short-timeout client. onSuccess compares the server's android version with the
     * installed version name and posts UPDATA_CLIENT only when compareVersion returns 1; any other
     * result posts UPDATA_NONEED.
     */
    final void getVersionInfo() {
        LogUtil.d(TAG, HttpConfig.BASEURL + "/version");
        OkGo.<VersionEntity>get(HttpConfig.BASEURL + "/version")
                .tag(this)
                .client(client)
                .execute(new SimpleJsonCallBack<VersionEntity>() {
                    @Override
                    public void onSuccess(Response<VersionEntity> response) {
                        // The data fields are stored before the comparison because the update
                        // dialog, the download and the login hand-off read them later.
                        VersionEntity entity = response.body();
                        info = entity.data.updateDesc;
                        onlineCountNum = entity.data.onlineCountNum;
                        androidVersion = entity.data.androidVersion;
                        androidURL = entity.data.androidURL;
                        LogUtil.d(TAG, androidVersion + "   " + PackageUtil.getVersionName(WelcomeActivity.this));
                        if (1 == PackageUtil.compareVersion(androidVersion, PackageUtil.getVersionName(WelcomeActivity.this))) {
                            Log.i(TAG, "版本号大 ,提示用户升级 ");
                            // The result goes through the handler rather than straight to the
                            // dialog, so a destroyed activity is skipped by WelcomeHandler's
                            // weak-reference check.
                            Message message = new Message();
                            message.what = UPDATA_CLIENT;
                            handler.sendMessage(message);
                        } else {
                            Log.i(TAG, "版本号相同无需升级");
                            Message message = new Message();
                            message.what = UPDATA_NONEED;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Response<VersionEntity> response) {
                        /**
                         * 跳转下一个界面
                         */
                        toNextActivity();
                    }
                });
    }

    @Override
    protected void initViews() {
        // locationUtil is created here, and onResume, onPause, onDestroy and initLocation all use
        // it, so it has to exist before those run.
        locationUtil = new LocationUtil.Build(this).setOnLocationListener(this).build();
        // "isFirst" defaults to true. The first launch shows the splash screen after
        // WELCOME_DELAY_TIME and stores false, so every later launch takes the permission path
        // instead.
        if (SPUtil.getBoolean("isFirst", true)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashActivity.startSplashActivity(WelcomeActivity.this);
                    SPUtil.put("isFirst", false);
                    WelcomeActivity.this.finish();
                }
            }, Constant.WELCOME_DELAY_TIME);
        } else {
            // Strictly greater than O, so level O itself and below use the system request with
            // code MY_PERMISSIONS_REQUEST_CAMERA, whose result arrives in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                initPermission();
            } else {
                ActivityCompat.requestPermissions(this, mNormalPermissions, MY_PERMISSIONS_REQUEST_CAMERA);
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * A null context returns without doing anything. Any other context is cast to Activity, so it
     * must be one. The result comes back to onActivityResult under
     * REQUEST_CODE_INSTALL_SETTING_UNKNOW_APP.
     */
    public static void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        //8.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            //8.0一下
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        // The package URI sends the settings page to this app's own entry.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_INSTALL_SETTING_UNKNOW_APP);
        ToastUtil.showToast("请开启未知应用安装权限");
    }

    /**
     * Its value, 111, is the literal matched in onRequestPermissionsResult.
     */
    private int MY_PERMISSIONS_REQUEST_CAMERA = 111;

    /**
     * Shows a dialog that cannot be dismissed, so the user has to choose. Accepting downloads the
     * update, and on a non-Wi-Fi network asks for confirmation first; cancelling at either step
     * finishes the activity instead of going to login.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本升级");
        View view = getLayoutInflater().inflate(R.layout.dialog_update_verion, null);
        builder.setView(view);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        //这里上传来的info中是带着|的,所以显示的时候换一个换行
        tv_content.setText(info.replace("|", "\n"));
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("此版本已过期!请下载最新版本:" + androidVersion);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "下载apk,更新");
                /**
                 *判断当前网络环境是否是wifi环境,如果是的话,去下载apk,提示用户,(如果不是提示用户您正在使用蜂窝网络,是否继续进行下载?)
                 */
                if (UiUtils.isWiFi(WelcomeActivity.this)) {
                    //提示用户,去下载apk
                    downLoadApk();
                } else {
                    //提示用户,是否继续使用蜂窝网络进行下载
                    final AlertDialog.Builder builder = new AlertDialog.Builder(WelcomeActivity.this)
                            .setCancelable(false)
                            .setMessage("当前网络处于非wifi状态,是否继续下载?")
                            .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downLoadApk();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    builder.setCancelable(false).show();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        //点击外部的地方dialog不消失
        dialog.setCanceledOnTouchOutside(false);
        //点击返回键,不消失
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Waits WELCOME_DELAY_TIME before opening login with onlineCountNum and finishing. Because it
     * is posted on the handler, onDestroy's removeCallbacksAndMessages cancels a pending jump.
     */
    final void toNextActivity() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginActivity.startLoginActivity(WelcomeActivity.this, onlineCountNum);
                WelcomeActivity.this.finish();
            }
        }, Constant.WELCOME_DELAY_TIME);
    }


    /**
     * Downloads from androidURL into external storage's download folder as jszp.apk, using the
     * default OkGo client rather than the one-second one. A successful download is installed only
     * after the signature check; a rejected file or a network error posts DOWN_ERROR, which moves
     * on to login.
     */
    final void downLoadApk() {
        //进度条
        final ProgressDialog pd = new ProgressDialog(this);
        //设置类型
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        //不可以触摸外部消失
        pd.setCanceledOnTouchOutside(false);

        OkGo.<File>get(androidURL)
                .tag(this)
                .execute(new FileCallback(Environment.getExternalStorageDirectory() + "/download", "jszp.apk") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        pd.show();

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        pd.dismiss();
                        // The path is rebuilt with the same folder and name passed to
                        // FileCallback, so it points to the file that was just saved.
                        File file = new File(Environment.getExternalStorageDirectory() + "/download", "jszp.apk");
                        if (isSignedLikeThisApp(file)) {
                            PackageUtil.installApk(WelcomeActivity.this, file);
                        } else {
                            ToastUtil.showToast("应用更新失败");
                            handler.sendEmptyMessage(DOWN_ERROR);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        pd.dismiss();
                        ToastUtil.showToast("应用更新失败");
                        handler.sendEmptyMessage(DOWN_ERROR);
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // 设置最大数值
                        pd.setMax(100);
                        // 设置实际进度
                        pd.setProgress((int) (progress.fraction * 100));
                    }
                });

    }


    final void initLocation() throws Exception {
        locationUtil.init();
    }

    /**
     * Accepts the APK only if it parses, has at least one signature, declares this app's package
     * name and carries exactly the installed app's set of signatures. Comparing sets ignores
     * order: installed {A} against archive {A} passes, while {A, B} fails. If the installed
     * package cannot be found, it returns false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationUtil.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        locationUtil.onPause();
    }

    @Override
    public void locationSuccess(AMapLocation aMapLocation) {
        // Street and street number are joined with no separator before being saved.
        SPUtil.setAddress(aMapLocation.getStreet() + aMapLocation.getStreetNum());
    }

    @Override
    public void locationFail() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the user returns from the unknown-sources settings screen, the downloaded file is
        // checked and installed again, so it must still be at the same path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_INSTALL_SETTING_UNKNOW_APP:
                    File file = new File(Environment.getExternalStorageDirectory() + "/download", "jszp.apk");
                    if (isSignedLikeThisApp(file)) {
                        PackageUtil.installApk(this, file);
                    } else {
                        ToastUtil.showToast("应用更新失败");
                    }
                    break;

            }
        } else {
            switch (requestCode) {
                case 1:
                    // The install-permission check exists only from level O onward, so older
                    // versions skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!getPackageManager().canRequestPackageInstalls()) {
                            Log.e(TAG, "没有赋予 未知来源安装权限");
                            showUnKnowResourceDialog();
                        }
                    }
                    break;
                case 2:
                    Log.e(TAG, "从安装页面回到欢迎页面--拒绝安装");
                    showApkInstallDialog();
                    break;
            }
        }
    }

    private void showApkInstallDialog() {
    }

    private void showUnKnowResourceDialog() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Same decision table as the dialog's onClose, but read from the result array. Index 0
            // is storage and index 1 is location, for example granted/denied runs only the version
            // check.
            case 111:
                Log.d("welcome", "检查权限");
                // Fewer than two results, such as an empty array from an interrupted request,
                // cannot be indexed safely, so startup simply goes on to login.
                if (grantResults.length < 2) {
                    toNextActivity();
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        initLocation();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "e : " + e.getMessage());
                    }
                    getVersionInfo();
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getVersionInfo();
                } else if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        initLocation();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "e : " + e.getMessage());
                    }
                    toNextActivity();
                } else {
                    toNextActivity();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every callback and message with the null token stops delayed navigation and
        // late handler messages from acting on a finished screen.
        locationUtil.onDestroy();
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep the activity alive.
     * Messages that arrive after it has been collected are dropped.
     */
    private static class WelcomeHandler extends Handler {
        private WeakReference<WelcomeActivity> activityWeakReference;

        private WelcomeHandler(WelcomeActivity activity) {
            activityWeakReference = new WeakReference<WelcomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WelcomeActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case UPDATA_CLIENT:
                    activity.showUpdateDialog();
                    break;
                case UPDATA_NONEED:
                    //无需升级版本,进入下一个界面
                    activity.toNextActivity();
                    break;
                // Reached after a failed or rejected download. Startup continues to login instead
                // of staying on this screen.
                case DOWN_ERROR:
                    //下载失败
                    activity.toNextActivity();
                    ToastUtil.showToast("下载新版本失败");
                    break;
            }

        }
    }
}
