/*
 * Handles the ad's bottom button: an installed app is launched; otherwise a download starts,
 * unless the activity already marks one as in progress, in which case the tap does nothing.
 */
package com.fentalix.entrance.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ad.sh.al.AdManager;

/**
 * 描述 广告底部的点击：已安装则启动应用，否则开始下载
 */

final class AdBottomClickListener implements View.OnClickListener {

	private EntranceDaActivity activity;

	AdBottomClickListener(EntranceDaActivity activity) {
		this.activity = activity;
	}

	/** 启动当前广告的应用 */
	static void launchApp(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				AdManager.getInstance(context).getAdInfo().getPackageName());
		// getLaunchIntentForPackage returns null when the package has no launcher activity, so
		// nothing starts then.
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		if (AdManager.getInstance(activity).isInstalled()) {
			launchApp(activity);
		} else if (!activity.isDownloading) {
			AdManager.getInstance(activity).download(null);
		}
	}
}
