/*
 * Tapping a row opens IHomePagerActivity for that row's target user, passing a LoginInfo built
 * from the ZanInfo's to_ fields as the "info" extra.
 */
package com.draranex.activity_user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranex.objectModel.LoginInfo;
import com.draranex.objectModel.ZanInfo;

public class ZanItemClickListener implements AdapterView.OnItemClickListener {
    final ZanNewsActivity activity;

    public ZanItemClickListener(ZanNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes zanList directly, one row per list entry. Only the id, names, avatar,
        // sex and signature are copied; other LoginInfo fields keep their defaults.
        ZanInfo z = activity.zanList.get(position);
        LoginInfo info = new LoginInfo();
        info.id = z.to_uid;
        info.user_login = z.to_user_login;
        info.user_nicename = z.to_user_nicename;
        info.avatar = z.to_avatar;
        info.sex = z.to_sex;
        info.signature = z.to_signature;
        Intent intent = new Intent(activity, IHomePagerActivity.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }
}
