/*
 * Shows an image whose relative path comes in the "value" extra and lets the user replace it with
 * one photo taken by the camera or picked from the gallery. The chosen image comes back through
 * onActivityResult and goes to addImage. There it is compressed, then posted as multipart together
 * with the user flow and inputId as the file type. On a successful upload the activity returns
 * Constant.Result_IMG, carrying the server path and inputId, and finishes. One progress dialog is
 * shared by the compress and upload callbacks: it is shown when compression starts and dismissed
 * when the upload finishes or compression fails.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.widget.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.aspectj.lang.JoinPoint;

import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.SeeImageEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import android.widget.Toast;

import top.zibin.luban.OnCompressListener;

public class SeeImageActivity extends BaseActivity {


    /**
     * Request code used both when a caller launches this screen and when this screen launches the
     * picker, so onActivityResult below matches picker results on it.
     */
    public static final int REQUEST_IMG = 100;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Relative image path from the "value" extra; initViews joins it to the stored base URL.
     */
    String value;
    /**
     * Read from the "inputId" extra, sent as fileType and echoed back in the result; startActivity
     * below sets only "value", so callers needing a file type must put "inputId" on the intent
     * themselves.
     */
    String inputId;

    /**
     * Launched for result so the caller can receive the uploaded path under "value" with result
     * code Constant.Result_IMG.
     */
    public static void startActivity(Activity fromClass, String path) {
        Intent intent = new Intent(fromClass, SeeImageActivity.class);
        intent.putExtra("value", path);
        fromClass.startActivityForResult(intent, REQUEST_IMG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_img;
    }

    @Override
    protected void init() {
        value = getIntent().getStringExtra("value");
        // getStringExtra gives null when an extra is absent, so either field may be null.
        inputId = getIntent().getStringExtra("inputId");
    }

    @Override
    protected void initViews() {
        tvRight.setText("上传");
        // The constant is on the left so a null inputId compares false instead of throwing; the
        // "chengxin" type gets a view-only screen with no upload button.
        if("chengxin".equals(inputId)){
            tvRight.setVisibility(View.GONE);
        }
        // The URL is baseUrl + "/" + value, e.g. base "b" and value "img/a.jpg" give
        // "b/img/a.jpg"; a null value is concatenated as the text "null", and any failed load
        // shows the placeholder.
        Glide.with(this).load(SPUtil.getString("baseUrl")+"/"+ value).apply(new RequestOptions().error(R.drawable.ic_placeholder)).into(image);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                List<String> list = new ArrayList<>();
                // Option order matters: position 0 in the listener opens the camera and position 1
                // opens the gallery.
                list.add("拍照");
                list.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                ImagePicker imagePicker1 = ImagePicker.getInstance();
                                // ImagePicker is a shared instance, so this limit of one also
                                // applies to later picker uses; addImage only ever takes the first
                                // item.
                                imagePicker1.setSelectLimit(1);
                                Intent intent1 = new Intent(SeeImageActivity.this, ImageGridActivity.class);
                                // The camera branch differs from the gallery branch only by this
                                // "TAKE" extra.
                                intent1.putExtra("TAKE", true);
                                startActivityForResult(intent1, REQUEST_IMG);
                                break;
                            case 1:
                                ImagePicker imagePicker = ImagePicker.getInstance();
                                imagePicker.setSelectLimit(1);
                                Intent intent = new Intent(SeeImageActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, REQUEST_IMG);
                                break;
                        }
                    }
                }, list);
                break;
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // No dialog window is shown on a finishing activity, but the unshown dialog is still
        // returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the picker or any other result code leaves the screen unchanged; data is null
        // when the user backs out.
        if (data != null && requestCode == REQUEST_IMG && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (null != images) {
                // Only the first selected item is uploaded, matching the limit of one set before
                // launching the picker.
                addImage(images.get(0));
            }
        }
    }

    /**
     * Created lazily on the first compression start and reused for later uploads; both the
     * upload's onFinish and the compression onError dismiss it.
     */
    ProgressDialog progressDialog;

    private void addImage(final ImageItem imageItem) {
        Log.i("test", imageItem.name + imageItem.size + imageItem.path + imageItem.height + imageItem.width
                + imageItem.addTime);
        // The upload starts only from onSuccess, so a compression error ends the flow after
        // dismissing the dialog.
        ImageLoadUtil.toCompress(this, imageItem, new OnCompressListener() { // 设置回调
            @Override
            public void onStart() {
                // 压缩开始前调用，可以在方法内启动 loading UI
                if(progressDialog==null){
                    progressDialog = new ProgressDialog(SeeImageActivity.this);
                }
                progressDialog.show();

            }

            @Override
            public void onSuccess(File file) {
                Log.i("test", file.getPath()+"-----"+ file.length()+"-------"+ file.getName());
                // 压缩成功后调用，返回压缩后的图片文件
                ImageLoadUtil.bitmapToString(file.getAbsolutePath());
                // Sends the compressed file, not the original, as the multipart "file" part.
                OkGo.<SeeImageEntity>post(HttpConfig.UPLOAD_DOCTOR_FILE)
                        .tag(SeeImageActivity.this)
                        .isMultipart(true)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("fileType", inputId)
                        .params("file",file)
                        .execute(new SimpleJsonCallBack<SeeImageEntity>() {
                            @Override
                            public void onSuccess(Response<SeeImageEntity> response) {

                                Toast.makeText(SeeImageActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                SeeImageEntity seeImageEntity = response.body();
                                // The server path is returned under the same "value" key that
                                // startActivity uses, so the caller can reopen this screen with
                                // it.
                                intent.putExtra("value", seeImageEntity.resultPath);
                                intent.putExtra("inputId", inputId);
                                setResult(Constant.Result_IMG, intent);
                                finish();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // onFinish runs after either success or error of the request, so
                                // the dialog closes in both cases.
                                progressDialog.dismiss();
                            }
                        });

            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                // 当压缩过程出现问题时调用
            }
            public String getRandomFileName() {
                // nextDouble is in [0,1); multiplied by 90000 and truncated it gives 0 to 89999,
                // so adding 10000 yields 10000 to 99999.
                int rannum = (int) (new Random().nextDouble() * (99999 - 10000 + 1)) + 10000;// 获取5位随机数
                // getTime() is a long, so rannum is added numerically before ".jpg" is appended,
                // e.g. 1000000 + 12345 gives "1012345.jpg".
                return new Date().getTime() + rannum + ".jpg";
            }
        });

        }

    // Body of the logging call, run by SeeImageActivityLogInfoClosure
    static final int logInfo(SeeImageActivity activity, String tag, String msg, JoinPoint point) {
        // Returns Log.i's int result, which the closure boxes.
        return Log.i(tag, msg);
    }


}
