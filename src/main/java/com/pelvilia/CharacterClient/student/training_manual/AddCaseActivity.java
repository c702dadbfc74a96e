/*
 * Shows a case's images in a three-column grid and returns the edited list to the screen that
 * started it. In edit mode, position 0 of the grid is an add tile that opens a camera-or-album
 * dialog. A picked image is logged, compressed and uploaded by CaseImageCompressListener, and
 * CaseImageUploadCallback appends the server's entity to the images list. Those two classes read
 * and write this activity's images, adapter and progressDialog fields directly. Other tiles open
 * BigImageActivity, and a list returned from there replaces images. Back strips the add tile and
 * hands the list to the caller.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.libcat.internal.LogAspect;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.AddCaseAdapter;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.widget.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import butterknife.BindView;
import butterknife.OnClick;

public class AddCaseActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    public static final int RESULT_IMAGES = 1;
    public static final int REQUEST_IMG = 2;
    /**
     * Describes the Log.i call in addImage; it is built once in the static block and reused for
     * every join point that addImage creates.
     */
    private static JoinPoint.StaticPart logJoinPoint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_backward)
    ImageView ivBack;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.stu_recycler_view)
    RecyclerView recycleView;
    ArrayList<CommonDetailData.UploadImageEntity> images;
    private ArrayList<ImageItem> imageItems;
    AddCaseAdapter adapter;
    ProgressDialog progressDialog;
    private boolean isNeedEdit;

    static {
        initJoinPoints();
    }

    // Join point for the woven Log.i call in addImage
    private static void initJoinPoints() {
        Factory factory = new Factory("AddCaseActivity.java", AddCaseActivity.class);
        logJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 153);
    }

    /**
     * The caller receives the edited list in onActivityResult under request REQUEST_IMG (2) and
     * result RESULT_IMAGES (1); the "isNeedDel" extra becomes isNeedEdit.
     */
    public static void startActivity(Activity activity, ArrayList<CommonDetailData.UploadImageEntity> images, boolean isNeed) {
        Intent intent = new Intent(activity, AddCaseActivity.class);
        intent.putParcelableArrayListExtra("images", images);
        intent.putExtra("isNeedDel", isNeed);
        activity.startActivityForResult(intent, REQUEST_IMG);
    }

    @Override
    protected void init() {
        // A caller that sends no list gets an empty one, so the adapter and later uploads always
        // have a list to add to.
        images = getIntent().getParcelableArrayListExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        isNeedEdit = getIntent().getBooleanExtra("isNeedDel", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcase;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh is turned off; the layout only keeps its color scheme.
        swipeRefreshLayout.setEnabled(false);
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setHasFixedSize(true);
        // The adapter is built from the images field, so init must have run before this method.
        adapter = new AddCaseAdapter(images, this, isNeedEdit);
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_backward})
    public void onViewClicked() {
        onBackPressed();
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is shown only if the activity is not closing, but it is returned in both
        // cases.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no intent, such as a cancelled picker, is ignored for every request.
        if (data == null) {
            return;
        }
        // Request 100 is the picker started from the add tile. Because the select limit is 1, only
        // the first returned item is uploaded.
        if (requestCode == 100 && resultCode == 1004) {//加载图片项
            imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (imageItems != null) {
                addImage(imageItems.get(0));
            }

        }
        // Returned by the image viewer. That list has no add tile, so in edit mode a blank entity
        // goes back at index 0: three images come back as four grid entries. The list then
        // replaces images, so back and later uploads use it.
        if (requestCode == 1003 && resultCode == 1005) {//回退时
            ArrayList<CommonDetailData.UploadImageEntity> data1 = data.getParcelableArrayListExtra("images");

            if (isNeedEdit) {//如果需要操作的话，集合需要添加一项
                data1.add(0, new CommonDetailData.UploadImageEntity());
            }
            adapter.setNewData(data1);

            this.images = data1;
        }
    }

    private void addImage(final ImageItem item) {
        String message = item.name + item.size + item.path + item.height + item.width + item.addTime;
        // The log call is routed through LogAspect with tag "test" and the joined item details,
        // rather than calling Log.i directly.
        JoinPoint joinPoint = Factory.makeJP(logJoinPoint, this, null, "test", message);
        LogAspect.aspectOf().cat_Log_I_SS(joinPoint);
        // Compression reports to CaseImageCompressListener, which shows the progress dialog and
        // uploads the result; the grid changes only after the upload succeeds.
        ImageLoadUtil.toCompress(this, item, new CaseImageCompressListener(this));
    }

    // Body of the original Log.i call, run through the AspectJ around-closure
    static final int logInfo(AddCaseActivity activity, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onBackPressed() {
        if (isNeedEdit) {//如果可以编辑模式则去掉第一项
            // Drops the add tile so the caller receives only real images: four grid entries become
            // three returned images.
            images.remove(0);
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("images", images);
        setResult(RESULT_IMAGES, intent);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode, position 0 is the add tile; any other position is an image.
        if (isNeedEdit && position == 0) {
            List<String> list = new ArrayList<>();
            list.add("拍照");
            list.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0://拍照
                            // A limit of 1 matches onActivityResult, which uses only the first
                            // returned item.
                            ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent = new Intent(AddCaseActivity.this, ImageGridActivity.class);
                            // "TAKE" opens the camera directly. Both choices use request 100 so
                            // that onActivityResult handles them the same way.
                            intent.putExtra("TAKE", true);  //是否是直接打开相机
                            startActivityForResult(intent, 100);
                            break;
                        case 1://相册
                            ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent1 = new Intent(AddCaseActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, 100);
                            break;
                    }
                }
            }, list);
        } else {
            if (isNeedEdit) {//如果需要编辑，传入点击位置
                // Subtracts one to allow for the add tile at position 0, so a tap on position 3
                // sends index 2.
                BigImageActivity.startActivity(this, images, isNeedEdit, position - 1);
            } else {
                BigImageActivity.startActivity(this, images, isNeedEdit, position);
            }
        }
    }

}
