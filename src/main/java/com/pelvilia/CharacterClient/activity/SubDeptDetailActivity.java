/*
 * Android screen for editing one rotation sub-department's name, start date and end date, and for
 * saving or deleting it on the server. The starting values come from intent extras. A three-row
 * list adapter builds the input widgets and stores them in activity fields. The save handler reads
 * those fields, so it relies on `getView` having built all three rows first. Save posts to
 * `modSubDept` when a `subDeptFlow` was passed and to `addSubDept` otherwise. Delete asks for
 * confirmation and then sends a GET to `deleteSubDept`. A successful call sets `RESULT_OK` and
 * closes the screen; otherwise a toast shows the server's result type or a generic failure.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.CharacterClient.base.BaseData;
import com.pelvilia.CharacterClient.entity.InputEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SubDeptDetailActivity extends BaseFragmentActivity {

  private ImageView vReturn;// 返回
  private TextView vTitle;// 标题

  private AQuery activityQuery;
  private List<InputEntity> dataList = new ArrayList<InputEntity>();
  /**
   * Name input, assigned by row 0 of the adapter each time that row is built; the save handler
   * reads it directly.
   */
  public EditText editText;
  /**
   * Date displays, assigned by adapter rows 1 and 2 respectively; the save handler reads their
   * text as the dates to send.
   */
  private TextView editText_startdate, editText_endDate;
  private ActivityAdapter activityAdapter;
  private Map<String, String> dataMap = new HashMap<String, String>();
  /**
   * `subDeptName`, `startDate` and `endDate` start as intent extras and are overwritten as the
   * user types or picks a date. This keeps the latest values for any row the adapter rebuilds.
   */
  private String dataFlow, dataType, deptFlow, cataFlow, subDeptFlow,
      subDeptName, startDate, endDate;
  private Boolean canEdit;

  @SuppressWarnings("unchecked")
  @Override
  public void onCreate(Bundle savedInstanceState) {

    Log.d(TAG, "onCreate()");
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_edit);

    activityQuery = new AQuery(this);
    activityAdapter = new ActivityAdapter(this);
    vTitle = (TextView) findViewById(R.id.title_txt);
    vReturn = (ImageView) findViewById(R.id.iv_icon);
    vReturn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });

    initView();
  }

  /**
   * Copies the extras into fields before the adapter is bound, because the rows read these fields
   * when they are built. An empty or absent `subDeptFlow` marks a new record.
   */
  private void initView() {
    Intent intent = getIntent();
    subDeptName = intent.getStringExtra("subDeptName");
    startDate = intent.getStringExtra("startDate");
    endDate = intent.getStringExtra("endDate");
    deptFlow = intent.getStringExtra("deptFlow");
    subDeptFlow = intent.getStringExtra("subDeptFlow");

    vTitle.setText("轮转科室");

    // A new sub-department cannot be deleted
    if (TextUtils.isEmpty(subDeptFlow)) {
      activityQuery.id(R.id.delete_btn).visibility(View.GONE);
    }
    activityQuery.id(R.id.listView).adapter(activityAdapter);

    activityQuery.id(R.id.save_btn).clicked(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Chooses update or create. With a `subDeptFlow`, the request goes to `modSubDept` and
        // includes that id. With none, it goes to `addSubDept` and the id is left out.
        if (!TextUtils.isEmpty(subDeptFlow)) {
          Map<String, Object> params = new HashMap<String, Object>();
          params.put("userFlow", app.getUserInfoEntity().getUserFlow());
          params.put("deptFlow", deptFlow);
          params.put("subDeptFlow", subDeptFlow);
          params.put("subDeptName",
              editText.getText().toString().trim());
          params.put("startDate",
              editText_startdate.getText().toString().trim());
          params.put("endDate", editText_endDate.getText().toString().trim());
          Log.d(TAG, "params:" + gson.toJson(params));

          @SuppressWarnings("rawtypes")
          AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {

            @Override
            public void callback(String url, BaseData resultData,
                AjaxStatus status) {
              // Success needs all three conditions: a parsed result object, HTTP 200, and a
              // `resultId` of 200. A parsed result with any other id shows its `resultType` text.
              // A null result shows the generic save-failed message.
              if (resultData != null && status.getCode() == 200
                  && resultData.getResultId().intValue() == 200) {
                Toast.makeText(SubDeptDetailActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                // The result is set before `finish()` so the launching screen receives `RESULT_OK`
                // only when the save succeeded.
                SubDeptDetailActivity.this.setResult(RESULT_OK);
                SubDeptDetailActivity.this.finish();
              } else if (resultData != null) {
                Toast.makeText(SubDeptDetailActivity.this,
                    resultData.getResultType(), Toast.LENGTH_LONG)
                    .show();
              } else {
                Toast.makeText(SubDeptDetailActivity.this, "保存失败!", Toast.LENGTH_LONG).show();
              }
            }
          };

          // Timeout is in milliseconds, so 10000 means the request gives up after 10 seconds.
          callback.url(Url.BASEURL + "/modSubDept").type(BaseData.class)
              .method(AQuery.METHOD_POST)
              .params(params).timeout(10000);

          // The progress dialog is attached to this request, so it shows while the request runs.
          activityQuery
              .progress(Utils.createDialog(SubDeptDetailActivity.this, "保存中...",
                  R.style.dialog))
              .transformer(t)
              .ajax(callback);
        }
        else {

          // Create path: the same parameters as the update path minus `subDeptFlow`, which the
          // server has not assigned yet.
          Map<String, Object> params = new HashMap<String, Object>();
          params.put("userFlow", app.getUserInfoEntity().getUserFlow());
          params.put("deptFlow", deptFlow);
          params.put("subDeptName",
              editText.getText().toString().trim());
          params.put("startDate",
              editText_startdate.getText().toString().trim());
          params.put("endDate", editText_endDate.getText().toString().trim());
          Log.d(TAG, "params:" + gson.toJson(params));

          @SuppressWarnings("rawtypes")
          AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {

            @Override
            public void callback(String url, BaseData resultData,
                AjaxStatus status) {
              if (resultData != null && status.getCode() == 200
                  && resultData.getResultId().intValue() == 200) {
                Toast.makeText(SubDeptDetailActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                SubDeptDetailActivity.this.setResult(RESULT_OK);
                SubDeptDetailActivity.this.finish();
              } else if (resultData != null) {
                Toast.makeText(SubDeptDetailActivity.this,
                    resultData.getResultType(), Toast.LENGTH_LONG)
                    .show();
              } else {
                Toast.makeText(SubDeptDetailActivity.this, "保存失败!", Toast.LENGTH_LONG).show();
              }
            }
          };

          callback.url(Url.BASEURL + "/addSubDept").type(BaseData.class)
              .method(AQuery.METHOD_POST)
              .params(params).timeout(10000);

          activityQuery
              .progress(Utils.createDialog(SubDeptDetailActivity.this, "保存中...",
                  R.style.dialog))
              .transformer(t)
              .ajax(callback);
        }
      }
    });

    activityQuery.id(R.id.delete_btn).clicked(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // The request is built only inside the positive-button listener. The null passed for the
        // other button means dismissing sends nothing.
        AlertDialog.Builder builder = Utils.createAlertDialog(SubDeptDetailActivity.this, "提示",
            "您确定删除吗?", new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int whichButton) {
                @SuppressWarnings("rawtypes")
                AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {

                  @Override
                  public void callback(String url, BaseData resultData,
                      AjaxStatus status) {
                    if (resultData != null && status.getCode() == 200
                        && resultData.getResultId().intValue() == 200) {
                      Toast.makeText(SubDeptDetailActivity.this, "删除成功", Toast.LENGTH_LONG)
                          .show();
                      SubDeptDetailActivity.this.setResult(RESULT_OK);
                      SubDeptDetailActivity.this.finish();
                    } else if (resultData != null) {
                      Toast.makeText(SubDeptDetailActivity.this,
                          resultData.getResultType(), Toast.LENGTH_LONG)
                          .show();
                    } else {
                      Toast.makeText(SubDeptDetailActivity.this, "删除失败!", Toast.LENGTH_LONG).show();
                    }
                  }
                };

                // Delete sends its three ids in the query string of a GET, not as POST parameters.
                // `subDeptFlow` is non-empty here because the delete button is hidden for new
                // records.
                String url = String.format(Url.BASEURL + "/deleteSubDept?userFlow=%s&deptFlow=%s&subDeptFlow=%s",
                    app.getUserInfoEntity().getUserFlow(), deptFlow, subDeptFlow);
                callback.url(url).type(BaseData.class).method(AQuery.METHOD_GET)
                    .timeout(10000);

                activityQuery
                    .progress(Utils.createDialog(SubDeptDetailActivity.this, "删除中...",
                        R.style.dialog))
                    .transformer(t)
                    .ajax(callback);
              }
            }, null);
        builder.show();
      }
    });
  }

  @Override
  public void onRestart() {

    Log.d(TAG, "onRestart()");
    super.onRestart();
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
  public void onDestroy() {

    Log.d(TAG, "onDestroy()");
    super.onDestroy();

    // Drops the adapter and query helper once the activity is destroyed, so these fields no longer
    // reference them.
    activityAdapter = null;
    activityQuery = null;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    // Returning true with no items added shows an empty options menu.
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The action-bar home icon behaves like the back key. Every other item goes to the
      // superclass.
      case android.R.id.home:
        Log.d(TAG, "back clicked!");
        onBackPressed();
        break;
      default:
        return super.onOptionsItemSelected(item);
    }

    return true;
  }

  /**
   * Fixed three-row form: name, start date, end date. Each `getView` call inflates a fresh row and
   * ignores `convertView`. It also re-points the matching activity field at the new widget, so the
   * field always refers to the most recently built row.
   */
  private class ActivityAdapter extends BaseAdapter {

    Context mContext;

    public ActivityAdapter(Context context) {

      mContext = context;
    }

    @Override
    public int getCount() {
      // Always three rows, one per editable value; positions 0 to 2 match the branches in
      // `getView`.
      return 3;
    }

    @Override
    public Object getItem(int position) {

      // Rows carry no data objects; their values live in the activity's fields instead.
      return null;
    }

    @Override
    public long getItemId(int position) {

      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      if (position == 0) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.input_edittext, null);
        AQuery listQuery = new AQuery(convertView);
        listQuery.id(R.id.name_txt)
            .text("科室名称 : ");

        // Stored in the outer field so the save handler can read what the user typed.
        editText = listQuery.id(R.id.edittext).getEditText();
        editText
            .setHint("请输入科室名称");
        editText.setEnabled(true);
        // Prefills the last value (first the intent's) only when it is non-empty. Otherwise the
        // hint shows. Typed text is kept, so a rebuilt row shows it again.
        if (!TextUtils.isEmpty(subDeptName)) {
          editText.setText(subDeptName);
        }
        // Copies every edit into `subDeptName`. A row rebuilt after scrolling is then prefilled
        // with the typed text, not the original extra.
        editText.addTextChangedListener(new android.text.TextWatcher() {
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          public void afterTextChanged(android.text.Editable s) {
            subDeptName = s.toString();
          }
        });
      } else if (position == 1) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.input_date, null);
        AQuery listQuery = new AQuery(convertView);
        listQuery.id(R.id.name_txt)
            .text("开始时间 : ");

        // Taken as a plain `TextView` because the date is set by tapping and picking, not by
        // typing.
        editText_startdate = listQuery.id(R.id.edittext).getTextView();
        editText_startdate
            .setHint("请输入开始时间");
        editText_startdate.setEnabled(true);

        // The picker's initial date is today when `startDate` is empty. Otherwise it is the parsed
        // `startDate`. If parsing fails, the exception is only printed, and `cal` keeps the
        // current time from `getInstance`.
        final Calendar cal = Calendar.getInstance(Locale.getDefault());
        // The "yyyy-MM-dd" pattern is used both to parse the incoming value and to format the
        // picked one, so both use the same text shape.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(startDate)) {
          editText_startdate.setText(startDate);
        }
        if (TextUtils.isEmpty(startDate)) {
          cal.setTimeInMillis(System.currentTimeMillis());
        } else {
          try {
            Date date = df.parse(startDate);
            cal.setTime(date);
          } catch (ParseException e) {
            e.printStackTrace();
          }
        }

        editText_startdate.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            new DatePickerDialog(SubDeptDetailActivity.this, new DatePickerDialog.OnDateSetListener() {

              @Override
              public void onDateSet(DatePicker datePicker, int year,
                  int monthOfYear, int dayOfMonth) {

                // Picker months are zero-based, like `Calendar.MONTH`. Choosing March gives
                // `monthOfYear` 2, and "MM" formats it as 03. Writing into the shared `cal` also
                // makes the next opening of the picker start on this date.
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String value = df.format(cal.getTime());
                editText_startdate.setText(value);
                // Saving the formatted value in `startDate` lets a rebuilt row show the picked
                // date, not the intent's value.
                startDate = value;

              }
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
          }
        });
      } else if (position == 2) {
        // End-date row, built the same way as the start-date row but with its own `Calendar` and
        // formatter. A pick here never changes the start row's picker.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.input_date, null);
        AQuery listQuery = new AQuery(convertView);
        listQuery.id(R.id.name_txt)
            .text("结束时间 : ");

        editText_endDate = listQuery.id(R.id.edittext).getTextView();
        editText_endDate
            .setHint("请输入结束时间");
        editText_endDate.setEnabled(true);

        // Starts on today when `endDate` is empty, or on the parsed `endDate` otherwise. On a
        // parse failure it stays at the current time.
        final Calendar cal = Calendar.getInstance(Locale.getDefault());
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(endDate)) {
          editText_endDate.setText(endDate);
        }
        if (TextUtils.isEmpty(endDate)) {
          cal.setTimeInMillis(System.currentTimeMillis());
        } else {
          try {
            Date date = df.parse(endDate);
            cal.setTime(date);
          } catch (ParseException e) {
            e.printStackTrace();
          }
        }

        editText_endDate.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            new DatePickerDialog(SubDeptDetailActivity.this, new DatePickerDialog.OnDateSetListener() {

              @Override
              public void onDateSet(DatePicker datePicker, int year,
                  int monthOfYear, int dayOfMonth) {

                // Same zero-based month handling as the start row. The picked value is written
                // both to the display and to `endDate`.
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String value = df.format(cal.getTime());
                editText_endDate.setText(value);
                endDate = value;

              }
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
          }
        });
      }

      // Returns the newly inflated row; for a position outside 0 to 2 the incoming `convertView`
      // would come back unchanged.
      return convertView;
    }

  }
}
