/*
 * Lets a student fill in and submit a leave request. It reads leave types, approver roles,
 * rotation schedules and a record id from the launching intent, then collects type, dates,
 * rotation department, day count, reason and photos before posting to the saveAddLeave endpoint.
 * The record id (recordFlow) links everything: it comes from the intent or, when empty, from the
 * addLeave endpoint, and photo uploads and the save send whatever value it holds at that moment.
 * Photos go from the picker through CompressUtil as base64 to the addLeaveImage endpoint, and the
 * returned file entries fill the photo list shared with its adapter.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bilibili.boxing.BoxingMediaLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.AlignTextUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for the submit button and the four picker fields, dispatching on
 * view id in onClick; the back button gets its own listener instead.
 */
public class QingjiaAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indexes of the two entries in the picture-source dialog, matched against its which argument:
     * 0 is the camera entry, 1 the album entry.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int CHOOSE_PICTURE = 1;
    TextView qingjiaType;
    TextView qingjiaStart;
    TextView qingjiaEnd;
    TextView qingjiaDays;
    EditText qingjiaReason;
    TextView qingjiaKeshi;
    RecyclerView qingjiaPicRecyclerView;
    /**
     * Created on first tap and reused afterwards, so the dialog keeps the list it was built with.
     */
    private RecycleViewDialog typeDialog;
    private KeShiRecycleViewDialog keShiDialog;
    /**
     * Leave types from the intent with the first entry removed; this is the list the type dialog
     * offers.
     */
    private List<LeaveTypesEntity> types;
    /**
     * Id of the chosen leave type; null until the type dialog returns a result, and set back to
     * null whenever the dialog returns null.
     */
    private String currentTypeId;
    /**
     * Chosen rotation schedule entry; it supplies the department and process ids sent on save and
     * the date range the leave must fall within.
     */
    private ProcessesEntity currentProcessFlow;
    /**
     * Roles whose isAudit is Y, copied from the intent lists in initData; less is the list the
     * roles grid shows.
     */
    private List<RoleEntity> less = new ArrayList<>();
    private List<RoleEntity> midd = new ArrayList<>();
    private List<RoleEntity> greater = new ArrayList<>();
    private String intervalDays;
    private String intervalDays2;
    /**
     * Rotation schedule entries from the intent, handed to the department dialog when it is first
     * built.
     */
    private List<ProcessesEntity> processes;
    RecyclerView qingjiaRolesGrid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qingjia_add;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的请假");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QingjiaAddActivity.this.finish();
            }
        });
        qingjiaReason.clearFocus();
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // The photo list scrolls horizontally, and the adapter receives the same images list
        // object that uploads and deletions later change.
        qingjiaPicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new QingJiaFilesRecycleAdapter(QingjiaAddActivity.this, true);
        adapter.setImages(images);
        qingjiaPicRecyclerView.setAdapter(adapter);

        qingjiaRolesGrid = (RecyclerView) findViewById(R.id.qingjia_roles_grid);
        qingjiaType.setOnClickListener(this);
        qingjiaStart.setOnClickListener(this);
        qingjiaEnd.setOnClickListener(this);
        qingjiaKeshi.setOnClickListener(this);
        adapter.setOnItemClickListener(new QingJiaFilesRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Position 0 is the add-photo cell, so adapter positions are one ahead of the
                // images list; any other position deletes images[position - 1].
                if (position == 0) {
                    showPicturePicker(QingjiaAddActivity.this);
                } else {
                    deleteUploadImage(position);
                }

            }
        });
        // Installs a Glide-based loader in the Boxing singleton each time the views are set up.
        BoxingMediaLoader.getInstance().init(new BoxingGlideLoader());


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Everything on this screen comes from the intent; without extras no roles, types or
        // schedules are loaded and the roles grid gets no layout manager or adapter.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            types = b.getParcelableArrayList("types");
            // Drops the first leave type before the list reaches the type dialog; for [A, B, C]
            // the dialog offers B and C.
            types.remove(0);
            // These locals shadow the fields of the same names, which is why the filtered copies
            // below are written through this.
            List<RoleEntity> greater = b.getParcelableArrayList("greater");

            List<RoleEntity> less = b.getParcelableArrayList("less");

            intervalDays = b.getString("intervalDays");

            intervalDays2 = b.getString("intervalDays2");

            recordFlow = b.getString("recordFlow");

            // An empty record id means no record exists yet, so a new one is requested; the reply
            // arrives asynchronously, after initData has returned.
            if (recordFlow.isEmpty()) {
                requestAddLeave();
            }

            processes = b.getParcelableArrayList("processes");
            // The literal is the receiver of equalsIgnoreCase, so a null isAudit is simply
            // dropped; y and Y are both kept.
            for (RoleEntity roleEntity : greater) {
                //过滤审核是"N"的
                if ("Y".equalsIgnoreCase(roleEntity.getIsAudit())) {

                    this.greater.add(roleEntity);
                }
            }

            for (RoleEntity roleEntity : less) {
                if ("Y".equalsIgnoreCase(roleEntity.getIsAudit())) {
                    this.less.add(roleEntity);
                }

            }

            // One column per kept role puts all roles in a single row; with three roles the grid
            // has three columns.
            qingjiaRolesGrid.setLayoutManager(new GridLayoutManager(this, this.less.size()));

            rolesAdapter = new MyAdapter(this.less);
            rolesAdapter.bindToRecyclerView(qingjiaRolesGrid);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks run in a fixed order and stop at the first failure, so the user sees one
                // message at a time: type, start date, end date, rotation department, day count,
                // reason, then the date rules and the day-count format.
                if (TextUtils.isEmpty(this.currentTypeId)) {
                    Toast.makeText(QingjiaAddActivity.this,"请选择请假类型",Toast.LENGTH_LONG).show();
                    return;
                }
                if("请选择".equals(qingjiaStart.getText())) {
                    Toast.makeText(QingjiaAddActivity.this,"请输入开始日期",Toast.LENGTH_LONG).show();
                    return;
                }
                if("请选择".equals(qingjiaEnd.getText())) {
                    Toast.makeText(QingjiaAddActivity.this,"请输入结束日期",Toast.LENGTH_LONG).show();
                    return;
                }
               if (this.currentProcessFlow==null){
                   Toast.makeText(QingjiaAddActivity.this,"请选择轮转科室",Toast.LENGTH_LONG).show();
                   return;
               }
                if (TextUtils.isEmpty(qingjiaDays.getText())) {
                    Toast.makeText(QingjiaAddActivity.this,"请输入请假天数",Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(qingjiaReason.getText())) {
                    Toast.makeText(QingjiaAddActivity.this,"请输入请假事由",Toast.LENGTH_LONG).show();
                    return;
                }

                // Today's date in yyyy-MM-dd, the same pattern the date pickers write, so both
                // sides of the comparison share one format.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String result = sdf.format(new Date());
                // Three date rules follow, each judged by DateCompare and each shown with its own
                // message: start later than today, start before end, and both dates inside the
                // chosen rotation's schedule dates.
                if (DateCompare.compareDateDD2(qingjiaStart.getText()
                        .toString(), result)) {
                    Toast.makeText(QingjiaAddActivity.this,"请假时间必须大于今天",Toast.LENGTH_LONG).show();

                    return;
                } else if (!DateCompare.compareDateDD2(qingjiaStart.getText()
                        .toString(), qingjiaEnd.getText()
                        .toString())) {
                    Toast.makeText(QingjiaAddActivity.this,"开始日期需早于结束日期",Toast.LENGTH_LONG).show();

                    return;
                } else if (DateCompare.compareDateDD(qingjiaStart.getText()
                        .toString(), this.currentProcessFlow.getSchStartDate())
                        || !DateCompare.compareDateDD2(qingjiaEnd.getText()
                        .toString(), this.currentProcessFlow.getSchEndDate())) {
                    Toast.makeText(QingjiaAddActivity.this,"请假日期需在所选轮转科室日期内",Toast.LENGTH_LONG).show();

                    return;
                }

                // The day count must parse as a number and be a multiple of 0.5: 1.5 % 0.5 is 0
                // and passes, while 1.2 leaves a remainder and is rejected. The empty branch is
                // the pass path.
                if (AlignTextUtil.isDoubleOrFloat(qingjiaDays.getText()
                        .toString()) && Float.valueOf(qingjiaDays.getText()
                        .toString()) % 0.5 == 0) {
                } else {
                    Toast.makeText(QingjiaAddActivity.this,"请假天数必须是数字且是0.5的倍数",Toast.LENGTH_LONG).show();

                    return;
                }
                // Request body: user id from SPUtil, this record id, the chosen type, rotation
                // department and process, plus the two date texts, the trimmed day count and the
                // reason.
                HashMap<String, String> params = new HashMap<>();
                params.put("userFlow", SPUtil.getUserFlow());
                params.put("recordFlow", recordFlow);
                params.put("startDate", qingjiaStart.getText().toString());
                params.put("endDate", qingjiaEnd.getText().toString());

                params.put("intervalDays", qingjiaDays.getText().toString().trim());
                params.put("schDeptFlow", this.currentProcessFlow.getSchDeptFlow());
                params.put("typeId", this.currentTypeId);
                params.put("doctorRemarks", qingjiaReason.getText().toString());
                params.put("processFlow", this.currentProcessFlow.getProcessFlow());

                OkGo.<BaseData>post(HttpConfig.BASEURL + "/student/saveAddLeave")
                        .tag(this)
                        .params(params)
                        .execute(new SimpleJsonCallBack<BaseData>() {

                            @Override
                            public void onSuccess(Response<BaseData> response) {
                                BaseData baseData = response.body();
                                // Only resultId 200 counts as saved; then result code 1 goes back
                                // to the caller and the screen closes. Any other reply shows the
                                // server's resultType text, and a missing body shows a generic
                                // failure.
                                if (baseData != null && baseData.getResultId() == 200) {
                                    Toast.makeText(QingjiaAddActivity.this,"保存成功!",Toast.LENGTH_LONG).show();
                                    QingjiaAddActivity.this.setResult(1);
                                    QingjiaAddActivity.this.finish();
                                } else if (baseData != null) {
                                    Toast.makeText(QingjiaAddActivity.this,baseData.getResultType(),Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(QingjiaAddActivity.this,"保存失败!",Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                break;
            case R.id.qingjia_type:
                // Built once on first tap with the types list as it stands then; later taps reuse
                // the same dialog.
                if (typeDialog == null) {
                    typeDialog = new RecycleViewDialog(this, types);
                    typeDialog.setOnSureClickLister(new RecycleViewDialog.onSelectClickLister() {
                        @Override
                        public void onSureClick(LeaveTypesEntity result) {
                            // The field is reset to the placeholder and grey color first, so a
                            // null result leaves no stale selection; a non-null result then sets
                            // the id, name and darker text color.
                            currentTypeId = null;
                            qingjiaType.setText(R.string.select);
                            qingjiaType.setTextColor(getResources().getColor(R.color
                                    .detail_title_text_color));

                            if (result != null) {
                                currentTypeId = result.getTypeId();
                                qingjiaType.setText(result.getTypeName());
                                qingjiaType.setTextColor(getResources().getColor(R.color
                                        .txt_color_3));
                            }

                        }
                    });
                }

                typeDialog.show();
                break;
            case R.id.qingjia_start_date:

                // A picked start date that DateCompare flags against today is refused with a
                // message and the previous text stays; otherwise the date is written as
                // yyyy-MM-dd.
                timeUtil.pickYearMonthDay(QingjiaAddActivity.this, qingjiaStart, new SimpleDateFormat("yyyy-MM-dd"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd");
                        if (DateCompare.compareDateDD2(formatdate.format(date), timeUtil.getCurrentYearMonthDay())) {
                            Toast.makeText(QingjiaAddActivity.this,"请假时间必须大于今天",Toast.LENGTH_LONG).show();

                            return;
                        }
                        qingjiaStart.setText(formatdate.format(date));
                    }
                });

                break;
            case R.id.qingjia_end_date:
                // The end date is written without checks; the day count is then fetched from the
                // server using the start and end texts.
                timeUtil.pickYearMonthDay(QingjiaAddActivity.this, qingjiaEnd, new SimpleDateFormat("yyyy-MM-dd"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd");

                        qingjiaEnd.setText(formatdate.format(date));

                        // Only an empty start text skips the day-count request; any other text,
                        // whatever it holds, is sent to the server.
                        if (qingjiaStart.getText().toString().trim().isEmpty()) {
                            ToastUtil.showToast("请输入开始时间");
                        } else {
                            requestDay(qingjiaStart.getText().toString().trim(), qingjiaEnd.getText().toString().trim());
                        }


                    }
                });
                break;
            case R.id.qingjia_keshi:
                // Built once from processes and reused, like the type dialog.
                if (keShiDialog == null) {
                    keShiDialog = new KeShiRecycleViewDialog(this, this.processes);
                    keShiDialog.setOnSureClickLister(new KeShiRecycleViewDialog.onSelectClickLister() {
                        @Override
                        public void onSureClick(ProcessesEntity result) {
                            // Cleared first, so a refused or null choice leaves no department
                            // selected and submit will ask for one.
                            currentProcessFlow = null;


                            qingjiaKeshi.setText(R.string.select);
                            qingjiaKeshi.setTextColor(getResources().getColor(R.color
                                    .detail_title_text_color));

                            if (result != null) {

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String currentTime = timeUtil.getCurrentYearMonthDay();
                                // A rotation that TimeUtil.isTimeCorrect flags against today's
                                // date is refused with a message and stays unselected.
                                if (TimeUtil.isTimeCorrect(result.getSchEndDate(), currentTime,
                                        sdf)) {
                                    ToastUtil.showToast("轮转结束时间小于当前时间");
                                    return;
                                }
                                currentProcessFlow = result;
                                // Shows the department name, then its schedule range on a second
                                // line.
                                qingjiaKeshi.setText(result.getSchDeptName() + " \n" + result.getSchStartDate() + "至" + result.getSchEndDate());
                                qingjiaKeshi.setTextColor(getResources().getColor(R.color
                                        .txt_color_3));
                            }
                        }
                    });
                }

                keShiDialog.show();
                break;
        }

    }

    /**
     * Fetches a new record id and stores it only when the reply arrives; until then uploads and
     * the save send the empty value from the intent.
     */
    private void requestAddLeave() {
        OkGo.<AddLeaveEntity>get(HttpConfig.BASEURL + "/student/addLeave")
                .tag(this)
                .execute(new SimpleJsonCallBack<AddLeaveEntity>() {

                    @Override
                    public void onSuccess(Response<AddLeaveEntity> response) {
                        AddLeaveEntity baseData = response.body();
                        QingjiaAddActivity.this.recordFlow = baseData.recordFlow;
                    }
                });
    }


    /**
     * Asks the server for the day count between the two date texts and writes the reply's
     * intervalDays into the day field, replacing whatever it showed.
     */
    private void requestDay(String start, String end) {
        OkGo.<IntervalDaysEntity>post(HttpConfig.BASEURL + "/student/intervalDays")
                .tag(this)
                .params("startDate", start)
                .params("endDate", end)
                .execute(new SimpleJsonCallBack<IntervalDaysEntity>() {

                    @Override
                    public void onSuccess(Response<IntervalDaysEntity> response) {
                        IntervalDaysEntity baseData = response.body();
                        qingjiaDays.setText(baseData.intervalDays);
                    }
                });
    }

    /**
     * Both choices open ImageGridActivity limited to one image with request code 100, which
     * onActivityResult handles; the camera choice adds the TAKE extra.
     */
    public void showPicturePicker(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片来源");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            int REQUEST_CODE;

            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                switch (which) {
                    case TAKE_PICTURE:
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent2 = new Intent(QingjiaAddActivity.this, ImageGridActivity.class);
                        intent2.putExtra("TAKE",true);
                        startActivityForResult(intent2, 100);

                        break;
                    case CHOOSE_PICTURE:
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(QingjiaAddActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, 100);

                        break;
                }
            }
        });
        builder.create().show();
    }



    /**
     * Record id sent with each photo upload and with the final save request.
     */
    private String recordFlow;

    private QingJiaFilesRecycleAdapter adapter;
    /**
     * Uploaded attachments in display order, one position behind the add cell; the same object is
     * handed to the photo adapter.
     */
    private List<FileEntity> images = new ArrayList<>();

    private MyAdapter rolesAdapter;
    /**
     * Items from the latest picker result; only the first one is used.
     */
    private ArrayList<ImageItem> imageItems;
    private boolean isNeedEdit;

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only the first picked item is compressed, and only the first base64 string
            // CompressUtil returns is uploaded; an empty result uploads nothing.
            if (requestCode == 100 && resultCode == 1004) {
                ArrayList<ImageItem> innerimages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                this.imageItems = innerimages;
                if (this.imageItems != null) {
                    ImageItem imageItemE = imageItems.get(0);

                    CompressUtil compressUtil = new CompressUtil();
                    compressUtil.setCompressListener(new CompressUtil.CompressListener() {
                        @Override
                        public void onSuccess(List<String> base64s) {
                            if (!base64s.isEmpty()) {
                                addUploadImage(base64s.get(0));
                            }
                        }
                    });
                    compressUtil.compressImage(this, imageItemE.path);

                }

            }
            // Result from request 1003 carries UploadImageEntity items; the first entry's imageUrl
            // is compressed and uploaded the same way as a picked photo.
            if (requestCode == 1003 && resultCode == 1005) {
                ArrayList<CommonDetailData.UploadImageEntity> imageItems = data.getParcelableArrayListExtra("images");
                CompressUtil compressUtil = new CompressUtil();
                compressUtil.setCompressListener(new CompressUtil.CompressListener() {
                    @Override
                    public void onSuccess(List<String> base64s) {
                        if (!base64s.isEmpty()) {
                            addUploadImage(base64s.get(0));
                        }
                    }
                });
                compressUtil.compressImage(this, imageItems.get(0).imageUrl);

            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Uploads one base64 image under the current recordFlow with the fixed name photo.png; the
     * file entry the server returns is appended to images, so it shows as the last thumbnail.
     */
    private void addUploadImage(String data) {
        Log.d("lmx", "base64 phote:" + data);
        HashMap<String, String> params = new HashMap<>();
        params.put("userFlow", SPUtil.getUserFlow());
        params.put("recordFlow", recordFlow);
        params.put("imageContent", data);
        params.put("fileName", "photo.png");
        OkGo.<FileEntity>post(HttpConfig.BASEURL + "/student/addLeaveImage")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<FileEntity>() {

                    @Override
                    public void onSuccess(Response<FileEntity> response) {
                        FileEntity baseData = response.body();
                        Toast.makeText(QingjiaAddActivity.this,"保存成功!",Toast.LENGTH_LONG).show();


                        // Re-setting the adapter and notifying redraws the whole list, including
                        // the add cell at position 0.
                        images.add(baseData);
                        adapter.setImages(images);
                        qingjiaPicRecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();


                    }
                });
    }


    /**
     * 删除图片
     *
     */
    private void deleteUploadImage(final int position) {
        // Sends the file id of the entry behind the tapped thumbnail; tapping position 1 deletes
        // images[0], the first uploaded photo.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userFlow", SPUtil.getUserFlow());
        // The captured entry is reused in the callback to remove the same entry once the server
        // confirms.
        final FileEntity deletedImage = images.get(position - 1);
        hashMap.put("fileFlow", deletedImage.getFileFlow());
        OkGo.<BaseData>post(HttpConfig.BASEURL + "/student/deleteImage")
                .tag(this)
                .params(hashMap)
                .execute(new SimpleJsonCallBack<BaseData>() {

                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        BaseData baseData = response.body();

                        // The local list changes only after a 200 reply, so a failed delete keeps
                        // the thumbnail and shows the server's message or a generic failure.
                        if (baseData != null && baseData.getResultId() == 200) {
                            Toast.makeText(QingjiaAddActivity.this,"删除成功!",Toast.LENGTH_LONG).show();
                            images.remove(deletedImage);
                            adapter.setImages(images);
                            qingjiaPicRecyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else if (baseData != null) {
                            Toast.makeText(QingjiaAddActivity.this,baseData.getResultType(),Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(QingjiaAddActivity.this,"删除失败!",Toast.LENGTH_LONG).show();
                        }

                    }

                });


    }


    /**
     * Shows approver names in the roles grid, one cell per role, with a vertical divider between
     * neighbouring cells.
     */
    public class MyAdapter extends BaseQuickAdapter<RoleEntity, BaseViewHolder> {

        private List<RoleEntity> mydata;

        public MyAdapter(List<RoleEntity> data) {
            super(R.layout.item_qingjia_add_roles, data);
            this.mydata = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, RoleEntity item) {
            // The divider shows on every cell except the last; indexOf finds the first equal
            // entry, so if the last role equals an earlier one, the last cell shows a divider too.
            helper.setText(R.id.qingjia_name, item.getUserName())
            .setVisible(R.id.iv_shuxian,mydata.indexOf(item) != mydata.size() - 1);

        }
    }
}
