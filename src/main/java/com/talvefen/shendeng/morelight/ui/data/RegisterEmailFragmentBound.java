/*
 * Concrete email registration fragment that binds views and moves Bluetooth callbacks onto the
 * main thread. onCreate registers this instance with its own notifier, onCreateView keeps the root
 * view, and onViewCreated fires the notifier so onViewChanged can find views, attach listeners and
 * run the base setup. Each Bluetooth callback is wrapped in a Runnable posted to a main-looper
 * Handler, which later calls a static helper that reaches the base handler. Instances come from
 * the nested builder, which copies its arguments into the fragment.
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
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talvefen.shendeng.morelight.R;

public final class RegisterEmailFragmentBound
  extends RegisterEmailFragment
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * Receives this fragment's registration while onCreate makes it the current notifier, and is
   * fired from onViewCreated.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier callbackHolder = new org.androidannotations.api.view.OnViewChangedNotifier();
  private Handler mainHandler;
  private View rootView;
  
  public RegisterEmailFragmentBound()
  {
    // Bound to the main looper, so posted Bluetooth events run on the UI thread whichever thread
    // delivered them.
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * These static helpers let the Runnables in this package reach the private superOn methods,
   * which call the base class handlers.
   */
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
  
  /**
   * Must run while callbackHolder is the current notifier, because registration goes to whichever
   * notifier is current at that moment.
   */
  private void init(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    logInjection();
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    // Runs from onViewCreated, after onCreateView has set rootView, so these lookups can find
    // views; a missing view leaves its field null.
    this.emailConfirmPasswordEdit = ((EditText)hasViews.findViewById(R.id.confirmPasswdEdittext));
    this.emailEdit = ((EditText)hasViews.findViewById(R.id.emailEdittext));
    this.emailPasswordEdit = ((EditText)hasViews.findViewById(R.id.passwdEdittext));
    // Listeners are attached only when the view exists, so a layout without the button or checkbox
    // does not fail here.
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
    // These calls come after the fields and listeners are set, so each of them can use the bound
    // views.
    logViewsCreated();
    initServices();
    setupViews();
  }
  
  @Override
  public View findViewById(int id)
  {
    // Returns null before onCreateView and after onDestroyView, while rootView is null.
    View foundView = null;
    if (this.rootView != null) {
      foundView = this.rootView.findViewById(id);
    }
    return foundView;
  }
  
  @Override
  public void onCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] value)
  {
    // Only posts the event; the base handler runs later on the main thread and receives the value
    // array as it arrived.
    this.mainHandler.post(new CharacteristicChangedRunnable(this, device, status, characteristic, value));
  }
  
  @Override
  public void onRssiRead(BluetoothDevice device, int rssi)
  {
    this.mainHandler.post(new RssiReadRunnable(this, device, rssi));
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes callbackHolder current so init registers with it, then puts the previous notifier back
    // once super.onCreate returns.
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
      // Falls back to inflating the email layout without attaching it, since the fragment manager
      // adds the returned view to the container.
      this.rootView = inflater.inflate(R.layout.fragment_register_email, container, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    // Cleared before the base call, so any later findViewById returns null instead of searching a
    // detached view.
    this.rootView = null;
    super.onDestroyView();
  }
  
  @Override
  public void onDisconnected(BluetoothDevice device)
  {
    this.mainHandler.post(new DeviceDisconnectedRunnable(this, device));
  }
  
  @Override
  public void onConnected(BluetoothDevice device)
  {
    this.mainHandler.post(new DeviceReadyRunnable(this, device));
  }
  
  @Override
  public void onServicesDiscovered(BluetoothDevice device)
  {
    this.mainHandler.post(new ServicesDiscoveredRunnable(this, device));
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged only after the base onViewCreated has finished.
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
      // Builds the bound subclass so the view binding above takes effect, and gives it the
      // builder's argument bundle.
      RegisterEmailFragmentBound fragment = new RegisterEmailFragmentBound();
      fragment.setArguments(this.args);
      return fragment;
    }
  }

  /**
   * Each superOn method calls the base implementation directly, skipping this class's override
   * that would only post the event again.
   */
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
