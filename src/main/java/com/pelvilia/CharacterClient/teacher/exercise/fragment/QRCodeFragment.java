/*
 * Shows a dialog with two tabbed QR code pages, titled sign-in and sign-out, built from qrcode1
 * and qrcode2. onCreate reads the arguments and makes both QRCodeBitmapFragment pages.
 * onCreateView inflates the layout and styles the window, and onViewCreated links the tabs to a
 * pager that returns those pages. codeType decides both whether the pages refresh on a timer and
 * whether the refresh button is visible.
 */
package com.pelvilia.CharacterClient.teacher.exercise.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvilia.CharacterClient.R;

import java.util.ArrayList;
import java.util.List;

public class QRCodeFragment extends DialogFragment {
    @BindView(R.id.bt_dismiss)
    TextView btDismiss;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    Unbinder unbinder;
    private String qrcode1;
    private String qrcode2;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * time is the refresh interval in seconds that each page receives when codeType is "Y".
     */
    public static QRCodeFragment getInstance(String codeType, int time, String qrcode1, String qrcode2) {
        QRCodeFragment fragment = new QRCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qrcode1", qrcode1);
        bundle.putString("qrcode2", qrcode2);
        bundle.putString("codeType", codeType);
        bundle.putInt("activityCodeTime", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with a Holo light dialog theme that sets a minimum width.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        qrcode1 = getArguments().getString("qrcode1");
        qrcode2 = getArguments().getString("qrcode2");
        fragments = new ArrayList<>();
        // Compared ignoring case, so "y" also turns on timed refresh; any other value, null
        // included, gives codes that are drawn once.
        if ("Y".equalsIgnoreCase(getArguments().getString("codeType"))) {
            fragments.add(QRCodeBitmapFragment.getInstance(qrcode1, getArguments().getInt("activityCodeTime")));
            fragments.add(QRCodeBitmapFragment.getInstance(qrcode2, getArguments().getInt("activityCodeTime")));
        } else {
            fragments.add(QRCodeBitmapFragment.getInstance(qrcode1));
            fragments.add(QRCodeBitmapFragment.getInstance(qrcode2));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_qrcode, container, false);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is shown embedded rather than as a dialog, and
        // the window styling is then skipped.
        if (dialog != null) {
            Window window = dialog.getWindow();
            // A transparent background and zero dim leave the screen behind fully visible around
            // the layout.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0;
            window.setAttributes(attributes);
        }
        // The refresh button appears only for codeType "Y", the same case in which the pages
        // refresh on a timer.
        if ("Y".equalsIgnoreCase(getArguments().getString("codeType"))) {
            view.findViewById(R.id.bt_refresh).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.bt_refresh).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout.setupWithViewPager(viewPager);
        // The child fragment manager is used because the pages live inside this dialog fragment;
        // getItem returns the instances made in onCreate, in order.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 is qrcode1's page, titled sign-in; position 1 is qrcode2's page,
                // titled sign-out.
                if (position == 0)
                    return "签到二维码";
                else
                    return "签退二维码";
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the page list made in onCreate is kept.
        unbinder.unbind();
    }

    @OnClick(R.id.bt_dismiss)
    public void onViewClicked() {
        dismiss();
    }
}
