/*
 * Shows a two-page intro in a ViewPager with a dot indicator and, when the button on the second
 * page is tapped, opens WelcomeActivity and finishes itself. initViews inflates both pages up
 * front and hands them to a private PagerAdapter that serves the same view objects by position. It
 * then links the indicator to the pager and to the adapter's change notifications.
 */
package com.pelvilia.CharacterClient.student.start;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.vp_splash)
    ViewPager vpSplash;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    protected void initViews() {
        List<View> views = new ArrayList<>();
        // Pages are inflated without a parent because instantiateItem attaches them to the pager's
        // container later.
        View one = getLayoutInflater().inflate(R.layout.splash_one, null);
        View two = getLayoutInflater().inflate(R.layout.splash_two, null);
        views.add(one);
        views.add(two);
        // Only the second page's button gets a listener; the first page has none here.
        two.findViewById(R.id.bt_tologin).setOnClickListener(this);
        SplashPageAdapter adapter = new SplashPageAdapter(views);
        vpSplash.setAdapter(adapter);
        indicator.setViewPager(vpSplash);
        // The indicator's observer is registered so it can redraw its dots if the adapter later
        // reports a data change.
        adapter.registerDataSetObserver(indicator.getDataSetObserver());

    }

    protected void initListener() {
    }

    protected void init() {
    }

    protected void initData() {
    }

    public static void startSplashActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_tologin) {
            startActivity(new Intent(this, WelcomeActivity.class));
            // finish removes the intro from the back stack, so Back from WelcomeActivity does not
            // return here.
            finish();
        }
    }

    private class SplashPageAdapter extends PagerAdapter {

        List<View> views = new ArrayList<>();

        public SplashPageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }
    }

}
