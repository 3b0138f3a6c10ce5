package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Forwards clicks on its view to the About screen's version handler.
 */
class AboutActivityClickListener
  implements View.OnClickListener
{
  final AboutActivity_ activity;

  AboutActivityClickListener(AboutActivity_ paramAboutActivity_)
  {
    this.activity = paramAboutActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onVersionClick(paramView);
  }
}
