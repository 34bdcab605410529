/*
 * Handles the details button: an installed app is launched through
 * AdBottomClickListener.launchApp; otherwise a download starts and is given the activity's
 * handler.
 */
package com.fentalix.entrance.view;

import android.view.View;

import ad.sh.al.AdManager;

/**
 * 描述 详情页按钮的点击：已安装则启动应用，否则开始下载
 */

final class DetailsClickListener implements View.OnClickListener {

	private DaDetailsActivity activity;

	DetailsClickListener(DaDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AdManager.getInstance(activity).isInstalled()) {
			AdBottomClickListener.launchApp(activity);
		} else {
			AdManager.getInstance(activity).download(activity.handler);
		}
	}
}
