/*
 * Shows the image gallery of one teaching activity in a three-column grid and lets the user add
 * photos to it. initData posts the activity key to the server and stores the returned images. When
 * the server's canAdd flag is "Y", it also puts an empty placeholder entry at index 0, which the
 * adapter shows as the add slot. Tapping that slot opens a camera-or-album dialog; the picked
 * image is compressed, turned into a string and uploaded, and a successful upload reloads the grid
 * through initData. Tapping any other cell opens the large-image viewer, whose returned list
 * replaces the grid, and isRefreshResult records any change so the back button can report
 * Result_IMG to the caller.
 */
package com.pelvilia.CharacterClient.head.teach_activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.adapter.AddCaseAdapter;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.Log;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.widget.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import butterknife.BindView;
import butterknife.OnClick;
import top.zibin.luban.OnCompressListener;

public class AddHeadTeachActivityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    public static final String TAG= AddHeadTeachActivityActivity.class.getSimpleName();
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    /**
     * Current grid data as last set on the adapter; in edit mode index 0 is the placeholder, so
     * real images start at index 1.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    private AddCaseAdapter adapter;
    /**
     * Selection returned by the image picker; only its first item is uploaded.
     */
    private ArrayList<ImageItem> imageItems;
    /**
     * Created on the first compression and reused for later uploads; dismissed when the upload
     * finishes or when compression fails.
     */
    private ProgressDialog progressDialog;
    /**
     * Mirror of the server's canAdd answer; decides whether index 0 is the add slot and how tapped
     * positions are mapped.
     */
    private boolean isNeedEdit;
    private String activityFlow;
    /**
     * Set after an upload or after the viewer returns a list; checked when leaving through the
     * back icon so the caller knows to reload.
     */
    private boolean isRefreshResult=false;
