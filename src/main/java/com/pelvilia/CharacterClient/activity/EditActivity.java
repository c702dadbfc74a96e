/*
 * Shows a server-defined form, lets the user fill it in, and saves or deletes the record. Intent
 * extras choose between two modes: a non-empty assessType uses the viewGrade/saveGrade endpoints,
 * and otherwise dataType, dataFlow and cataFlow use the viewData/modData/delData endpoints.
 * getData loads the input definitions into dataList and the stored answers into dataMap, and then
 * refreshes ActivityAdapter. The adapter builds one row per input and writes every user edit back
 * into both the entity and dataMap. The save handler copies dataMap back over the entities, checks
 * required fields and posts one parameter per inputId.
 */
package com.pelvilia.CharacterClient.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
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
import com.pelvilia.CharacterClient.entity.ValueEntity;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 填写表单窗口
 *
 */
public class EditActivity extends BaseFragmentActivity {
    /**
     * Built once in onCreate and reused for every request and view lookup; onDestroy sets it to
     * null.
     */
    private AQuery activityQuery;
    private ActivityAdapter activityAdapter;
    /**
     * Input definitions from the last successful load. The reference is replaced as a whole in
     * getData, and the adapter reads it on each call.
     */
    private List<InputEntity> dataList = new ArrayList<InputEntity>();
    /**
     * Current answer text per inputId. It is seeded from the server's values and updated by every
     * row listener. Because rows are rebuilt from scratch, this map keeps edits alive across
     * redraws. Checkbox answers are held as one comma-joined string.
     */
    private Map<String, String> dataMap = new HashMap<String, String>();

    private TextView vTitle;
    private ImageView vReturn;

    private String subDeptFlow;
    private String deptFlow;
    private String dataType;
    private String dataFlow;
    private String cataFlow;
    private String assessType;
    /**
     * Read with a default of true, so the form is editable unless the caller passes false.
     */
    private Boolean canEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // The adapter must exist before initView binds it to the list, and the query object before
        // any view lookup.
        activityQuery = new AQuery(this);
        activityAdapter = new ActivityAdapter(this);

