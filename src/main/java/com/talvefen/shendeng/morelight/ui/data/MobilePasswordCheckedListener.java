/*
 * Forwards checked-state changes of the mobile screen's password checkbox to
 * onPasswordVisibilityChanged, which switches the password field between masked and plain text.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.widget.CompoundButton;

final class MobilePasswordCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final RegisterMobileFragmentBound fragment;

  MobilePasswordCheckedListener(RegisterMobileFragmentBound fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
  {
    this.fragment.onPasswordVisibilityChanged(compoundButton, isChecked);
  }
}
