/*
 * Shows the application materials passed in by the launching intent as a three-column image grid,
 * and lets the user add one picture that is uploaded and written back into the list. init reads
 * the list and the recruitFlow extra, and initData binds a RotationMaterialAdapter to that same
 * list. onItemClick opens a photo source dialog for the last cell and a detail dialog for every
 * other cell. A picked image comes back through onActivityResult to upImage, whose success
 * callback stores the server path in the list, posts it on the EventBus and refreshes the grid.
 */
package com.pelvilia.CharacterClient.student.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.apply.adapter.RotationMaterialAdapter;
import com.pelvilia.CharacterClient.student.model.GraduationApplyEntity;
import com.pelvilia.CharacterClient.student.model.ImageEntity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.MsgEvent;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.widget.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RotationMaterialActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * The adapter is built on this same list, so upImage edits its entries in place and then
     * resets it as the adapter data; onItemClick treats its last entry as the one that opens the
     * photo source dialog.
     */
    private ArrayList<GraduationApplyEntity.CommonBean> materialBean;
    private RotationMaterialAdapter adapter;
    /**
     * Images returned by the picker; only the first one is uploaded.
     */
    private ArrayList<ImageItem> imageItems;
    /**
     * Sent with the upload as the recruitFlow parameter.
     */
    private String recruitFlow;

    @Override
    protected void init() {
        // Both extras come from the activity that started this screen; the list is handed to the
        // adapter in initData.
        materialBean = getIntent().getParcelableArrayListExtra("materialBean");
        recruitFlow = getIntent().getStringExtra("recruitFlow");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("报考材料");
    }

    @Override
    protected void initData() {
        adapter = new RotationMaterialAdapter(materialBean, RotationMaterialActivity.this);
        // Three cells per row.
        recycleView.setLayoutManager(new GridLayoutManager(RotationMaterialActivity.this, 3));
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_left})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == materialBean.size() - 1) {
            List<String> list = new ArrayList<>();
            list.add("拍照");
            list.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Both options cap the picker at one image and use request code 100, which
                    // onActivityResult checks; only the first also sets the TAKE extra.
                    switch (position) {
                        case 0:
                            // 拍照
                             ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent = new Intent(RotationMaterialActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, 100);
                            break;
                        case 1:
                            //相册
                            ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent1 = new Intent(RotationMaterialActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, 100);
                            break;
                        default:
                            break;
                    }
                }
            }, list);
        } else {
            // The adapter's data is the materialBean list, so position maps straight to an entry.
            GraduationApplyEntity.CommonBean commonBean = (GraduationApplyEntity.CommonBean) adapter.getData().get(position);
            DialogUtil.CostumerDialog(this, commonBean.value);
        }
    }

    /**
     * Shows the dialog only while the activity is not finishing, so no window is opened for an
     * activity that is going away; the dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results without data are ignored.
        if (data != null) {
            // Only request 100 with result code 1004 leads to an upload, and the picked items are
            // read from the extra_result_items extra.
            if (requestCode == 100 && resultCode == 1004) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageItems = images;
                if (null != imageItems) {
                    // Only the first picked image is sent, matching the selection limit of 1 set
                    // before the picker was launched.
                    ImageItem imageItem = imageItems.get(
                            0);
                    upImage(new File(imageItem.path));
                }
            } else if (requestCode == 1003 && resultCode == 1005) {
                data.getParcelableArrayListExtra("images");
            }
        }
    }

    public void upImage(File file) {
        // tag(this) ties the request to this activity, so OkGo can cancel it by that tag.
        PostRequest<ImageEntity> postRequest = OkGo.<ImageEntity>post(HttpConfig.UPLOAD_APPLICATION_FILE).tag(this);
        // Multipart post carrying the file, recruitFlow and the stored user flow.
        postRequest.isMultipart(true).params("file", file).params("recruitFlow", recruitFlow)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<ImageEntity>() {
                    @Override
                    public void onSuccess(Response<ImageEntity> response) {
                        // Shows the server's resultType as a toast, then writes resultPath into
                        // each entry whose inputId is "filePath". For each match it posts a
                        // MsgEvent carrying the path and resets the adapter data to the same list,
                        // so the grid redraws.
                        ToastUtil.showToast(response.body().resultType);
                        String resultPath = response.body().resultPath;
                        for (int i = 0; i < materialBean.size(); i++) {
                            if ("filePath".equals(materialBean.get(i).inputId)) {
                                materialBean.get(i).value = resultPath;
                                EventBus.getDefault().post(new MsgEvent(resultPath));
                                adapter.setNewData(materialBean);
                            }
                        }

                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rotation_metrial;

    }
}
