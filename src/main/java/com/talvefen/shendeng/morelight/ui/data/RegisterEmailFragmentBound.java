package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talvefen.shendeng.morelight.R;

public final class RegisterEmailFragmentBound
  extends RegisterEmailFragment
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier callbackHolder = new org.androidannotations.api.view.OnViewChangedNotifier();
  private Handler mainHandler;
  private View rootView;
  
  public RegisterEmailFragmentBound()
  {
    Handler localHandler = new Handler(Looper.getMainLooper());
    this.mainHandler = localHandler;
  }

  static void callSuperDisconnected(RegisterEmailFragmentBound fragment, BluetoothDevice device)
  {
    fragment.superOnDisconnected(device);
  }

  static void callSuperRssiRead(RegisterEmailFragmentBound fragment, BluetoothDevice device, int rssi)
  {
    fragment.superOnRssiRead(device, rssi);
  }

  static void callSuperCharacteristicChanged(RegisterEmailFragmentBound fragment, BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] value)
  {
    fragment.superOnCharacteristicChanged(device, status, characteristic, value);
  }

  static void callSuperServicesDiscovered(RegisterEmailFragmentBound fragment, BluetoothDevice device)
  {
    fragment.superOnServicesDiscovered(device);
  }

  static void callSuperConnected(RegisterEmailFragmentBound fragment, BluetoothDevice device)
  {
    fragment.superOnConnected(device);
  }
  
  public static RegisterEmailFragmentBuilder builder()
  {
    return new RegisterEmailFragmentBuilder();
  }
  
  private void init(Bundle paramBundle)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    logInjection();
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    this.emailConfirmPasswordEdit = ((EditText)hasViews.findViewById(R.id.confirmPasswdEdittext));
    this.emailEdit = ((EditText)hasViews.findViewById(R.id.emailEdittext));
    this.emailPasswordEdit = ((EditText)hasViews.findViewById(R.id.passwdEdittext));
    View registerButton = hasViews.findViewById(R.id.btn_register);
    if (registerButton != null)
    {
      registerButton.setOnClickListener(new RegisterEmailButtonClickListener(this));
    }
    CompoundButton passwordCheckBox = (CompoundButton)hasViews.findViewById(R.id.pwCheckbox);
    if (passwordCheckBox != null)
    {
      passwordCheckBox.setOnCheckedChangeListener(new EmailPasswordCheckedListener(this));
    }
    logViewsCreated();
    initServices();
    setupViews();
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
    CharacteristicChangedRunnable localCharacteristicChangedRunnable = new CharacteristicChangedRunnable(this, paramBluetoothDevice, paramInt, paramBluetoothGattCharacteristic, paramArrayOfByte);
    localHandler.post(localCharacteristicChangedRunnable);
  }
  
  @Override
  public void onRssiRead(BluetoothDevice paramBluetoothDevice, int paramInt)
  {
    Handler localHandler = this.mainHandler;
    RssiReadRunnable localRssiReadRunnable = new RssiReadRunnable(this, paramBluetoothDevice, paramInt);
    localHandler.post(localRssiReadRunnable);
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
      localView = paramLayoutInflater.inflate(R.layout.fragment_register_email, paramViewGroup, false);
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
    DeviceDisconnectedRunnable localDeviceDisconnectedRunnable = new DeviceDisconnectedRunnable(this, paramBluetoothDevice);
    localHandler.post(localDeviceDisconnectedRunnable);
  }
  
  @Override
  public void onConnected(BluetoothDevice paramBluetoothDevice)
  {
    Handler localHandler = this.mainHandler;
    DeviceReadyRunnable localDeviceReadyRunnable = new DeviceReadyRunnable(this, paramBluetoothDevice);
    localHandler.post(localDeviceReadyRunnable);
  }
  
  @Override
  public void onServicesDiscovered(BluetoothDevice paramBluetoothDevice)
  {
    Handler localHandler = this.mainHandler;
    ServicesDiscoveredRunnable localServicesDiscoveredRunnable = new ServicesDiscoveredRunnable(this, paramBluetoothDevice);
    localHandler.post(localServicesDiscoveredRunnable);
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    this.callbackHolder.notifyViewChanged(this);
  }
  
  public static class RegisterEmailFragmentBuilder
    extends org.androidannotations.api.builder.FragmentBuilder<RegisterEmailFragmentBuilder, RegisterEmailFragment>
  {
    public Object b()
    {
      return build();
    }
    
    public RegisterEmailFragment build()
    {
      RegisterEmailFragmentBound localFragment = new RegisterEmailFragmentBound();
      Bundle localBundle = this.args;
      localFragment.setArguments(localBundle);
      return localFragment;
    }
  }

  private void superOnDisconnected(BluetoothDevice device)
  {
    super.onDisconnected(device);
  }

  private void superOnRssiRead(BluetoothDevice device, int rssi)
  {
    super.onRssiRead(device, rssi);
  }

  private void superOnCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] value)
  {
    super.onCharacteristicChanged(device, status, characteristic, value);
  }

  private void superOnServicesDiscovered(BluetoothDevice device)
  {
    super.onServicesDiscovered(device);
  }

  private void superOnConnected(BluetoothDevice device)
  {
    super.onConnected(device);
  }
}
