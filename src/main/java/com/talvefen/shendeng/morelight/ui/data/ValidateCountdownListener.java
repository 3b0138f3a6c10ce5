package com.talvefen.shendeng.morelight.ui.data;

import com.talvefen.shendeng.morelight.settings.CountdownTimer;

final class ValidateCountdownListener
  implements CountdownTimer.CountdownListener
{
  ValidateCountdownListener(RegisterMobileFragment paramRegisterMobileFragment) {}
  
  @Override
  public void onFinish() {}
}
