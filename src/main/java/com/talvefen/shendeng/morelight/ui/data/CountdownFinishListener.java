/*
 * Countdown listener that the forget-mobile fragment attaches to each verification-code timer it
 * starts, keeping a reference to that fragment.
 */
package com.talvefen.shendeng.morelight.ui.data;

import com.talvefen.shendeng.morelight.settings.CountdownTimer;

class CountdownFinishListener implements CountdownTimer.CountdownListener {

	final ForgetMobileFragment fragment;

	CountdownFinishListener(ForgetMobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish() {
	}

}
