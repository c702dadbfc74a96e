/*
 * Hosts two lazily loaded fragments, latest and historical activities, in a ViewPager driven by a
 * two-tab check button, with a department filter popup for each tab. The tab button and the pager
 * keep each other in sync: picking a tab moves the pager, and a page change updates the selected
 * tab. Each popup is built the first time it opens, from its fragment's depts list. A pick stores
 * the chosen position in a public field and calls lazyLoad on that fragment. initViews must run
 * before either popup opens, because it fills fragmentList.
 */
package com.pelvilia.CharacterClient.student.exercise.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.student.exercise.adapter.SelectGridAdapter;
import com.pelvilia.CharacterClient.student.exercise.fragment.ExerciseEvaluateFragment;
import com.pelvilia.CharacterClient.student.exercise.fragment.LatestExerciseFragment;
import com.pelvilia.CharacterClient.student.lecture.adapter.StudentFragmentPagerAdapter;
import com.pelvilia.CharacterClient.util.CustomPopupWindow;
import com.pelvilia.CharacterClient.widget.ExerciseCustomCheckButton;

import java.util.ArrayList;
import java.util.List;

public class TeachingExerciseActivity extends CommonTitleActivity implements ExerciseCustomCheckButton.OnSelectedListener, ViewPager.OnPageChangeListener {

  @BindView(R.id.custom_check_button)
  protected ExerciseCustomCheckButton customCheckButton;
  @BindView(R.id.view_pager)
  protected ViewPager viewPager;
  protected ImageView ivRightIcon;
  /**
   * Index 0 holds the LatestExerciseFragment and index 1 the ExerciseEvaluateFragment, and the
   * popup code casts by these positions.
   */
  List<BaseLazyLoadFragment> fragmentList;
  /**
   * 类型弹窗
   */
  private CustomPopupWindow typePopupWindowLeft;
  /**
   * Grid adapter of the left popup. typeCurrentPosLeft below starts at 0, so the first cell is
   * highlighted the first time the popup opens.
   */
  SelectGridAdapter typeAdapterLeft;
  /**
   * 当前类型在List的位置
   */
  public int typeCurrentPosLeft = 0;


  /**
   * Plays the same role as the left popup for the second tab, built on first use from fragment 1's
   * depts list.
   */
  private CustomPopupWindow typePopupWindowRight;
  SelectGridAdapter typeAdapterRight;

