/*
 * Serves as the admin landing screen. AdminHomeActivity_ViewBinding finds the image buttons and
 * routes their clicks to onViewClicked, which opens the screen tied to each button id. The back
 * key exits only on a second press within Constant.EXIT_TIME milliseconds; the first press shows a
 * toast, and the exit tears down the app's activities through App.
 */
package com.pelvilia.CharacterClient.admin.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.ckerror.OutDeptErrorActivity;
import com.pelvilia.CharacterClient.admin.opinion.OpinionActivity;
import com.pelvilia.CharacterClient.admin.roundstudent.DeptListActivity;
import com.pelvilia.CharacterClient.admin.statistic.StatisticActivity;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherPersonCenterActivity;
import com.pelvilia.CharacterClient.util.ToastUtil;

public class AdminHomeActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;

    ImageView lzxy;
    ImageView ckyc;
    ImageView yjfk;
    ImageView tjcx;
    /**
     * Time of the last back press that showed the exit toast, in epoch milliseconds. It starts at
     * 0, so the first press finds a large gap and gets the toast.
     */
    private long exitTime = 0;

    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, AdminHomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminhome;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    // Wired up by AdminHomeActivity_ViewBinding
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Only ids given a listener in the ViewBinding reach
        // here, and any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon on this screen opens the person center instead of finishing the
                // activity.
                TeacherPersonCenterActivity.startActivity(this);
                break;
            case R.id.lzxy:
                startActivity(new Intent(this, DeptListActivity.class));
                break;
            case R.id.ckyc:
                startActivity(new Intent(this, OutDeptErrorActivity.class));
                break;
            case R.id.tjcx:
                //统计查询        文件：StatisticActivity
                StatisticActivity.startActivity(this);
                break;
            case R.id.yjfk:
                //意见反馈        文件：OpinionActivity
                OpinionActivity.startActivity(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 shows the toast and stores 10000. A second press at 10000+d
        // exits only if d does not exceed Constant.EXIT_TIME; otherwise it shows the toast again
        // and restarts the window from that press.
        if ((System.currentTimeMillis() - exitTime) > Constant.EXIT_TIME) {
            ToastUtil.showToast(R.string.msg_exit);
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().destroyActivity();
        }
    }
}
