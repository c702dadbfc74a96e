/*
 * Shows the images attached to one activity in a three-column grid and lets the user add more.
 * initData posts the activityFlow from the launching intent to the image-list endpoint. While
 * isNeedEdit holds, it puts an empty placeholder entry at index 0 so the first cell works as the
 * add button. Tapping that cell offers camera or album and starts the image picker with request
 * code 100; ImageCompressListener then compresses and uploads the picked image and reloads the
 * list through initData. Tapping any other cell opens TeacherExerciseBigImgActivity.
 * isRefreshResult records that the images changed, so the caller receives Constant.Result_IMG on
 * back.
 */
package com.pelvilia.CharacterClient.teacher.exercise.activity;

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
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.adapter.AddCaseAdapter;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.widget.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 活动图片：查看并上传图片
 */
public class AddTeacherExerciseImgActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = AddTeacherExerciseImgActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built with a null list in initViews and filled by setNewData after each load or after the
     * big-image screen returns.
     */
    private AddCaseAdapter adapter;
    /**
     * When true, grid position 0 holds the add placeholder, so the position of each real image is
     * one higher than it would be without it.
     */
    private boolean isNeedEdit = true;
    /**
     * Backing list of the adapter, including the placeholder at index 0 when isNeedEdit holds; it
     * is handed to the big-image screen on a tap.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    /**
     * Package-private so ImageCompressListener can create it lazily and show or dismiss it around
     * compression and upload.
     */
    ProgressDialog progressDialog;

    /**
     * Read from the intent extra in init and sent with both the list request and each upload.
     */
    String activityFlow;

    /**
     * Set after a successful upload or after the big-image screen returns a list; onBackPressed
     * reports Constant.Result_IMG only when it is true.
     */
    boolean isRefreshResult = false;

    /**
     * Started for result with request code 2, so the caller can check for Constant.Result_IMG when
     * this screen closes.
     */
    public static void startActivity(Activity mContext, String activityFlow) {
        Intent intent = new Intent(mContext, AddTeacherExerciseImgActivity.class);
        intent.putExtra("activityFlow",activityFlow);
        mContext.startActivityForResult(intent, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcase;
    }

    @Override
    protected void init() {
        activityFlow = getIntent().getStringExtra("activityFlow");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        //布局管理
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        //固定大小, 优化
        recycleView.setHasFixedSize(true);
        //初始化适配器
        adapter = new AddCaseAdapter(null, this, true);
        adapter.bindToRecyclerView(recycleView);

        //设置点击监听
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // The spinner is shown before the request and cleared in onFinish once the request ends.
        swipeRefreshLayout.setRefreshing(true);
        OkGo.<CommonDetailData.Commondetailentity>post(HttpConfig.BASEURL + "/teacher/viewActivityImage")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlow)
                .execute(new SimpleJsonCallBack<CommonDetailData.Commondetailentity>() {

                    @Override
                    public void onSuccess(Response<CommonDetailData.Commondetailentity> response) {
                        // Each load replaces images with a fresh server list, so inserting the
                        // placeholder below never stacks a second one on reload.
                        images = response.body().images;
                        adapter.setNeedEdit(isNeedEdit);
                        // 显示第一张条目是选取图片
                        if (isNeedEdit) {
                            CommonDetailData.UploadImageEntity entity = new CommonDetailData.UploadImageEntity();
                            // The empty entry at index 0 is drawn as the picker cell; for example,
                            // a server list of 4 images gives the adapter 5 entries, with the real
                            // ones at 1 to 4.
                            images.add(0, entity);
                        }
                        adapter.setNewData(images);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Without this, the caller receives the default result and has no signal that images
        // changed.
        if (isRefreshResult) {
            setResult(Constant.Result_IMG);
        }
        super.onBackPressed();
    }

    /**
     * 展示照片选择对话框
     *
     * @param listener
     * @param list
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        // The dialog is always built but shown only while the activity is not finishing, so no
        // window is opened for a closing screen.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, list);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private ArrayList<ImageItem> imageItems;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Only request code 100 with ImagePicker.RESULT_CODE_ITEMS counts as a pick; any other
            // result with data falls through to the big-image check below.
            if (requestCode == 100 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                //添加图片返回
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItems != null) {
                    // Only the first picked item is uploaded, which matches the select limit of 1
                    // set before the picker starts.
                    addImage(imageItems.get(0));
                }
            } else if (requestCode == 1003 && resultCode == 1005) {
                // 大图返回
                ArrayList<CommonDetailData.UploadImageEntity> details
                        = data.getParcelableArrayListExtra("images");
                if (isNeedEdit) {
                    // The returned list has the placeholder added back, so position 0 stays the
                    // add cell after coming back from the big-image screen.
                    details.add(0, new CommonDetailData.UploadImageEntity());
                }
                adapter.setNewData(details);
                // Keeping images in step with the adapter makes a later tap hand the updated list
                // to the big-image screen.
                images = details;
                isRefreshResult = true;
            }
        }
    }

    /**
     * 添加图片
     *
     * @param imageItem
     */
    private void addImage(final ImageItem imageItem) {
                Log.i("test",imageItem.name + imageItem.size + imageItem.path  + imageItem.height + imageItem.width + imageItem.addTime);

        // ImageLoadUtil runs the compression and ImageCompressListener receives its callbacks,
        // which show progress, upload the file and reload the grid.
        ImageLoadUtil.toCompress(this, imageItem, new ImageCompressListener(this));
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // Position 0 is the add cell only while isNeedEdit holds; otherwise every position is a
        // real image.
        if (isNeedEdit && position == 0) {
            List<String> list = new ArrayList<>();
            // Dialog order matters: index 0 opens the picker straight into the camera via the
            // "TAKE" extra, and index 1 opens the album grid.
            list.add("拍照");
            list.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            ImagePicker.getInstance().setSelectLimit(1);    //设置最大选择数量
                            Intent intent1 = new Intent(AddTeacherExerciseImgActivity.this, ImageGridActivity.class);
                            intent1.putExtra("TAKE", true);  //是否是直接打开相机
                            startActivityForResult(intent1, 100);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent = new Intent(AddTeacherExerciseImgActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, 100);
                            break;
                    }
                }
            }, list);
        } else {
            if (isNeedEdit) {
                // Passes position - 1 as the index to offset the placeholder cell; for example, a
                // tap at grid position 3 sends 2.
                TeacherExerciseBigImgActivity.startActivity(AddTeacherExerciseImgActivity.this, images, isNeedEdit, position - 1,activityFlow);
            } else {
                TeacherExerciseBigImgActivity.startActivity(AddTeacherExerciseImgActivity.this, images, isNeedEdit, position,activityFlow);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses initData, which also shows and clears the spinner.
        initData();
    }
}