        vTitle = (TextView) this.findViewById(R.id.title_txt);
        vReturn = (ImageView) this.findViewById(R.id.iv_icon);
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // initView must run first because it reads the intent fields that getData uses to build
        // its URL.
        initView();
        getData();
    }

    private void initView() {
        Intent intent = getIntent();
        assessType = intent.getStringExtra("assessType");
        subDeptFlow = intent.getStringExtra("subDeptFlow");
        deptFlow = intent.getStringExtra("deptFlow");   //单位
        dataType = intent.getStringExtra("dataType");
        dataFlow = intent.getStringExtra("dataFlow");
        cataFlow = intent.getStringExtra("cataFlow");
        canEdit = intent.getBooleanExtra("canEdit", true);
        String title = intent.getStringExtra("title");

        // Grade mode hides the delete button, so delete is only offered for the dataType/dataFlow
        // mode.
        if (!TextUtils.isEmpty(assessType)) {
            vTitle.setText(app.getDeptName());//单项考核界面
            activityQuery.id(R.id.delete_btn).visibility(View.GONE);
        } else {
            vTitle.setText(app.getDeptName() + "-" + title);
        }

        String subtitle = intent.getStringExtra("subtitle");

        // When editing is off, this layer is hidden and every row also disables its inputs from
        // the same flag.
        if (canEdit == false) {//设置不可编辑
            activityQuery.id(R.id.op_layer).visibility(View.GONE);
        } else {
            activityQuery.id(R.id.op_layer).visibility(View.VISIBLE);
        }

        activityQuery.id(R.id.listView).adapter(activityAdapter);

        activityQuery.id(R.id.save_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parameters are sent as a form POST. The fixed keys come first, followed by one
                // entry per input keyed by its inputId.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                params.put("deptFlow", deptFlow);

                if (!TextUtils.isEmpty(assessType)) {
                    params.put("assessType", assessType);
                    params.put("subDeptFlow", subDeptFlow);
                } else {
                    params.put("dataType", dataType);
                    params.put("dataFlow", dataFlow);
                    params.put("cataFlow", cataFlow);
                }
                // dataMap is the source of truth: any stored answer overwrites the entity's value
                // before it is checked.
                for (InputEntity inputEntity : dataList) {
                    if (dataMap.containsKey(inputEntity.getInputId())) {
                        String value = dataMap.get(inputEntity.getInputId());
                        inputEntity.setValue(value);
                    }

                    // Checkbox inputs keep a list of option ids and travel as one comma-joined
                    // string. For example, dataMap "a,b" becomes the list [a, b] and is sent as
                    // "a,b".
                    if (inputEntity.getInputType().toLowerCase().equals("checkbox")) {

                        if (dataMap.containsKey(inputEntity.getInputId())) {
                            inputEntity.setValues(Utils.stringToList(dataMap.get(inputEntity.getInputId()), ","));
                        }
                        String v = Utils.listToString(inputEntity.getValues(), ",");
                        // A required checkbox with nothing ticked joins to an empty string. The
                        // loop then stops at the first failing field, shows its label and sends
                        // nothing.
                        if (inputEntity.getRequired() && v.equals("")) {
                            Toast.makeText(EditActivity.this, inputEntity.getLabel() + "不能为空!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        params.put(inputEntity.getInputId(), v);
                    } else {
                        // Other types use the single value, which the row listeners or the load
                        // step set. A required field counts as missing when it is null or empty.
                        String v = inputEntity.getValue();
                        if (inputEntity.getRequired() && TextUtils.isEmpty(v)) {
                            Toast.makeText(EditActivity.this, inputEntity.getLabel() + "不能为空!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        params.put(inputEntity.getInputId(), v);
                    }
                }

                Log.e(TAG, "params:" + gson.toJson(params));

                AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
                    @Override
                    public void callback(String url, BaseData responseData, AjaxStatus status) {
                        // Success needs both HTTP 200 and a resultId of 200 in the body. Any other
                        // outcome shows the server's resultType if there is a body, or a generic
                        // failure message if there is none.
                        if (responseData != null && status.getCode() == 200 &&
                                responseData.getResultId().intValue() == 200) {

                            Toast.makeText(EditActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                            //返回结果给调用者
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            if (responseData != null) {
                                Toast.makeText(EditActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(EditActivity.this, "保存失败!", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                };

                // Both modes POST the same parameter map with a 10-second timeout; only the
                // endpoint differs.
                if (!TextUtils.isEmpty(assessType)) {
                    callback.url(Url.BASEURL + "/saveGrade").type(BaseData.class).method(AQuery.METHOD_POST).params(params).timeout(10000);
                } else {
                    callback.url(Url.BASEURL + "/modData").type(BaseData.class).method(AQuery.METHOD_POST).params(params).timeout(10000);
                }

                // The progress dialog is shown while the request runs, and t converts the response
                // into BaseData.
                activityQuery.progress(Utils.createDialog(EditActivity.this, "保存中...", R.style.dialog)).transformer(t).ajax(callback);
            }
        });

        activityQuery.id(R.id.delete_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is only built inside the confirm button's handler. The null last
                // argument leaves the other button with no action.
                AlertDialog.Builder builder = Utils.createAlertDialog(EditActivity.this, "提示", "您确定删除吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        AjaxCallback<BaseData> callback = new AjaxCallback<BaseData>() {
                            @Override
                            public void callback(String url, BaseData responseData, AjaxStatus status) {
                                if (responseData != null && status.getCode() == 200 &&
                                        responseData.getResultId().intValue() == 200) {

                                    Toast.makeText(EditActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                                    //返回结果给调用者
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    if (responseData != null) {
                                        Toast.makeText(EditActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(EditActivity.this, "删除失败!", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        };

                        // The values are placed into the query string as given with %s; a null
                        // field appears as the text "null".
                        String url = String.format(Url.BASEURL + "/delData?userFlow=%s&deptFlow=%s&dataType=%s&dataFlow=%s", app.getUserInfoEntity().getUserFlow(), deptFlow, dataType, dataFlow);
                        callback.url(url).type(BaseData.class).method(AQuery.METHOD_GET).timeout(10000);

                        activityQuery.progress(Utils.createDialog(EditActivity.this, "删除中...", R.style.dialog)).transformer(t).ajax(callback);
                    }
                }, null);
                builder.show();
            }
        });

    }

    /**
     * Loads the form definition and its saved answers. The URL and its parameters follow the same
     * mode switch as saving.
     */
    private void getData() {

        String url = null;
        if (!TextUtils.isEmpty(assessType)) {
            url = String.format(Url.BASEURL + "/viewGrade?userFlow=%s&deptFlow=%s&subDeptFlow=%s&assessType=%s", app.getUserInfoEntity().getUserFlow(), deptFlow, subDeptFlow, assessType);
        } else {
            url = String.format(Url.BASEURL + "/viewData?userFlow=%s&deptFlow=%s&dataType=%s&dataFlow=%s&cataFlow=%s", app.getUserInfoEntity().getUserFlow(), deptFlow, dataType, dataFlow, cataFlow);
        }

        AjaxCallback<InputListData> callback = new AjaxCallback<InputListData>() {
            @Override
            public void callback(String url, InputListData responseData, AjaxStatus status) {
                if (responseData != null && status.getCode() == 200 &&
                        responseData.getResultId().intValue() == 200) {

                    // Replaces the list the adapter reads. Values are merged into dataMap by
                    // inputId, so a later entry with the same inputId overwrites an earlier one.
                    dataList = responseData.getInputs();
                    if (responseData.getValues() != null && responseData.getValues().size() > 0) {
                        for (ValueEntity valueEntity : responseData.getValues()) {
                            dataMap.put(valueEntity.getInputId(), valueEntity.getValue());
                        }
                    }
                    // The adapter reads dataList and dataMap directly, so this refresh is all that
                    // is needed to redraw.
                    activityAdapter.notifyDataSetChanged();
                } else {
                    if (responseData != null) {
                        Toast.makeText(EditActivity.this, responseData.getResultType(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(EditActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        callback.url(url).type(InputListData.class).timeout(10000);
        // The callback goes through app.createNoHead before being sent. The same transformer t
        // decodes the response, here into InputListData.
        activityQuery.progress(Utils.createDialog(EditActivity.this, "获取数据中...", R.style.dialog)).transformer(t).ajax(app.createNoHead(callback));
    }

    //android 生命周期函数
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

        // Sets these references to null after super.onDestroy so the destroyed activity no longer
        // holds them.
        activityAdapter = null;
        activityQuery = null;

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no option items are added.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The action bar's home button acts like the system back button.
            case android.R.id.home:
                Log.d(TAG, "back clicked!");
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one row per input from dataList, choosing the layout by the lower-cased inputType.
     * convertView is never reused: each call inflates a fresh row and attaches new listeners, so
     * the row's state is rebuilt from dataMap every time.
     */
    private class ActivityAdapter extends BaseAdapter {
        Context mContext = null;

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
            // The position doubles as the id; the items have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Types other than text, textarea, date, the select family, checkbox and title leave
            // convertView as it was passed in and return it unchanged.
            final InputEntity inputEntity = dataList.get(position);
            String inputType = inputEntity.getInputType().toLowerCase();
            String placeholder = inputEntity.getPlaceholder();
            // Passes an empty hint when the placeholder is null.
            if (placeholder == null || placeholder.equals("")) {
                placeholder = "";
            }

            if (inputType.equals("text") || inputType.equals("textarea")) {

                final InputEntity.VerifyEntity verify = inputEntity.getVerify();//设置验证规则

                if (inputType.equals("text")) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.input_edittext, null);
                } else {
                    // In "summary" mode, textarea rows use a different layout; the text fields are
                    // read from the same ids either way.
                    if ("summary".equals(dataType)) {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.input_textarea1, null);
                    } else {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.input_textarea, null);
                    }
                }

                AQuery listQuery = new AQuery(convertView);
                listQuery.id(R.id.name_txt).text(inputEntity.getLabel() + " : ");
                final EditText editText = listQuery.id(R.id.edittext).getEditText();
                editText.setHint(placeholder);
                editText.setEnabled(canEdit);

                if (verify != null) {//设置输入数字

                    String type = verify.getType();
                    // "int" verification limits the keyboard to digits with no sign. The decimal
                    // flag still lets "." be typed, and the watcher below then rejects it.
                    if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("int")) {
                        editText.setKeyListener(new DigitsKeyListener(false, true));
                    }
                }

                editText.addTextChangedListener(new TextWatcher() {
                    // Holds the text from before each edit, so an edit the watcher rejects can be
                    // reverted.
                    private String oldStr;

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        oldStr = editText.getText().toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        try {
                            Editable editable = editText.getText();
                            if (verify != null) {
                                // Parsing the max comes first. If it is missing or not an integer,
                                // the NumberFormatException skips the whole check and any text is
                                // accepted.
                                int max = Integer.parseInt(verify.getMax());
                                if (!TextUtils.isEmpty(editable.toString())) {

                                    // A decimal point or a number above max puts back the previous
                                    // text and moves the cursor to its end. For example, with max
                                    // 100 and "15" shown, typing "0" gives "150". BigInteger 150
                                    // is greater than 100, so the field goes back to "15".
                                    // BigInteger avoids overflow on long digit strings.
                                    if (editable.toString().contains(".")) {
                                        editText.setText(oldStr);
                                        editable = editText.getText();
                                        Selection.setSelection(editable, editable.length());
                                    } else if (new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(max)) > 0) {
                                        editText.setText(oldStr);
                                        editable = editText.getText();
                                        Selection.setSelection(editable, editable.length());
                                    }


                                }
                            }
                        } catch (NumberFormatException e) {

                        }
                    }

                    // Runs after every change, including reverts and the initial fill below. It
                    // keeps both the entity and dataMap equal to what the field shows.
                    @Override
                    public void afterTextChanged(Editable editable) {
                        inputEntity.setValue(editable.toString());
                        dataMap.put(inputEntity.getInputId(), editText.getText().toString());
                    }
                });
                // The listener is attached before this fill, so setting the stored text also
                // passes through the watcher and writes it back to dataMap.
                if (dataMap.containsKey(inputEntity.getInputId())) {
                    editText.setText(dataMap.get(inputEntity.getInputId()));
                    // Puts the cursor at the end of the restored text.
                    editText.setSelection(dataMap.get(inputEntity.getInputId()).length());
                    inputEntity.setValue(dataMap.get(inputEntity.getInputId()));
                }

            } else if (inputType.equals("date")) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_date, null);
                AQuery listQuery = new AQuery(convertView);
                listQuery.id(R.id.name_txt).text(inputEntity.getLabel() + " : ");
                // Date rows use a TextView that opens a picker instead of taking typed input.
                final TextView editText = listQuery.id(R.id.edittext).getTextView();
                editText.setHint(placeholder);
                editText.setEnabled(canEdit);
                String value = "";
                if (dataMap.containsKey(inputEntity.getInputId())) {
                    value = dataMap.get(inputEntity.getInputId());
                    editText.setText(dataMap.get(inputEntity.getInputId()));
                    inputEntity.setValue(dataMap.get(inputEntity.getInputId()));
                }

                // The calendar starts at today, or at the stored date if it parses with the
                // yyyy-MM-dd pattern. If parsing fails, the stack trace is printed and the
                // calendar stays at the current time.
                final Calendar cal = Calendar.getInstance(Locale.getDefault());
                final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                if (value.equals("")) {
                    cal.setTimeInMillis(System.currentTimeMillis());
                } else {
                    try {
                        Date date = df.parse(value);
                        cal.setTime(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // When editing is off, no click listener is set, so the date cannot be changed.
                if (canEdit) {
                    editText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new DatePickerDialog(EditActivity.this, new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                    cal.set(Calendar.YEAR, i);
                                    cal.set(Calendar.MONTH, i1);
                                    cal.set(Calendar.DAY_OF_MONTH, i2);
                                    String value = df.format(cal.getTime());
                                    dataMap.put(inputEntity.getInputId(), value);
                                    editText.setText(value);
                                    inputEntity.setValue(value);
                                }
                            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
                            ).show();
                        }
                    });
                }

            } else if (inputType.equals("select") || inputType.equals("combox") || inputType.equals("radio")) {
                // select, combox and radio all render as the same spinner and store the chosen
                // option's id.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_select, null);

                AQuery listQuery = new AQuery(convertView);
                listQuery.id(R.id.name_txt).text(inputEntity.getLabel() + " : ");
                Spinner spinner = listQuery.id(R.id.spinner).getSpinner();
                spinner.setEnabled(canEdit);

                final List<OptionsEntity> options = inputEntity.getOptions();
                // Puts a blank option first so the field can be left unselected. The empty-desc
                // check on item 0 keeps repeated getView calls from adding it twice, because the
                // change is made to the entity's own options list.
                if (options != null && options.size() > 0 && !"".equals(options.get(0).getOptionDesc())) {
                    options.add(0, new OptionsEntity("", ""));
                }
                String value = "";
                if (dataMap.containsKey(inputEntity.getInputId())) {
                    value = dataMap.get(inputEntity.getInputId());
                    inputEntity.setValue(value);
                }
                if (options != null && options.size() > 0) {
                    // Both the closed spinner and its dropdown use the same custom row, which
                    // shows getOptionDesc.
                    ArrayAdapter<OptionsEntity> adapter = new ArrayAdapter<OptionsEntity>(EditActivity.this, android.R.layout.simple_spinner_item, options) {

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
                                // Reuses the row Android passes in when there is one, and inflates
                                // only the first time.
                                convertView = getLayoutInflater().inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                            }
                            TextView label = (TextView) convertView.findViewById(android.R.id.text1);
                            label.setText(this.getItem(position).getOptionDesc());
                            return convertView;
                        }
                    };

                    spinner.setAdapter(adapter);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            String value = options.get(i).getOptionId();
                            inputEntity.setValue(value);
                            dataMap.put(inputEntity.getInputId(), value);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    // Selects the option whose id matches the stored value. If none matches, the
                    // spinner stays on its first entry.
                    if (!value.equals("")) {
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).getOptionId().equals(value)) {
                                spinner.setSelection(i);
                                break;
                            }
                        }
                    } else {
                        // With nothing stored, the value becomes the first option's id, which is
                        // the blank one when it was inserted above.
                        inputEntity.setValue(options.get(0).getOptionId());
                    }
                }

            } else if (inputType.equals("checkbox")) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_checkbox, null);

                AQuery listQuery = new AQuery(convertView);
                listQuery.id(R.id.name_txt).text(inputEntity.getLabel() + " : ");
                LinearLayout checkboxgroup = (LinearLayout) listQuery.id(R.id.checkboxgroup).getView();

                List<OptionsEntity> options = inputEntity.getOptions();
                // Any stored comma-joined string replaces the entity's values list before the
                // boxes are ticked from it.
                if (dataMap.containsKey(inputEntity.getInputId())) {
                    String value = dataMap.get(inputEntity.getInputId());
                    inputEntity.setValues(Utils.stringToList(value, ","));
                }

                if (options != null && options.size() > 0) {
                    for (OptionsEntity optionsEntity : options) {
                        CheckBox checkBox = new CheckBox(EditActivity.this);
                        checkBox.setText(optionsEntity.getOptionDesc());
                        // The tag holds the option id, which the change listener reads to know
                        // what to add or remove.
                        checkBox.setTag(optionsEntity.getOptionId());
                        // Boxes are ticked before the listener is attached, so restoring saved
                        // ticks does not call it.
                        if (inputEntity.getValues().contains(optionsEntity.getOptionId())) {
                            checkBox.setChecked(true);
                        }
                        checkBox.setTextSize(12);
                        // Each box has weight 1 and a fixed height of 20 dp, so the boxes share
                        // the group's width equally.
                        checkBox.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(EditActivity.this, 20), 1f));
                        checkboxgroup.addView(checkBox);

                        // Check changes edit the entity's values list and keep dataMap in step, so
                        // a redrawn row shows the same ticks.
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                CheckBox chk = (CheckBox) compoundButton;
                                String value = chk.getTag().toString();
                                if (chk.isChecked()) {
                                    // Ticking appends the id at the end of the list, so the saved
                                    // order follows the order of clicks and not the order of the
                                    // options.
                                    inputEntity.getValues().add(value);
                                } else {
                                    inputEntity.getValues().remove(value);
                                }
                                dataMap.put(inputEntity.getInputId(), Utils.listToString(inputEntity.getValues(), ","));

                            }
                        });
                        // Disabling comes last, after the saved state has been applied and the
                        // listener set.
                        checkBox.setEnabled(canEdit);
                    }
                }

            } else if (inputType.equals("title")) {
                // Title rows only show the label, with no colon and no input, so they never write
                // to dataMap.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_title, null);
                AQuery listQuery = new AQuery(convertView);

                listQuery.id(R.id.name_txt).text(inputEntity.getLabel());
            }

            return convertView;
        }
    }

}
