/*
 * Shows the rating items for one result and lets the user score and submit them. init reads the
 * intent extras. setAdapter builds the list with a header title chosen from activityTypeName and,
 * when hasSubmit is true, a submit footer. requestData loads the items from showDocEval for
 * resultFlow. On submit every item needs a non-empty, non-"0" score; the whole list is then posted
 * as JSON, and on success an EventBus event is posted and the screen closes.
 */
package com.pelvilia.CharacterClient.student.exercise.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.exercise.adapter.EvaluateTeacherAdapter;
import com.pelvilia.CharacterClient.student.model.EvaluateDetailEntity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.MsgEvent;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评分详情
 */
public class EvaluateActivity extends BaseRecyclerViewActivity {
  /**
   * Passed to the adapter and decides whether the submit footer is added; it is false when the
   * extra is absent.
   */
  private boolean hasSubmit;
  private String resultFlow;
  private List<EvaluateDetailEntity.DatasBean> list;
  private String activityTypeName;

  private void sendSubmit() {
    // Takes the adapter's current data, so the items validated and sent are the same objects the
    // list shows.
    list = getAdapter().getData();
    for (EvaluateDetailEntity.DatasBean bean : list) {
      // Stops at the first item whose score is empty or "0" and names it in a toast, and nothing
      // is sent. For example, three items scored 5, 0, 4 stop at the second.
      if (TextUtils.isEmpty(bean.evalScore) || "0".equals(bean.evalScore)) {
        ToastUtil.showToast(bean.targetName + "没有评价");
        return;
      }
    }
    String s = new Gson().toJson(list);
    // evals carries the full item list as one JSON string, alongside the user and result
    // identifiers.
    OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveEvalInfo")
      .params("userFlow", SPUtil.getUserFlow())
            .params("resultFlow", resultFlow)
      .params("evals", s)
      .tag(this)
      .execute(new DialogJsonCallback<BaseEntity>(this) {
        @Override
        public void onSuccess(Response<BaseEntity> response) {
          ToastUtil.showToast(response.body().resultType);
          // Posts a MsgEvent tagged with this class name to EventBus subscribers before
          // onBackPressed closes the screen.
          EventBus.getDefault().post(new MsgEvent("EvaluateActivity"));
          onBackPressed();
        }
      });
  }

  @Override
  protected void init() {
    Intent intent = getIntent();
    hasSubmit = intent.getBooleanExtra("hasSubmit", false);
    resultFlow = intent.getStringExtra("resultFlow");
    activityTypeName=intent.getStringExtra("activityTypeName");
  }

  /**
   * Reads hasSubmit and activityTypeName, so init must have run first. A type not matched by the
   * switch leaves the header title as the layout defines it.
   */
  @Override
  public BaseQuickAdapter setAdapter() {
    EvaluateTeacherAdapter adapter = new EvaluateTeacherAdapter(null, hasSubmit);
    View footerView = View.inflate(this, R.layout.footer_submit, null);
    View headerView = View.inflate(this, R.layout.header_evalaute, null);
    TextView tvEvaluate = (TextView) headerView.findViewById(R.id.tv_evaluate);
    switch (activityTypeName){
      case "门诊教学":
     tvEvaluate .setText("住院医师规范化培训指导门诊教学评分表");
        break;
      case "入院教育":
        tvEvaluate .setText("住院医师规范化培训入院教育反馈表");
        break;
      case "教学病例讨论":
        tvEvaluate .setText("住院医师规范化培训教学病例讨论评价表");
        break;
      case "教学阅片":
        tvEvaluate .setText("住院医师规范化培训教学阅片评价表");
        break;
      case "临床文献研读会":
        tvEvaluate .setText("住院医师规范化培训临床文献研读会评分表");
        break;
      case "入轮转科室教育":
        tvEvaluate .setText("住院医师规范化培训入轮转科室教育反馈表");
        break;
      case "入专业基地教育":
        tvEvaluate .setText("住院医师规范化培训入专业基地教育反馈表");
        break;


    }
    adapter.addHeaderView(headerView);
    ((TextView)footerView.findViewById(R.id.tv_submit)).setText(R.string.submit);
    footerView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sendSubmit();
      }
    });
    // The footer, and with it sendSubmit, can only be reached when hasSubmit is true.
    if (hasSubmit) {
      adapter.setFooterView(footerView);
    }
    return adapter;
  }

  @Override
  public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
    OkGo.<EvaluateDetailEntity>post(HttpConfig.BASEURL + "/showDocEval")
            .params("userFlow", SPUtil.getUserFlow())
            .params("resultFlow", resultFlow)
            .tag(this)
            .execute(new RecycleViewCallBack<EvaluateDetailEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
              @Override
              protected List getSuccessList(Response<EvaluateDetailEntity> response) {
                return response.body().datas;
              }
            });
  }

  /**
   * Pull-to-refresh is turned off for this screen.
   */
  @Override
  protected boolean canRefresh() {
    return false;
  }

  @Override
  public int setPageTitle() {
    return R.string.lecture_evaluate;
  }
}
