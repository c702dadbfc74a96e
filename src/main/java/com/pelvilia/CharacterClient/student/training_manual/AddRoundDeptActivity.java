/*
 * Creates or edits one rotation department entry. startActivity passes a deptFlow, schedule months
 * and an optional existing RoundDeptData, and init copies that entry into plain string fields that
 * the screen then shows. Department, head and teacher are picked on separate screens that send
 * their choice back through EventBus events handled on the main thread, while dates come from an
 * inline picker callback. Those fields are the state shared by the event handlers, the picker
 * callbacks and submit. Saving checks department and both dates, posts to /addSubDept when
 * subDeptFlow is empty or to /modSubDept otherwise, then broadcasts an AddRoundDeptEntityEvent
 * tagged "ADD" or "MOD" and closes.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.RoundDeptEntity;
import com.pelvilia.CharacterClient.student.training_manual.event.AddRoundDeptEntityEvent;
import com.pelvilia.CharacterClient.student.training_manual.event.SelDeptEvent;
import com.pelvilia.CharacterClient.student.training_manual.event.SelHeadEvent;
import com.pelvilia.CharacterClient.student.training_manual.event.SelTeacherEvent;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class AddRoundDeptActivity extends BaseActivity {

    public static final String TAG = "AddRoundDeptActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_deptname)
    TextView tvDeptname;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_deptname)
    RelativeLayout rlDeptname;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_more3)
    ImageView ivMore3;
    @BindView(R.id.tv_headname)
    TextView tvHeadname;
    @BindView(R.id.rl_headname)
    RelativeLayout rlHeadname;
    @BindView(R.id.tv_teachername)
    TextView tvTeachername;
    @BindView(R.id.rl_teachername)
    RelativeLayout rlTeachername;

    /**
     * The entry passed in when editing, null when adding. It decides which fields start filled and
     * whether the xuyck lock on head and teacher applies, and its processFlow is carried into the
     * saved result.
     */
    private RoundDeptEntity.RoundDeptData roundDeptData;

    /**
     * Labels start empty so a new entry shows blanks; save validation uses TextUtils.isEmpty,
     * which also rejects a null copied from an entry.
     */
    private String deptNameStr = "";
    private String startTimeStr = "";
    private String endTimeStr = "";
    private String headNameStr = "";
    private String teacherNameStr = "";

    //科室唯一标识
    private String sysDeptFlow;
    /**
     * Received from the caller and passed unchanged to the department, head and teacher pickers
     * and to both save requests.
     */
    private String deptFlow;

    /**
     * Ids sent with the save request: null for a new entry until picked, and set to "" when a
     * department change clears them.
     */
    private String headFlow;
    private String teacherFlow;
    /**
     * Set only from an existing entry; submit uses its emptiness to choose between the add and the
     * modify endpoint.
     */
    private String subDeptFlow;
    private String currMonth;
    private String schMonth;
    private String schMaxMonth;

    /**
     * The entry goes into a Bundle as a Serializable, so init must cast it back; passing null
     * opens the screen for a new entry.
     */
    public static void startActivity(Activity activity,String deptFlow, String schMaxMonth, String schMonth, RoundDeptEntity.RoundDeptData roundDeptData){
        Intent intent = new Intent(activity,AddRoundDeptActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        intent.putExtra("schMaxMonth",schMaxMonth);
        intent.putExtra("schMonth",schMonth);
        Bundle bundle = new Bundle();
        bundle.putSerializable("roundDeptData",roundDeptData);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addrounddept;
    }

    @Override
    protected void init() {
        LogUtil.d(TAG,"init()");

        deptFlow = getIntent().getStringExtra("deptFlow");
        schMaxMonth = getIntent().getStringExtra("schMaxMonth");
        schMonth = getIntent().getStringExtra("schMonth");

        // startActivity always adds this bundle, so getExtras() is non-null when the screen is
        // opened through it.
        roundDeptData = (RoundDeptEntity.RoundDeptData) getIntent().getExtras().getSerializable("roundDeptData");
        // When editing, values are copied into the fields; from here on the handlers update and
        // submit sends the fields, never roundDeptData itself.
        if (roundDeptData != null){
            subDeptFlow = roundDeptData.subDeptFlow;
            deptNameStr = roundDeptData.subDeptName;
            sysDeptFlow = roundDeptData.sysDeptFlow;
            startTimeStr = roundDeptData.startDate;
            endTimeStr = roundDeptData.endDate;

            headNameStr = roundDeptData.headName;
            headFlow = roundDeptData.headFlow;
            teacherNameStr = roundDeptData.teacherName;
            teacherFlow = roundDeptData.teacherFlow;

            currMonth = roundDeptData.currMonth;
        }
    }

    @Override
    protected void initViews() {
        // Fills the labels from the strings set in init, so init has to run before this.
        tvTitle.setText("轮转科室");

        // The right icon is turned into the save button handled under iv_right_icon below.
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_save);
        tvDeptname.setText(deptNameStr);
        tvStartTime.setText(startTimeStr);
        tvEndTime.setText(endTimeStr);
        tvHeadname.setText(headNameStr);
        tvTeachername.setText(teacherNameStr);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Registration lets the three @Subscribe handlers receive results from the department,
        // head and teacher pickers.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_deptname, R.id.tv_start_time, R.id.tv_end_time, R.id.rl_headname, R.id.rl_teachername, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                showConfirmDialog();
                break;
            case R.id.rl_deptname://显示科室选择
                SelDeptActivity.startActivity(this,deptFlow);
                break;
            case R.id.tv_start_time://开始时间
                // The chosen date is written to the field as well as the label, because submit
                // reads the field and not the TextView.
                timeUtil.pickYearMonthDay(this, tvStartTime, baseformat, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        startTimeStr = baseformat.format(date);
                        tvStartTime.setText(startTimeStr);
                    }
                });
                break;
            case R.id.tv_end_time://结束时间
                timeUtil.pickYearMonthDay(this, tvEndTime, baseformat, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        endTimeStr = baseformat.format(date);
                        tvEndTime.setText(endTimeStr);
                    }
                });
                break;
            case R.id.rl_headname://选择科主任
                // The lock applies only to an existing entry; with roundDeptData null every head
                // and teacher choice stays open.
                if (roundDeptData != null && roundDeptData.xuyck.equals("Y")){//已出科 不允许编辑科主任
                    ToastUtil.showToast("学员出科后不可以进行科主任的修改");
                }else{
                    // Heads are chosen for a department, so the picker is not opened until
                    // sysDeptFlow is set.
                    if (TextUtils.isEmpty(sysDeptFlow)){
                        ToastUtil.showToast("请选择科室");
                    }else{
                        SelHeadActivity.startActivity(this,deptFlow,sysDeptFlow);
                    }
                }
                break;
            case R.id.rl_teachername://选择带教老师
                if (roundDeptData != null && roundDeptData.xuyck.equals("Y")){//已出科 不允许编辑老师
                    ToastUtil.showToast("学员出科后不可以进行带教老师的修改");
                }else{
                    if (TextUtils.isEmpty(sysDeptFlow)){
                        ToastUtil.showToast("请选择科室");
                    }else{
                        SelTeacherActivity.startActivity(this,deptFlow,sysDeptFlow);
                    }
                }
                break;
            // Checks run in order department, start date, end date, and the first missing value
            // stops the save with its own toast.
            case R.id.iv_right_icon:
                if (TextUtils.isEmpty(sysDeptFlow)){
                    ToastUtil.showToast("请选择科室");
                    return;
                }
                if (TextUtils.isEmpty(startTimeStr)){
                    ToastUtil.showToast("请选择开始时间");
                    return ;
                }
                if (TextUtils.isEmpty(endTimeStr)){
                    ToastUtil.showToast("请选择结束时间");
                    return ;
                }
                submit();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDeptEvent(SelDeptEvent event){
        // Runs when no department was set before or a different one is chosen. Head and teacher
        // are cleared unless this is an existing entry whose xuyck is "Y", because they belong to
        // the old department. The labels are refreshed either way.
        if (TextUtils.isEmpty(sysDeptFlow) || !sysDeptFlow.equals(event.selDeptData.sysDeptFlow)){
            if (roundDeptData == null || !roundDeptData.xuyck.equals("Y")){
                headFlow = "";
                headNameStr = "";
                teacherFlow = "";
                teacherNameStr = "";
            }
            tvHeadname.setText(headNameStr);
            tvTeachername.setText(teacherNameStr);
        }
        // Stored even when the same department is picked again, which then only refreshes its name
        // and keeps head and teacher.
        sysDeptFlow = event.selDeptData.sysDeptFlow;
        deptNameStr = event.selDeptData.sysDeptName;
        tvDeptname.setText(deptNameStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHeadEvent(SelHeadEvent event){
        // Replaces the head with no check; the xuyck lock is enforced only by refusing to open the
        // picker.
        headFlow = event.selHeadData.headFlow;
        headNameStr = event.selHeadData.headName;
        tvHeadname.setText(headNameStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTeacherEvent(SelTeacherEvent event){
        teacherFlow = event.selTeacherData.teacherFlow;
        teacherNameStr = event.selTeacherData.teacherName;
        tvTeachername.setText(teacherNameStr);
    }

    /**
     * Both requests send the same fields, and the modify request also sends subDeptFlow. schMonth
     * is read from SPUtil preferences, not from the intent extra. tag(this) ties the request to
     * this activity so OkGo can cancel it by tag.
     */
    private void submit() {
        if (TextUtils.isEmpty(subDeptFlow)){
            OkGo.<BaseEntity>post(HttpConfig.BASEURL+"/addSubDept")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow",deptFlow)
                    .params("subDeptName",deptNameStr)
                    .params("sysDeptFlow",sysDeptFlow)

                    .params("teacherFlow",teacherFlow)
                    .params("headFlow",headFlow)
                    .params("startDate",startTimeStr)
                    .params("endDate",endTimeStr)
                    .params("schMonth", SPUtil.getString("schMonth"))
                    .execute(new DialogJsonCallback<BaseEntity>(this) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            ToastUtil.showToast("保存成功");
                            // The result is built from the current fields so a listener can update
                            // its list without reloading.
                            RoundDeptEntity.RoundDeptData deptData = new RoundDeptEntity.RoundDeptData();
                            deptData.subDeptFlow = subDeptFlow;
                            deptData.subDeptName = deptNameStr;
                            deptData.sysDeptFlow = sysDeptFlow;
                            deptData.startDate = startTimeStr;
                            deptData.endDate = endTimeStr;
                            deptData.headName = headNameStr;
                            deptData.headFlow = headFlow;
                            deptData.teacherName = teacherNameStr;
                            deptData.teacherFlow = teacherFlow;
                            // processFlow is not edited here; it is copied from the original entry
                            // and stays null for a new one.
                            deptData.processFlow = roundDeptData == null ? null : roundDeptData.processFlow;
                            EventBus.getDefault().post(new AddRoundDeptEntityEvent(deptData,"ADD"));
                            finish();//保存成功则关闭该界面
                        }
                    });
        }else{
            OkGo.<BaseEntity>post(HttpConfig.BASEURL+"/modSubDept")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow",deptFlow)
                    .params("subDeptName",deptNameStr)
                    .params("subDeptFlow",subDeptFlow)
                    .params("sysDeptFlow",sysDeptFlow)

                    .params("teacherFlow",teacherFlow)
                    .params("headFlow",headFlow)
                    .params("startDate",startTimeStr)
                    .params("endDate",endTimeStr)
                    .params("schMonth", SPUtil.getString("schMonth"))
                    .execute(new DialogJsonCallback<BaseEntity>(this) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            ToastUtil.showToast("保存成功");
                            RoundDeptEntity.RoundDeptData deptData = new RoundDeptEntity.RoundDeptData();
                            deptData.subDeptFlow = subDeptFlow;
                            deptData.subDeptName = deptNameStr;
                            deptData.sysDeptFlow = sysDeptFlow;
                            deptData.startDate = startTimeStr;
                            deptData.endDate = endTimeStr;
                            deptData.headName = headNameStr;
                            deptData.headFlow = headFlow;
                            deptData.teacherName = teacherNameStr;
                            deptData.teacherFlow = teacherFlow;
                            deptData.processFlow = roundDeptData == null ? null : roundDeptData.processFlow;
                            // The "MOD" tag tells the listener to replace an existing entry rather
                            // than append one.
                            EventBus.getDefault().post(new AddRoundDeptEntityEvent(deptData,"MOD"));
                            finish();//保存成功则关闭该界面
                        }
                    });
        }
    }

    /**
     * System back goes through the same confirm dialog as the back icon instead of closing at
     * once.
     */
    @Override
    public void onBackPressed() {
        showConfirmDialog();
    }
}
