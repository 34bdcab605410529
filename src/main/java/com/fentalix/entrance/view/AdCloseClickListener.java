/*
 * Closes the ad page by finishing the activity reached through the AdReceiver it holds.
 */
package com.fentalix.entrance.view;

import android.view.View;

/**
 * 描述 关闭广告页
 */

final class AdCloseClickListener implements View.OnClickListener {

	private EntranceDaActivity.AdReceiver receiver;

	AdCloseClickListener(EntranceDaActivity.AdReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(View v) {
		receiver.activity.finish();
	}
}
