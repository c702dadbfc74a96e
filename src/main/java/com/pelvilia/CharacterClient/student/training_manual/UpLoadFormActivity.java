/*
 * Shows the images stored for the current user and department in a four-column grid, and lets the
 * user add one more from the camera or the gallery. The first data load, and each pull-to-refresh,
 * fetches the list from the viewImage endpoint, rebuilds allImageList and hands it to
 * ImagePickerAdapter. Tapping the add tile opens a two-choice dialog and then the image picker.
 * The picked file returns through onActivityResult, is compressed and posted as a string to
 * addImage, and a successful upload triggers another refresh. Tapping an existing image opens a
 * large-image screen, and any list it returns replaces the grid contents.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.UploadFormEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.ImagePickerAdapter;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.widget.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import butterknife.BindView;
import top.zibin.luban.OnCompressListener;

public class UpLoadFormActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Position value that the click handler treats as the add tile rather than as an index into
     * the image list.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Picker selection limit; because it is one, onActivityResult only reads the first returned
     * item.
     */
    private static final int MAX_IMG_COUNT = 1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    ArrayList<ImageItem> formNetImageList = new ArrayList<>();// 网络获取的图片
    private ImagePickerAdapter adapter;
    /**
     * Server records behind the grid, passed whole to the large-image screen; both lists are built
     * in the same order, so grid positions index this list directly.
     */
    private ArrayList<UploadFormEntity.ImageData> imageslist;
    /**
     * Grid contents; each refresh or preview result replaces this with a new list instead of
     * clearing it, so the adapter is updated through setImages every time.
     */
    ArrayList<ImageItem> allImageList = new ArrayList<>();
    /**
     * Created on the first compression start and reused by later uploads.
     */
    Dialog progressDialog;

    ArrayList<ImageItem> images = null;
    /**
     * Department id from the launching intent; it is sent with every fetch and upload, and is null
     * if the activity was started without the extra.
     */
    String deptFlow;

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
    }


    public static void startActivity(Activity activity,String deptFlow) {
        Intent intent = new Intent(activity, UpLoadFormActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_recycler_view;
    }

    private void initTitle() {
        tvTitle.setText(R.string.uploadform);
    }

    //弹出选择框
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void initViews() {
        initSwipeRefreshLayout();
        initRecycleView();
        initTitle();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setRefreshing(true) only shows the spinner and does not call onRefresh, so initData
        // starts the first load itself.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        recycleView.setHasFixedSize(true);
        adapter = new ImagePickerAdapter(this, allImageList);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Fetches the images for the stored user and deptFlow; onFinish clears the spinner after
        // either success or failure.
        OkGo.<UploadFormEntity>get(HttpConfig.BASEURL + "/viewImage")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .execute(new SimpleJsonCallBack<UploadFormEntity>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<UploadFormEntity> response) {
                        // Each server record becomes an ImageItem carrying only its URL as path,
                        // so the grid loads remote images while imageslist keeps the full records.
                        imageslist = (ArrayList<UploadFormEntity.ImageData>) response.body().images;
                        allImageList = new ArrayList<>();
                        for (UploadFormEntity.ImageData image : imageslist) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = image.imageUrl;
                            allImageList.add(imageItem);
                        }
                        adapter.setImages(allImageList);
                    }

                    @Override
                    public void onFinish() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                // When the stored edit flag is N, tapping the add tile only hides the right icon
                // and opens nothing.
                if (SPUtil.getString("edit").equals("N")) {
                    ivRightIcon.setVisibility(View.GONE);
                } else {
                    // Entry 0 opens the camera and entry 1 the gallery; both go through
                    // ImageGridActivity with REQUEST_CODE_SELECT.
                    List<String> names = new ArrayList<>();
                    names.add("拍照");
                    names.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0: // 直接调起相机
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(MAX_IMG_COUNT);
                                    Intent intent = new Intent(UpLoadFormActivity.this, ImageGridActivity.class);
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    break;
                                case 1:
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(MAX_IMG_COUNT);
                                    Intent intent1 = new Intent(UpLoadFormActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                    break;
                            }
                        }
                    }, names);
                }
                break;
            default:
                // Opens the preview at the tapped index, passing the full record list and
                // deptFlow.
                CKFormBigImgActivity.startActivity(this, imageslist, true, position, deptFlow);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are recognised by the picker's own result code, and the request code then
        // confirms that this screen asked for a selection.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Only the first item is uploaded, which matches the selection limit of one.
                    addImage(images.get(0));
                }
            }
        } else if (resultCode == 100) {
            // 从大图页返回时刷新图片列表
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns result code 100 and a possibly changed list under images;
                // the grid is rebuilt the same way as in onRefresh, without a network call.
                imageslist = data.getParcelableArrayListExtra("images");
                if (imageslist != null) {
                    allImageList = new ArrayList<>();
                    for (UploadFormEntity.ImageData image : imageslist) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = image.imageUrl;
                        allImageList.add(imageItem);
                    }
                    adapter.setImages(allImageList);
                }

            }
        }
    }

    /**
     * Compresses the picked image, then uploads it. The progress dialog spans both steps and is
     * dismissed by whichever step ends the flow.
     */
    private void addImage(final ImageItem imageItem) {
        Log.i("test", imageItem.name + imageItem.size + imageItem.path + imageItem.height + imageItem.width + imageItem.addTime);
        ImageLoadUtil.toCompress(this, imageItem, new OnCompressListener() {

            @Override
            public void onStart() {
                // The first start creates the dialog; later starts re-show the kept one, which the
                // previous upload dismissed.
                if (progressDialog == null) {
                    progressDialog = DialogUtil.createProgressDialog(UpLoadFormActivity.this);
                } else {
                    progressDialog.show();
                }
            }

            @Override
            public void onSuccess(File file) {
                Log.i("test", file.getPath() + "-----" + file.length()+"-------"+file.getName());
                // Turns the compressed file into the string form that is posted as uploadFileData.
                String base64Url = ImageLoadUtil.bitmapToString(file.getAbsolutePath());
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/addImage")
                        .tag(UpLoadFormActivity.this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("deptFlow", deptFlow)
                        .params("uploadFileData", base64Url)
                        .params("fileName", getRandomFileName())
                        .execute(new SimpleJsonCallBack<BaseEntity>() {
                            @Override
                            public void onSuccess(com.lzy.okgo.model.Response<BaseEntity> response) {
                                // Reloading from the server makes the new image appear with its
                                // server URL and record.
                                onRefresh();
                                ToastUtil.showToast("上传成功");
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // onFinish runs after both success and failure of the post, so the
                                // dialog is dismissed for either outcome.
                                progressDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                // Compression failed, so no request was sent and only the dialog and a failure
                // toast are handled here.
                progressDialog.dismiss();
                ToastUtil.showToast("上传失败");
            }

            /**
             * 时间相关 - 随机生成文件名
             */
            public String getRandomFileName() {
                Random ran = new Random();
                // nextDouble is in the range 0 to just under 1, so num falls between 10000 and
                // 99999.
                int num = (int) (ran.nextDouble() * 90000) + 10000;
                Date date = new Date();
                long time = date.getTime();
                // time and num are both numeric, so they are added together before the text is
                // joined; for time 1000000 and num 12345 the name is 1012345.jpg.
                return time + num + ".jpg";
            }

        });
    }
}
