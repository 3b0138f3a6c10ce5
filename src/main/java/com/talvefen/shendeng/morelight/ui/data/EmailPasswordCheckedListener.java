/*
 * Forwards checked-state changes of the email screen's password checkbox to the fragment's
 * onPasswordCheckedChanged, passing the button and the new state unchanged.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.widget.CompoundButton;

final class EmailPasswordCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final RegisterEmailFragmentBound fragment;

  EmailPasswordCheckedListener(RegisterEmailFragmentBound fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
  {
    this.fragment.onPasswordCheckedChanged(compoundButton, isChecked);
  }
}
