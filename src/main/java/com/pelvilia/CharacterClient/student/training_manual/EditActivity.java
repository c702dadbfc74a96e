/*
 * Shows one training-manual record as an editable form, loads it from the server, validates it and
 * saves it. requestData fetches the input definitions and their values, then merges them into a
 * single list for EditAdapter. Pressing the save icon runs a fixed chain: checkData fills the
 * params map, the user confirms, checkOutTime asks the server whether the leave date has passed,
 * and showDialog then either calls submit or offers an unlock request. After a save, an EditEvent
 * is posted on EventBus and the screen closes. The params map and the images list are shared
 * between these steps.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.CheckOutTimeEntity;
import com.pelvilia.CharacterClient.student.model.EditEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.model.ValueEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.EditAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EditEvent;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditActivity extends BaseRecyclerViewActivity {


    private String dataType;
    private String deptFlow;
    private String cataFlow;
    /**
     * The adapter's list, cached by onItemClick so that onActivityResult can write the returned
     * images into it.
     */
    private List<InputEntity> dataList;
    /**
     * Image list last opened or returned by AddCaseActivity; submit serializes it to JSON, or
     * sends an empty string when it is null.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    /**
     * An empty value means a new record, so /inputList and /addData are used; a non-empty value
     * selects /viewData and /modData.
     */
    private String dataFlow = "";
    private Gson gson = new Gson();
    private String title;
    /**
     * Controls whether the save icon is visible and is passed to EditAdapter.
     */
    private boolean canEdit;

    /**
     * Packs every argument into intent extras under its own name; init reads them back with the
     * same keys.
     */
    public static void startActivity(Activity activity, String deptFlow, String dataType, String cataFlow, String dataFlow, boolean canEdit, String title) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("cataFlow", cataFlow);
        intent.putExtra("dataFlow", dataFlow);
        intent.putExtra("canEdit", canEdit);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        LogUtil.d(TAG, "init()");
        dataType = getIntent().getStringExtra("dataType");
        deptFlow = getIntent().getStringExtra("deptFlow");
        cataFlow = getIntent().getStringExtra("cataFlow");
        dataFlow = getIntent().getStringExtra("dataFlow");
        title = getIntent().getStringExtra("title");
        // Defaults to true, so callers that omit the extra get an editable form.
        canEdit = getIntent().getBooleanExtra("canEdit", true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // An explicit title wins; otherwise the title comes from dataType. For a dataType not
        // listed here, whatever super.initViews left in tvTitle stays.
        if (TextUtils.isEmpty(title)) {
            if ("disease".equals(dataType)) {
                tvTitle.setText(R.string.disease);
            }
            if ("operation".equals(dataType)) {
                tvTitle.setText(R.string.operation);
            }
            if ("skill".equals(dataType)) {
                tvTitle.setText(R.string.skill);
            }
            if ("mr".equals(dataType)) {
                tvTitle.setText(R.string.illnesscase);
            }
            if ("activity".equals(dataType)) {
                tvTitle.setText(R.string.activity);
            }
        } else {
            tvTitle.setText(title);
        }
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; requestData fills it through RecycleViewCallBack.
        return new EditAdapter(null, this, canEdit);
    }


    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // Both branches send the same parameters and merge the response the same way; only the
        // endpoint and the extra dataFlow parameter differ.
        if (TextUtils.isEmpty(dataFlow)) {

            OkGo.<EditEntity>get(HttpConfig.BASEURL + "/inputList")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow", deptFlow)
                    .params("dataType", dataType)
                    .params("cataFlow", cataFlow)
                    .execute(new RecycleViewCallBack<EditEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                        @Override
                        protected List getSuccessList(Response<EditEntity> response) {
                            // Copies each server value onto every input with the same inputId. If
                            // two values share an inputId, the later one overwrites the earlier,
                            // so the returned inputs carry the saved values.
                            List<InputEntity> edit = response.body().inputs;
                            List<ValueEntity> values = response.body().values;
                            if (values != null) {
                                for (ValueEntity value : values) {
                                    for (InputEntity input : edit) {
                                        if (value.inputId.equals(input.inputId)) {
                                            input.value = value.value;
                                        }
                                    }
                                }
                            }
                            // The save icon is set up only after a successful load, so it never
                            // acts on an empty form.
                            initSubmitIcon();
                            return edit;
                        }

                        @Override
                        public void onError(Response<EditEntity> response) {
                            super.onError(response);
                            // Hides the save icon entirely after a failed load, unlike the
                            // INVISIBLE state used for read-only forms.
                            ivRightIcon.setVisibility(View.GONE);
                        }
                    });
        } else {
            // Same merge as the /inputList branch, but for an existing record identified by
            // dataFlow.
            OkGo.<EditEntity>get(HttpConfig.BASEURL + "/viewData")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow", deptFlow)
                    .params("dataType", dataType)
                    .params("cataFlow", cataFlow)
                    .params("dataFlow", dataFlow)
                    .execute(new RecycleViewCallBack<EditEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                        @Override
                        protected List getSuccessList(Response<EditEntity> response) {
                            List<InputEntity> inputs = response.body().inputs;
                            List<ValueEntity> values = response.body().values;
                            if (values != null) {
                                for (ValueEntity value : values) {
                                    for (InputEntity input : inputs) {
                                        if (value.inputId.equals(input.inputId)) {
                                            input.value = value.value;
                                        }
                                    }
                                }
                            }
                            initSubmitIcon();
                            return inputs;
                        }
                        @Override
                        public void onError(Response<EditEntity> response) {
                            super.onError(response);
                            ivRightIcon.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void initSubmitIcon() {
        if (ivRightIcon != null) {
            // Read-only forms keep the icon's space but hide it; canEdit true shows it.
            ivRightIcon.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
            ivRightIcon.setImageResource(R.drawable.ic_save);
            ivRightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validation runs first. checkData also fills params, which checkOutTime reads
                    // for "resultFlow", so this order must be kept.
                    boolean b = checkData();
                    if (b) {
                        tipDialog();
                    }
                }
            });
        }
    }

    private void tipDialog() {
        DialogUtil.shoTipDialog(this, "", "是否提交?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
          // Confirming the prompt does not save directly; it first checks with the server whether
          // the leave date has passed.
          checkOutTime();
            }
        });
    }
      private void checkOutTime(){
          // Sends the user and the "resultFlow" value that checkData collected from the form. If
          // no input has that id, the value is null.
          OkGo.<CheckOutTimeEntity>get(HttpConfig.CHECK_OUT_TIME)
                  .tag(this)
                  .params("userFlow", SPUtil.getUserFlow())
                  .params("processFlow",params.get("resultFlow"))
                  .execute(new SimpleJsonCallBack<CheckOutTimeEntity>() {
                      @Override
                      public void onSuccess(Response<CheckOutTimeEntity> response) {
                          CheckOutTimeEntity checkOutTimeEntity =response. body();
                          // A resultId of 200 means the check succeeded and its fields decide the
                          // next dialog; any other resultId only shows the server's resultType
                          // text.
                          if (200==response.body().getResultId()){
                              showDialog(checkOutTimeEntity.isOutTime,checkOutTimeEntity.outDate,checkOutTimeEntity.checkDay,checkOutTimeEntity.auditStatusId);
                          }else {
                              ToastUtil.showToast(response.body().getResultType());
                          }
                      }
                  });
          }


          private void showDialog(String isOutTime,final String outDate,String checkDay,String auditStatus) {
       // Only "Y" blocks saving. Any other value goes straight to submit.
       if (isOutTime.equals("Y")){
           // An unlock request is already pending, so this dialog only informs the user; its
           // single button does nothing.
           if (auditStatus.equals("Auditing")){
               DialogUtil.shoTipDialog(this, "补填通知", "你的出科时间为 "+outDate+" 现已超过出科时间 "+ checkDay+" 天, 不可补填培训手册 ! , 您已提出补填申请 , 请等待管理员解锁", "取消", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                   }
               });
           }

           else if (auditStatus.equals("NotPassed")){
               // A rejected request can be filed again; the confirm button calls requestLock with
               // the same leave date.
               DialogUtil.shoTipDialog(this, "补填通知",  "你的出科时间为 "+outDate+" 现已超过出科时间 "+ checkDay+" 天 , 不可补填培训手册! 您补填申请未通过", "申请解锁", "取消",new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       requestLock(outDate);
                   }
               });
           }

           else{
               // Any other audit status, including one with no request yet, also offers
               // requestLock.
               DialogUtil.shoTipDialog(this, "补填通知", "你的出科时间为 "+outDate+" 现已超过出科时间 "+ checkDay+" 天 , 不可补填培训手册", "申请解锁", "取消", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
   requestLock(outDate);
                   }
               });
           }
       }else{
           // Not past the leave date, so the record is saved now.
           submit();
       }
          }

          private void requestLock(String outDate) {
              // Sends only the user and the leave date. The response's resultType is shown as a
              // toast whether or not the request succeeded.
              OkGo.<BaseData>post(HttpConfig.BASEURL+"/saveOutLock")
                      .tag(this)
                      .params("userFlow",SPUtil.getUserFlow())
                      .params("outDate",outDate)
                      .execute(new SimpleJsonCallBack<BaseData>() {
                          @Override
                          public void onSuccess(Response<BaseData> response) {

                              ToastUtil.showToast(response.body().getResultType());
                          }
                      });
          }


    private void submit() {
        String json = "";
        // Images go as one JSON string in the "json" parameter, next to the field values spread
        // from params.
        if (images != null) {
            json = gson.toJson(images);
        }
        // A new record is added and the event carries no data. An existing one is modified and the
        // event carries the edited list so listeners can update in place.
        if (TextUtils.isEmpty(dataFlow)) {
            OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/addData")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow", deptFlow)
                    .params("dataType", dataType)
                    .params("cataFlow", cataFlow)
                    .params("json", json)
                    .params(params)
                    .execute(new DialogJsonCallback<BaseEntity>(this) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            ToastUtil.showToast("保存成功");
                            // The "ADD" event has null data, so listeners cannot take the new row
                            // from it.
                            EditEvent event = new EditEvent(null, "ADD");
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    });
        } else {
            OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/modData")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow", deptFlow)
                    .params("dataType", dataType)
                    .params("dataFlow", dataFlow)
                    .params("cataFlow", cataFlow)
                    .params("json", json)
                    .params(params)
                    .execute(new DialogJsonCallback<BaseEntity>(this) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            // Reads the adapter's current list, which holds the values just sent,
                            // before finish() ends the activity.
                            List<InputEntity> data = getAdapter().getData();
                            EditEvent event = new EditEvent(data, "MOD");
                            EventBus.getDefault().post(event);
                            ToastUtil.showToast("保存成功");
                            finish();
                        }
                    });
        }
    }

    //validate data
    Map<String, String> params = new HashMap<>();

    /**
     * Walks the inputs in order and stops at the first failure with a toast, returning false.
     * params keeps every entry put before the failure and is never cleared, so values from earlier
     * attempts stay until overwritten by the same inputId.
     */
    private boolean checkData() {
        List<InputEntity> data = getAdapter().getData();
        for (InputEntity entity : data) {
            // Each input is recorded before it is checked, so optional fields are sent too.
            params.put(entity.inputId, entity.value);
            // Inputs that are not required skip the empty check and all the content checks below.
            if (entity.required) {
                if (TextUtils.isEmpty(entity.value)) {
                    // An empty image input passes when its images list is not empty. Any other
                    // empty required input fails.
                    if (!"imageList".equals(entity.inputId)) {
                        ToastUtil.showToast("请输入" + entity.label);
                        return false;
                    } else if (entity.images.size() == 0) {
                        ToastUtil.showToast("请添加" + entity.label);
                        return false;
                    }
                }
                // When the displayed title equals this literal, a stricter rule set applies and
                // also covers the 病种名称 field.
                if (tvTitle.getText().toString().equals("其他")) {
                    if ("疾病名称".equals(entity.label) || "手术名称".equals(entity.label)) {
                        // Rejects certain words, any digit, or a value that starts with one of the
                        // listed numeral characters. For example, "三叉神经痛" fails here because it
                        // starts with "三".
                        if (entity.value.contains("无") || entity.value.contains("否") ||
                                entity.value.contains("先生") || entity.value.contains("女士") ||
                                entity.value.contains("小姐") || entity.value.contains("kong") ||
                                (entity.value.matches(".*\\d.*")) ||
                                (entity.value.matches("^[一二三四五六七八九十].*"))) {
                            ToastUtil.showToast("数据不规范请重新编辑后提交");
                            return false;
                        }
                    } else if ("病人姓名".equals(entity.label)) {
                        if (entity.value.contains("无") || entity.value.contains("否") ||
                                entity.value.contains("先生") || entity.value.contains("女士") ||
                                entity.value.contains("小姐") || entity.value.contains("kong") ||
                                entity.value.matches(".*[^\\u4e00-\\u9fa5A-Za-z0-9].*")) {
                            ToastUtil.showToast("数据不规范请重新编辑后提交");
                            return false;
                        }
                    } else if ("病种名称".equals(entity.label)) {
                        // Rejects runs of three or more digits, any listed punctuation, or an
                        // all-digit value. "A12" passes, "A123" fails on the digit run, and "5"
                        // fails as all digits.
                        if (entity.value.contains("无") || entity.value.contains("否") ||
                                entity.value.contains("先生") || entity.value.contains("女士") ||
                                entity.value.contains("小姐") || entity.value.contains("kong") ||
                                entity.value.matches(".*[\\d]{3,}.*") ||
                                entity.value.matches(".*[!@#$%^&*(),.?\":{}|<>].*") ||
                                entity.value.matches("^[\\d]+$")) {
                            ToastUtil.showToast("数据不规范请重新编辑后提交");
                            return false;
                        }
                    }
                } else {
                    // Without that title, only 疾病名称 and 病人姓名 are checked, and 手术名称 is not checked
                    // here.
                    if ("疾病名称".equals(entity.label)) {
                        // The numeral rule uses matches, so it needs the whole value to be one to
                        // three numeral characters. "十二" fails, while "三叉神经痛" passes that rule and
                        // is checked only against the other rules.
                        if (entity.value.contains("无") || entity.value.contains("否") ||
                                entity.value.contains("先生") || entity.value.contains("女士") ||
                                entity.value.contains("小姐") || entity.value.contains("kong") ||
                                (entity.value.matches(".*\\d+.*")) ||
                                (entity.value.matches("^[一二三四五六七八九十]{1,3}"))) {
                            ToastUtil.showToast("数据不规范请重新编辑后提交");
                            return false;
                        }
                    } else if ("病人姓名".equals(entity.label)) {
                        if (entity.value.contains("无") || entity.value.contains("否") ||
                                entity.value.contains("先生") || entity.value.contains("女士") ||
                                entity.value.contains("小姐") || entity.value.contains("kong") ||
                                (entity.value.matches(".*[^\\u4e00-\\u9fa5A-Za-z0-9].*"))) {
                            ToastUtil.showToast("数据不规范请重新编辑后提交");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }


    @Override
    protected boolean canRefresh() {
        // Returns false, which this form passes to the base class in place of a refresh option.
        return false;
    }

    @Override
    public int setPageTitle() {
        // Only "languageTeaching" has its own title resource; every other dataType gets
        // R.string.disease.
        if ("languageTeaching".equals(dataType)) {
            return R.string.tianxie;
        }

        return R.string.disease;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the image row reacts. Caching the list here is what lets onActivityResult find that
        // row later.
        dataList = getAdapter().getData();
        InputEntity entity = dataList.get(position);
        if ("imageList".equals(entity.inputId)) {
            // Opens AddCaseActivity on the row's current image list, with true as its third
            // argument.
            images = entity.images;
            AddCaseActivity.startActivity(EditActivity.this, images, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are ignored; any result with data replaces images.
        if (data != null) {
            images = data.getParcelableArrayListExtra("images");
            for (InputEntity entity : dataList) {
                // Matches on inputType, whereas onItemClick matched on inputId; every matching
                // entity gets the same list, which submit also sends.
                if (entity.inputType.equals("imageList")) {
                    entity.images = images;
                }
            }
        }
    }
}
