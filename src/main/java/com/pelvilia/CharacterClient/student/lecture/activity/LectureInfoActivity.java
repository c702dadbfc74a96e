/*
 * Hosts the lecture pages as two tabs, latest and history, and lets the student sign in to a
 * lecture by scanning a code. The title bar's right icon opens ScanCodeActivity. The result and
 * time it returns are sent by sign to /qrCode as a lectureSignin request, and a toast confirms
 * success.
 */
package com.pelvilia.CharacterClient.student.lecture.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.BaseViewPagerActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.home.activity.ScanCodeActivity;
import com.pelvilia.CharacterClient.student.lecture.fragment.HistoryLectureFragment;
import com.pelvilia.CharacterClient.student.lecture.fragment.LatestLectureFragment;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class LectureInfoActivity extends BaseViewPagerActivity {

    /**
     * Identifies the scanner's reply in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LectureInfoActivity.class));
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivRightIcon.setImageResource(R.drawable.ic_sys_white);
        ivRightIcon.setVisibility(View.VISIBLE);
        // The scanner is started for a result so that the code comes back through onActivityResult
        // below.
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanCodeActivity.startActivityForResult(LectureInfoActivity.this, REQUEST_CODE_SCAN);
            }
        });
    }

    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        // The fragment order must match getTabTitle: index 0 holds the latest lectures and index 1
        // the history.
        List<BaseLazyLoadFragment> fragments = new ArrayList<>();
        fragments.add(LatestLectureFragment.getInstance());
        fragments.add(HistoryLectureFragment.getInstance());
        return fragments;
    }

    @Override
    public String[] getTabTitle() {
        return new String[]{"最新讲座", "历史讲座"};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanner reply that carries data is handled; resultCode is not checked, so any
        // returned Intent under this request code triggers a sign-in.
        if (data != null && requestCode == REQUEST_CODE_SCAN) {
            String result = data.getStringExtra("result");
            String time = data.getStringExtra("time");
            sign(result, time);
        }
    }

    private void sign(String result, String time) {
        String replace = result.replace("func://", "");
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/qrCode")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("funcTypeId", "qrCode")
                .params("funcFlow", "lectureSignin")
                .params("codeInfo", replace)
                .params("scanTime", time)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(R.string.scan_success);
                    }
                });
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_lecture_info;
    }
}
