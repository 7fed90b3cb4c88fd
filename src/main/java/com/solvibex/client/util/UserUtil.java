package com.solvibex.client.util;

import android.text.TextUtils;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.entity.gson.Result;
import com.solvibex.client.util.cipher.Base64Cipher;

import bean.User;

/**
 * 当前登录的用户，取自 userJson（登录回包 JSON 的 Base64）。
 */
public class UserUtil {

    /**
     * 未登录或存的内容读不出用户时为 null。
     */
    public static User getUser() {
        String userJson = CrazyboaApplication.getInstance().getPrefsUtil().userJson().get();
        if (TextUtils.isEmpty(userJson)) {
            return null;
        }
        Result result = GsonUtil.getBean(new String(new Base64Cipher().decrypt(userJson.getBytes())), Result.class);
        if (result == null || result.getUser() == null) {
            return null;
        }
        com.solvibex.client.entity.gson.User u = result.getUser();
        User user = new User();
        user.setSid((int) u.getUid());
        user.setTid(u.getUname());
        user.setName(u.getNickname());
        user.setIcon(u.getPortraiturl());
        user.setHasuserreg((int) u.getHasuserreg());
        return user;
    }
}
