/*
 * Screen that drives the user and device agents and a bound push service from buttons: login,
 * password change, user info, avatar upload, device list, and push start or stop. Both agents
 * report back through this activity's ApiListener methods, where device-list and user-info replies
 * are parsed from JSON and logged. The push service is bound in initialize and connects
 * asynchronously, so its button handlers check first that it is present.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.agent.UserObserver;
import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.cache.image.ImageCacheManager;
import com.talvefen.sdk.service.IPushService;
import com.talvefen.sdk.service.PushListener;
import com.talvefen.sdk.service.PushService;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.shendeng.morelight.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.List;

@EActivity(R.layout.activity_demo)
public class DemoActivity extends Activity implements ApiListener {

	@ViewById
	EditText userNameInput;
	
	@ViewById
	EditText passwordInput;
	
	@ViewById
	NetworkImageView avatarView;
	
	UserAgent userAgent;
	
	DeviceAgent deviceAgent;
	
	IPushService pushService;
	
	/**
	 * pushService is set when the binding connects and cleared when it drops, and it stays null
	 * until the first connection.
	 */
	private ServiceConnection pushConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			pushService = IPushService.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			pushService = null;
		}
	};
	
	PushListener pushListener = new PushListener() {

		@Override
		public void onMessageReceived(String message) {
			
		}
		
	};
	
	/**
	 * Runs after the views are bound; the agents must exist and have this listener before any
	 * click handler uses them.
	 */
	@AfterViews
	void initialize() {
		deviceAgent = new DeviceAgent(this);
		userAgent = new UserAgent(this);
		userAgent.registerAPIListener(this);
		deviceAgent.registerAPIListener(this);
		
		bindService(new Intent(getApplicationContext(), PushService.class), pushConnection, BIND_AUTO_CREATE);
	}

	@Click(R.id.login)
	void login() {
		// Both fields are trimmed before sending, and the observer shows a toast only on success.
		userAgent.login(userNameInput.getText().toString().trim(), passwordInput.getText().toString().trim(), new UserObserver() {
			@Override
			public void getListener(boolean success, int status, String uid,
					String token) {
				if (success)
					showToast("======================登录成功");
			}
		});
	}
	
	@Click(R.id.register)
	void openRegister() {
		RegisterChooseActivity_.intent(this).start();
	}
	
	@Click(R.id.retrieve_password)
	void onEmptyFirstClick() {
		
	}
	
	@Click(R.id.change_password)
	void changePassword() {
		userAgent.changePasswd(passwordInput.getText().toString().trim(), "123456");
	}
	
	@Click(R.id.userinfo_get)
	void fetchUserInfo() {
		userAgent.getUserInfo();
	}
	
	@Click(R.id.user_upload_avatar)
	void uploadAvatar() {
		// Reads dd.png from the root of external storage, and the observer shows a toast only on
		// success.
		userAgent.uploadAvatar(new File(Environment.getExternalStorageDirectory(), "dd.png"), new UserObserver() {

			@Override
			public void getListener(boolean success, int status, String uid,
					String token) {
				if (success)
					showToast("======================上传成功");
				
			}
			
		});
	}
	
	@Click(R.id.blank_01)
	void onEmptySecondClick() {
		
	}
	
	@Click(R.id.device_list_get)
	void fetchDeviceList() {
		deviceAgent.getDeviceList();
	}
	
	@Click({R.id.pushStart, R.id.pushStop})
	void onPushClick(View view) {
		AppLog.debug("===============");
		// Nothing to start or stop while the push service isn't connected.
		if (pushService == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.pushStart:
				try {
					// The class name is the key for this listener, and onDestroy unregisters it
					// with the same key.
					pushService.registerListener(DemoActivity.class.getName(), pushListener);
					pushService.startPush();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
				
			case R.id.pushStop:
				try {
					pushService.stopPush();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
		}
	}
	
	@Click({R.id.deviceControlAdd, R.id.deviceControlPower, R.id.deviceControlMode})
	void onDeviceControlClick(View view) {
		// Only the add control does anything; power and mode clicks fall through the switch.
		switch (view.getId()) {
			case R.id.deviceControlAdd:
				ScanWifiAPListActiivty_.intent(this).start();
				break;
		}
	}

	@Override
	public void OnFetchDataSuccess(int requestCode, int returnCode, String msg) {
		// Replies for request code 2201 are parsed as a Device array and those for 2106 as a User,
		// and other codes are ignored here. Failures for any code just show the message as a
		// toast.
		switch (requestCode) {
		case 2201:
			List<Device> deviceList = JSON.parseArray(msg, Device.class);
			AppLog.debug((deviceList == null ? "kkkkkkk" : deviceList.size()) + "");
			if (deviceList != null) {
				for(Device d : deviceList) {
					d.log();
				}
			}
			break;
		case 2106:
			User userInfo = JSON.parseObject(msg, User.class);
			userInfo.log();
			avatarView.setImageUrl(userInfo.getAvatar(), ImageCacheManager.getInstance(this).getImageLoader());
			break;
		}
		
	}

	@Override
	public void OnFetchDataFailed(int requestCode, Throwable tx, String msg) {
		showToast(msg);
	}
	
	void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		AppLog.debug("======destroy");
		// Unregistering needs a live binding, so it is skipped if the service never connected or
		// has dropped; unbindService runs either way.
		if (pushService != null) {
			try {
				pushService.unregisterListener(DemoActivity.class.getName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		unbindService(pushConnection);
		super.onDestroy();
		userAgent.unRegisterAPIListener(this);
		deviceAgent.unRegisterAPIListener(this);
	}
	
}
