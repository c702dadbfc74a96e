/*
 * Stand-in for HiPermission (me.weyye.hipermission, not served here): a dialog explains the
 * permissions still missing, "下一步" asks the activity for them through a headless fragment, and
 * each permission of the list is then reported to the callback (onGuarantee or onDeny, onFinish
 * when all are granted). Closing the dialog reports onClose. Nothing missing: reported at once.
 * style is the dialog's theme and animStyle its window animations; the default icons are the
 * app's drawables permission_ic_storage, _location, _camera and _phone.
 */
package me.weyye.hipermission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HiPermission {
    private static final String[] DEFAULT_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
    private static final String[] DEFAULT_NAMES = {"存储", "定位", "相机", "手机"};
    private static final String[] DEFAULT_ICONS = {"permission_ic_storage", "permission_ic_location",
            "permission_ic_camera", "permission_ic_phone"};

    private final Activity mActivity;
    private String mTitle;
    private String mMsg;
    private List<PermissionItem> mPermissions;
    private int mFilterColor;
    private int mStyle;
    private int mAnimStyle;
    private PermissionCallback mCallback;

    private HiPermission(Context context) {
        mActivity = (Activity) context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        mTitle = title;
        return this;
    }

    public HiPermission msg(String msg) {
        mMsg = msg;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        mPermissions = permissions;
        return this;
    }

    public HiPermission filterColor(int color) {
        mFilterColor = color;
        return this;
    }

    public HiPermission style(int style) {
        mStyle = style;
        return this;
    }

    public HiPermission animStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    /** Checks the list given to permissions(), or storage, location, camera and phone. */
    public void checkMutiPermission(PermissionCallback callback) {
        if (mPermissions == null) {
            mPermissions = new ArrayList<>();
            for (int i = 0; i < DEFAULT_PERMISSIONS.length; i++) {
                mPermissions.add(defaultItem(i));
            }
        }
        check(callback);
    }

    public void checkSinglePermission(String permission, PermissionCallback callback) {
        int i = Arrays.asList(DEFAULT_PERMISSIONS).indexOf(permission);
        mPermissions = Collections.singletonList(i < 0 ? new PermissionItem(permission, permission, 0) : defaultItem(i));
        check(callback);
    }

    private PermissionItem defaultItem(int i) {
        return new PermissionItem(DEFAULT_PERMISSIONS[i], DEFAULT_NAMES[i], mActivity.getResources()
                .getIdentifier(DEFAULT_ICONS[i], "drawable", mActivity.getPackageName()));
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void check(PermissionCallback callback) {
        mCallback = callback;
        List<PermissionItem> missing = new ArrayList<>();
        for (PermissionItem item : mPermissions) {
            if (!granted(item.permission)) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            report();
        } else {
            showDialog(missing);
        }
    }

    private void showDialog(final List<PermissionItem> missing) {
        int pad = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad / 2, pad, 0);
        for (PermissionItem item : missing) {
            TextView row = new TextView(mActivity);
            row.setText(item.permissionName);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablePadding(pad / 2);
            if (item.permissionIconRes != 0) {
                Drawable icon = ContextCompat.getDrawable(mActivity, item.permissionIconRes).mutate();
                if (mFilterColor != 0) {
                    icon.setColorFilter(mFilterColor, PorterDuff.Mode.SRC_IN);
                }
                row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            list.addView(row);
        }
        AlertDialog dialog = new AlertDialog.Builder(mActivity, mStyle)
                .setTitle(mTitle)
                .setMessage(mMsg)
                .setView(list)
                .setPositiveButton("下一步", (d, which) -> request(missing))
                .setNegativeButton("关闭", (d, which) -> mCallback.onClose())
                .setOnCancelListener(d -> mCallback.onClose())
                .create();
        if (mAnimStyle != 0) {
            dialog.getWindow().setWindowAnimations(mAnimStyle);
        }
        dialog.show();
    }

    /**
     * Permissions are requested through a headless fragment added to the caller's activity, which
     * is why create casts its context to Activity. HiPermission instead starts its own
     * PermissionActivity for the request.
     */
    private void request(List<PermissionItem> missing) {
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = new String[missing.size()];
        for (int i = 0; i < missing.size(); i++) {
            fragment.mPermissions[i] = missing.get(i).permission;
        }
        fragment.mOwner = this;
        mActivity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    private void report() {
        boolean all = true;
        for (int i = 0; i < mPermissions.size(); i++) {
            String permission = mPermissions.get(i).permission;
            if (granted(permission)) {
                mCallback.onGuarantee(permission, i);
            } else {
                all = false;
                mCallback.onDeny(permission, i);
            }
        }
        if (all) {
            mCallback.onFinish();
        }
    }

    /**
     * Headless fragment that asks for the permissions and hands the answer back. The framework
     * routes a fragment's answer to the fragment itself, past the activity's own
     * onRequestPermissionsResult, so any activity can be the caller.
     */
    public static class RequestFragment extends Fragment {
        String[] mPermissions;
        HiPermission mOwner;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mOwner == null) {
                // Re-created by the system: nobody waits for this answer any more.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(mPermissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mOwner != null) {
                mOwner.report();
            }
        }
    }
}
