/*
 * Shows images, passed in as a parcelable list, in a swipeable full-screen pager, with the title
 * showing "current/total". With isNeedDel the first image is dropped at startup and the user may
 * delete the one on screen. The delete icon stays hidden while only one image is left. selPosition
 * is shared by the page listener and the delete handler, and onBackPressed returns the possibly
 * trimmed list with result code 1005.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.student.training_manual.fragment.BigImageFragment;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class BigImageActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    private FragmentStatePagerAdapter adapter;
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    private int position;
    private boolean isNeedEdit;
    /**
     * Index of the page on screen, which delete acts on; -1 until init sets it.
     */
    private int selPosition = -1;

    public static void startActivity(Activity activity, ArrayList<CommonDetailData.UploadImageEntity> imageLists, boolean isNeedDel, int position){
        Intent intent = new Intent(activity,BigImageActivity.class);
        intent.putParcelableArrayListExtra("images",imageLists);
        intent.putExtra("isNeedDel",isNeedDel);
        intent.putExtra("position",position);
        // Opened for result with request code 1003; the answer comes from onBackPressed with
        // result code 1005.
        activity.startActivityForResult(intent,1003);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigimage;
    }

    @Override
    protected void init() {
        images = getIntent().getParcelableArrayListExtra("images");
        selPosition = position = getIntent().getIntExtra("position",0);
        isNeedEdit = getIntent().getBooleanExtra("isNeedDel",false);
        if (isNeedEdit)//添加的图片默认是第一张，只有第一张进行过滤删除掉
            images.remove(0);
        // The delete icon is shown only in delete mode with more than one image left.
        if (isNeedEdit && images.size() != 1)
            ivRightIcon.setVisibility(View.VISIBLE);
        else
            ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        ivRightIcon.setImageResource(R.drawable.ic_vector_delete);
        // The title is 1-based: position 0 of 5 images shows "1/5".
        tvTitle.setText(String.format("%1$s/%2$s",position+1,images.size()));

        // The adapter builds a fresh fragment for each image on request.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return BigImageFragment.newInStance(images.get(position).imageUrl);
            }

            @Override
            public int getCount() {
                return images==null?0:images.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            //刷新adapter 必须修改数量和重写此方法 方可有刷新效果
            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the list size, so every page stays loaded while swiping.
        viewPager.setOffscreenPageLimit(images.size());

        viewPager.setCurrentItem(position);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the delete target and the title in step with the page the user swiped to.
                selPosition = position;
                tvTitle.setText(String.format("%1$s/%2$s",position+1,images.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_icon://删除功能

                // Nothing to delete while no page index has been set.
                if (selPosition == -1)//表示未选择
                    return;

                // With one image left, delete just closes the screen and returns the list
                // unchanged.
                if (images.size() == 1){
                    onBackPressed();
                }else {
                    // The image list is trimmed at that index before notifying. For example, with
                    // 4 images and index 1 deleted, the title becomes "2/3" and shows the image
                    // that followed.
                    images.remove(selPosition);
                    adapter.notifyDataSetChanged();
                    tvTitle.setText(String.format("%1$s/%2$s",selPosition+1,images.size()));

                    // Hides delete once a single image remains, the same rule init applies.
                    if (images.size() == 1)
                        ivRightIcon.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result carries the current list with any deletions, and it is set before
        // super.onBackPressed finishes the activity.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("images",images);
        setResult(1005,intent);
        super.onBackPressed();
    }
}
