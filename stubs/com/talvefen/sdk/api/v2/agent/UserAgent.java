/*
 * Stand-in for the maker's SDK agent com.talvefen.sdk.api.v2.agent.UserAgent, which no registry
 * serves: account requests to the cloud (CloudStandIn). Answers without a callback argument go to
 * the listeners registered on this agent, by request id (see BaseApi).
 */
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.base.BaseApi;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.callback.UploadCallback;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.interfaces.LoginCallback;
import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.util.PrefsUtil;
import com.talvefen.sdk.volley.ApiListener;

import java.io.File;
import java.util.TreeMap;

public class UserAgent extends BaseApi {

    public UserAgent(Context context) {
        super(context);
    }

    private static TreeMap<String, String> params(String... keysAndValues) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                params.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return params;
    }

    /** Phone login; on success the area code is saved (PrefsUtil.getSavedAreaCode). */
    public void login(String mobile, final String areaCode, String password, final LoginCallback callback) {
        send(LOGIN, params("user_name", mobile, "area_code", areaCode, "password", password), null,
                new ApiListener() {
                    @Override
                    public void OnFetchDataSuccess(int apiId, int code, String response) {
                        PrefsUtil.putString(mContext, PrefsUtil.KEY_AREA_CODE, areaCode);
                        JSONObject data = JSON.parseObject(ErrorUtil.getData(response));
                        callback.onLoginSuccess(data.getString("id"), data.getString("secret"), data.getString("token"));
                    }

                    @Override
                    public void OnFetchDataFailed(int apiId, Throwable error, String response) {
                        callback.onLoginFailed(response);
                    }
                });
    }

    /** Email (or any user name) login. */
    public void login(String user, String password, final LoginCallback callback) {
        send(LOGIN, params("user_name", user, "password", password), null, new ApiListener() {
            @Override
            public void OnFetchDataSuccess(int apiId, int code, String response) {
                JSONObject data = JSON.parseObject(ErrorUtil.getData(response));
                callback.onLoginSuccess(data.getString("id"), data.getString("secret"), data.getString("token"));
            }

            @Override
            public void OnFetchDataFailed(int apiId, Throwable error, String response) {
                callback.onLoginFailed(response);
            }
        });
    }

    /** Login that also saves the account (PrefsUtil) and token (Configuration) itself. */
    public void login(final String user, final String password, final UserObserver observer) {
        send(LOGIN, params("user_name", user, "password", password), null, new ApiListener() {
            @Override
            public void OnFetchDataSuccess(int apiId, int code, String response) {
                JSONObject data = JSON.parseObject(ErrorUtil.getData(response));
                String token = data.getString("token");
                PrefsUtil.saveAccount(mContext, new Account(user, password, token, data.getString("id"), data.getString("secret"), "true"));
                Configuration.setToken(token);
                observer.getListener(true, 0, data.getString("id"), token);
            }

            @Override
            public void OnFetchDataFailed(int apiId, Throwable error, String response) {
                observer.getListener(false, ErrorUtil.getErrorCode(response), null, ErrorUtil.getErrorMessage(response));
            }
        });
    }

    /** Login with a third-party openId bound to an account; a non-empty password must match. */
    public void login3p(int type, String openId, String password, ApiListener listener) {
        send(LOGIN_3P, params("type", String.valueOf(type), "open_id", openId, "password", password), null, listener);
    }

    /** Binds openId to the account userName (made when new); the answer carries the token. */
    public void bind3p(int type, String openId, String password, String userName, String accessToken, ApiListener listener) {
        send(BIND_3P, params("type", String.valueOf(type), "open_id", openId, "password", password,
                "user_name", userName, "access_token", accessToken), null, listener);
    }

    /** Answer 2105; null values are left unchanged. */
    public void changeBasicInfo(String gender, String birthday, String nickname) {
        send(CHANGE_BASIC_INFO, params("gender", gender, "birthday", birthday, "nickname", nickname));
    }

    public void uploadAvatar(File avatar, String nickname, final UploadCallback callback) {
        send(UPLOAD_AVATAR, params("nickname", nickname), avatar, new ApiListener() {
            @Override
            public void OnFetchDataSuccess(int apiId, int code, String response) {
                callback.onSuccess();
            }

            @Override
            public void OnFetchDataFailed(int apiId, Throwable error, String response) {
                callback.onFailure(response);
            }
        });
    }

    public void uploadAvatar(File avatar, final UserObserver observer) {
        send(UPLOAD_AVATAR, params(), avatar, new ApiListener() {
            @Override
            public void OnFetchDataSuccess(int apiId, int code, String response) {
                observer.getListener(true, 0, JSON.parseObject(ErrorUtil.getData(response)).getString("id"),
                        ErrorUtil.getErrorMessage(response));
            }

            @Override
            public void OnFetchDataFailed(int apiId, Throwable error, String response) {
                observer.getListener(false, ErrorUtil.getErrorCode(response), null, ErrorUtil.getErrorMessage(response));
            }
        });
    }

    /** Answer 2108. */
    public void changePasswd(String oldPassword, String newPassword) {
        send(CHANGE_PASSWORD, params("old_password", oldPassword, "new_password", newPassword));
    }

    /** Answer 2106: the user object itself. */
    public void getUserInfo() {
        send(USER_INFO, params());
    }

    /** Answer 2701 with "ticket"; type "1" to register, "2" to reset a password. */
    public void sendMobileVerifyCode(String mobile, String areaCode, String type) {
        send(SEND_VERIFY_CODE, params("mobile", mobile, "area_code", areaCode, "type", type));
    }

    /** Answer 2103. */
    public void registerMobile(String password, String ticket, String code) {
        send(REGISTER_MOBILE, params("password", password, "ticket", ticket, "code", code));
    }

    /** Answer 2104. */
    public void registerEmail(String email, String password) {
        send(REGISTER_EMAIL, params("email", email, "password", password));
    }

    /** Answer 2111: the cloud mails the address a reset link. */
    public void resetPwdByEmail(String email) {
        send(RESET_PASSWORD_EMAIL, params("email", email));
    }

    /** Answer 2112. */
    public void resetPwdByMobile(String password, String ticket, String code) {
        send(RESET_PASSWORD_MOBILE, params("password", password, "ticket", ticket, "code", code));
    }
}
