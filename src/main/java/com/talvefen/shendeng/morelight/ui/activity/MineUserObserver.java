/*
 * Observer that, when notified with Boolean true, reloads the avatar and nickname views from the
 * user held by the activity's observable.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.text.TextUtils;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

class MineUserObserver
  implements Observer
{
  final MineActivity activity;

  MineUserObserver(MineActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void update(Observable observable, Object data)
  {
    // Refresh avatar and nickname only when notified with Boolean true
    if ((data instanceof Boolean) && Boolean.parseBoolean(data.toString()))
    {
      // The avatar URL is loaded through the image loader of the ImageCacheManager instance
      // obtained for this activity.
      this.activity.avatarView.setImageUrl(this.activity.observable.getUser().getAvatar(), com.talvefen.sdk.cache.image.ImageCacheManager.getInstance(this.activity).getImageLoader());
      // An empty or null nickname hides the view.
      this.activity.nicknameView.setVisibility(TextUtils.isEmpty(this.activity.observable.getUser().getUser_nickname()) ? View.GONE : View.VISIBLE);
      // The text is set even when the view has just been hidden, so it never keeps a stale
      // nickname.
      this.activity.nicknameView.setText(this.activity.observable.getUser().getUser_nickname());
    }
  }
}
