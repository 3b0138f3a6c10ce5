/*
 * Login screen that signs a user in either by phone number plus area code or by email, with
 * password in both cases. It also opens the registration, password-recovery, country-picker and
 * Weibo sign-in screens. Each edit of the username field reclassifies the input as phone or email,
 * which sets loginMode and shows or hides the area-code view; login() then validates for that mode
 * and calls userAgent.login with this activity as the LoginCallback. The selected area code is
 * kept in areaCodeTV's tag. Child screens report back through onActivityResult by request code,
 * and a successful login saves the account, sets the token and opens the main screen.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.interfaces.LoginCallback;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.sdk.util.PrefsUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.settings.AppInfo;
import com.talvefen.shendeng.morelight.settings.ContactValidator;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import mdb.chosecountry.country.CountryActivity;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements LoginCallback {

  /**
   * Values for loginMode; login() dispatches on them and setLoginMode uses MODE_EMAIL to hide the
   * area code.
   */
  private static final int MODE_PHONE = 1;
  private static final int MODE_EMAIL = 2;
  @ViewById
  EditText usernameEdit;
  @ViewById
  EditText passwordEdit;
  @ViewById
  TextView areaCodeTV;
  @ViewById
  TextView qqLoginTV;
  @ViewById
  TextView weiboLoginTV;
  @ViewById
  TextView versionTV;
  @ViewById
  TextView forgetTV;
  /**
   * Starts in phone mode and is changed only through setLoginMode, which keeps the area-code
   * view's visibility in step with it.
   */
  int loginMode = MODE_PHONE;
  /**
   * Captured at submit time so onLoginSuccess saves exactly the credentials that were sent;
   * onLoginFailed clears both.
   */
  private String userName;
  private String password;
  /**
   * Starting at 0 makes the first back press always more than 2000 ms after it, so that press only
   * shows the hint.
   */
  private long lastBackPressTime = 0;

  @AfterViews
  void initViews() {
    passwordEdit.setTypeface(Typeface.DEFAULT);
    passwordEdit.setTransformationMethod(new PasswordTransformationMethod());

    versionTV.setText(getString(R.string.app_about_version_code) + " : "
        + LocaleUtil.getVersionName());
    // The tag holds the area code string that getAreaCode returns; the next line calls toString on
    // it, so the saved value must be non-null here.
    areaCodeTV.setTag(PrefsUtil.getSavedAreaCode(this));
    areaCodeTV.setText(AppInfo.getCountryName(this, areaCodeTV.getTag().toString()));
    // Created before any click can reach login(), which uses it for both login paths.
    userAgent = new UserAgent(this);
    // Must run after the tag is set, because it classifies the saved username against
    // getAreaCode().
    loadSavedAccount();

    LocaleUtil.init(this);
  }

  @CheckedChange(R.id.pwCheckbox)
  void onPasswordVisibilityChanged(CompoundButton btn, boolean checked) {
    // HideReturnsTransformationMethod shows the characters as typed; unchecking masks them again.
    if (checked) {
      passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  /**
   * Request code 12 (country picker) and 1 (registration) are handled in onActivityResult; the
   * recovery screen is started without expecting a result.
   */
  @Click({R.id.btn_new_user, R.id.areaCodeTV, R.id.btn_login_phone_or_email, R.id.forgetTV})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_login_phone_or_email: {
        login();
        break;
      }
      case R.id.areaCodeTV: {
        Intent i = new Intent();
        i.setClass(LoginActivity.this, CountryActivity.class);
        startActivityForResult(i, 12);
        break;
      }
      case R.id.btn_new_user: {
        RegisterChooseActivity_.intent(this).startForResult(1);
        break;
      }
      case R.id.forgetTV: {
        ForgetChooseActivity_.intent(this).start();
        break;
      }
    }
  }

  /**
   * Only loginWeibo has a case, so a QQ click passes through the switch without doing anything;
   * the Weibo result returns under request code 15.
   */
  @Click({R.id.loginQQ, R.id.loginWeibo})
  void onWeiboClick(View view) {
    switch (view.getId()) {
      case R.id.loginWeibo: {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, AppWeiboAuthActivity.class);
        startActivityForResult(intent, 15);
        break;
      }
    }
  }

  private void login() {
    // A loginMode other than the two constants does nothing.
    switch (loginMode) {
      case MODE_PHONE:
        loginWithPhone();
        break;
      case MODE_EMAIL:
        loginWithEmail();
        break;
    }
  }

  private void setLoginMode(int mode) {
    loginMode = mode;
    // Email login sends no area code, so the picker is hidden in that mode.
    if (mode == MODE_EMAIL) {
      areaCodeTV.setVisibility(View.GONE);
    } else {
      areaCodeTV.setVisibility(View.VISIBLE);
    }
  }

  private String getAreaCode() {
    // With no tag this falls back to "+86"; after the country picker sets the tag, that selection
    // is returned instead.
    return areaCodeTV.getTag() == null ? "+86" : areaCodeTV.getTag().toString();
  }

  private void loadSavedAccount() {
    Account account = PrefsUtil.getAccount(this);
    String savedUserName = account.getUserName();
    // A null username means no saved account, so the fields and mode are left as they are.
    if (savedUserName != null) {

      // Setting the text below also fires onUserNameTextChanged, which classifies the same value
      // again.
      setLoginMode(ContactValidator.isPhoneNumber(getAreaCode(), savedUserName) ? MODE_PHONE : MODE_EMAIL);

      usernameEdit.setText(savedUserName);
      usernameEdit.setSelection(savedUserName.length());
      passwordEdit.setText(account.getPasswd());
      // Places the cursor at the end of the password; an empty or null password puts it at 0.
      passwordEdit.setSelection(TextUtils.isEmpty(account.getPasswd()) ? 0 : account.getPasswd().length());
    }
  }

  /**
   * Returns true only when a login request was sent; login() ignores the result.
   */
  private boolean loginWithPhone() {
    boolean hasExecuteLogin = false;
    userName = usernameEdit.getText().toString();
    password = passwordEdit.getText().toString();

    if (userName == null || userName.equals("")) {
      showToast(R.string.username_null);

    } else if (password == null || password.equals("")) {
      showToast(R.string.password_null);

    } else if (!ContactValidator.isValidMobile(getAreaCode(), userName)) {
      showToast(R.string.mobile_number_not_correct);

    } else {
      // The loading indicator stays until onLoginSuccess or onLoginFailed hides it.
      showLoading(getString(R.string.app_loading));
      userAgent.login(userName, getAreaCode(), password, this);
      hasExecuteLogin = true;
    }

    return hasExecuteLogin;
  }

  private boolean loginWithEmail() {
    boolean hasExecuteLogin = false;
    userName = usernameEdit.getText().toString();
    password = passwordEdit.getText().toString();

    // Email mode only checks that both fields are non-empty; no address format is checked here.
    if (TextUtils.isEmpty(userName)) {
      showToast(R.string.username_null);

    } else if (TextUtils.isEmpty(password)) {
      showToast(R.string.password_null);
    } else {
      showLoading(getString(R.string.app_loading));
      // This overload takes no area code, unlike the phone path.
      userAgent.login(userName, password, this);
      hasExecuteLogin = true;
    }

    return hasExecuteLogin;
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Weibo authorization result: on success the returned access token, open id and registered
      // flag go to the third-party screen with id 3, whose result comes back as request 16.
      case 15: {
        if (resultCode == RESULT_OK) {
          LoginOrRegister3PActivity_.intent(LoginActivity.this)
              .setThirdPartyId(3)
              .setAccessToken(data.getStringExtra("accessToken"))
              .setOpenId(data.getStringExtra("openId"))
              .setRegistered(data.getBooleanExtra("registered", false))
              .startForResult(16);

        } else {
          showToast(R.string.p3_login_fail);
        }
        break;
      }
      case 16: {
        // Any other result code leaves the login screen open.
        if (resultCode == RESULT_OK) {
          MainActivity2_.intentBuilder(LoginActivity.this).start();
          finish();
        }
        break;
      }
      // Registration result: the returned username and password are filled in, and the mode is
      // chosen by whether the username is a phone number under the current area code.
      case 1: {
        if (resultCode == RESULT_OK) {
          Bundle bundle = data.getExtras();
          String password = bundle.getString("login_password");
          String username = bundle.getString("login_user_name");

          if (ContactValidator.isPhoneNumber(getAreaCode(), username)) {
            setLoginMode(MODE_PHONE);
            // In the phone branch the area code is reloaded from preferences before the text is
            // set.
            areaCodeTV.setTag(PrefsUtil.getSavedAreaCode(this));
            areaCodeTV.setText(AppInfo.getCountryName(this, areaCodeTV.getTag().toString()));
            usernameEdit.setText(username);
            usernameEdit.setSelection(TextUtils.isEmpty(username) ? 0 : username.length());
            passwordEdit.setText(password);
          } else {
            setLoginMode(MODE_EMAIL);
            usernameEdit.setText(username);
            passwordEdit.setText(password);
          }
        }
        break;
      }
      case 12: {
        // The tag, not the displayed name, is what getAreaCode and the validators read afterwards.
        if (resultCode == RESULT_OK) {
          Bundle bundle = data.getExtras();
          String countryNumber = bundle.getString("countryNumber");
          String countryName = bundle.getString("countryName");
          areaCodeTV.setText(countryName);
          areaCodeTV.setTag(countryNumber);
        }
        break;
      }
    }
  }

  @Override
  public void onLoginSuccess(String accountId, String secret, String accessToken) {
    hideLoading();
    // Stores the credentials captured at submit time with the returned token, account id and
    // secret.
    PrefsUtil.saveAccount(this,
        new Account(this.userName, this.password, accessToken, accountId, secret, "true"));
    Configuration.setToken(accessToken);
    // Notifies observers registered on the inherited observable that the user has logged in.
    observable.notifyChanged();
    MainActivity2_.intentBuilder(this).start();
    finish();
  }

  @Override
  public void onLoginFailed(String error) {
    AppLog.debug("PPPP==" + error);
    this.userName = null;
    this.password = null;
    hideLoading();
    // The error string is parsed into a code: 20014 and 30111 have their own messages, -1 means a
    // network error, and any other code falls back to the generic credentials message.
    if (ErrorUtil.getErrorCode(error) == 20014) {
      showToast(R.string.user_does_not_exist);
    } else if (ErrorUtil.getErrorCode(error) == 30111) {
      showToast(R.string.email_has_not_active);
    } else if (ErrorUtil.getErrorCode(error) == -1) {
      showToast(R.string.network_error);
    } else {
      showToast(R.string.username_or_password_error);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back key, so the screen closes only through finish() on the
    // second press.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      // A second back press within two seconds closes the screen.
      if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
        showToast(R.string.twice_click_to_exit);
        lastBackPressTime = System.currentTimeMillis();
      } else {
        finish();
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @AfterTextChange(R.id.usernameEdit)
  public void onUserNameTextChanged() {
    // Runs after every edit on the trimmed text, so the mode and area-code visibility follow the
    // input as it is typed.
    if (ContactValidator.isPhoneNumber(getAreaCode(), usernameEdit.getText().toString().trim())) {
      setLoginMode(MODE_PHONE);
    } else {
      setLoginMode(MODE_EMAIL);
    }
  }

}
