/*
 * Builds an input form at run time from the field list the server returns, then posts the entered
 * values back. `getData` requests `inputList` with the user and the three intent values; the
 * returned `InputEntity` list becomes `dataList`. `ActivityAdapter` draws one row per entity,
 * choosing a text, textarea, date, spinner or checkbox-group layout from the entity's input type.
 * Each widget writes user changes straight back into its entity: single values through `setValue`,
 * ticked options into `getValues`. The save button walks `dataList`, stops at the first empty
 * required field, and otherwise posts each value under its `inputId` to `addData`, returning
 * `RESULT_OK` on success.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.pelvilia.CharacterClient.entity.InputListData;
import com.pelvilia.CharacterClient.entity.OptionsEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InputActivity extends BaseFragmentActivity {
    private AQuery activityQuery;
    private ActivityAdapter activityAdapter;

    private TextView vTitle;
    private ImageView vReturn;
    /**
     * `deptFlow`, `dataType` and `cataFlow` come from the intent and are sent with both the form
     * load and the save. `dataType` also picks the textarea layout.
     */
    private String deptFlow;
    private String dataType;
    private String cataFlow;
    /**
     * Starts as an empty list so the adapter can count rows before the load finishes, and is
     * replaced by the server's list on success. Each entry holds the current input for its field,
     * and that input is what the save sends.
     */
    private List<InputEntity> dataList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        activityQuery = new AQuery(InputActivity.this);
        activityAdapter = new ActivityAdapter(InputActivity.this);

        vTitle = (TextView)findViewById(R.id.title_txt);
        vReturn = (ImageView)findViewById(R.id.iv_icon);
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // `initView` must run before `getData`, because `getData` builds its URL from the intent
        // values that `initView` reads.
        initView();
        getData();
    }

    private void initView(){
        Intent intent = getIntent();
        deptFlow = intent.getStringExtra("deptFlow");
        dataType = intent.getStringExtra("dataType");
        cataFlow = intent.getStringExtra("cataFlow");
        String title = intent.getStringExtra("title");
        // The header shows the department name from `app` and the intent title, joined by a
        // hyphen.
        vTitle.setText(app.getDeptName() + "-" + title);

        intent.getStringExtra("subtitle");

        activityQuery.id(R.id.listView).adapter(activityAdapter);
        activityQuery.id(R.id.save_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                params.put("deptFlow",deptFlow);
                params.put("dataType",dataType);
                params.put("cataFlow",cataFlow);

                // Fields are checked in list order. The first required field left empty shows a
                // toast naming its label and returns, so nothing is sent and the params gathered
                // so far are dropped.
                for (InputEntity inputEntity : dataList) {
                    // The type comparison ignores case. A checkbox field sends its ticked option
                    // ids joined by `Utils.listToString` with a comma separator.
                    if (inputEntity.getInputType().toLowerCase().equals("checkbox")) {
                        String v = Utils.listToString(inputEntity.getValues(), ",");
                        // A required checkbox field fails when the joined string is empty; an
                        // optional one is sent even when empty.
                        if (!inputEntity.getRequired() || !v.equals("")) {
                            params.put(inputEntity.getInputId(), v);
                        } else {
                            Toast.makeText(InputActivity.this, inputEntity.getLabel() + "不能为空!", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        String v = inputEntity.getValue();
                        // Other types hold a single value. A required one fails if that value is
                        // null or empty, while an optional null value is still put under its
                        // `inputId`.
                        if (!inputEntity.getRequired() || (v != null && !v.equals(""))) {
                            params.put(inputEntity.getInputId(), v);
                        } else {
                            Toast.makeText(InputActivity.this, inputEntity.getLabel() + "不能为空!", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                Log.d(TAG,"params:"+gson.toJson(params));
                AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
                    @Override
                    public void callback(String url, BaseData responseData, AjaxStatus status) {
                        // Success needs a parsed body, HTTP code 200 and `resultId` 200. Otherwise
                        // the body's `resultType` is shown if there is a body, or a generic
                        // failure toast if there is none.
                        if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                            Toast.makeText(InputActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            if (responseData != null) {
                                Toast.makeText(InputActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(InputActivity.this, "保存失败!", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                };

                // Posted with a ten-second timeout, while the progress dialog from
                // `Utils.createDialog` is shown.
                callback.url(Url.BASEURL + "/addData").type(BaseData.class).method(AQuery.METHOD_POST).params(params).timeout(10 * 1000);
                activityQuery.progress(Utils.createDialog(InputActivity.this, "保存中...", R.style.dialog)).transformer(t).ajax(callback);
            }
        });
    }

    private void getData() {
        // A GET request: the user flow and the three intent values are formatted straight into the
        // query string.
        String queryUrl = String.format(Url.BASEURL + "/inputList?userFlow=%s&deptFlow=%s&dataType=%s&cataFlow=%s", app.getUserInfoEntity().getUserFlow(),deptFlow,dataType,cataFlow);
        AjaxCallback<InputListData> callback = new AjaxCallback<InputListData>() {
            @Override
            public void callback(String url, InputListData responseData, AjaxStatus status) {
                if (responseData != null && status.getCode() == 200 && responseData.getResultId() == 200) {
                    // Replaces the list object rather than filling it. The adapter reads the field
                    // on every call, so it sees the new rows once notified.
                    dataList = responseData.getInputs();
                    activityAdapter.notifyDataSetChanged();
                } else {
                    if (responseData != null) {
                        Toast.makeText(InputActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(InputActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        callback.url(queryUrl).type(InputListData.class).timeout(10 * 1000);
        activityQuery.progress(Utils.createDialog(this, "获取数据中...", R.style.dialog)).transformer(t).ajax(app.createNoHead(callback));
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
        // Drops the references to the adapter and the query helper once the activity is destroyed.
        activityAdapter = null;
        activityQuery = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the options menu shows nothing.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's home button behaves like the back key.
            case android.R.id.home:
                Log.d(TAG, "back clicked!");
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private class ActivityAdapter extends BaseAdapter {
        Context mContext;

        public ActivityAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row whose layout depends on the field's input type, so
            // `convertView` is not reused. Every widget is filled from its entity and writes
            // changes back into it, which lets a row rebuilt after scrolling show what was already
            // entered.
            final InputEntity inputEntity = dataList.get(position);
            String inputType = inputEntity.getInputType().toLowerCase();
            String placeholder = inputEntity.getPlaceholder();
            // A missing placeholder becomes an empty hint.
            if(placeholder==null || placeholder.equals(""))
                placeholder="";

            if (inputType.equals("text") || inputType.equals("textarea")) {
                if (inputType.equals("text")) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.input_edittext, null);
                } else if (dataType.equals("summary")) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.input_textarea1, null);
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.input_textarea, null);
                }

                AQuery listQuery = new AQuery(convertView);
                listQuery.id(R.id.name_txt).text(inputEntity.getLabel() + " : ");

                EditText editText = listQuery.id(R.id.edittext).getEditText();
                editText.setHint(placeholder);
                // The stored value is shown before the watcher is attached, with the cursor placed
                // at its end; for "abc" the cursor goes to position 3.
                if (inputEntity.getValue() != null) {
                    editText.setText(inputEntity.getValue());
                    editText.setSelection(inputEntity.getValue().length());
                }
                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Every edit stores the whole current text, so the entity always matches
                        // the box.
                        inputEntity.setValue(editable.toString());
                    }
                });
            } else if (inputType.equals("date")) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_date, null);

                AQuery listQuery = new AQuery(convertView);
                listQuery.id(R.id.name_txt).text(inputEntity.getLabel() + " : ");

                final TextView editText = listQuery.id(R.id.edittext).getTextView();
                editText.setHint(placeholder);
                editText.setText(inputEntity.getValue());

                // The calendar starts at the current time, so the picker first opens on today.
                // After a pick it holds the chosen date and reopens there for this row view, until
                // the row is rebuilt.
                final Calendar cal = Calendar.getInstance(Locale.getDefault());
                cal.setTimeInMillis(System.currentTimeMillis());

                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DatePickerDialog(InputActivity.this, new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, month);
                                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                String value = df.format(cal.getTime());
                                editText.setText(value);
                                inputEntity.setValue(value);
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
            } else if (inputType.equals("select") || inputType.equals("combox") || inputType.equals("radio")) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_select, null);

                AQuery listQuery = new AQuery(convertView);
                listQuery.id(R.id.name_txt).text(inputEntity.getLabel() + " : ");

                Spinner spinner = listQuery.id(R.id.spinner).getSpinner();
                final List<OptionsEntity> options = inputEntity.getOptions();
                if (options != null && options.size() > 0) {
                    // A plain `ArrayAdapter` row would show each option's `toString`. Here both
                    // the closed view and the drop-down view are built to show the option's
                    // description instead.
                    ArrayAdapter<OptionsEntity> adapter = new ArrayAdapter<OptionsEntity>(InputActivity.this, android.R.layout.simple_spinner_item, options) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            return getCustomView(position, convertView, parent);
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            return getCustomView(position, convertView, parent);
                        }

                        private View getCustomView(int position, View convertView, ViewGroup parent) {
                            if (convertView == null) {
                                convertView = getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                            }
                            TextView label = (TextView) convertView.findViewById(android.R.id.text1);
                            label.setText(getItem(position).getOptionDesc());
                            return convertView;
                        }
                    };
                    spinner.setAdapter(adapter);
                    // Stores the chosen option's id, not its description, as the field value.
                    spinner.setOnItemSelectedListener(
                            new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                    String value = options.get(position).getOptionId();
                                    inputEntity.setValue(value);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                    // Restores the stored choice; if several ids match, the last match wins. If
                    // none matches, the spinner stays on the first option. Because a Spinner
                    // reports its initial selection once laid out, that first option's id then
                    // becomes the value.
                    for (int i = 0; i < options.size(); i++) {
                        if (inputEntity.getValue() != null && options.get(i).getOptionId().equals(inputEntity.getValue())) {
                            spinner.setSelection(i);
                        }
                    }

                }
            } else if (inputType.equals("checkbox")) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_checkbox, null);

                AQuery listQuery = new AQuery(convertView);
                listQuery.id(R.id.name_txt).text(inputEntity.getLabel() + " : ");

                final LinearLayout checkboxgroup = (LinearLayout) listQuery.id(R.id.checkboxgroup).getView();
                final List<OptionsEntity> options = inputEntity.getOptions();

                // With no options, only the label is shown and the field's values stay as they
                // are.
                if (options != null && options.size() > 0) {
                    for (OptionsEntity optionsEntity : options) {
                        CheckBox checkBox = new CheckBox(InputActivity.this);
                        checkBox.setText(optionsEntity.getOptionDesc());
                        // The tag carries the option id that the listener adds to or removes from
                        // the entity's values.
                        checkBox.setTag(optionsEntity.getOptionId());
                        // A rebuilt row shows the ticks the entity already holds.
                        checkBox.setChecked(inputEntity.getValues().contains(optionsEntity.getOptionId()));
                        checkBox.setTextSize(12);
                        // Each box is 20 dp high, converted to pixels, and has weight 1, so the
                        // boxes share the group's space equally along its orientation.
                        checkBox.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(InputActivity.this, 20), 1.0f));
                        checkboxgroup.addView(checkBox);

                        // The listener is attached after `setChecked`, so restoring a tick on a
                        // rebuilt row does not add its id a second time.
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                CheckBox chk = (CheckBox) compoundButton;
                                String value = chk.getTag().toString();
                                if (chk.isChecked()) {
                                    inputEntity.getValues().add(value);
                                } else {
                                    // Unticking removes one occurrence of the option id from the
                                    // entity's values.
                                    inputEntity.getValues().remove(value);
                                }
                            }
                        });
                    }
                }
            }
            return convertView;
        }
    }
}