  /**
   * 当前类型在List的位置
   */
  public int typeCurrentPosRight = 0;

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, TeachingExerciseActivity.class);
      context.startActivity(intent);
  }

  @Override
  protected void init() {

  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initViews() {
    super.initViews();
    customCheckButton.setTabTitle("最新活动", "历史活动");

    viewPager.addOnPageChangeListener(this);
    // getFragmentList also assigns fragmentList, which the popup handlers rely on.
    viewPager.setAdapter(new StudentFragmentPagerAdapter(this, getFragmentList()));
  }

  @Override
  protected void initListener() {
    customCheckButton.setOnSelectedListener(this);
  }


  @Override
  public void onSelected(int position) {
    // false switches pages without the scroll animation. The resulting onPageSelected sets the
    // same position back on the button.
    viewPager.setCurrentItem(position,false);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Keeps the tab button in step when the user swipes the pager.
    customCheckButton.setSelectedPosition(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * Does nothing until the first fragment has a depts list, so tapping the left tab before that
   * data arrives shows no popup.
   */
  @Override
  public void onLeftTypeShow(boolean isLeftTypeShow) {
    if(fragmentList.get(0) == null || ((LatestExerciseFragment)fragmentList.get(0)).depts == null)
      return;

    if(typePopupWindowLeft == null) {
      // Built only once, as a full-screen popup holding a three-column grid; tapping the ll_root
      // background dismisses it.
      typePopupWindowLeft = new CustomPopupWindow.Builder(TeachingExerciseActivity.this).setContentView(R.layout.popup_type_activity).setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).builder();
      RecyclerView recyclerView = (RecyclerView) typePopupWindowLeft.findViewById(R.id.recycleView);
      recyclerView.setLayoutManager(new GridLayoutManager(TeachingExerciseActivity.this,3));
      recyclerView.setHasFixedSize(true);

      typePopupWindowLeft.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          typePopupWindowLeft.dismiss();
        }
      });

      // Every dismissal, whether by a background tap, an item pick or a closing tab, resets the
      // button's left state to closed.
      typePopupWindowLeft.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          customCheckButton.setLeftTypeShow(false);
        }
      });

      // The grid is given the fragment's depts list directly, so it shows the departments as that
      // list holds them.
      typeAdapterLeft = new SelectGridAdapter(TeachingExerciseActivity.this, ((LatestExerciseFragment)fragmentList.get(0)).depts);
      typeAdapterLeft.bindToRecyclerView(recyclerView);
      typeAdapterLeft.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        // Stores the pick in the public typeCurrentPosLeft, then calls lazyLoad on the first
        // fragment. For example, tapping the third cell sets the field to 2.
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          //筛选条件
          typeCurrentPosLeft = position;
          customCheckButton.setLeftTypeShow(false);
          fragmentList.get(0).lazyLoad();
          typePopupWindowLeft.dismiss();
        }
      });
    }

    // When true, the saved position is highlighted again before showing. When false, the popup is
    // dismissed, which fires the dismiss listener above.
    if(isLeftTypeShow) {
      if(typeCurrentPosLeft != -1){
        typeAdapterLeft.setCurrentSelectedPos(typeCurrentPosLeft);
      }
      typePopupWindowLeft.showAsDropDown(customCheckButton,true,0,10);
    }
    else
      typePopupWindowLeft.dismiss();
  }

  /**
   * Mirrors onLeftTypeShow for the second fragment, its depts list and typeCurrentPosRight.
   */
  @Override
  public void onRightTypeShow(boolean isRightTypeShow) {
    if(fragmentList.get(1) == null || ((ExerciseEvaluateFragment)fragmentList.get(1)).depts == null)
      return;

    if(typePopupWindowRight == null) {
      typePopupWindowRight = new CustomPopupWindow.Builder(TeachingExerciseActivity.this).setContentView(R.layout.popup_type_activity).setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).builder();
      RecyclerView recyclerView = (RecyclerView) typePopupWindowRight.findViewById(R.id.recycleView);
      recyclerView.setLayoutManager(new GridLayoutManager(TeachingExerciseActivity.this,3));
      recyclerView.setHasFixedSize(true);

      typePopupWindowRight.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          typePopupWindowRight.dismiss();
        }
      });

      typePopupWindowRight.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          customCheckButton.setRightTypeShow(false);
        }
      });

      typeAdapterRight = new SelectGridAdapter(TeachingExerciseActivity.this, ((ExerciseEvaluateFragment)fragmentList.get(1)).depts);
      typeAdapterRight.bindToRecyclerView(recyclerView);
      typeAdapterRight.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          //筛选条件
          typeCurrentPosRight = position;
          customCheckButton.setRightTypeShow(false);
          fragmentList.get(1).lazyLoad();
          typePopupWindowRight.dismiss();
        }
      });
    }

    if(isRightTypeShow) {
      if(typeCurrentPosRight != -1){
        typeAdapterRight.setCurrentSelectedPos(typeCurrentPosRight);
      }
      typePopupWindowRight.showAsDropDown(customCheckButton,true,0,10);
    }
    else
      typePopupWindowRight.dismiss();
  }



  /**
   * Each call builds a fresh list from getInstance and replaces fragmentList. The order of the
   * adds sets which tab each fragment sits on.
   */
  public List<BaseLazyLoadFragment> getFragmentList() {
    fragmentList = new ArrayList<>();
    fragmentList.add(LatestExerciseFragment.getInstance());
    fragmentList.add(ExerciseEvaluateFragment.getInstance());
    return fragmentList;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_exercise;
  }

  @Override
  protected int setPageTitle() {
    return R.string.title_teaching_exercise;
  }


}
