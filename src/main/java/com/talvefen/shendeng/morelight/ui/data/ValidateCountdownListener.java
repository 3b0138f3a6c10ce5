/*
 * Countdown listener for the validate button; its finish callback does nothing and the fragment
 * argument is not stored.
 */
package com.talvefen.shendeng.morelight.ui.data;

import com.talvefen.shendeng.morelight.settings.CountdownTimer;

final class ValidateCountdownListener
  implements CountdownTimer.CountdownListener
{
  ValidateCountdownListener(RegisterMobileFragment fragment) {}
  
  @Override
  public void onFinish() {}
}
