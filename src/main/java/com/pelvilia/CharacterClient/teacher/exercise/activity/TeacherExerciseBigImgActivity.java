/*
 * Shows a set of uploaded images as swipeable full-screen pages and, when opened in edit mode,
 * lets the user delete the shown image on the server. A caller starts it with startActivity, which
 * passes the images, an edit flag, the starting index and the activity flow. init reads these back
 * and builds one fragment per image, and initViews puts those fragments in a pager whose listener
 * tracks the shown index. A deletion removes the same entry from both lists, and onBackPressed
 * hands the remaining list back as the result.
 */
package com.pelvilia.CharacterClient.teacher.exercise.activity;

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

public class TeacherExerciseBigImgActivity extends BaseActivity {


    /**
     * Images backing the pages; getCount reads its size while getItem reads fragmentList, so both
     * lists must keep the same length and order.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    private List<Fragment> fragmentList;
    /**
     * Index of the page on screen, used by the delete button; -1 means no page is chosen and the
     * click is ignored. init sets it to the starting index.
     */
    private int selPosition = -1;
    private int position;
    private boolean isNeedEdit;
    private FragmentStatePagerAdapter adapter;
    private String activityFlow;

    /**
     * Opens the viewer for a result with request code 1003; the edit flag travels under the key
     * "isNeedDel", which init reads back under the same key.
     */
    public static void startActivity(Activity activity, ArrayList<CommonDetailData
            .UploadImageEntity> images, boolean isNeedEdit, int position, String activityFlow) {
        Intent intent = new Intent(activity, TeacherExerciseBigImgActivity.class);
        intent.putParcelableArrayListExtra("images", images);
        intent.putExtra("isNeedDel", isNeedEdit);
        intent.putExtra("position", position);
        intent.putExtra("activityFlow", activityFlow);
        activity.startActivityForResult(intent, 1003);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        images = getIntent().
                getParcelableArrayListExtra("images");
        selPosition = position = getIntent().getIntExtra("position",0);
        isNeedEdit = getIntent().getBooleanExtra("isNeedDel",false);
        activityFlow = getIntent().getStringExtra("activityFlow");
        // In edit mode the first entry of the passed list is dropped before any page is built, so
        // the pages and the returned list hold only the entries after it. Example: four entries in
        // edit mode at index 0 give three pages titled "1/3".
        if (isNeedEdit) {
            images.remove(0);
        }
        for (CommonDetailData.UploadImageEntity image : images) {
            fragmentList.add(BigImageFragment.newInStance(image.imageUrl));
        }
        // The delete icon is shown only in edit mode.
        if (!isNeedEdit){
            ivRightIcon.setVisibility(View.GONE);
        } else {
            ivRightIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigimage;
    }

    @Override
    protected void initViews() {
        ivRightIcon.setImageResource(R.drawable.ic_vector_delete);
        // The title is the 1-based page number over the image count, e.g. index 2 of 5 images
        // shows "3/5".
        tvTitle.setText(String.format("%1$s/%2$s",position+1,images.size()));
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return images==null?0:images.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a
            // deleted image leaves the pager instead of its old fragment staying at that index.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        // The off-screen limit equals the image count, so every page stays alive while swiping.
        viewPager.setOffscreenPageLimit(images.size());
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selPosition = position;
                tvTitle.setText(String.format("%1$s/%2$s",position+1,
                        TeacherExerciseBigImgActivity.this.images.size()));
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
                if (selPosition == -1) {
                    return;
                }

                // Sends the user, the activity and the imageFlow of the shown image; the local
                // lists change only once the call succeeds.
                OkGo.<BaseEntity>get(HttpConfig.BASEURL + "/teacher/deleteActivityImage").tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("activityFlow", activityFlow)
                        .params("imageFlow", images.get(selPosition).imageFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                // The same index is removed from both lists before the pager
                                // refreshes, keeping getItem and getCount in step. When the last
                                // image is gone the screen closes and returns the empty list.
                                images.remove(selPosition);
                                fragmentList.remove(selPosition);
                                adapter.notifyDataSetChanged();
                                tvTitle.setText(String.format("%1$s/%2$s",selPosition+1,images.size()));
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
        // Returns the current image list, with deletions applied, under result code 1005 so the
        // caller can replace its own copy.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("images",images);
        setResult(1005,intent);
        super.onBackPressed();
    }
}
