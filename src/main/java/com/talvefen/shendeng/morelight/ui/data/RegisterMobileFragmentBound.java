/*
 * Concrete mobile registration fragment that wires RegisterMobileFragment's fields and handlers to
 * its layout and delivers Bluetooth events on the main thread. Lifecycle order matters: onCreate
 * registers this instance with callbackHolder, onCreateView stores rootView, and onViewCreated
 * triggers onViewChanged, which binds seven views, attaches listeners and finally calls initData.
 * Every Bluetooth override only posts a Runnable, which reaches the base handler through a static
 * callSuper helper and a private superOn method. Instances are made with arguments through the
 * nested builder.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;

public final class RegisterMobileFragmentBound
  extends RegisterMobileFragment
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * Receives this fragment's registration during onCreate and is fired in onViewCreated.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier callbackHolder = new org.androidannotations.api.view.OnViewChangedNotifier();
  private Handler mainHandler;
  private View rootView;
  
  public RegisterMobileFragmentBound()
  {
    // Created in the constructor, so all five Bluetooth overrides can post to the main thread
    // before any lifecycle call.
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Package-visible bridges to the private superOn methods, used by Runnables such as
   * DeviceServicesRunnable.
   */
  static void callSuperServicesDiscovered(RegisterMobileFragmentBound fragment, BluetoothDevice device)
  {
    fragment.superOnServicesDiscovered(device);
  }

  static void callSuperRssiRead(RegisterMobileFragmentBound fragment, BluetoothDevice device, int rssi)
  {
    fragment.superOnRssiRead(device, rssi);
  }

  static void callSuperCharacteristicChanged(RegisterMobileFragmentBound fragment, BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] value)
  {
    fragment.superOnCharacteristicChanged(device, status, characteristic, value);
  }

  static void callSuperConnected(RegisterMobileFragmentBound fragment, BluetoothDevice device)
  {
    fragment.superOnConnected(device);
  }

  static void callSuperDisconnected(RegisterMobileFragmentBound fragment, BluetoothDevice device)
  {
    fragment.superOnDisconnected(device);
  }
  
  public static RegisterMobileFragmentBuilder builder()
  {
    return new RegisterMobileFragmentBuilder();
  }
  
  private void init(Bundle savedInstanceState)
  {
    // Adds this listener to the notifier that is current at the time, which onCreate has set to
    // callbackHolder.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    logInjection();
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    // Field names differ from the layout ids, so each lookup names its id explicitly; a missing
    // view leaves its field null.
    this.mobileEdit = ((EditText)hasViews.findViewById(R.id.mobileNumberEdit));
    this.validateCodeEdit = ((EditText)hasViews.findViewById(R.id.validateMessageEdit));
    this.countryNameText = ((TextView)hasViews.findViewById(R.id.countryNameTV));
    this.confirmPasswordEdit = ((EditText)hasViews.findViewById(R.id.registerConfirmPW));
    this.validateButton = ((Button)hasViews.findViewById(R.id.btn_validate));
    this.passwordEdit = ((EditText)hasViews.findViewById(R.id.registerPWEdit));
    this.areaCodeText = ((TextView)hasViews.findViewById(R.id.areaCodeTV));
    // validateButton, the register button and the country chooser all route to onViewClicked,
    // which tells them apart by id.
    if (this.validateButton != null)
    {
      this.validateButton.setOnClickListener(new ValidateButtonClickListener(this));
    }
    View registerButton = hasViews.findViewById(R.id.btn_register);
    if (registerButton != null)
    {
      registerButton.setOnClickListener(new RegisterButtonClickListener(this));
    }
    View chooseCountryView = hasViews.findViewById(R.id.chose_country);
    if (chooseCountryView != null)
    {
      chooseCountryView.setOnClickListener(new ChooseCountryClickListener(this));
    }
    CompoundButton passwordCheckBox = (CompoundButton)hasViews.findViewById(R.id.pwCheckbox);
    if (passwordCheckBox != null)
    {
      passwordCheckBox.setOnCheckedChangeListener(new MobilePasswordCheckedListener(this));
    }
    logViewsCreated();
    initServices();
    // initData runs last because it reads areaCodeText and countryNameText, which must already be
    // bound.
    initData();
  }
  
  @Override
  public View findViewById(int id)
  {
    // Returns null before onCreateView and after onDestroyView.
    View foundView = null;
    if (this.rootView != null) {
      foundView = this.rootView.findViewById(id);
    }
    return foundView;
  }
  
  @Override
  public void onCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] value)
  {
    // Only posts the event; the base handler runs later on the main thread with the same
    // arguments.
    this.mainHandler.post(new MobileCharacteristicChangedRunnable(this, device, status, characteristic, value));
  }
  
  @Override
  public void onRssiRead(BluetoothDevice device, int rssi)
  {
    this.mainHandler.post(new RssiEventRunnable(this, device, rssi));
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes callbackHolder current for init, and restores the earlier notifier once super.onCreate
    // returns.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.callbackHolder);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null)
    {
      // Inflates the mobile layout unattached when the base class supplies no view.
      this.rootView = inflater.inflate(R.layout.fragment_register_mobile, container, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    // Cleared before the base call so later lookups return null.
    this.rootView = null;
    super.onDestroyView();
  }
  
  @Override
  public void onDisconnected(BluetoothDevice device)
  {
    this.mainHandler.post(new DisconnectEventRunnable(this, device));
  }
  
  @Override
  public void onConnected(BluetoothDevice device)
  {
    this.mainHandler.post(new ConnectionEventRunnable(this, device));
  }
  
  @Override
  public void onServicesDiscovered(BluetoothDevice device)
  {
    this.mainHandler.post(new DeviceServicesRunnable(this, device));
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // notifyViewChanged runs onViewChanged once the base onViewCreated has finished.
    this.callbackHolder.notifyViewChanged(this);
  }
  
  public static class RegisterMobileFragmentBuilder
    extends org.androidannotations.api.builder.FragmentBuilder<RegisterMobileFragmentBuilder, RegisterMobileFragment>
  {
    public Object b()
    {
      return build();
    }
    
    public RegisterMobileFragment build()
    {
      // Builds the bound subclass and hands it the builder's arguments.
      RegisterMobileFragmentBound fragment = new RegisterMobileFragmentBound();
      fragment.setArguments(this.args);
      return fragment;
    }
  }

  /**
   * Calls the base implementation directly, bypassing this class's override that would post the
   * event again.
   */
  private void superOnServicesDiscovered(BluetoothDevice device)
  {
    super.onServicesDiscovered(device);
  }

  private void superOnRssiRead(BluetoothDevice device, int rssi)
  {
    super.onRssiRead(device, rssi);
  }

  private void superOnCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] value)
  {
    super.onCharacteristicChanged(device, status, characteristic, value);
  }

  private void superOnConnected(BluetoothDevice device)
  {
    super.onConnected(device);
  }

  private void superOnDisconnected(BluetoothDevice device)
  {
    super.onDisconnected(device);
  }
}
