/*
 * Binds a form of RecruitMsgBean fields to a RecyclerView, choosing a row layout by item type and
 * writing what the user enters back into each bean's value. Text rows use a per-EditText
 * TextWatcher kept in the view's tag. Select and cascade rows fill a spinner from the bean's
 * options and record the chosen optionId both in the bean and in the shared mapValue. Date rows
 * open a TimeUtil picker, and searchable rows open a dialog with a pinyin-indexed fuzzy filter.
 * Cascade rows nest another RecruitMsgAdapter whose rows are the chosen option's sub-items, and
 * the ID-number row reads mapValue to fill the birthday row.
 */
package com.pelvilia.CharacterClient.student.recruit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.pelvilia.CharacterClient.student.model.OptionsBean;
import com.pelvilia.CharacterClient.student.model.RecruitMsgBean;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.tuacy.fuzzysearchlibrary.PinyinUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class RecruitMsgAdapter extends BaseMultiItemQuickAdapter<RecruitMsgBean, BaseViewHolder> {


    /**
     * Item types returned by RecruitMsgBean.getItemType(); each is mapped to a layout in the
     * constructor and picks a branch in convert().
     */
    public static final int ITEMTYPE_TEXT = 1;
    public static final int ITEMTYPE_DATE = 2;
    public static final int ITEMTYPE_SELECT = 3;
    public static final int ITEMTYPE_TEXTAREA = 4;
    public static final int ITEMTYPE_TITLE = 5;
    public static final int ITEMTYPE_IMAGE = 6;
    public static final int ITEMTYPE_RADIO = 7;

    public static final int ITEMTYPE_RADIO_RECYLE = 8;
    public static final int ITEMTYPE_EDIT_RECYLE = 9;

    /**
     * Used to inflate views, build spinner adapters and dialogs, and, for image rows, cast to
     * UserMsgActivity to start an activity for result.
     */
    private Context context;
    private boolean canEdit = false;

    /**
     * Input id to selected optionId, written only by the select and cascade spinners; MyWatcher
     * reads "user.cretTypeId" from it, so the birthday autofill works only after that spinner has
     * reported a selection.
     */
    public Map<String,String>   mapValue ;
    private String itemVale;

    public RecruitMsgAdapter(List<RecruitMsgBean> data,Context context) {
        super(data);
        this.context = context;
        // The constructor registers the layout for each type; TEXTAREA and RADIO get a layout but
        // convert() binds nothing into them.
        mapValue = new HashMap();
        addItemType(ITEMTYPE_TEXT, R.layout.item_typetext);
        addItemType(ITEMTYPE_DATE, R.layout.item_typedate);
        addItemType(ITEMTYPE_TEXTAREA, R.layout.item_typetextarea);
        addItemType(ITEMTYPE_TITLE, R.layout.item_typetitle);
        addItemType(ITEMTYPE_SELECT, R.layout.item_typeselect);
        addItemType(ITEMTYPE_IMAGE, R.layout.item_type_image);
        addItemType(ITEMTYPE_RADIO, R.layout.item_type_ridio);
        addItemType(ITEMTYPE_RADIO_RECYLE,R.layout.item_type_ridio_recycle);
        addItemType(ITEMTYPE_EDIT_RECYLE,R.layout.item_type_edit_recycle);
    }

    public String getItemVale() {
        return itemVale;
    }

    public void setItemVale(String itemVale) {
        this.itemVale = itemVale;
    }

    /**
     * One picker helper shared by every date row of this adapter.
     */
    TimeUtil timeUtil = new TimeUtil();
    @Override
    protected void convert(final BaseViewHolder helper, final RecruitMsgBean item) {
        // Captured once per bind; the spinner preselection and the searchable row's label lookup
        // compare option ids against this value.
        String value = item.value;
        switch (item.getItemType()) {
            case ITEMTYPE_TEXT:
                TextView tv_title1 = helper.getView(R.id.tv_title);
                EditText et_stuname = helper.getView(R.id.et_content);
                tv_title1.setText(item.label );
                et_stuname.setEnabled(!item.readonly);
                // Also sets the text and enabled state, swapping out any watcher left on a
                // recycled EditText; see setTextChangedListener.
                setTextChangedListener(et_stuname, item);
                break;
            case ITEMTYPE_DATE:
                final  TextView tv_title4 = helper.getView(R.id.tv_title);
                final  TextView   tvContent = helper.getView(R.id.tv_content);
                tv_title4.setText(item.label);
                tvContent.setText(value);
                tvContent.setEnabled(!item.readonly);
                // When canEdit is true the date field is disabled and not clickable, whatever
                // readonly says.
                if (canEdit){
                    tvContent.setEnabled(false);
                    tvContent.setClickable(false);
                }
                // Writes the default format into the bean itself, so later binds and the picker
                // branch below see "yyyy-MM-dd"; item.verify must not be null here.
                if (item.verify.dateFmt ==null){
                    item.verify.dateFmt = "yyyy-MM-dd";
                }
                final SimpleDateFormat dateformat = new SimpleDateFormat(item.verify.dateFmt, Locale.CHINA);
                tvContent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only this exact pattern opens the full date-and-time picker; any other
                        // format, including the default, uses the year-month-day picker.
                        if ("yyyy-MM-dd HH:mm".equals(item.verify.dateFmt)){
                            timeUtil.pickTime(context,tvContent,dateformat,false,true,true,true,true,true,false, new TimeUtil.onDateSelectListener() {
                                @Override
                                public void onTimeSelect(View view, Date date) {
                                    String s = dateformat.format(date);
                                    tvContent.setText(s);
                                    // The formatted text is both shown and stored, so the bean
                                    // keeps the same format the field displays.
                                    item.value=s;
                                }
                            });
                        }else{
                            timeUtil.pickYearMonthDay(context,tvContent,dateformat,false, new TimeUtil.onDateSelectListener() {
                                @Override
                                public void onTimeSelect(View view, Date date) {
                                    String s = dateformat.format(date);
                                    tvContent.setText(s);
                                    item.value=s;
                                }
                            });
                        }
                    }
                });

                break;
            case ITEMTYPE_SELECT: {
                LogUtil.d(TAG,"8888  "+item.inputId);
                final TextView tv_title2 = helper.getView(R.id.tv_title);
                tv_title2.setText(item.label);
                final Spinner spinner = helper.getView(R.id.spinner);
                spinner.setEnabled(!item.readonly);
                final List<OptionsBean> options = item.options;
                List<String> items = new ArrayList<>();
                // With null options the spinner gets no adapter and no listener, and the row shows
                // only its label.
                if(options !=null){
                    for (int i = 0; i < options.size(); i++) {
                        items.add(options.get(i).optionDesc);
                    }
                    // Closed spinner uses R.layout.textview, while drop-down rows inflate
                    // R.layout.textview_center and reuse convertView when given one.
                    spinner.setAdapter(new ArrayAdapter<String>(context,R.layout.textview,items){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            if (convertView == null){
                                convertView = View.inflate(context,R.layout.textview_center,null);
                            }
                            TextView tv = convertView.findViewById(R.id.tv);
                            tv.setText(getItem(position));
                            return convertView;
                        }
                    });
                    // Every matching id calls setSelection, so with duplicate ids the last match
                    // wins; each optionId must be non-null or equals() throws.
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).optionId .equals(value)){
                            spinner.setSelection(i);
                        }
                    }

                    // Android also reports the selection the spinner starts with, so the
                    // preselected option's id reaches item.value and mapValue without user action.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            item.value=options.get(i).optionId;
                            mapValue.put(item.inputId,item.value);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
                break;
            }
            case ITEMTYPE_TEXTAREA:
                break;
            case ITEMTYPE_TITLE:
                helper.setText(R.id.tv_title, item.label);
                break;
            case ITEMTYPE_IMAGE:
                final TextView tv_title5 = helper.getView(R.id.tv_title);
                tv_title5.setText(item.label);
                // Registers the view for the base adapter's child-click callback as well as
                // setting the direct listener below.
                helper.addOnClickListener(R.id.tv_see);
                TextView tv_see = helper.getView(R.id.tv_see);
                tv_see.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,SeeImageActivity.class);
                        intent.putExtra("value",item.value);
                        intent.putExtra("inputId",item.inputId);
                        ((UserMsgActivity)context).startActivityForResult(intent,2);
                    }
                });
                break;
            case ITEMTYPE_RADIO:{

                break;
            }
            case ITEMTYPE_RADIO_RECYLE:{
                TextView tv_title_recycle = helper.getView(R.id.tv_title);
                tv_title_recycle.setText(item.label);
                final Spinner spinner = helper.getView(R.id.spinner);
                spinner.setEnabled(!item.readonly);
                RecyclerView recycleView = helper.getView(R.id.recycleView);
                recycleView.setLayoutManager(new LinearLayoutManager(context));
                //默认是空的
                final RecruitMsgAdapter adapter = new RecruitMsgAdapter(null,context);
                adapter.bindToRecyclerView(recycleView);
                final List<OptionsBean> optionsBeanTwo = item.options;




                // Edits the options list in place, so it must not be null for this input id. The
                // doctor type saved by the "doctor.doctorTypeId" row decides the shape: for
                // "Graduate" a 3-entry list [a,b,c] loses index 0, then index 1 of [b,c], leaving
                // [b]; otherwise a 1-entry list [b] becomes ["请选择"/"", b, "否"/"N"]. Because the
                // size checks look at the current list, rebinding toggles between these shapes as
                // the doctor type changes.
                if ("userResumeExt.isReading".equals(item.inputId) ){
                    String s = SPUtil.getString("doctor.doctorTypeId");
                    if ("Graduate".equals(s)){
                        if (3==optionsBeanTwo.size()){
                            optionsBeanTwo.remove(0);
                            optionsBeanTwo.remove(1);
                        }
                    }else{
                        if (1==optionsBeanTwo.size()){
                            OptionsBean optionsBean = new OptionsBean();
                            optionsBean.optionDesc = "请选择";
                            optionsBean.optionId = "";
                            // After this insert the list has two entries, so the add at index 2
                            // below appends at the end.
                            optionsBeanTwo.add(0,optionsBean);
                            OptionsBean optionsBeanee = new OptionsBean();
                            optionsBeanee.optionDesc = "否";
                            optionsBeanee.optionId = "N";
                            optionsBeanTwo.add(2,optionsBeanee);
                        }
                    }
                }




                //spinner
                List<String> itemsTwo = new ArrayList<>();
                if(optionsBeanTwo !=null){
                    for (int i = 0; i < optionsBeanTwo.size(); i++) {
                        itemsTwo.add(optionsBeanTwo.get(i).optionDesc);
                    }
                    spinner.setAdapter(new ArrayAdapter<String>(context,R.layout.textview,itemsTwo){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            if (convertView == null){
                                convertView = View.inflate(context,R.layout.textview_center,null);
                            }
                            TextView tv = convertView.findViewById(R.id.tv);
                            tv.setText(getItem(position));
                            return convertView;
                        }
                    });
                    for (int i = 0; i < optionsBeanTwo.size(); i++) {
                        if (optionsBeanTwo.get(i).optionId .equals(value)){
                            spinner.setSelection(i);
                        }


                    }
                    // 设置spinner监听器,获取用户选择项
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            item.value=optionsBeanTwo.get(i).optionId;
                            // item.options and optionsBeanTwo are the same list, so position i
                            // picks the same option for the id and for the sub-items shown in the
                            // nested list; oldList keeps those sub-items on the bean.
                            item.oldList = item.options.get(i).item;
                            adapter.setNewData(item.options.get(i).item);
                            mapValue.put(item.inputId,item.value);
                            if ("doctor.doctorTypeId".equals(item.inputId)){
                                // Persists the doctor type so the "userResumeExt.isReading" row
                                // can reshape its options the next time it is bound.
                                SPUtil.put("doctor.doctorTypeId",item.value);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }


                break;
            }
            case ITEMTYPE_EDIT_RECYLE:{
                TextView tv_title_recycle_two = helper.getView(R.id.tv_title);
                tv_title_recycle_two.setText(item.label);
                // A TextView standing in for a spinner; it shows the description of the option
                // whose id equals the stored value, and stays unchanged when none matches.
                final TextView editSpinner = helper.getView(R.id.tv_select);

                editSpinner.setEnabled(!item.readonly);
                final List<OptionsBean> optionsBeans = item.options;
                //遍历集合
                for (int j = 0; optionsBeans != null && j < optionsBeans.size(); j++) {
                    if (optionsBeans.get(j).optionId .equals(value)){
                        //如果对上了,我就把自己的值赋上
                        editSpinner.setText(optionsBeans.get(j).optionDesc);
                    }
                }



                List<ItemEntity> dateTwo = new ArrayList<>();

                // The click handler is only set when there are options to search.
                if (optionsBeans !=null){
                    editSpinner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_recycle, null);
                            EditText editText = inflate.findViewById(R.id.edit_text);
                            RecyclerView recycleView = inflate.findViewById(R.id.recycleView);
                            recycleView.setLayoutManager(new LinearLayoutManager(context));
                             // The search list is rebuilt from the options on every click, so each
                             // dialog starts unfiltered.
                             List<ItemEntity> mFilterList = fillData(optionsBeans);
                            final FuzzySearchAdapter mFuzzySearchAdapter = new FuzzySearchAdapter(mFilterList);
                            recycleView.setAdapter(mFuzzySearchAdapter);

                            editText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    // Each keystroke runs the adapter's filter on the whole query
                                    // text.
                                    mFuzzySearchAdapter.getFilter().filter(charSequence);
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setView(inflate);
                            final AlertDialog dialog = builder.create();
                            dialog.show();
                            mFuzzySearchAdapter.setOnItemClickListener(new FuzzySearchAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(String s,String optionId) {
                                    editSpinner.setText(s);
                                    //item 用的是外面的,
                                    item.value= optionId;
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }

                break;
            }
            default:
                TextView tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(item.label );
                break;
        }
    }

    /**
     * Builds one ItemEntity per option with its pinyin list and an index letter: the first letter
     * of the first pinyin entry, upper-cased, if it is A to Z, else "#". For example an option
     * whose first pinyin entry is "bei" gets "B"; a null or empty pinyin list gives "#". Order
     * follows the input list.
     */
    private List<ItemEntity>  fillData(List<OptionsBean> date) {
        List<ItemEntity> sortList = new ArrayList<>();

        for (OptionsBean city :date){
            //汉字转换成拼音
            List<String> pinyinList = PinyinUtil.getPinYinList(city.optionDesc);
            String sortString = "#";
            if (pinyinList != null && !pinyinList.isEmpty()) {
                String firstLetter = pinyinList.get(0).substring(0,1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if(firstLetter.matches("[A-Z]")){
                    sortString = firstLetter.toUpperCase();
                }
            }
            sortList.add(new ItemEntity(city.optionDesc, city.optionId, sortString, pinyinList));
        }
        return sortList;

    }


    /**
     * Writes each edit back into its bean; one instance is tied to one EditText and one bean, and
     * setTextChangedListener detaches it before the view is reused.
     */
    class MyWatcher implements TextWatcher {
        private final EditText etStuname;
        private final RecruitMsgBean item;

        public MyWatcher(EditText et_stuname, final RecruitMsgBean item) {
            this.etStuname = et_stuname;
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every change is stored at once, so the bean always holds the current text.
            item.value = s.toString();
            Log.e("afterTextChanged",s.toString());
            // Birthday autofill runs only for the "user.idNo" row and only when mapValue holds
            // "01" for "user.cretTypeId".
            if ("user.idNo".equals(item.inputId)){
                //将身份证自动带出用户生日
               if ("01".equals(mapValue.get("user.cretTypeId"))){
                   //说明是+身份证
                   String idNum = item.value;
                   // Accepts either 18 characters (six digits, a year of 18xx, 19xx or 2x/3x,
                   // month, day, three digits, then a digit or X/x) or 15 digits with a two-digit
                   // year.
                   String regIDNum = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}$)";
                   boolean matches = Pattern.matches(regIDNum, item.value);
                   if (matches){
                       //截取出生日期
                       String subString = idNum.length() == 15 ? "19" + idNum.substring(6, 12) : idNum.substring(6, 14);
                       //取得当前的生日时间
                       for (int i = 0; i <getData().size() ; i++) {
                           if ("user.userBirthday".equals(getData().get(i).inputId)){
                               String y = subString.substring(0, 4);
                               String m = subString.substring(4, 6);
                               String d = subString.substring(6, 8);
                               // "19850312" becomes "1985-03-12", which matches the default date
                               // format of date rows.
                               String s1 = y + "-" + m + "-" + d ;
                                getData().get(i).value = s1;
                                // Rebinding the birthday row makes its date field show the new
                                // value; the index is the position in getData().
                                notifyItemChanged(i);
                           }
                       }

                   }
               }
            }
        }
    }
    //用于防止复用，item重复设置其他item文本
    private void setTextChangedListener(EditText et_stuname, final RecruitMsgBean item) {
        // The tag holds the watcher last attached to this EditText; removing it first keeps
        // setText below from writing this item's text into the bean the recycled view showed
        // before.
        if (et_stuname.getTag() instanceof MyWatcher) {
            et_stuname.removeTextChangedListener((MyWatcher) et_stuname.getTag());
            Log.e("removeTextChanged","removeTextChangedListener");
        }
        // Text is set before the new watcher is attached, so filling the field does not trigger
        // afterTextChanged for this item.
        et_stuname.setText(item.value);
        et_stuname.setEnabled(!item.readonly);
        MyWatcher myWatcher = new MyWatcher(et_stuname, item);
        et_stuname.addTextChangedListener(myWatcher);
        et_stuname.setTag(myWatcher);
    }

}
