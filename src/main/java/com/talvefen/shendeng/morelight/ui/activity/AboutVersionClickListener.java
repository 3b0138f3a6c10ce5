/*
 * Click listener that hands the clicked view on to onVersionClick of the AboutActivity_ it was
 * built with.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class AboutVersionClickListener
  implements View.OnClickListener
{
  final AboutActivity_ activity;

  AboutVersionClickListener(AboutActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onVersionClick(view);
  }
}
