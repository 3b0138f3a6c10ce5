/*
 * Finishes a third-party sign-in or account binding. In login mode it hides the password field and
 * calls userAgent.login3p; otherwise it shows the password field and calls bind3p with the
 * username and access token. The activity registers as the UserAgent API listener once views are
 * ready and unregisters in onDestroy, with replies arriving in OnFetchDataSuccess or
 * OnFetchDataFailed. A token in the reply counts as success: the account is saved, the token set
 * and RESULT_OK returned to the caller.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.sdk.util.PrefsUtil;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_3p_loginregister)
public class LoginOrRegister3PActivity extends BaseActivity implements ApiListener {

  @Extra
  boolean isLogin;
  @Extra
  int thirdPartyType;
  @Extra
  String openId, accessToken;
  @ViewById
  EditText usernameEdit, passwordEdit;
  @ViewById
  RelativeLayout passwordLayout;
  @ViewById
  Button submitButton;

  @AfterViews
  void initViews() {
    // isLogin picks both the title and whether the password row is shown.
    showTitle(isLogin ? R.string.p3_login_title : R.string.p3_register_title);
    passwordLayout.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    userAgent.registerAPIListener(this);
  }

  @Click(R.id.submitButton)
  void onSubmit(View view) {
    if (isLogin) {
      userAgent.login3p(thirdPartyType, openId, passwordEdit.getText().toString(), this);
    } else {
      userAgent.bind3p(thirdPartyType, openId, passwordEdit.getText().toString(), usernameEdit.getText().toString(), accessToken, this);
    }

    // The keyboard is dismissed from both fields before the loading indicator appears.
    LocaleUtil.hideSoftInput(this, usernameEdit);
    LocaleUtil.hideSoftInput(this, passwordEdit);
    showLoading(getString(R.string.app_loading));
  }

  @Override protected void onDestroy() {
    // Unregisters before the parent teardown so replies stop reaching this activity after
    // destruction.
    userAgent.unRegisterAPIListener(this);
    super.onDestroy();
  }

  @Override public void OnFetchDataSuccess(int apiId, int action, String json) {
    hideLoading();
    AppLog.debug("====" + apiId + ", " + action);
    // Success is decided only by a non-empty token in the reply, whatever apiId or action is.
    String token = ErrorUtil.getToken(json);
    String username = parseUserName(json);

    if (!TextUtils.isEmpty(token)) {
      // openId fills the account id slot, and the secret is empty for third-party accounts.
      PrefsUtil.saveAccount(LoginOrRegister3PActivity.this, new Account(username, passwordEdit.getText().toString(), token, openId, "", "true"));
      Configuration.setToken(token);
      setResult(RESULT_OK);
      finish();
    } else {
      hideLoading();
      showToast(R.string.p3_login_fail);
    }
  }

  /**
   * Reads result_data.user_name, e.g. {"result_data":{"user_name":"a"}} gives "a". A missing
   * user_name gives "", and missing result_data or invalid JSON throws, is caught, and gives null.
   */
  public String parseUserName(String json) {
    JSONObject jsonObject = null;
    String username = null;
    try {
      jsonObject = new JSONObject(json);
      username = jsonObject.optJSONObject("result_data").optString("user_name");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return username;
  }

  @Override public void OnFetchDataFailed(int apiId, Throwable exception, String json) {
    hideLoading();
    // The message shown is taken from the reply body rather than a fixed string.
    showToast(ErrorUtil.getErrorMessage(json));
  }

}
