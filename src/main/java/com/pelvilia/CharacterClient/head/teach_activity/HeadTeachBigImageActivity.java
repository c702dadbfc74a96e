/*
 * Shows a teaching activity's images full-screen in a pager, one BigImageFragment per image URL,
 * with a "current/total" title. In edit mode, the first entry of the passed list is dropped and a
 * delete icon is shown. Delete sends a request to the server with the user, activity and image
 * ids. On success it removes the image at the selected index from both parallel lists and rebuilds
 * the pages. Leaving through onBackPressed returns the remaining list to the caller with result
 * code 1005.
 */
package com.pelvilia.CharacterClient.head.teach_activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.fragment.BigImageFragment;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 教学活动查看大图
 */
public class HeadTeachBigImageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Filled from the "isNeedDel" extra; the key name differs from the field name.
     */
    private boolean isNeedEdit;
    /**
     * selPosition follows the visible page and starts at the launch position; delete does nothing
     * while it is -1.
     */
    private int position, selPosition = -1;
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    private List<Fragment> fragmentList;
    private String activityFlow;
    private FragmentStatePagerAdapter adapter;

    /**
     * Starts for result with request code 1003, and the reply comes from onBackPressed with result
     * code 1005.
     */
    public static void startActivity(Activity activity, ArrayList<CommonDetailData.UploadImageEntity> images, boolean isNeedEdit, int position, String activityFlow) {
        Intent intent = new Intent(activity, HeadTeachBigImageActivity.class);
        intent.putParcelableArrayListExtra("images", images);
        intent.putExtra("isNeedDel", isNeedEdit);
        intent.putExtra("position", position);
        intent.putExtra("activityFlow", activityFlow);
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        images = getIntent().getParcelableArrayListExtra("images");
        selPosition = position = getIntent().getIntExtra("position", 0);
        isNeedEdit = getIntent().getBooleanExtra("isNeedDel", false);
        activityFlow = getIntent().getStringExtra("activityFlow");

        // In edit mode the first entry is removed before pages are built, so position indexes the
        // shortened list. With four entries passed, three pages appear, and position 1 opens the
        // second of the remaining three.
        if (isNeedEdit)
            images.remove(0);

        // fragmentList stays parallel to images: index i in both refers to the same image, and
        // delete removes the same index from each to keep them aligned.
        for (CommonDetailData.UploadImageEntity image : images)
            fragmentList.add(BigImageFragment.newInStance(image.imageUrl));

        if (!isNeedEdit){
            ivRightIcon.setVisibility(View.GONE);
        }else {
            ivRightIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initViews() {
        ivRightIcon.setImageResource(R.drawable.ic_vector_delete);
        // The title is 1-based; with position 0 and three images it reads "1/3".
        tvTitle.setText(String.format("%1$s/%2$s", position + 1, images.size()));
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return images == null ? 0 : images.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        viewPager.setAdapter(adapter);
        // Setting the offscreen limit to the image count keeps every page alive instead of
        // recreating pages while swiping.
        viewPager.setOffscreenPageLimit(images.size());
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selPosition = position;
                tvTitle.setText(String.format("%1$s/%2$s", position + 1, images.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigimage;
    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_icon:
//                表示没有选中图片
                if (selPosition == -1)
                    return;

                // The image id is taken from the page selected when delete is pressed; the lists
                // change only after a successful response.
                OkGo.<BaseEntity>get(HttpConfig.BASEURL + "/kzr/deleteActivityImage").tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("activityFlow", activityFlow)
                        .params("imageFlow", images.get(selPosition).imageFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                images.remove(selPosition);
                                fragmentList.remove(selPosition);
                                adapter.notifyDataSetChanged();
                                // selPosition is not moved here; the title pairs it with the
                                // reduced count. When the last image goes, the screen closes and
                                // returns an empty list.
                                tvTitle.setText(String.format("%1$s/%2$s", selPosition + 1, images.size()));
                                if (images.size() == 0)
                                    onBackPressed();
                            }
                        });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit through this method, including the back icon and an emptied list, returns the
        // current list so the caller sees any deletions.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("images", images);
        setResult(1005, intent);
        super.onBackPressed();
    }
}
