/*
 * Click listener that forwards any click to the given AboutCompanyActivity_'s onTitleClick,
 * dropping the clicked view itself.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class AboutCompanyTitleClickListener
  implements View.OnClickListener
{
  final AboutCompanyActivity_ activity;

  AboutCompanyTitleClickListener(AboutCompanyActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onTitleClick();
  }
}
