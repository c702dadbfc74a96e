/*
 * Shows a three-tab evaluation screen in a ViewPager, with a caterpillar indicator over it and one
 * search bar shared by the tabs. Fragment arguments decide whether the middle tab shows a single
 * department's evaluations or a department list. Tabs 0 and 2 each remember whether their search
 * bar is open and what was last searched, and restore that state when they are selected again.
 * Search, close and icon clicks act on whichever page onPageSelected last recorded in selPostion.
 * The search text is passed to that page's fragment through initdata.
 */
package com.pelvilia.HeadClient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragment;
import com.pelvilia.CharacterClient.comm.Url;
import com.pelvilia.CharacterClient.comm.Utils;
import com.pelvilia.HeadClient.entity.DEPTLISTDATA;
import com.pelvilia.HeadClient.view.CaterpillarIndicator;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Child pages are held in one list, and the pager adapter maps tab positions onto that list.
 */
public class PJCXFragment extends BaseFragment implements View.OnClickListener {

    private CaterpillarIndicator inditor;
    private ViewPager vp;
    View v;
    private List<Fragment> fragments;
    private FragmentManager ft;
    private List<CaterpillarIndicator.TitleInfo> titleInfos;
    private AQuery ac;
    private List<DEPTLISTDATA.DeptsBean> depts;
    private String deptFlow;
    /**
     * Last selected pager position, written by onPageSelected and read by onClick. It starts at 0,
     * matching the first page.
     */
    private int selPostion;
    /**
     * Last submitted query for tab 0 (s1) and tab 2 (s3), put back into the text box when the tab
     * is reselected with its search bar open.
     */
    private String s1, s3;
    /**
     * String count of departments from the arguments. "1" picks the single-department page for tab
     * 1; any other non-null value picks the department list.
     */
    private String deptsSize;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_pjcx, container, false);
        ft = getChildFragmentManager();
        // Without arguments, deptsSize and deptFlow stay null, and tab 1 then falls back to index
        // 1.
        arguments = getArguments();
        if(arguments!=null){
            deptsSize = arguments.getString("depts");
            deptFlow = arguments.getString("deptFlow");
        }
        ac = new AQuery(getContext());
        // The page list is built only once per instance, so recreating the view reuses the same
        // child fragments. The insertion order fixes the indices 0 to 3 that getItem relies on.
        if (fragments == null) {
            fragments = new ArrayList<>();
            djpjFragment = new DJPJFragment();
            fragments.add(djpjFragment);
            kspjFragment = new KSPJFragment();
            Bundle bundle = new Bundle();
            // deptFlow was read from the arguments just above, so it must be set before this
            // bundle is built.
            bundle.putString("deptFlow",deptFlow);
            kspjFragment.setArguments(bundle);
            fragments.add(kspjFragment);
            xypjFragment = new XYPJFragment();
            fragments.add(xypjFragment);
            deptListFrament = new DeptListFrament();
            fragments.add(deptListFrament);
        }
        // Three titles, matching getCount. Index 3 has no title because it only ever replaces page
        // 1.
        titleInfos = new ArrayList<>();
        titleInfos.add(new CaterpillarIndicator.TitleInfo("带教评价"));
        titleInfos.add(new CaterpillarIndicator.TitleInfo("科室评价"));
        titleInfos.add(new CaterpillarIndicator.TitleInfo("学员评价"));

        initview();

        Log.i("pjcxfragment","onCreateView");
        return v;
    }

    private DeptListFrament deptListFrament;

    /**
     * Posts the user's flow id to the dept-list endpoint and keeps the returned departments in
     * depts. If the server answers with an error, its result type is shown as a toast. If no
     * object was parsed at all, a generic failure toast is shown instead.
     */
    public void initdata() {
        Map<String, Object> params = new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        AjaxCallback<DEPTLISTDATA> callback = new AjaxCallback<DEPTLISTDATA>() {
            @Override
            public void callback(String url, DEPTLISTDATA object, AjaxStatus status) {
                // Success needs both the server's resultId and the HTTP status to equal 200.
                if (object != null && object.getResultId() == 200 && status.getCode() == 200) {
                    depts = object.getDepts();
                } else if(object != null ){
                    Toast.makeText(getContext(), object.getResultType(), Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getContext(), "获取数据失败!", Toast.LENGTH_LONG).show();

                }
            }
        };

        callback.url(Url.BASEURL + "/kzr/deptList").type(DEPTLISTDATA.class).method(AQuery.METHOD_POST).params(params).timeout(10000).progress(Utils.createDialog(getContext(), "加载中", R.style.dialog));
        ((AQuery)ac.transformer(t)).ajax(callback);
    }
    private KSPJFragment kspjFragment;
    private DJPJFragment djpjFragment;
    private XYPJFragment xypjFragment;

    private void initview() {
        inditor = (CaterpillarIndicator) v.findViewById(R.id.home_title_indicator);
        vp = (ViewPager) v.findViewById(R.id.vp);

        // A limit of 2 keeps both neighbours of the current page alive, so all three pages stay
        // loaded.
        vp.setOffscreenPageLimit(2);

        vp.setAdapter(new FragmentPagerAdapter(ft) {
            @Override
            public Fragment getItem(int position) {
                // For example, deptsSize "1" returns fragments[1] and "3" returns fragments[3].
                // With null, the check is skipped and position 1 returns fragments[1].
                if(position==1&&deptsSize!=null){
                    if(deptsSize.equals("1")){
                        return fragments.get(1);//显示该显示的科室
                    }else {
                        return fragments.get(3);//该显示科室列表了
                    }
                }
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Only three pages are paged, so index 3 is reachable only through the position 1
                // substitution.
                return 3;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selPostion = position;
                if(position==0){
                    et.setHint("请输入带教老师姓名");
                    // selOpenSearch decides whether tab 0 shows the open search bar with its last
                    // query, or the title row with the search icon and an empty box.
                    if(!selOpenSearch){
                        search_ll.setVisibility(View.GONE);
                        rl_search.setVisibility(View.VISIBLE);
                        iv_search.setVisibility(View.VISIBLE);
                        et.setText("");
                    }else {
                        search_ll.setVisibility(View.VISIBLE);
                        rl_search.setVisibility(View.GONE);
                        et.setText(s1);
                    }
                }

                // Tab 1 offers no search: its icon is hidden and the title row is shown.
                if(position==1){
                    search_ll.setVisibility(View.GONE);
                    rl_search.setVisibility(View.VISIBLE);
                    iv_search.setVisibility(View.GONE);
                }
                if(position==2){
                    et.setHint("请输入学员信息");
                    if(!selOpenSearch2){
                        search_ll.setVisibility(View.GONE);
                        rl_search.setVisibility(View.VISIBLE);
                        iv_search.setVisibility(View.VISIBLE);
                        et.setText("");
                    }else {
                        search_ll.setVisibility(View.VISIBLE);
                        rl_search.setVisibility(View.GONE);
                        et.setText(s3);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Called after setAdapter so that the indicator is bound to a pager that already has its
        // pages.
        inditor.init(0, titleInfos, vp);

        et = (ClearEditText) v.findViewById(R.id.et);
        bt_search = (Button) v.findViewById(R.id.search_btn);
        close = (ImageView) v.findViewById(R.id.close);
        title_tv = (TextView) v.findViewById(R.id.title_tv);
        iv_search = (ImageView) v.findViewById(R.id.search);
        search_ll = (LinearLayout) v.findViewById(R.id.search_ll);
        rl_search = v.findViewById(R.id.rl_search);

        bt_search.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    private ImageView close;
    private ClearEditText et;
    private Button bt_search;
    private ImageView iv_search;
    private TextView title_tv;
    private LinearLayout search_ll;
    private View rl_search;
    /**
     * Open-search flags for tab 0 and tab 2, set by the search icon and cleared by close.
     */
    private boolean selOpenSearch,selOpenSearch2;
    private Bundle arguments;
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sends the typed text to the current tab's fragment and remembers it for that tab.
            // Tab 1 does nothing here.
            case R.id.search_btn:
                String s = et.getText().toString();
                if(selPostion==0){
                    djpjFragment.initdata(-1,s);
                    s1 = s;
                }
                if(selPostion==1) {
                }
                if(selPostion==2){
                    xypjFragment.initdata(-1,s);
                    s3 = s;
                }
                break;
            // Closes the search bar for the current tab, clears its stored query and reloads that
            // tab with an empty query.
            case R.id.close:
                if(selPostion==0){
                    selOpenSearch = false;
                    search_ll.setVisibility(View.GONE);
                    rl_search.setVisibility(View.VISIBLE);
                    s1 = "";
                    djpjFragment.initdata(-1,"");
                }
                if(selPostion==2) {
                    selOpenSearch2 = false;
                    search_ll.setVisibility(View.GONE);
                    rl_search.setVisibility(View.VISIBLE);
                    s3 = "";
                    xypjFragment.initdata(-1,"");
                }
                break;
            // Opens the search bar. The flag is set only for tab 0 or tab 2, so tab 1 keeps no
            // open state.
            case R.id.search:
                if(selPostion==0){
                    selOpenSearch = true;
                }
                if(selPostion==2){
                    selOpenSearch2 = true;
                }
                search_ll.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.GONE);
                break;
        }
    }
}
