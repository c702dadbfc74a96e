/*
 * Binds a list of RecruitMsgBean form fields to row layouts chosen by each item's type, and
 * collects the answers into valueMap keyed by inputId. Each call to convert first copies the
 * item's current value into valueMap, then wires that row's widget so user edits write back into
 * item.value and, for spinners, into valueMap as well. Selecting a placeId or orgFlow option
 * issues an OkGo request whose result replaces the options of the dependent orgFlow, jointOrgFlow
 * or speId rows and rebinds them with notifyItemChanged. Date rows are checked against
 * startDateCheck and endDateCheck, so those setters should be called before the user picks a date.
 * Image rows start SeeImageActivity for a result, which requires the context to be a
 * TrainRecordEditActivity.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.OptionsBean;
import com.pelvilia.CharacterClient.student.model.RecruitMsgBean;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

//招录人员详情填写 适配器
public class TrainRecordEditAdapter extends BaseMultiItemQuickAdapter<RecruitMsgBean, BaseViewHolder> {
    /**
     * Lower bound for dates picked in non-"yyyy-MM-dd HH:mm" date rows, stored as text in the
     * row's date format; it also appears in the range toast, so null shows as "null".
     */
    private  String startDateCheck;
    /**
     * Upper bound used the same way as startDateCheck, compared after the lower bound.
     */
    private  String endDateCheck;
    /**
     * 文本输入item
     */
    public static final int ITEMTYPE_TEXT = 1;
    /**
     * 日期选择item
     */
    public static final int ITEMTYPE_DATE = 2;
    /**
     * 下拉选择选择item
     */
    public static final int ITEMTYPE_SELECT = 3;

    /**
     * 文本域item
     */
    public static final int ITEMTYPE_TEXTAREA = 4;
    /**
     * 标题item
     */
    public static final int ITEMTYPE_TITLE = 5;

    /**
     * 图片item
     */
    public static final int ITEMTYPE_IMAGE = 6;
    /**
     * Radio rows get the item_type_ridio layout, but convert does nothing further for them.
     */
    public static final int ITEMTYPE_RADIO = 7;

    /**
     * 下拉选择item,选项带有子成员列表
     */
    public static final int ITEMTYPE_RADIO_RECYLE = 8;
    /**
     * One picker helper shared by every date row of this adapter.
     */
    TimeUtil timeUtil = new TimeUtil();
    /**
     * Held only for callers through its getter and setter; nothing in this adapter reads it.
     */
    private String itemVale;
    /**
     * When true, date rows are disabled and made unclickable regardless of the item's readonly
     * flag.
     */
    private boolean canEdit = false;
    private Context context;
    /**
     * Answers keyed by inputId, plus derived keys written alongside them: catSpeId, placeName,
     * orgName, jointOrgName and speName. Later put calls overwrite earlier ones, so the last bind
     * or selection wins.
     */
    private Map<String,String> valueMap = new HashMap<>();
    public Map<String, String> getValueMap() {
        return valueMap;
    }

    /**
     * Replaces the map object itself; later binds and selections write into the new map, and the
     * previous map is no longer updated.
     */
    public void setValueMap(Map<String, String> valueMap) {
        this.valueMap = valueMap;
    }
    public String getItemVale() {
        return itemVale;
    }

    public void setItemVale(String itemVale) {
        this.itemVale = itemVale;
    }



    /**
     * Registers one layout per item type so the base adapter can inflate the right view for
     * getItemType; the context is kept for inflating spinner rows, building intents and starting
     * the image activity.
     */
    public TrainRecordEditAdapter(List<RecruitMsgBean> protocolBeans, Context context) {
        super(protocolBeans);
        this.context = context;
        // Each registered layout must contain the view ids that its case in convert looks up, such
        // as tv_title, et_content, spinner or tv_content.
        addItemType(ITEMTYPE_TEXT, R.layout.item_typetext);
        addItemType(ITEMTYPE_DATE, R.layout.item_typedate);
        addItemType(ITEMTYPE_TEXTAREA, R.layout.item_typetextarea);
        addItemType(ITEMTYPE_TITLE, R.layout.item_typetitle);
        addItemType(ITEMTYPE_SELECT, R.layout.item_typeselect);
        addItemType(ITEMTYPE_IMAGE, R.layout.item_type_image);
        addItemType(ITEMTYPE_RADIO, R.layout.item_type_ridio);
        addItemType(ITEMTYPE_RADIO_RECYLE, R.layout.item_type_ridio_recycle);
    }

    public String getEndDateCheck() {
        return endDateCheck;
    }

    public void setEndDateCheck(String endDateCheck) {
        this.endDateCheck = endDateCheck;
    }

    public String getStartDateCheck() {
        return startDateCheck;
    }

    public void setStartDateCheck(String startDateCheck) {
        this.startDateCheck = startDateCheck;
    }

    /**
     * Called by the base adapter for each bound row, including rebinds triggered by
     * notifyItemChanged after a network response. Because the view holder may be recycled, every
     * widget state that differs per item, such as its text, enabled flag, adapter or listener, is
     * set again here.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final RecruitMsgBean item) {
        String value = item.value;
        //加入value
        valueMap.put(item.inputId,item.value);
        switch (item.getItemType()) {
            case ITEMTYPE_TEXT:
                TextView textView = helper.getView(R.id.tv_title);
                EditText et_content = helper.getView(R.id.et_content);
                textView.setText(item.label);
                et_content.setEnabled(!item.readonly);
                setTextChangedListener(et_content, item);
                // Derives catSpeId from the catSpeName text: an exact match with "住院医师" gives
                // DoctorTrainingSpe, and any other value, including null, gives AssiGeneral.
                if ("catSpeName".equals(item.inputId)){
                    if ("住院医师".equals(item.value)){
                        valueMap.put("catSpeId","DoctorTrainingSpe");
                    }else {
                        valueMap.put("catSpeId","AssiGeneral");
                    }
                }
                break;

            case ITEMTYPE_TEXTAREA:
                break;

            case ITEMTYPE_SELECT:
                TextView selectTitle = helper.getView(R.id.tv_title);
                selectTitle.setText(item.label);
                Spinner s = helper.getView(R.id.spinner);
                s.setEnabled(!item.readonly);
                // With null options the spinner gets no new adapter or listener in this bind and
                // keeps whatever it already had.
                final List<OptionsBean> options = item.options;
                List<String> optiosns = new ArrayList<>();
                if (options != null) {
                    for (int i = 0; i < options.size(); i++) {
                        optiosns.add(options.get(i).optionDesc);
                    }
                    // The closed spinner shows R.layout.textview, while dropdown rows are inflated
                    // from textview_center and reused when convertView is supplied.
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.textview, optiosns) {
                        @Override
                        public View getDropDownView(int position, View convertView,
                                                    ViewGroup parent) {
                            if (convertView == null) {
                                convertView = View.inflate(context,
                                        R.layout.textview_center, null);
                            }
                            TextView tv = convertView
                                    .findViewById(R.id.tv);
                            tv.setText(getItem(position));
                            return convertView;
                        }
                    };
                    s.setAdapter(spinnerAdapter);
                    // Selects the option whose optionId equals the stored value; with several
                    // matches the last one wins, and with none the spinner stays at its default
                    // position.
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).optionId.equals(value)) {
                            s.setSelection(i);
                        }
                    }
                    // The listener is attached after setSelection, and indexes options with the
                    // same position it shows, because optiosns was built in the same order.
                    s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            // The selected id goes both into the bean, so a rebind reselects it,
                            // and into valueMap for the caller.
                            item.value = options.get(position).optionId;

                            valueMap.put(item.inputId,item.value);
                            // A placeId choice loads the organisations for that city, with
                            // DoctorTrainingSpe and the stored user flow as fixed parameters.
                            if ("placeId".equals(item.inputId)) {
                                valueMap.put("placeName",options.get(position).optionDesc);
                                LogUtil.d(TAG,"--------------------");
                                OkGo.<OrgEntity>get(HttpConfig.SEARCH_ORG_LIST_NEW).tag(this)
                                        .params("orgCityId", item.value)
                                        .params("catSpeId", "DoctorTrainingSpe")
                                        .params("userFlow", SPUtil.getUserFlow())
                                        .execute(new SimpleJsonCallBack<OrgEntity>() {
                                            @Override
                                            public void onSuccess(Response<OrgEntity> response) {
                                                // Replaces the options of every row whose inputId is
                                                // orgFlow and rebinds it, so its spinner is rebuilt
                                                // from the new list and reselects its stored value
                                                // if present.
                                                List<OptionsBean> orgData = response.body().datas;
                                                for (int i = 0; i < getData().size(); i++) {
                                                    if ("orgFlow".equals(getData().get(i).inputId)) {
                                                        getData().get(i).options = orgData;
                                                        notifyItemChanged(i);
                                                    }
                                                }
                                            }
                                        });
                            }
                            // An orgFlow choice loads both joint organisations and specialties for
                            // the chosen organisation and the current calendar year.
                            if ("orgFlow".equals(item.inputId)) {
                                valueMap.put("orgName",options.get(position).optionDesc);
                                OkGo.<OrgSpeEntity>get(HttpConfig.SEARCH_RES_ORG_SPE_LIST_NEW).tag(this)
                                        .params("orgFlow", item.value)
                                        .params("sessionNumber", Calendar.getInstance().get(Calendar.YEAR))
                                        .params("trainCategoryTypeId", "DoctorTrainingSpe")
                                        .params("userFlow", SPUtil.getUserFlow())
                                        .execute(new SimpleJsonCallBack<OrgSpeEntity>() {
                                            @Override
                                            public void onSuccess(Response<OrgSpeEntity> response) {
                                                List<OptionsBean> datas = response.body().orgDatas;
                                                List<OptionsBean> datas1 = response.body().speDatas;
                                                for (int i = 0; i < getData().size(); i++) {
                                                    // Inserts a placeholder option with an empty
                                                    // optionId at index 0 of the returned list, so index
                                                    // 0 means no joint organisation and a stored value
                                                    // of "" selects it.
                                                    if ("jointOrgFlow".equals(getData().get(i).inputId)) {
                                                        OptionsBean optionsBean = new OptionsBean();
                                                        optionsBean.optionId = "";
                                                        optionsBean.optionDesc = "请选择";
                                                        datas.add(0,optionsBean);
                                                        getData().get(i).options = datas;
                                                        notifyItemChanged(i);
                                                    }
                                                    // The speId row receives the specialty list as
                                                    // returned, with no placeholder, so its first real
                                                    // option is selected by default.
                                                    if ("speId".equals(getData().get(i).inputId)) {
                                                        getData().get(i).options = datas1;
                                                        notifyItemChanged(i);
                                                    }
                                                }
                                            }
                                        });
                            }
                            // For the joint organisation both the display text and the id are
                            // stored; the id repeats what the generic put above already wrote.
                            if ("jointOrgFlow".equals(item.inputId)){
                                valueMap.put("jointOrgName",options.get(position).optionDesc);
                                valueMap.put("jointOrgFlow",options.get(position).optionId);
                            }
                            // Stores the readable specialty name next to the speId already written
                            // under its inputId.
                            if ("speId".equals(item.inputId)){
                                valueMap.put("speName",options.get(position).optionDesc);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                break;

            // Date rows show the stored text as is; the picker formats new dates with the row's
            // own pattern.
            case ITEMTYPE_DATE:
                TextView date_tv_title = helper.getView(R.id.tv_title);
                final TextView tv_content = helper.getView(R.id.tv_content);
                date_tv_title.setText(item.label);
                tv_content.setText(value);
                tv_content.setEnabled(!item.readonly);
                if (canEdit) {
                    tv_content.setEnabled(false);
                    tv_content.setClickable(false);
                }
                // item.verify must be non-null here; a missing dateFmt is defaulted to yyyy-MM-dd
                // and written back into the bean, so later binds see the same pattern.
                if (item.verify.dateFmt==null){
                    item.verify.dateFmt = "yyyy-MM-dd";
                }
                //设置默认时间格式
                final SimpleDateFormat dateformat=new SimpleDateFormat(item.verify.dateFmt, Locale.CHINA);

                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the exact pattern "yyyy-MM-dd HH:mm" opens the full date-time
                        // picker; this branch applies no range check before storing the text.
                        if ("yyyy-MM-dd HH:mm".equals(item.verify.dateFmt)){
                            timeUtil.pickTime(context, tv_content,
                                    dateformat, false, true,
                                    true, true, true,
                                    true, false,
                                    new TimeUtil.onDateSelectListener() {
                                        @Override
                                        public void onTimeSelect(View view, Date date) {
                                            String text = dateformat.format(date);
                                            tv_content.setText(text);
                                            item.value = text;
                                        }
                                    });
                        }else {
                            // Every other pattern opens the year-month-day picker, and a picked
                            // date is kept only after both range checks pass.
                            timeUtil.pickYearMonthDay(context,tv_content,
                                    dateformat,false, new TimeUtil.onDateSelectListener() {
                                        @Override
                                        public void onTimeSelect(View view, Date date) {
                                            String text = dateformat.format(date);
                                            // The helper is called with arguments in both orders,
                                            // picked date against start and end against picked
                                            // date; a true result from either shows the range
                                            // toast and leaves both the field and item.value
                                            // unchanged.
                                            if (TimeUtil.isTimeCorrect(text,startDateCheck,dateformat)){
                                                ToastUtil.showToast("时间不能小于 "+startDateCheck+" 大于 "+endDateCheck);
                                                return;
                                            }
                                            if (TimeUtil.isTimeCorrect(endDateCheck,text,dateformat)){
                                                ToastUtil.showToast("时间不能小于 "+startDateCheck+" 大于 "+endDateCheck);
                                                return;
                                            }
                                            // On success only item.value and the visible text
                                            // change; valueMap receives the new date on the next
                                            // bind of this row.
                                            tv_content.setText(text);
                                            item.value = text;
                                        }
                                    });
                        }

                    }
                });
                break;

            case ITEMTYPE_TITLE:
                break;
            // Image rows show their label and a see button that opens SeeImageActivity with the
            // item's value and inputId.
            case ITEMTYPE_IMAGE:
                TextView pic_title = helper.getView(R.id.tv_title);
                pic_title.setText(item.label);
                helper.addOnClickListener(R.id.tv_see);
                TextView tvSee = helper.getView(R.id.tv_see);
                tvSee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, SeeImageActivity.class);
                        intent.putExtra("value",item.value);
                        intent.putExtra("inputId",item.inputId);
                        ((TrainRecordEditActivity)context).startActivityForResult(intent,2);
                    }
                });
                break;
            case ITEMTYPE_RADIO:

                break;
            // Radio-recycle rows combine a spinner with a nested list that shows the child items
            // of the selected option.
            case ITEMTYPE_RADIO_RECYLE:
                TextView radio_title = helper.getView(R.id.tv_title);
                radio_title.setText(item.label);
                Spinner spinner = helper.getView(R.id.spinner);
                spinner.setEnabled(!item.readonly);
                RecyclerView recyclerView = helper.getView(R.id.recycleView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // A new nested adapter of this same class is created on every bind with no data,
                // and it keeps its own valueMap separate from this adapter's.
                final TrainRecordEditAdapter adapter = new TrainRecordEditAdapter(null,context);
                adapter.bindToRecyclerView(recyclerView);
                // The option list is captured here, while the selection handler below reads
                // item.options, so both refer to the same list only until a response replaces
                // item.options.
                final List<OptionsBean> optionsBeanTwo = item.options;
                List<String> optionsTwo = new ArrayList<>();
                if (optionsBeanTwo != null) {
                    for (int i = 0; i < optionsBeanTwo.size(); i++) {
                        optionsTwo.add(optionsBeanTwo.get(i).optionDesc);
                    }
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(context, R.layout.textview, optionsTwo) {
                        @Override
                        public View getDropDownView(int position, View convertView,
                                                    ViewGroup parent) {
                            if (convertView == null) {
                                convertView = View.inflate(context,
                                        R.layout.textview_center, null);
                            }
                            TextView tv = convertView
                                    .findViewById(R.id.tv);
                            tv.setText(getItem(position));
                            return convertView;
                        }
                    };
                    spinner.setAdapter(adapter1);
                    for (int i = 0; i < optionsBeanTwo.size(); i++) {
                        if (optionsBeanTwo.get(i).optionId.equals(value)) {
                            spinner.setSelection(i);
                        }
                    }
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            // Selecting an option shows that option's child items in the nested
                            // list and records them in item.oldList, besides storing the selected
                            // id.
                            item.value = optionsBeanTwo.get(position).optionId;
                            adapter.setNewData( item.options.get(position).item);
                            item.oldList = item.options.get(position).item;
                            valueMap.put(item.inputId,item.value);
                            // The same placeId, orgFlow, jointOrgFlow and speId follow-ups as the
                            // plain select row apply when a radio-recycle row has one of those
                            // inputIds.
                            if ("placeId".equals(item.inputId)) {
                                valueMap.put("placeName",item.options.get(position).optionDesc);
                                LogUtil.d(TAG,"--------------------");
                                OkGo.<OrgEntity>get(HttpConfig.SEARCH_ORG_LIST_NEW).tag(this)
                                        .params("orgCityId", item.value)
                                        .params("catSpeId", "DoctorTrainingSpe")
                                        .params("userFlow", SPUtil.getUserFlow())
                                        .execute(new SimpleJsonCallBack<OrgEntity>() {
                                            @Override
                                            public void onSuccess(Response<OrgEntity> response) {
                                                List<OptionsBean> orgData = response.body().datas;
                                                for (int i = 0; i < getData().size(); i++) {
                                                    if ("orgFlow".equals(getData().get(i).inputId)) {
                                                        getData().get(i).options = orgData;
                                                        notifyItemChanged(i);
                                                    }
                                                }
                                            }
                                        });
                            }
                            if ("orgFlow".equals(item.inputId)) {
                                valueMap.put("orgName",item.options.get(position).optionDesc);
                                OkGo.<OrgSpeEntity>get(HttpConfig.SEARCH_RES_ORG_SPE_LIST_NEW).tag(this)
                                        .params("orgFlow", item.value)
                                        .params("sessionNumber", Calendar.getInstance().get(Calendar.YEAR))
                                        .params("trainCategoryTypeId", "DoctorTrainingSpe")
                                        .params("userFlow", SPUtil.getUserFlow())
                                        .execute(new SimpleJsonCallBack<OrgSpeEntity>() {
                                            @Override
                                            public void onSuccess(Response<OrgSpeEntity> response) {
                                                // Like the select row, each jointOrgFlow row
                                                // prepends a placeholder with an empty optionId to
                                                // the returned organisation list before rebinding.
                                                List<OptionsBean> datas = response.body().orgDatas;
                                                List<OptionsBean> datas1 = response.body().speDatas;
                                                for (int i = 0; i < getData().size(); i++) {
                                                    if ("jointOrgFlow".equals(getData().get(i).inputId)) {
                                                        OptionsBean optionsBean = new OptionsBean();
                                                        optionsBean.optionId = "";
                                                        optionsBean.optionDesc = "请选择";
                                                        datas.add(0,optionsBean);
                                                        getData().get(i).options = datas;
                                                        notifyItemChanged(i);
                                                    }
                                                    if ("speId".equals(getData().get(i).inputId)) {
                                                        getData().get(i).options = datas1;
                                                        notifyItemChanged(i);
                                                    }
                                                }
                                            }
                                        });
                            }
                            if ("jointOrgFlow".equals(item.inputId)){
                                valueMap.put("jointOrgName",item.options.get(position).optionDesc);
                                valueMap.put("jointOrgFlow",item.options.get(position).optionId);
                            }
                            if ("speId".equals(item.inputId)){
                                valueMap.put("speName",item.options.get(position).optionDesc);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                break;
            // Item types not handled above only get their label set, so their layout must provide
            // tv_title.
            default:
                TextView defaultTitle = helper.getView(R.id.tv_title);
                defaultTitle.setText(item.label);
                break;
        }
    }

    /**
     * 为编辑框设置输入监听
     */
    private void setTextChangedListener(EditText et_stuname, final RecruitMsgBean item) {

        // A recycled EditText may still carry the watcher of the item it showed before, kept in
        // its tag; removing it before setText stops that text from being written into the previous
        // item and stops watchers from piling up.
        if (et_stuname.getTag() instanceof MyWatcher) {
            et_stuname.removeTextChangedListener((TextWatcher) et_stuname.getTag());
            Log.e("removeTextChanged","removeTextChangedListener");
        }
        // setText runs while no watcher is attached, and the new watcher is added only afterwards,
        // so loading the value does not trigger an update.
        et_stuname.setText(item.value);
        et_stuname.setEnabled(!item.readonly);

        // The watcher is stored in the tag so the next bind of this view can find and remove it.
        MyWatcher myWatcher = new MyWatcher(et_stuname,item);
        et_stuname.addTextChangedListener(myWatcher);
        et_stuname.setTag(myWatcher);
    }


    //请求基础
    private void requestBase(String orgCityId) {
        OkGo.<OrgEntity>get(HttpConfig.SEARCH_ORG_LIST_NEW).tag(this)
                .params("orgCityId", orgCityId)
                .params("catSpeId", "DoctorTrainingSpe")
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<OrgEntity>() {
                    @Override
                    public void onSuccess(Response<OrgEntity> response) {
                        List<OptionsBean> optionsBeans = response.body().datas;
                    }
                });
    }

    /**
     * Bound to one EditText and one bean; every text change is written straight into that bean's
     * value.
     */
    class MyWatcher implements TextWatcher {
        private final EditText etStuname;
        private final RecruitMsgBean item;

        public MyWatcher(EditText et_stuname, RecruitMsgBean item) {
            etStuname = et_stuname;
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only item.value is updated; valueMap picks up the new text when convert next runs
            // for this row.
            item.value = editable.toString();
            Log.e("afterTextChanged",editable.toString());
        }
    }
}
