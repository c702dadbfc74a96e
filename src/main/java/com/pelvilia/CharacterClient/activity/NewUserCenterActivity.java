/*
 * Builds a home screen for the signed-in user: a pull-to-refresh page with a progress ring and
 * profile fields, a fixed grid of nine feature shortcuts, a short list of notices, and a dot for
 * unread alerts. onCreate first asks the server whether to show a push dialog, then binds every
 * view in initview before initdata sends three independent requests (profile, notices, alerts)
 * whose callbacks write into those views and fields. initview must run before initdata, because
 * the callbacks use psc, myAdapter1, news_dot and the text views. The isCkk and tipList fields,
 * filled by those callbacks, are later read by the grid and list click handlers, and initdata runs
 * again on each resume and pull-down.
 */
package com.pelvilia.CharacterClient.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.widget.DonutProgress;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.widget.PushDialog;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.entity.ErrorNoticeDatasBean;
import com.pelvilia.CharacterClient.entity.ErrorNoticesData;
import com.pelvilia.CharacterClient.entity.NoticesData;
import com.pelvilia.CharacterClient.entity.PUSHDATA;
import com.pelvilia.CharacterClient.entity.TipsListEntity;
import com.pelvilia.CharacterClient.entity.UserInfoData;
import com.pelvilia.CharacterClient.entity.UserInfoEntity;
import com.pelvilia.CharacterClient.widget.MyGridView;
import com.pelvilia.CharacterClient.widget.MyListView;
import com.pelvilia.widget.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewUserCenterActivity extends BaseFragmentActivity
{
	private AQuery ac;
	private MyGridView gv;
	private MyListView lv;
	/**
	 * Grid labels, indexed by grid position; must stay the same length and order as pic1 and as
	 * the nine branches of the grid click handler.
	 */
	private String[]strings={"培训手册","日常考勤","双向评价","出科考试","讲座信息","住培反馈","技能考核","结业成绩","教学活动"
	}
			;
	private TextView peixuinianji;
	private TextView peixunnianxian;
	private TextView peixunjidi;
	private TextView peixunzhuanye;
	private TextView start_tv;
	private TextView finish_tv;

	private DonutProgress circleprogress;
	private ImageView iv_icon;
	/**
	 * Starts empty so the list adapter can count and draw before the notices response arrives; the
	 * callback then replaces the whole list rather than appending.
	 */
	private List<TipsListEntity> tipList = new ArrayList<TipsListEntity>();
	private MyAdapter1 myAdapter1;
	private PullToRefreshScrollView psc;

	/**
	 * Both request bodies send these values, and nothing here changes them, so each refresh asks
	 * again for the first page of ten.
	 */
	private int pageIndex = 1;// 当前索引页
	private int pageSize = 10;// 当前页的数量
	private UserInfoEntity userInfo;
	/**
	 * Icons paired by index with strings; MyAdapter reads both with the same position, so a length
	 * mismatch throws ArrayIndexOutOfBoundsException.
	 */
	int[] pic1={R.drawable.pxsc,R.drawable.rckq,R.drawable.sxpj,R.drawable.ckkh,R.drawable.jzxx,R.drawable.zpfk,R.drawable.jnkh,R.drawable.kyjl1,R.drawable.jxhd};
	/**
	 * Stays false until a successful user-center response sets it, so tapping the exam tile before
	 * then shows the no-permission toast.
	 */
	private boolean isCkk;// 是否有出科考试权限
	private ImageView news_dot;//提醒标志位
	private List<ErrorNoticeDatasBean> datas;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The order matters: the AQuery instance must exist before isShowPushDialog and initdata
		// issue requests through it, and initview must bind views before any callback touches
		// them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_usercenter_activity);
		ac = new AQuery(this);
		isShowPushDialog();
		initview();
		initdata();
	}

	/**
	 * getPackageInfo throws NameNotFoundException when the package is absent, so the result is
	 * true only when lookup succeeds.
	 */
	private boolean isPkgInstalled(String pkgName)
	{
		PackageInfo packageInfo = null;
		try
		{
			packageInfo = getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e)
		{
			packageInfo = null;
			e.printStackTrace();
		}
		return packageInfo != null;
	}

	private void isShowPushDialog()
	{
		// The user flow is inserted into the query string with %s; the same value identifies the
		// user in every request in this screen.
		String url = String.format(
				HttpConfig.onServer("https://app.training.example/pdapp/res/appPushExam/getCfg?userFlow=%s"), app
						.getUserInfoEntity().getUserFlow());
		AjaxCallback<PUSHDATA> callback = new AjaxCallback<PUSHDATA>()
		{

			@Override
			public void callback(String url, PUSHDATA object, AjaxStatus status)
			{
				// Success needs both a body with resultId 200 and an HTTP status of 200; if only
				// the body is present, its resultType text is shown as a toast, and if it is null
				// nothing is shown.
				if (object != null && object.getResultId() == 200
						&& status.getCode() == 200)
				{
					String isPush = object.getIsPush();
					String pushType = object.getPushType();
					String isFirst = object.getIsFirst();
					String pushImgUrl = object.getPushImgUrl();
					String androidDownUrl = object.getAndroidDownUrl();
					// The dialog is offered only when the server flag is Y and the named package
					// is not installed; FirstPush additionally needs isFirst Y, EveryPush shows on
					// every launch, and any other pushType shows nothing.
					if ("Y".equals(isPush) && isPkgInstalled("com.pdxx.nj.iyikao") == false)
					{
						if ("FirstPush".equals(pushType))
						{
							if ("Y".equals(isFirst))
							{
								showPushDialog(androidDownUrl, pushImgUrl);
							}
						} else if ("EveryPush".equals(pushType))
						{
							showPushDialog(androidDownUrl, pushImgUrl);
						}
					}
				} else
				{
					if (object != null)
					{
						Toast.makeText(NewUserCenterActivity.this,
								object.getResultType(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		// Ten-second timeout; this request goes straight through ac without the createNoHead
		// wrapper used for the profile and notices calls.
		callback.url(url).type(PUSHDATA.class).timeout(10000);
		ac.transformer(t).ajax(callback);
	}

	/**
	 * Cancelable both by back and by touching outside, so the user can always dismiss it without
	 * acting on the download link.
	 */
	private void showPushDialog(String androidDownUrl, String pushImgUrl)
	{
		PushDialog pdialog = new PushDialog(NewUserCenterActivity.this, R.style.dialog,
				androidDownUrl, pushImgUrl);
		pdialog.setCancelable(true);
		pdialog.setCanceledOnTouchOutside(true);
		pdialog.show();
	}

	/**
	 * 网络请求获取数据
	 */
	private void initdata()
	{// 基本信息
		// First of three requests: the user-center profile, wrapped with createNoHead and given a
		// 20 s timeout, longer than the 10 s of the other two.
		String url = String.format(Url.BASEURL + "/userCenter?userFlow=%s", app
				.getUserInfoEntity().getUserFlow());
		AjaxCallback<UserInfoData> callback = new AjaxCallback<UserInfoData>()
		{

			@Override
			public void callback(String url, UserInfoData responseData,
					AjaxStatus status)
			{
				// Called first and regardless of outcome, so the pull-to-refresh spinner stops
				// even on failure; only this callback ends the refresh.
				psc.onRefreshComplete();
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200)
				{
					userInfo = responseData.getUserInfo();
					// When the server sets tipFlag to Y a login notice dialog appears; because
					// initdata also runs on resume, it can reappear each time the screen returns.
					if ("Y".equals(userInfo.getTipFlag()))
					{
						alertDialog();
					}
					// With no start date both date labels are hidden; otherwise the start date and
					// the end date, labelled as current, are shown.
					if (TextUtils.isEmpty(userInfo.getStartDate()))
					{
						start_tv.setVisibility(View.GONE);
						finish_tv.setVisibility(View.GONE);
					} else
					{
						start_tv.setText("开始：" + userInfo.getStartDate());
						finish_tv.setText("当前：" + userInfo.getEndDate());
						start_tv.setVisibility(View.VISIBLE);
						finish_tv.setVisibility(View.VISIBLE);
					}

					// Both values arrive as strings and are parsed with Integer.parseInt, so they
					// must be plain decimal integers; for example schDays "120" and trainingDays
					// "1095" fill the ring to about 11 percent.
					circleprogress
							.setProgress(Integer.parseInt(userInfo.getSchDays()));// 设置当前值
					circleprogress
							.setMax(Integer.parseInt(userInfo.getTrainingDays()));// 设置总数
					circleprogress.setDays(userInfo.getSchDays());

					peixuinianji.setText(userInfo.getSessionNumber() + "级");
					peixunnianxian.setText(userInfo.getTrainingYears());
					peixunjidi.setText(userInfo.getOrgName());
					peixunzhuanye.setText(userInfo.getTrainingSpeName());
					isCkk = userInfo.getIsCkk();
				} else
				{
					if (responseData != null)
					{
						Toast.makeText(NewUserCenterActivity.this,
								responseData.getResultType(), Toast.LENGTH_LONG).show();
					} else
					{
						Toast.makeText(NewUserCenterActivity.this, "获取数据失败!",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		callback.url(url).type(UserInfoData.class).timeout(20000);
		ac.transformer(t).ajax(app.createNoHead(callback));
		// 网络请求帮助信息
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Empty noticeTitle with page 1 and size 10 asks for the first ten notices; the list
		// adapter then shows at most three of them.
		params.put("noticeTitle", "");
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("pageIndex", pageIndex);// 当前索引页
		params.put("pageSize", pageSize);// 当前页的数量

		AjaxCallback<NoticesData> callback1 = new AjaxCallback<NoticesData>()
		{
			@Override
			public void callback(String url, NoticesData responseData, AjaxStatus status)
			{
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200)
				{
					// The reference is replaced and the adapter notified; the adapter reads
					// tipList directly, so its count and rows change immediately.
					tipList = responseData.getDatas();
					myAdapter1.notifyDataSetChanged();
				} else
				{
					if (responseData != null)
					{
						Toast.makeText(NewUserCenterActivity.this,
								responseData.getResultType(), Toast.LENGTH_LONG).show();
					} else
					{
						Toast.makeText(NewUserCenterActivity.this, "获取数据失败!",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		callback1.url(Url.BASEURL + "/getZhupeiNotices").type(NoticesData.class)
				.method(AQuery.METHOD_POST).params(params).timeout(10000);
		ac.transformer(t).ajax(app.createNoHead(callback1));
		// 获取提醒信息
		HashMap<String, Object> params2 = new HashMap<String, Object>();
		params2.put("userFlow",app.getUserInfoEntity().getUserFlow());
		params2.put("pageIndex", pageIndex);
		params2.put("pageSize", pageSize);

		AjaxCallback<ErrorNoticesData> callback2 = new AjaxCallback<ErrorNoticesData>()
		{
			@Override
			public void callback(String url, ErrorNoticesData responseData, AjaxStatus status)
			{
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200)
				{
					// Counts entries whose statusId equals NoRead; any nonzero count shows the
					// dot, for example three unread out of ten gives a visible dot, zero unread
					// hides it.
					datas = responseData.getDatas();
					int count=0;
					for(ErrorNoticeDatasBean bean:datas)
					{
						if("NoRead".equals(bean.getStatusId()))
						{
							count++;
						}
					}
					if(count!=0)
					{
						news_dot.setVisibility(View.VISIBLE);
					}else
					{
						news_dot.setVisibility(View.GONE);
					}
				} else
				{
					if (responseData != null)
					{
						Toast.makeText(NewUserCenterActivity.this,
								responseData.getResultType(), Toast.LENGTH_LONG).show();
					} else
					{
						Toast.makeText(NewUserCenterActivity.this, "获取数据失败!",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		callback2.url(Url.BASEURL + "/resErrorNotices").type(ErrorNoticesData.class)
				.method(AQuery.METHOD_POST).params(params2).timeout(10000);
		ac.transformer(t).ajax(callback2);

	}


	/**
	 * Refetches all three requests each time the screen returns to the foreground, so changes made
	 * in child screens show up here; on first launch it follows the call in onCreate.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		initdata();
	}

	private void initview()
	{
		psc = (PullToRefreshScrollView) findViewById(R.id.psc);
		// 设置滑动模式（下拉刷新）
		psc.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		// The mode allows only pulling from the start, so the pull-up method is there to satisfy
		// the listener interface and also refetches everything.
		psc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>()
		{

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
				initdata();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
				initdata();
			}
		});

		circleprogress = (DonutProgress) findViewById(R.id.circle_progress);
		circleprogress.setPrefixText("已培训");
		circleprogress.setSuffixText("天");

		gv = (MyGridView) findViewById(R.id.jibengongneng);
		MyAdapter adapter2 = new MyAdapter();
		gv.setAdapter(adapter2);
		// Positions map one to one onto the strings and pic1 entries, zero to eight; each branch
		// replaces the empty default Intent.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent2 = new Intent();
				if (position == 0)
				{
					intent2 = new Intent(NewUserCenterActivity.this, MainActivity.class);
				}
				if (position == 1)
				{
					intent2 = new Intent(NewUserCenterActivity.this, KaoQinActivity.class);
				}
				if (position == 2)
				{
					intent2 = new Intent(NewUserCenterActivity.this,
							ShuangXiangPingJiaActivity.class);
				}
				if (position == 3)
				{
					// The exam tile is gated on isCkk from the latest profile response; returning
					// here skips startActivity entirely.
					if (!isCkk)
					{
						Toast.makeText(NewUserCenterActivity.this, "您暂无使用该功能的权限！",
								Toast.LENGTH_SHORT).show();
						return;
					}
					intent2 = new Intent(NewUserCenterActivity.this, CKKSActivity.class);
				}
				if (position == 4)
				{
					intent2 = new Intent(NewUserCenterActivity.this, MsgActivity.class);
				}
				if (position == 5)
				{
					intent2 = new Intent(NewUserCenterActivity.this, AdviceActivity.class);
				}
				if (position == 6)
				{
					intent2 = new Intent(NewUserCenterActivity.this,
							SkillTestActivity.class);
				}
				if (position == 7)
				{
					intent2 = new Intent(NewUserCenterActivity.this, JYCXActivity.class);
				}
				if (position == 8)
				{
					intent2 = new Intent(NewUserCenterActivity.this, JXHDActivity.class);
				}
				// Every grid position sets intent2, since MyAdapter reports exactly nine items and
				// each index 0 to 8 has a branch.
				startActivity(intent2);
			}
		});
		lv = (MyListView) findViewById(R.id.lv);
		myAdapter1 = new MyAdapter1();
		lv.setAdapter(myAdapter1);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Row zero is the header; when there are no notices it shows a toast instead of
				// opening the full list.
				if (position == 0)
				{
					if (tipList.size() == 0)
					{
						Toast.makeText(NewUserCenterActivity.this, "暂无更多数据!",
								Toast.LENGTH_LONG).show();
					} else
					{
						Intent intent2 = new Intent(NewUserCenterActivity.this,
								TipsActivity.class);
						startActivity(intent2);
					}

				}
				// Rows after the header map to tipList at position minus one; with an empty list
				// row 1 is the placeholder view, so this is skipped.
				if (position != 0 && tipList.size() != 0)
				{
					Intent intentnotice = new Intent(NewUserCenterActivity.this,
							TipsDetailActivity.class);
					intentnotice.putExtra("recordflow",
							tipList.get(position - 1).getRecordFlow());
					startActivity(intentnotice);
				}
			}
		});
		peixuinianji = (TextView) findViewById(R.id.peixunnianji);
		peixunnianxian = (TextView) findViewById(R.id.peixunnianxian);
		peixunjidi = (TextView) findViewById(R.id.peixunjidi);
		peixunzhuanye = (TextView) findViewById(R.id.peixunzhuanye);

		start_tv = (TextView) findViewById(R.id.start_date_tv);
		finish_tv = (TextView) findViewById(R.id.finish_date_tv);

		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		iv_icon.setImageResource(R.drawable.navhead);
		iv_icon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(NewUserCenterActivity.this,
						PersonInfoActivity.class);
				startActivity(intent);
			}
		});
		ImageView iv_iconr = (ImageView) findViewById(R.id.iv_iconr);
		iv_iconr.setImageResource(R.drawable.sys);
		iv_iconr.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(NewUserCenterActivity.this,SearchActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.news_icon).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewUserCenterActivity.this,ErrorMsgActivity.class);
				startActivity(intent);
			}
		});

		news_dot = (ImageView) findViewById(R.id.news_dot);
	}

	/**
	 * Drives the notices list: row zero is always a header, followed by either one empty
	 * placeholder row or up to three notice rows.
	 */
	private class MyAdapter1 extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// Count rule: empty list gives 2 (header plus placeholder), one to three notices give
			// size plus one, more than three gives 4; for example five notices give 4 rows.
			if (tipList.size() == 0)
			{
				return 2;
			} else
			{
				if (tipList.size() > 3)
				{

					return 4;
				} else
				{
					return tipList.size() + 1;
				}
			}
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Rows are inflated fresh each time, ignoring convertView, so the header and the item
			// layouts never get mixed up across recycled views.
			if (position == 0)
			{
				convertView = View.inflate(NewUserCenterActivity.this,
						R.layout.new_header_view, null);
				// The more link appears only when there are notices beyond the three shown rows.
				if (tipList.size() > 3)
				{
					convertView.findViewById(R.id.more).setVisibility(View.VISIBLE);
				} else
				{
					convertView.findViewById(R.id.more).setVisibility(View.GONE);
				}
				convertView.findViewById(R.id.more).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (tipList.size() == 0)
						{
							Toast.makeText(NewUserCenterActivity.this, "暂无更多数据!",
									Toast.LENGTH_LONG).show();
						} else
						{
							Intent intent2 = new Intent(NewUserCenterActivity.this,
									TipsActivity.class);
							startActivity(intent2);
						}

					}
				});
			} else
			{
				// Row 1 with an empty list becomes the placeholder; getCount never asks for more
				// rows than that in this case.
				if (tipList.size() == 0)
				{
					convertView = View.inflate(NewUserCenterActivity.this,
							R.layout.empty_view, null);
				} else
				{
					// position minus one skips the header; getCount caps position at three, so at
					// most tipList indices 0 to 2 are read.
					TipsListEntity tipBean = tipList.get(position - 1);
					convertView = View.inflate(NewUserCenterActivity.this,
							R.layout.zhupeihzinan_item, null);
					TextView titletv = (TextView) convertView
							.findViewById(R.id.title_tv);
					TextView tvcontent = (TextView) convertView
							.findViewById(R.id.content_tv);
					ImageView fengmianiv = (ImageView) convertView
							.findViewById(R.id.fengmian_iv);
					ImageUtil.showTipImage(fengmianiv, tipBean.getNoticePicPath());
					titletv.setText(tipBean.getResNoticeTitle());
					tvcontent.setText(tipBean.getResNotice());
				}
			}
			return convertView;
		}
	}

	/**
	 * Reads userInfo, so it must be called only after a successful profile response has set that
	 * field.
	 */
	private void alertDialog()
	{
		new AlertDialog.Builder(this).setTitle("登录提示").setMessage(userInfo.getTipContent())
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				}).show();
	}



	/**
	 * Fixed grid adapter; the count of nine must match both the strings and pic1 arrays.
	 */
	private class MyAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return 9;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A new view is inflated for every cell; with nine static cells, skipping reuse costs
			// little.
			View v = View.inflate(NewUserCenterActivity.this, R.layout.item_gongneng, null);
			ImageView gongneng_iv = (ImageView) v.findViewById(R.id.iv_gongneng);
			TextView gongneng_tv = (TextView) v.findViewById(R.id.tv_gongneng);
			gongneng_tv.setText(strings[position]);
			gongneng_iv.setImageResource(pic1[position]);
			return v;
		}
	}

	/**
	 * Time of the last back press that showed the exit toast; zero at start, so the first press
	 * always shows the toast.
	 */
	private long exitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// A second back press within 2000 ms of the toast finishes this screen and calls
			// app.exit; a later press restarts the window, for example presses at 0 s and 1.5 s
			// exit, but 0 s and 3 s only toast again.
			if ((System.currentTimeMillis() - exitTime) > 2000)
			{
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else
			{
				finish();
				app.exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
