package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same target as LoginForgetClickListener; only the passed view differs.
 */
class LoginSignInClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginSignInClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
