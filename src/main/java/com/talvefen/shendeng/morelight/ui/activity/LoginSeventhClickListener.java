package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same target as LoginSixthClickListener; only the passed view differs.
 */
class LoginSeventhClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginSeventhClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
