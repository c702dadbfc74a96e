/*
 * Shows a local document inside a TbsReaderView and falls back to an external ACTION_VIEW intent
 * when the reader cannot handle the file's extension. The static startActivity makes sure a temp
 * directory exists and packs filePath, tempPath, title and realname into the intent, and onCreate
 * hands those extras to the reader. A failed mkdir is reported by building a join point for a
 * Log.e call and passing it to LogAspect; the static part for it is prepared once in the class
 * initialiser.
 */
package com.pelvilia.CharacterClient.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvishew.xlog.libcat.internal.LogAspect;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.FileUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TbsReadActivity extends Activity implements TbsReaderView.ReaderCallback {

    // AspectJ 织入的 Log.e 调用切点
    private static JoinPoint.StaticPart logJoinPoint;

    @BindView(R.id.title)
    TextView title;

    TextView local;

    ProgressBar progressBar;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.back)
    TextView back;

    private Unbinder unbinder;

    private TbsReaderView readerView;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Builds the static part describing a call to the int-returning static Log.e(String tag,
        // String msg); it must exist before startActivity builds a join point from it.
        Factory factory = new Factory("TbsReadActivity.java", TbsReadActivity.class);
        logJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 93);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reader_x5web);

        unbinder = ButterKnife.bind(this);

        Bundle localBundle = getIntent().getExtras();

        // The title extra is shown as the heading; the file to open reaches the reader through the
        // extras bundle instead.
        String filePath = getIntent().getStringExtra("title");
        String realname = getIntent().getStringExtra("realname");

        title.setText(filePath);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });




        readerView = new TbsReaderView(this, this);
        // -1 is MATCH_PARENT, so the reader fills rootView in both directions.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, -1);
        rootView.addView(readerView, param);

        // The reader is asked first, using the extension of realname; on success it opens the
        // whole extras bundle, which carries filePath and tempPath from startActivity.
        if (readerView.preOpen(parseFormat(realname), false)) {
            readerView.openFile(localBundle);
        } else {
            //如果x5内核没法成功解析，咱们就换种方式解析
            try {
                // The fallback looks for realname under the jszp folder on external storage and
                // lets another app open it by MIME type; failures such as no matching app land in
                // the catch and show a toast.
                File file = new File(Environment.getExternalStorageDirectory() + "/jszp", realname);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                String type = FileUtil.getMIMEType(file.getName());
                intent.setDataAndType(Uri.fromFile(file), type);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast("文件解析失败且没有找到应用可以打开此文件类型，请下载微信后再试或者下载第三方应用打开文件！");
                e.printStackTrace();
            }
        }
    }

    public static void startActivity(Context context, String filePath, String realname, String title) {

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/TbsReaderTemp");
        // 创建临时目录 /storage/emulated/0/TbsReaderTemp
        if (!file.exists()) {
            if (!file.mkdir()) {
                // Null this and target, with the tag and message as arguments, matching the Log.e
                // signature held in logJoinPoint.
                JoinPoint point = Factory.makeJP(logJoinPoint, null, null, "devlog",
                        "创建/storage/emulated/0/TbsReaderTemp失败！！！！！");
                LogAspect.aspectOf().cat_Log_E_SS(point);
            }
        }

        Intent intent = new Intent(context, TbsReadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        //根据实际情况，自已可选择是否要指定临时目录
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        intent.putExtras(bundle);
        // These extras go into the same extras as the bundle above, so getExtras in onCreate sees
        // all four values.
        intent.putExtra("title", title);
        intent.putExtra("realname", realname);
        context.startActivity(intent);
    }

    static final int e_aroundBody0(String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    public void onViewClicked() {

        onBackPressed();
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        unbinder.unbind();

        readerView.onStop();
    }

    private String parseFormat(String fileName) {

        // Returns the text after the last dot, so report.pdf gives pdf; a name with no dot comes
        // back whole because lastIndexOf gives -1, and a null name throws NullPointerException.
        return fileName.substring(1 + fileName.lastIndexOf("."));
    }

}
