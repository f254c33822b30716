/*
 * Fetches one user's profile by id from the member endpoint and maps it into an ImUser. The HTTP
 * call's result string is used directly, so the caller waits for the response text. An empty body,
 * or a code field other than the string 200, gives null.
 */
package com.valbetro.xqj.nettyim.utils;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.nettyim.ImUser;
import com.valbetro.xqj.okhttp.HttpApi;
import com.valbetro.xqj.okhttp.OkhttpUtils;

public class GetImUserInforUtils {
    public static ImUser getImUserInfor(String userId) {
        String result = OkhttpUtils.getInstance(MyApplication.getContext()).get(HttpApi.GetMemberIdURL + "/" + userId);
        if (!result.isEmpty()) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                ImUser imUser = new ImUser();
                // Only id, nickname and avatar are copied from data, and nickname becomes the user
                // name.
                imUser.setUserId(data.getString("id"));
                imUser.setUserName(data.getString("nickname"));
                imUser.setAvatar(data.getString("avatar"));
                return imUser;
            }
            return null;
        } else {
            return null;
        }
    }


    /**
     * Stores the listener and returns this for chaining; the static getImUserInfor does not read
     * it.
     */
    public GetImUserInforUtils setOnGetDtaListener(OnGetDtaListener onGetDtaListener) {
        this.onGetDtaListener = onGetDtaListener;
        return this;
    }

    public interface OnGetDtaListener {
        void onSuccess(String result);

        void onFail(String msg);
    }

    public OnGetDtaListener onGetDtaListener;
}
