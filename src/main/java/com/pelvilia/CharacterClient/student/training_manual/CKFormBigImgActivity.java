/*
 * Shows a form's uploaded images full-screen in a swipeable pager and lets the user delete the one
 * on screen when the caller allows it. startActivity packs the image list, start index, delete
 * flag and a flow id into the Intent, and init reads them back and builds one BigImageFragment per
 * image. initViews then wires the pager, which needs the images and position that init has already
 * set. A delete calls the server first and only trims the local lists on success. Leaving by
 * either back path hands the surviving list back to the caller with result code 100.
 */
package com.pelvilia.CharacterClient.student.training_manual;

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
import com.pelvilia.CharacterClient.student.model.UploadFormEntity;
import com.pelvilia.CharacterClient.student.training_manual.fragment.BigImageFragment;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 大图显示
 */
public class CKFormBigImgActivity extends BaseActivity {

    /**
     * Built in init in the same order as images, so index i of both lists is the same picture; the
     * pager's getItem and getCount depend on that.
     */
    private List<Fragment> fragmentList;
    private ArrayList<UploadFormEntity.ImageData> images;
    private int position;
    private boolean isNeedEdit;
    /**
     * Index of the page on screen; init overwrites the -1 start value with the launch position,
     * and onPageSelected keeps it current.
     */
    private int selPosition = -1;
    private String deptFlow;
    private FragmentStatePagerAdapter adapter;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    private String activityFlow;

    /**
     * The caller receives the result for request code 101; its activityFlow argument is stored
     * under the "deptFlow" key, which is the key init reads.
     */
    public static void startActivity(Activity context, ArrayList<UploadFormEntity.ImageData> imgs, boolean isNeed, int position,String activityFlow) {
        Intent intent = new Intent(context, CKFormBigImgActivity.class);
        intent.putParcelableArrayListExtra("images", imgs);
        intent.putExtra("isNeedDel", isNeed);
        intent.putExtra("position", position);
        intent.putExtra("deptFlow", activityFlow);
        context.startActivityForResult(intent, 101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigimage;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        images = getIntent().getParcelableArrayListExtra("images");
        // Both fields start on the same page; for example, position 2 of 5 images opens the third
        // image with the title "3/5".
        selPosition = position = getIntent().getIntExtra("position", 0);
        isNeedEdit = getIntent().getBooleanExtra("isNeedDel", false);
        deptFlow = getIntent().getStringExtra("deptFlow");
        for (UploadFormEntity.ImageData image : images) {
            fragmentList.add(BigImageFragment.newInStance(image.imageUrl));
        }
        // The delete icon shows only when the caller passed true for isNeed.
        if (!isNeedEdit) {
            ivRightIcon.setVisibility(View.GONE);
        } else {
            ivRightIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        ivRightIcon.setImageResource(R.drawable.ic_vector_delete);
        tvTitle.setText(String.format("%1$s/%2$s", position + 1, images.size()));
        // The anonymous adapter reads the enclosing lists live, so removing entries and calling
        // notifyDataSetChanged is enough to change what it shows.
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
                // Returning POSITION_NONE makes ViewPager drop and rebuild every page after
                // notifyDataSetChanged; if existing positions were kept instead, a deleted image
                // could stay on screen.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        // A limit equal to the image count keeps every page alive next to the current one, so
        // swiping never rebuilds a fragment.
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

    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_icon:
                // Stops the delete when no page index is known.
                if (selPosition == -1) return;
                // The image is removed on the server first, using the user, the flow id and the
                // selected image's imageFlow; local state is untouched if the request fails.
                OkGo.<BaseEntity>get(HttpConfig.BASEURL + "/deleteImage")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("deptFlow", deptFlow)
                        .params("imageFlow", images.get(selPosition).imageFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                // Both lists lose the same index so they stay aligned. For
                                // example, deleting index 1 of 3 leaves 2 images and the title
                                // reads "2/2".
                                fragmentList.remove(selPosition);
                                images.remove(selPosition);
                                adapter.notifyDataSetChanged();
                                tvTitle.setText(String.format("%1$s/%2$s", selPosition + 1, images.size()));
                                // When the last image is deleted there is nothing left to page
                                // through, so the screen closes and returns the empty list.
                                if (images.size() == 0) {
                                    onBackPressed();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The caller gets back the list after any deletions, under the same "images" key, whether
        // the user taps the back icon or presses system back.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("images", images);
        setResult(100, data);
        super.onBackPressed();
    }
}
