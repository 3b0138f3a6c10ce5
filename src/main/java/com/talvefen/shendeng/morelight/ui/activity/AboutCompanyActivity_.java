/*
 * Subclass that carries out AboutCompanyActivity's annotations. onCreate injects the config
 * service and the Bluetooth extra, then sets the layout, which fires onViewChanged to bind the
 * header views, attach their click handlers and run the after-views methods. The static notifier
 * is swapped in only around super.onCreate, so the listener registered in init_ attaches to this
 * instance. IntentBuilder_ builds the launching intent, optionally with a Bluetooth device under
 * the key that loadExtras reads.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutCompanyActivity_
	extends AboutCompanyActivity
	implements HasViews, OnViewChangedListener
{

	/**
	 * Key shared by withBluetoothDevice and loadExtras; both sides must use this exact string.
	 */
	public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The returned previous notifier is put back after super.onCreate, so only the
		// registration made in init_ is tied to this instance's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout triggers notifyViewChanged and so onViewChanged, which means the
		// header is bound and titled before onCreate returns.
		setContentView(R.layout.about_company_activity);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		configService = ConfigService.getInstance(this);
		loadExtras();
		// The title feature is requested before setContentView, because the window accepts feature
		// requests only before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		onInjected();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each content overload notifies listeners, so the fields are rebound whichever overload
		// is used.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * A static helper to build the intent to launch this activity. It can be used to create a builder to
	 * inject the intent.
	 */
	public static AboutCompanyActivity_.IntentBuilder_ intentBuilder(Context context) {
		return new AboutCompanyActivity_.IntentBuilder_(context);
	}

	/**
	 * A static helper to build the intent to launch this activity. It can be used to create a builder to
	 * inject the intent.
	 */
	public static AboutCompanyActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
		return new AboutCompanyActivity_.IntentBuilder_(fragment);
	}

	/**
	 * A static helper to build the intent to launch this activity. It can be used to create a builder to
	 * inject the intent.
	 */
	public static AboutCompanyActivity_.IntentBuilder_ intentBuilder2(android.support.v4.app.Fragment supportFragment) {
		return new AboutCompanyActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only below API level 5 is the back key forwarded to onBackPressed; the event still goes
		// to super either way.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Only the header views are bound here; an id absent from the layout leaves its field
		// null, and its listener below is then skipped.
		thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
		leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
		titleText = ((TextView) hasViews.findViewById(R.id.header_title));
		subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
		leftText = ((TextView) hasViews.findViewById(R.id.left2));
		rightText = ((TextView) hasViews.findViewById(R.id.right));
		if (titleText!= null) {
			titleText.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AboutCompanyActivity_.this.onTitleClick();
				}

			});
		}
		if (leftButton!= null) {
			leftButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AboutCompanyActivity_.this.onLeftClick();
				}

			});
		}
		if (leftText!= null) {
			leftText.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AboutCompanyActivity_.this.onLeftClick();
				}

			});
		}
		if (rightText!= null) {
			rightText.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AboutCompanyActivity_.this.onRightClick(view);
				}

			});
		}
		// The services are built before showIntroTitle, and showIntroTitle relies on leftButton
		// and titleText bound above.
		initServices();
		onViewsReady();
		showIntroTitle();
	}

	private void loadExtras() {
		Bundle extras_ = getIntent().getExtras();
		// When the intent carries no extras, bluetoothDevice is untouched and onExtrasLoaded does
		// not run.
		if (extras_!= null) {
			if (extras_.containsKey(EXTRA_BLUETOOTH_DEVICE)) {
				bluetoothDevice = ((BluetoothDevice) extras_.getParcelable(EXTRA_BLUETOOTH_DEVICE));
			}
			onExtrasLoaded();
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A new intent's device replaces the field only if the new intent has the key; otherwise
		// the old device stays.
		loadExtras();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
	}

	/**
	 * The intent builder for the {@link AboutCompanyActivity} activity
	 */
	public static class IntentBuilder_
		extends ActivityIntentBuilder<AboutCompanyActivity_.IntentBuilder_>
	{

		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public IntentBuilder_(Context context) {
			super(context, AboutCompanyActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), AboutCompanyActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
			super(supportFragment.getActivity(), AboutCompanyActivity_.class);
			this.supportFragment = supportFragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Support fragment first, then platform fragment, then an Activity context; any other
			// context gets a plain start with no request code, so no result returns.
			if (supportFragment!= null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (fragment!= null) {
					fragment.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
		}

		public AboutCompanyActivity_.IntentBuilder_ withBluetoothDevice(BluetoothDevice bluetoothDevice) {
			// Puts the device as a Parcelable extra under EXTRA_BLUETOOTH_DEVICE.
			return super.extra(EXTRA_BLUETOOTH_DEVICE, bluetoothDevice);
		}

	}

}
