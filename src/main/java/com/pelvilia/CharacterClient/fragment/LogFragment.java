/*
 * Shows a month calendar of work logs. Once the view exists, it wires the month navigation buttons
 * and pull-to-refresh, then getData redraws the calendar for currentCalendar and requests that
 * month's log entries, marking each returned work date with a blue circle. currentMonthIndex is
 * the single source for the shown month: each navigation step rebuilds currentCalendar from the
 * present moment plus that offset. Responses that arrive after the shown month has changed are
 * dropped. Tapping a date opens LogActivity for it unless the date lies in the future.
 */
package com.pelvilia.CharacterClient.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.disegnator.robotocalendar.RobotoCalendarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.activity.LogActivity;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.entity.LogEntity;
import com.pelvilia.CharacterClient.entity.LogListData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Description:日志页面 
 */
public class LogFragment extends BaseFragment implements
		RobotoCalendarView.RobotoCalendarListener {

	/**
	 * Calendar widget found in initView, which also registers this fragment as its listener.
	 */
	private RobotoCalendarView robotoCalendarView;
	// 当前日历
	private Calendar currentCalendar;
	// 当前月索引
	private int currentMonthIndex;
	/**
	 * Bound to the root view in onActivityCreated and set to null in onDestroyView, so view
	 * lookups and requests only work between those two calls.
	 */
	private AQuery fragmentQuery;
	// 下拉list
	private PullToRefreshScrollView mPullRefreshScrollView;

	/**
	 * Arguments are attached only when a bundle is given.
	 */
	public static LogFragment newInstance(Bundle argumentBundle) {
		LogFragment fragment = new LogFragment();
		if (argumentBundle != null) {
			fragment.setArguments(argumentBundle);
		}
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView()");
		return inflater.inflate(R.layout.fragment_log, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(TAG, "onActivityCreated()");
		super.onActivityCreated(savedInstanceState);

		// The AQuery must exist before initView looks up views through it, and getData needs the
		// calendar widget that initView assigns.
		this.fragmentQuery = new AQuery(getView());
		initView();
		getData();
	}

	private void initView() {

		this.robotoCalendarView = (RobotoCalendarView) fragmentQuery
				.id(R.id.robotoCalendarPicker).getView();
		this.robotoCalendarView.setRobotoCalendarListener(this);
		this.currentMonthIndex = 0;
		this.currentCalendar = Calendar.getInstance(Locale.getDefault());
		
		fragmentQuery.id(R.id.leftButton).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Moves back one month; updateCalendar rebuilds the date and reloads.
				currentMonthIndex--;
				updateCalendar();

			}
		});
		fragmentQuery.id(R.id.rightButton).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currentMonthIndex++;
				updateCalendar();
			}
		});
		fragmentQuery.id(R.id.today_btn).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currentMonthIndex = 0;
				updateCalendar();
			}
		});
		// Header starts at the current month, formatted as year, dash, two-digit month.
		fragmentQuery.id(R.id.date_txt).text(this.formatMonth(this.currentCalendar));
		
		//下拉
		mPullRefreshScrollView = (PullToRefreshScrollView) fragmentQuery.id(R.id.pull_refresh_scrollview).getView();
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				// Reloads the same month; the request callback ends the refresh animation.
				getData();
			}
		});
	}
	
	// 切换到当前月偏移后的月份并刷新
	private void updateCalendar(){
		// Rebuilds from now rather than from the previous value, so the index is absolute: an
		// index of 3 always means three months after today's month. Calendar.add clamps the day of
		// month, so from the 31st a 30-day month lands on its 30th.
		this.currentCalendar = Calendar.getInstance(Locale.getDefault());
		this.currentCalendar.add(Calendar.MONTH, this.currentMonthIndex);
		fragmentQuery.id(R.id.date_txt).text(this.formatMonth(this.currentCalendar));
		getData();
	}

	// 格式化时间
	private String formatMonth(Calendar calendar){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		String dateStr = sdf.format(calendar.getTime());
		return dateStr;
	}
	
	// 填充数据
	private void getData() {
		// 初始化日历
		this.robotoCalendarView.initializeCalendar(this.currentCalendar);
		this.setToday();
		//计算月份起止日期
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		// Gives the Utils helpers a separate Calendar, so any changes they make do not reach
		// currentCalendar.
		calendar.setTimeInMillis(this.currentCalendar.getTimeInMillis());
		String startDate = Utils.getFirstDayOfMonth(calendar);
		String endDate = Utils.getLastDayOfMonth(calendar);
		// Records which month this request belongs to, so late responses can be recognised.
		final String requestMonth = this.formatMonth(this.currentCalendar);
		String url = String
				.format(HttpConfig.onServer("http://api.example:65486/pdapp/res/pelvilia/workLogList?userFlow=%s&startDate=%s&endDate=%s"),
						app.getUserInfoEntity().getUserFlow(),startDate,endDate);
		AjaxCallback<LogListData> callback = new AjaxCallback<LogListData>() {

			@Override
			public void callback(String url, LogListData responseData,
					AjaxStatus status) {
				// Stops the refresh indicator before the stale check, so it also ends for
				// responses that are discarded.
				mPullRefreshScrollView.onRefreshComplete();
				// Ignores the response if the fragment has lost its activity or the user moved to
				// another month while the request was running.
				if (getSherlockActivity() == null
						|| !requestMonth.equals(formatMonth(currentCalendar))) {
					return;
				}
				// Success needs both HTTP 200 and a resultId of 200 in the body.
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					List<LogEntity> datas = responseData.getDatas();
					for (LogEntity logEntity : datas) {
						// 标记有日志的日期
						Calendar c = Utils.stringToCalendar(logEntity.getWorkDate());
						robotoCalendarView.markDayWithStyle(RobotoCalendarView.BLUE_CIRCLE, c.getTime());
					}
				} else {
					// A parsed body with a failing result shows its resultType text; a missing
					// body shows the generic failure message.
					if (responseData != null) {
						Toast.makeText(getSherlockActivity(),
								responseData.getResultType(), Toast.LENGTH_LONG)
								.show();
					} else {
						Toast.makeText(getSherlockActivity(), "获取数据失败!",
								Toast.LENGTH_LONG).show();
					}
				}
			}

		};
		callback.url(url).type(LogListData.class);
		fragmentQuery.transformer(t).ajax(app.createNoHead(callback));
	}

	/**
	 * Highlights today only when the shown month is today's month, compared as year-month strings.
	 */
	private void setToday(){
		//标记当天
		Calendar today = Calendar.getInstance(Locale.getDefault());
		String day1 = this.formatMonth(today);
		String day2 = this.formatMonth(this.currentCalendar);
		if(day1.equals(day2)){
			this.robotoCalendarView.markDayAsCurrentDay(today.getTime());
		}
	}
	

	/**
	 * These base-class hooks do nothing here; month navigation uses the fragment's own buttons.
	 */
	@Override
	public void onRightButtonClick() {

	}

	@Override
	public void onLeftButtonClick() {

	}

	@Override
	public void onTabChange() {

	}

	/**
	 * Reloads the month currently shown; the Intent is not read.
	 */
	@Override
	public void refreshData(Intent data) {
		getData();
	}

	@Override
	public void onAttach(Activity activity) {
		Log.d(TAG, "onAttach()");
		super.onAttach(activity);
	}

	@Override
	public void onStart() {
		Log.d(TAG, "onStart()");
		super.onStart();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume()");
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause()");
		super.onPause();
	}

	@Override
	public void onStop() {
		Log.d(TAG, "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		Log.d(TAG, "onDestroyView()");
		super.onDestroyView();

		this.fragmentQuery = null;
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy()");
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		Log.d(TAG, "onDetach()");
		super.onDetach();
	}

	@Override
	public void onDateSelected(Date date) {
		// The today highlight is applied again after the selection mark is set.
		this.robotoCalendarView.markDayAsSelectedDay(date);
		this.setToday();
		Calendar toDay = Calendar.getInstance(Locale.getDefault());
		Calendar selectDay = Utils.dateToCalendar(date);
		// A date is refused only when its time is later than the current moment.
		if(selectDay.getTimeInMillis()>toDay.getTimeInMillis()){
			Toast.makeText(getSherlockActivity(), "不能提前填写工作日志!",Toast.LENGTH_LONG).show();
		}else{
			// Passes the tapped date as a string under "date", with request code 0.
			Intent intent = new Intent(getSherlockActivity(),LogActivity.class);
			intent.putExtra("date", Utils.dateToStr(date));
			this.startActivityForResult(intent,0);
		}
	}

}
