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
  private final org.androidannotations.api.view.OnViewChangedNotifier callbackHolder = new org.androidannotations.api.view.OnViewChangedNotifier();
  private Handler mainHandler;
  private View rootView;
  
  public RegisterMobileFragmentBound()
  {
    Handler localHandler = new Handler(Looper.getMainLooper());
    this.mainHandler = localHandler;
  }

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
  
  private void init(Bundle paramBundle)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    logInjection();
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    this.mobileEdit = ((EditText)hasViews.findViewById(R.id.mobileNumberEdit));
    this.validateCodeEdit = ((EditText)hasViews.findViewById(R.id.validateMessageEdit));
    this.countryNameText = ((TextView)hasViews.findViewById(R.id.countryNameTV));
    this.confirmPasswordEdit = ((EditText)hasViews.findViewById(R.id.registerConfirmPW));
    this.validateButton = ((Button)hasViews.findViewById(R.id.btn_validate));
    this.passwordEdit = ((EditText)hasViews.findViewById(R.id.registerPWEdit));
    this.areaCodeText = ((TextView)hasViews.findViewById(R.id.areaCodeTV));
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
    initData();
  }
  
  @Override
  public View findViewById(int paramInt)
  {
    View foundView = null;
    View localView = this.rootView;
    if (localView != null) {
      foundView = this.rootView.findViewById(paramInt);
    }
    return foundView;
  }
  
  @Override
  public void onCharacteristicChanged(BluetoothDevice paramBluetoothDevice, int paramInt, BluetoothGattCharacteristic paramBluetoothGattCharacteristic, byte[] paramArrayOfByte)
  {
    Handler localHandler = this.mainHandler;
    MobileCharacteristicChangedRunnable localMobileCharacteristicChangedRunnable = new MobileCharacteristicChangedRunnable(this, paramBluetoothDevice, paramInt, paramBluetoothGattCharacteristic, paramArrayOfByte);
    localHandler.post(localMobileCharacteristicChangedRunnable);
  }
  
  @Override
  public void onRssiRead(BluetoothDevice paramBluetoothDevice, int paramInt)
  {
    Handler localHandler = this.mainHandler;
    RssiEventRunnable localRssiEventRunnable = new RssiEventRunnable(this, paramBluetoothDevice, paramInt);
    localHandler.post(localRssiEventRunnable);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.callbackHolder);
    init(paramBundle);
    super.onCreate(paramBundle);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    this.rootView = localView;
    if (this.rootView == null)
    {
      localView = paramLayoutInflater.inflate(R.layout.fragment_register_mobile, paramViewGroup, false);
      this.rootView = localView;
    }
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    this.rootView = null;
    super.onDestroyView();
  }
  
  @Override
  public void onDisconnected(BluetoothDevice paramBluetoothDevice)
  {
    Handler localHandler = this.mainHandler;
    DisconnectEventRunnable localDisconnectEventRunnable = new DisconnectEventRunnable(this, paramBluetoothDevice);
    localHandler.post(localDisconnectEventRunnable);
  }
  
  @Override
  public void onConnected(BluetoothDevice paramBluetoothDevice)
  {
    Handler localHandler = this.mainHandler;
    ConnectionEventRunnable localConnectionEventRunnable = new ConnectionEventRunnable(this, paramBluetoothDevice);
    localHandler.post(localConnectionEventRunnable);
  }
  
  @Override
  public void onServicesDiscovered(BluetoothDevice paramBluetoothDevice)
  {
    Handler localHandler = this.mainHandler;
    DeviceServicesRunnable localDeviceServicesRunnable = new DeviceServicesRunnable(this, paramBluetoothDevice);
    localHandler.post(localDeviceServicesRunnable);
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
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
      RegisterMobileFragmentBound localRegisterMobileFragment = new RegisterMobileFragmentBound();
      Bundle localBundle = this.args;
      localRegisterMobileFragment.setArguments(localBundle);
      return localRegisterMobileFragment;
    }
  }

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