private boolean isCanAdd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcase;
    }




    /**
     * Opens this screen for one activity with request code 2, the code
     * HeadTeachActivityDetailActivity checks in onActivityResult before refreshing.
     */
    public static void startActivity(Activity activity, String activityFlow){
        Intent intent=new Intent(activity,AddHeadTeachActivityActivity.class);
        intent.putExtra("activityFlow",activityFlow);
        activity.startActivityForResult(intent,2);
    }

    @Override
    protected void init() {
        Intent intent=getIntent();
         activityFlow = intent.getStringExtra("activityFlow");

    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        recycleView.setLayoutManager(new GridLayoutManager(this,3));
        recycleView.setHasFixedSize(true);
         // The adapter starts with no data; initData fills it once the server answers.
         adapter=new AddCaseAdapter(null,this,true);
         adapter.bindToRecyclerView(recycleView);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG,"onresume");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The spinner is shown before the request and hidden in onFinish, which OkGo runs after
        // success or error.
        swipeRefreshLayout.setRefreshing(true);

        OkGo.<CommonDetailData.Commondetailentity>post(HttpConfig.BASEURL + "/kzr/viewActivityImage").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlow)
                .execute(new SimpleJsonCallBack<CommonDetailData.Commondetailentity>() {
                    @Override
                    public void onSuccess(Response<CommonDetailData.Commondetailentity> response) {
                        images = response.body().images;
                        // Only the exact string "Y" enables editing; any other value leaves the
                        // grid read-only.
                        isNeedEdit =response.body().canAdd.equals("Y");

                        adapter.setNeedEdit(isNeedEdit);
                        if (isNeedEdit) {
                            // 可编辑时首位是添加按钮
                            CommonDetailData.UploadImageEntity uploadImageEntity=new CommonDetailData.UploadImageEntity();
                            images.add(0,uploadImageEntity);

                        }
                        // Replaces the whole adapter list, so a reload after an upload shows the
                        // server's current set instead of appending to the old one.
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
                // Result_IMG is reported only when images changed, so the detail screen skips its
                // reload otherwise.
                if (isRefreshResult){
                    setResult(Constant.Result_IMG);
                }
                onBackPressed();
                break;

            default:

                break;
        }
    }
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names){
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is not shown while the activity is finishing, but it is still built and
        // returned.
        if(!this.isFinishing()){
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results without an intent are ignored, whatever their request code.
        if (data != null) {

            // Picker result (request code 100 from both the camera and album choices, result code
            // 1004); with the selection limit set to 1, only the first item is uploaded.
            if (requestCode == 100 && resultCode == 1004) {
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (imageItems != null) {
                    addImage(imageItems.get(0));

                }

            } else if (requestCode == 1003 && resultCode == 1005) {

                // The returned list is treated as holding only real images, so the placeholder is
                // re-added in edit mode to keep index 0 as the add slot.
                ArrayList<CommonDetailData.UploadImageEntity> newlist = data.getParcelableArrayListExtra("images");
                if (isNeedEdit){
                    newlist.add(0,new CommonDetailData.UploadImageEntity());
                }
                adapter.setNewData(newlist);
                images=newlist;
                isRefreshResult=true;

            }
        }


    }

    /**
     * Compresses the chosen image first, then uploads the compressed file from the compressor's
     * onSuccess; the progress dialog covers both steps.
     */
    private void addImage(ImageItem imageItem) {
        Log.d("test",imageItem.name+imageItem.size+imageItem.path+imageItem.height+imageItem.width+imageItem.addTime);

        ImageLoadUtil.toCompress(this, imageItem, new OnCompressListener() {
            @Override
            public void onStart() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(AddHeadTeachActivityActivity.this);
                }

                progressDialog.show();

            }

            @Override
            public void onSuccess(File file) {
                Log.d("test",file.getPath()+"-----"+file.length()+"-------"+file.getName());

                // The compressed file is sent as the string produced by bitmapToString in a form
                // field, together with a generated file name.
                String bitmapToString = ImageLoadUtil.bitmapToString(file.getAbsolutePath());
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/kzr/addActivityImage").tag(AddHeadTeachActivityActivity.this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("uploadFileData", bitmapToString)
                        .params("fileName", getRandomFileName())
                        .params("activityFlow", activityFlow)
                        .execute(new SimpleJsonCallBack<BaseEntity>() {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                Toast.makeText(AddHeadTeachActivityActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                // Marks the gallery as changed and reloads it from the server so
                                // the new image appears in the grid.
                                isRefreshResult = true;
                                initData();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();

                                // Runs after both success and error of the upload request, closing
                                // the dialog opened in onStart.
                                progressDialog.dismiss();

                            }
                        });


            }


            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                Toast.makeText(AddHeadTeachActivityActivity.this, "上传失败", Toast.LENGTH_SHORT).show();

            }


            public String getRandomFileName() {

                // nextDouble is in [0,1); multiplying by 90000 and truncating gives 0..89999, so
                // randomInt falls in 10000..99999. Because getTime() is a long, the addition is
                // numeric before the string join: a time of 1000000 plus 12345 gives
                // "1012345.jpg".
                int randomInt = (int) (new Random().nextDouble() * (99999 - 10000 + 1)) + 10000;
                return new Date().getTime()+randomInt+".jpg";

            }

        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode position 0 is the add slot and other positions are shifted down by one
        // before going to the viewer; a read-only grid passes the position unchanged.
        if (isNeedEdit) {
            switch (position){
                case 0:
                    Log.d(TAG,"有照相的节奏");
                    List<String> strings=new ArrayList<String>();
                    strings.add("拍照");
                    strings.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Both choices limit the picker to one image and use request code 100,
                            // so onActivityResult handles them alike; only the camera choice sets
                            // the TAKE extra.
                            switch (position){
                                case 0:
                                    //拍照
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent=new Intent(AddHeadTeachActivityActivity.this,ImageGridActivity.class);
                                    intent.putExtra("TAKE",true);
                                    startActivityForResult(intent,100);
                                    break;
                                case 1:
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent2=new Intent(AddHeadTeachActivityActivity.this,ImageGridActivity.class);
                                    startActivityForResult(intent2,100);
                                    break;

                                    default:
                                        break;
                            }
                        }
                    },strings);
                    break;
                default:
                    Log.d(TAG,"位置 -1");

                    HeadTeachBigImageActivity.startActivity(AddHeadTeachActivityActivity.this,images,isNeedEdit,position-1,activityFlow);
                    break;

            }
        }else{
            Log.d(TAG,"位置没有减去1--"+position);
            HeadTeachBigImageActivity.startActivity(AddHeadTeachActivityActivity.this,images,isNeedEdit,position,activityFlow);
        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the same load as the first display.
        initData();
    }
}
