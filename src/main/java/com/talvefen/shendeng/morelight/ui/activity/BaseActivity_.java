/*
 * Subclass that carries out BaseActivity's annotations. onCreate injects the config service and
 * the Bluetooth extra but sets no layout, so onViewChanged, which binds the header views, attaches
 * their click handlers and builds the services, runs only once some content is set. The static
 * notifier is swapped in only around super.onCreate, so the listener registered in init_ belongs
 * to this instance. IntentBuilder_ builds the launching intent and can carry a Bluetooth device
 * under the key that loadExtras reads.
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

public final class BaseActivity_
	extends BaseActivity
	implements HasViews, OnViewChangedListener
{

	/**
	 * Key shared by withBluetoothDevice and loadExtras; the writer and the reader must match.
	 */
	public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The returned notifier is restored after super.onCreate, so the registration in init_
		// lands on this instance's notifier alone.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		// No layout is set here, so the header fields stay null and initServices has not run until
		// a setContentView overload is called.
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		configService = ConfigService.getInstance(this);
		loadExtras();
		// Requested before any content is set, as the window requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		onInjected();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each overload notifies listeners, so any way of setting content binds the header and
		// runs initServices and onViewsReady.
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
	public static BaseActivity_.IntentBuilder_ intentBuilder(Context context) {
		return new BaseActivity_.IntentBuilder_(context);
	}

	/**
	 * A static helper to build the intent to launch this activity. It can be used to create a builder to
	 * inject the intent.
	 */
	public static BaseActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
		return new BaseActivity_.IntentBuilder_(fragment);
	}

	/**
	 * A static helper to build the intent to launch this activity. It can be used to create a builder to
	 * inject the intent.
	 */
	public static BaseActivity_.IntentBuilder_ intentBuilder2(android.support.v4.app.Fragment supportFragment) {
		return new BaseActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5 a non-repeated back key also calls onBackPressed; super still handles
		// the event.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// An id absent from the layout leaves its field null, and the matching listener below is
		// not attached.
		rightText = ((TextView) hasViews.findViewById(R.id.right));
		thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
		subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
		leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
		leftText = ((TextView) hasViews.findViewById(R.id.left2));
		titleText = ((TextView) hasViews.findViewById(R.id.header_title));
		if (leftButton!= null) {
			leftButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					BaseActivity_.this.onLeftClick();
				}

			});
		}
		if (leftText!= null) {
			leftText.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					BaseActivity_.this.onLeftClick();
				}

			});
		}
		if (rightText!= null) {
			rightText.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					BaseActivity_.this.onRightClick(view);
				}

			});
		}
		if (titleText!= null) {
			titleText.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					BaseActivity_.this.onTitleClick();
				}

			});
		}
		// Services are built here, after binding, so observable exists before onResume adds the
		// observer only if content was set during onCreate.
		initServices();
		onViewsReady();
	}

	private void loadExtras() {
		Bundle extras_ = getIntent().getExtras();
		// Without extras the device field is kept and onExtrasLoaded is skipped.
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
		// A new intent's device replaces the field only when the new intent has the key.
		loadExtras();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
	}

	/**
	 * The intent builder for the {@link BaseActivity} activity
	 */
	public static class IntentBuilder_
		extends ActivityIntentBuilder<BaseActivity_.IntentBuilder_>
	{

		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public IntentBuilder_(Context context) {
			super(context, BaseActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), BaseActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
			super(supportFragment.getActivity(), BaseActivity_.class);
			this.supportFragment = supportFragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Precedence is support fragment, platform fragment, then Activity context; any other
			// context starts without a request code, so no result is delivered.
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

		public BaseActivity_.IntentBuilder_ withBluetoothDevice(BluetoothDevice bluetoothDevice) {
			// Adds the device as a Parcelable extra under EXTRA_BLUETOOTH_DEVICE.
			return super.extra(EXTRA_BLUETOOTH_DEVICE, bluetoothDevice);
		}

	}

}
