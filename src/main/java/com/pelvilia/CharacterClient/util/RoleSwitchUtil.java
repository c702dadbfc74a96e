/*
 * Lets a user with several saved roles switch to another role's home screen. change reads the
 * roles stored in SPUtil and drops the current role. If one other role remains, it asks for
 * confirmation; if more remain, it shows a dropdown list of them anchored to the given view. Both
 * paths end in switchActivity, which saves the new role id, opens the matching activity and
 * finishes the current one.
 */
package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.home.HeadHomeActivity;
import com.pelvilia.CharacterClient.student.home.adapter.RoleSwitchAdapter;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.CharacterClient.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class RoleSwitchUtil {
    public static void change(final Activity activity, View anchView){
        List<LoginEntity.RolesBean> roleList = SPUtil.getRoles();
        // With zero or one saved role there is nothing to switch to.
        if (roleList.size() <= 1)return;
        List<LoginEntity.RolesBean> rolesBeans = new ArrayList<>();
        for (LoginEntity.RolesBean r : roleList){
            // equals is called on each role's roleId, so every saved role needs a non-null roleId.
            if (!r.roleId.equals(SPUtil.getRoleId())){
                rolesBeans.add(r);
            }
        }
        // Exactly one other role gets a confirm dialog, and two or more get the popup list. If the
        // saved role id matches no role, every role stays in the list.
        if (rolesBeans.size() == 1){
            final LoginEntity.RolesBean  info = rolesBeans.get(0);
            DialogUtil.shoTipDialog(activity, "提示", "确定切换到" + info.roleName + "端吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The dialog is dismissed before switchActivity may finish the activity that
                    // owns it.
                    switchActivity(info, activity);
                }
            });
        }else {
            final CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder(activity)
                    .setContentView(R.layout.popup_role_switch)
                    .setWidth(UiUtils.dp2px(140))
                    .builder();
            RecyclerView recyclerView = (RecyclerView) customPopupWindow.findViewById(R.id.recycleView);
            //设置分割线
            recyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, 1, activity.getResources().getColor(R.color.line)));
            //设置布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            RoleSwitchAdapter roleSwitchAdapter = new RoleSwitchAdapter(rolesBeans);
            roleSwitchAdapter.bindToRecyclerView(recyclerView);
            roleSwitchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    customPopupWindow.dismiss();
                    // The clicked position indexes the adapter's data, which is the rolesBeans
                    // list passed in above.
                    LoginEntity.RolesBean  info = ((LoginEntity.RolesBean) ((RoleSwitchAdapter)adapter).getData().get(position));
                    switchActivity(info, activity);
                }
            });
            // The offsets shift the 140dp-wide popup 130dp left and 4dp up from the anchor's
            // default dropdown position.
            customPopupWindow.showAsDropDown(anchView,false, -UiUtils.dp2px(130), -UiUtils.dp2px(4));
        }

    }

    private static void switchActivity(LoginEntity.RolesBean roleInfo, Activity activity){
        Intent intent = null;
        // Only "Head" and "Seretary" (both to HeadHomeActivity) and "Teacher" are mapped. Any
        // other id leaves intent null, so nothing is saved and the current screen stays.
        switch (roleInfo.roleId) {
            case "Head":
            case "Seretary":
                intent = new Intent(activity, HeadHomeActivity.class);
                break;

            case "Teacher":
                intent = new Intent(activity, TeacherHomeActivity.class);
                break;
        }
        if (intent != null) {
            SPUtil.putRoleId(roleInfo.roleId);
            activity.startActivity(intent);
            activity.finish();
        }

    }
}
