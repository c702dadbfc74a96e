package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.TeacherClient.entity.ShouYeData;
import com.pelvilia.TeacherClient.fragment.ListFragment;
import com.pelvilia.TeacherClient.fragment.TodoFragment;

import java.util.ArrayList;
import java.util.List;

public class TeacherMain_Activity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener , TodoFragment.CallBack{
	private ImageView vIcon;
	private TextView vTitle;
	private RadioGroup vGroup;
	private ViewPager vContent;
	private RadioButton vTodo,vStudentR;
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private PageFragmentAdapter adapter = null;
	private ImageView vHeader,vIconRight;
	private TextView vHeadName;
	private TextView vStudentsCount;
	private TextView vHaveStudentsCount;
	// 退出时间
	private long exitTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_main_);		
		initView();
	}
	
	private void initView() {
		vTitle = (TextView) findViewById(R.id.title_txt);
		vIcon = (ImageView) findViewById(R.id.iv_icon);
		vIconRight=(ImageView)findViewById(R.id.iv_iconr);
		vHeader=(ImageView)findViewById(R.id.head_iv);
		vHeadName=(TextView)findViewById(R.id.head_name_tv);
		vStudentsCount=(TextView)findViewById(R.id.student_tv);
		vHaveStudentsCount=(TextView)findViewById(R.id.have_student_tv);
		vTitle.setText("首页");
		vIcon.setVisibility(View.INVISIBLE);
		vIconRight.setImageResource(R.drawable.search);
		vIconRight.setVisibility(View.VISIBLE);
		vTodo = (RadioButton) findViewById(R.id.todo_rb);
		vStudentR=(RadioButton)findViewById(R.id.stulist_rb);
		vGroup = (RadioGroup) findViewById(R.id.radio_group);
		vContent = (ViewPager) findViewById(R.id.content_fragment);
		// Keeps one page on each side alive, so with two pages both fragments stay created while
		// switching.
		vContent.setOffscreenPageLimit(1);
		
		vHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(TeacherMain_Activity.this,PersonalInfoActivity.class);
				startActivity(intent);
			}
		});
		
		vIconRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(TeacherMain_Activity.this,SearchNameActivity.class);
				startActivity(intent);
			}
		});
		/**
		 * 点击切换 TAB
		 */
		vGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The button ids map to pager indexes 0 and 1, matching the order in which
				// initViewPage adds the fragments.
				switch (checkedId) {
				case R.id.todo_rb:
					vContent.setCurrentItem(0);
					break;
				case R.id.stulist_rb:
					vContent.setCurrentItem(1);
					break;
			
				}
			}
		});

		vContent.setOnPageChangeListener(this);
		initViewPage();

		// Starts on the to-do page with its button checked; checking the button also runs the
		// group listener, which selects page 0 again.
		vContent.setCurrentItem(0);
		vTodo.setChecked(true);
	}

	private void initViewPage() {
		ListFragment lfragent = new ListFragment();
		TodoFragment tfragment = new TodoFragment();
		// The add order sets the page order: index 0 is the to-do page and index 1 the student
		// list.
		fragmentList.add(tfragment);
		fragmentList.add(lfragent);
		adapter = new PageFragmentAdapter(getSupportFragmentManager(),
				fragmentList);
		vContent.setAdapter(adapter);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		setTab(position);
	}

	private void setTab(int index) {
			// Relies on the group's children being RadioButtons in page order, so child index
			// equals page index. Checking the button runs the group listener again, which selects
			// the page that is already current.
			RadioButton radioButton = (RadioButton) vGroup.getChildAt(index);
			radioButton.setChecked(true);		
	}
	
	//改写监听
	@Override
	public void callback(ShouYeData data) {
		// Any sex value other than "男" gets the woman head image.
		vHeadName.setText(data.getUserInfo().getUserName());
		vStudentsCount.setText("轮转学员:"+data.getIsCurrent());
		vHaveStudentsCount.setText("已出科学员:"+data.getIsSch());
		if(data.getUserInfo().getUserSex().equals("男"))
		 vHeader.setImageResource(R.drawable.head_man);
		else
		 vHeader.setImageResource(R.drawable.head_woman);
	}

	/**
	 * Serves fragments from the shared list by index.
	 */
	public class PageFragmentAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragmentList;
		private FragmentManager fm;

		public PageFragmentAdapter(FragmentManager fm,List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
			this.fm = fm;
		}

		public Fragment getItem(int idx) {
			// The modulo wraps an index back into range; with two fragments, idx 2 returns the
			// first one.
			return fragmentList.get(idx % fragmentList.size());
		}
		
		public int getCount() {
			return fragmentList.size();
		}
			
		@Override
		public int getItemPosition(Object object) {  
			// POSITION_NONE makes the ViewPager treat every item as changed on
			// notifyDataSetChanged and rebuild its pages.
			return POSITION_NONE;
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 点击返回键退出
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The first press shows a toast and records the time; a second press within 2000 ms
			// finishes and calls app.exit(). Presses at 0 s and 1.5 s exit, while presses at 0 s
			// and 3 s just show the toast twice.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				app.exit();
			}
			// The back press is consumed either way, so the default back handling never runs for
			// it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	


}
