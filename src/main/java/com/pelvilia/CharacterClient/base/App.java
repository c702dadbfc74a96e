/*
 * Application object that sets up process-wide services once and holds state that many screens
 * share. attachBaseContext installs MultiDex. onCreate then publishes the static instance,
 * registers the lifecycle callbacks and sets up both image loaders, the shared OkGo/OkHttp client,
 * the X5 web core and crash reporting. The lifecycle callbacks point mActivity at the top-level
 * activity that was most recently created, started or resumed. activityList changes only through
 * addActivity and removeActivity. The other fields are in-memory caches that are lost when the
 * process dies, except the login name and password, which getUserName and getPassWord read from
 * SharedPreferences.
 */
package com.pelvilia.CharacterClient.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.androidquery.callback.AjaxCallback;
import com.baidu.mobstat.StatService;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.libcat.LibCat;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.ConsolePrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.pelvilia.CharacterClient.city.bean.OrgListEntity;
import com.pelvilia.CharacterClient.city.bean.SpeListEntity;
import com.pelvilia.CharacterClient.entity.UserInfoEntity;
import com.pelvilia.CharacterClient.student.model.RecruitMsgBean;
import com.pelvilia.CharacterClient.util.GlideImageLoader;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.pinde.jsxy.base.log.xlog.CustomDateFileNameGenerator;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds the runtime class name, for example "com.pelvilia.CharacterClient.base.App", and is
     * the log tag for the X5 callbacks.
     */
    private final String            TAG      = getClass().getName();
    /**
     * The lifecycle callbacks never fill this list, so a screen is in it only if it calls
     * addActivity itself.
     */
    private       List<Activity>    activityList;
    /**
     * Boxed so they stay null until setAddress runs.
     */
    private       Double            Latitude;
    private       Double            Longitude;
    private       List<RecruitMsgBean>       userInfo;
    private OkHttpClient                     okHttpClient;
    private List<SpeListEntity.SpeBean>      assiGeneral;
    private List<SpeListEntity.SpeBean>      doctorTrain;
    /**
     * 当前显示的 Activity
     */
    private Activity                         mActivity;
    //所有专业的
    private SpeListEntity                    speListEntity;
    private List<OrgListEntity.DatasBean>    orgDataBeans;
    private String                           address;
    /**
     * Set in onCreate, so it is null before the Application has been created.
     */
    private static App                       instance;
    /**
     * The older clients' session (comm.BaseFragmentActivity screens): the signed-in user, the
     * department shown in titles, the tag set by a login ("1") and whether a teacher is also a head.
     */
    private UserInfoEntity                   userInfoEntity;
    private String                           deptName;
    private String                           tag;
    private boolean                          twoRoles;

    public List<RecruitMsgBean> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<RecruitMsgBean> userInfo) {
        this.userInfo = userInfo;
    }

    public List<SpeListEntity.SpeBean> getAssiGeneral() {
        return assiGeneral;
    }

    public void setAssiGeneral(List<SpeListEntity.SpeBean> assiGeneral) {
        this.assiGeneral = assiGeneral;
    }

    public List<SpeListEntity.SpeBean> getDoctorTrain() {
        return doctorTrain;
    }

    public void setDoctorTrain(List<SpeListEntity.SpeBean> doctorTrain) {
        this.doctorTrain = doctorTrain;
    }

    {
        // Runs before the constructor body, so the list exists before any addActivity call.
        activityList = new ArrayList<>();
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public App() {
    }

    //添加入全部的集合
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    //删除集合中的单个 activity
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    //销毁全部的 activity
    public void destroyActivity() {
        // finish() only asks each activity to close. Entries stay in the list until removeActivity
        // is called for them.
        for (Activity a : activityList) {
            a.finish();
        }
    }

    //旧版客户端的退出和注销：关闭全部 activity
    public void exit() {
        // Same effect as destroyActivity: it only finishes the listed activities and touches no
        // stored session field.
        destroyActivity();
    }

    public void detroyActivity() {
        // Another entry point to destroyActivity, kept for callers that use this spelling.
        destroyActivity();
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean getTwoRoles() {
        return twoRoles;
    }

    public void setTwoRoles(boolean twoRoles) {
        this.twoRoles = twoRoles;
    }

    /**
     * The last login's user name and password, kept in the "USER" preferences under the keys the
     * older login screen writes, so they are filled in again on the next launch.
     */
    public String getUserName() {
        // Returns null when no login has stored a name yet.
        return getSharedPreferences("USER", MODE_PRIVATE).getString("userCode", null);
    }

    public void setUserName(String userName) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next get in this process already sees the value.
        getSharedPreferences("USER", MODE_PRIVATE).edit().putString("userCode", userName).apply();
    }

    public String getPassWord() {
        return getSharedPreferences("USER", MODE_PRIVATE).getString("userPasswd", null);
    }

    public void setPassWord(String passWord) {
        getSharedPreferences("USER", MODE_PRIVATE).edit().putString("userPasswd", passWord).apply();
    }

    /**
     * The older clients' AQuery requests go out as the caller built them, with no extra headers.
     */
    public <T> AjaxCallback<T> createNoHead(AjaxCallback<T> callback) {
        // Returns the same callback object, unchanged.
        return callback;
    }

    public SpeListEntity getSpeListEntity() {
        return speListEntity;
    }

    public void setSpeListEntity(SpeListEntity speListEntity) {
        this.speListEntity = speListEntity;
    }


    /**
     * Code that runs before Application.onCreate, such as a ContentProvider's onCreate, gets null
     * here.
     */
    public static App getInstance() {
        return instance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address, double latitude, double
            longitude) {

        // The doubles are autoboxed, so after this call both getters return non-null values.
        this.address = address;
        this.Latitude = latitude;
        this.Longitude = longitude;

    }

    public Double getLatitude() {

        // Null until setAddress is first called, so callers that unbox must check for null first.
        return Latitude;
    }

    public Double getLongitude() {

        return Longitude;

    }

    public List<OrgListEntity.DatasBean> getOrgDataBeans() {
        return orgDataBeans;
    }

    public void setOrgDataBeans(List<OrgListEntity.DatasBean> orgDataBeans) {
        this.orgDataBeans = orgDataBeans;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate and before any class from a secondary dex file is loaded,
        // or those classes can't be found on older Android versions.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so every later step, and any activity that starts afterwards, can call
        // getInstance().
        instance = this;
        // Registered before the first activity is created, so mActivity is tracked from the first
        // screen.
        registerActivityLifecycleCallbacks(this);
        // The older screens show pictures through Universal Image Loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // 设置不做检测的 VmPolicy，file:// Uri 暴露时不再报错
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Must come before any OkGo request, because requests use the client configured here.
        initOkgo();
        initX5WebView();
        // This configures the ImagePicker with Glide, separately from the Universal Image Loader
        // set up above.
        initImageLoader();
        //腾讯bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

    }

    //百度统计
    private void initStatService() {
        StatService.start(this);
        //是否开启调试模式
        StatService.setDebugOn(true);
        StatService.setOn(this, 1);
    }

    private void initX5WebView() {
        // Only logs the outcome. If the X5 core fails to load, the web views fall back to the
        // system core.
        final QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isInit) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtil.d(TAG, " onViewInitFinished is " + isInit);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5内核初始化接口
        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onDownloadFinish(int i) {
                //下载结束
                LogUtil
                        .d(TAG, "onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                //安装完成
                LogUtil
                        .d(TAG, "onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                //下载中
                LogUtil
                        .d(TAG, "onDownloadProgress");
            }
        });

        // Uses the application context, so initialisation does not hold on to any activity.
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
    }

    private void initOkgo() {
        OkGo.getInstance().init(this)                       //必须调用初始化
                .setOkHttpClient(getOkHttpClient())               //建议设置okhttpclient,OkGo其实是通过okhttpclient发起的请求
                .setRetryCount(3);                       //超时重连次数
    }

    public OkHttpClient getOkHttpClient() {
        // Built lazily, once: initOkgo makes the first call during onCreate, and later callers get
        // the same client with the same logging and timeouts.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor("OKGo");
            // In debuggable builds, BODY logs complete request and response bodies, including form
            // parameters such as userFlow. Other builds log nothing.
            interceptor.setPrintLevel((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            // Selects the java.util.logging level at which the interceptor writes its lines.
            interceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(interceptor);

            // Each of the read, write and connect phases may take up to 60 seconds before the
            // request fails.
            builder.readTimeout(60, TimeUnit.SECONDS);  //读取超时/秒
            builder.writeTimeout(60, TimeUnit.SECONDS); //写入超时
            builder.connectTimeout(60, TimeUnit.SECONDS);  //连接超时

            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    private void initImageLoader() {
        // The picker is a singleton, so these settings apply to every picker opened later in the
        // app.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        // With cropping off, the CIRCLE style and the 800 and 1000 pixel sizes below matter only
        // to a caller that turns cropping on.
        imagePicker.setCrop(false);                           //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setMultiMode(false);                      //单选
        imagePicker.setStyle(CropImageView.Style.CIRCLE);     //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Configures the global XLog: only INFO and higher are printed, and each entry goes to logcat,
     * System.out and a file under getXLogFilePath().
     */
    public void initXLog() {

        // 初始化配置
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(LogLevel.INFO)             // 指定日志级别，低于该级别的日志将不会被打印，默认为 LogLevel.ALL
                .tag("JIANGSUXIYI_TAG")                                         // 指定 TAG，默认为 "X-LOG"
                .enableThreadInfo()                                                  // 允许打印线程信息，默认禁止
                .enableStackTrace(5)                                                 // 允许打印深度为5的调用栈信息，默认禁止
                .enableBorder()                                                      // 允许打印日志边框，默认禁止
                .build();

        // 初始化打印器
        Printer androidPrinter = new AndroidPrinter(true);             // 通过 android.util.Log 打印日志的打印器
        Printer consolePrinter = new ConsolePrinter();                 // 通过 System.out 打印日志到控制台 的打印器
        Printer filePrinter = new FilePrinter                          // 打印日志到文件的打印器
                .Builder(getXLogFilePath())                      // 指定保存日志文件的路径
                .fileNameGenerator(new CustomDateFileNameGenerator())  // 指定日志文件名生成器，默认为 ChangelessFileNameGenerator("log")
                .backupStrategy(new FileSizeBackupStrategy2(20*1024*1024, 10)) // 指定备份10份 每份20M
                .cleanStrategy(new FileLastModifiedCleanStrategy(7 * 24 * 60 * 60 * 1000))     // 指定日志文件清除策略，默认为 NeverCleanStrategy()
                .build();
        // 初始化XLog
        XLog.init(config, androidPrinter, consolePrinter, filePrinter);

        // Sends log output from Android libraries to the same file printer.
        LibCat.config(true, filePrinter); // 可以捕获Android库的调试信息
    }

    public String getXLogFilePath() {
        // The root of external storage. Writing here needs the storage permission, which must be
        // granted at runtime on newer Android versions.
        String sdRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // "/" on Android. Three fixed folder names are joined with it below the storage root.
        String separator = System.getProperty("file.separator");
        String specialPath = separator + "pinde" + separator + "jiangsuxiyi" + separator +
                "xlog";
        return sdRootPath + specialPath;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // getParent() is non-null for an activity embedded in a host, such as a tab child. The
        // host is recorded instead, so mActivity always refers to a top-level window.
        if (activity.getParent() != null) {
            mActivity = activity.getParent();
        } else {
            mActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Repeating the rule on start means that when B finishes and A comes back, A becomes
        // mActivity again.
        if (activity.getParent() != null) {
            mActivity = activity.getParent();
        } else {
            mActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume is the last of the three updates. After it runs, mActivity is the activity now in
        // the foreground, or its host.
        if (activity.getParent() != null) {
            mActivity = activity.getParent();
        } else {
            mActivity = activity;
        }
    }

    /**
     * Pause, stop, save and destroy leave both mActivity and activityList untouched.
     */
    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
