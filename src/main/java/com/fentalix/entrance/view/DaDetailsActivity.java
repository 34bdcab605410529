/*
 * Ad details screen. onCreate creates the DetailsHandler and posts numbered actions to it.
 * showDetails sets the download button's label and click handler from the install state.
 */
package com.fentalix.entrance.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import ad.sh.al.AdInfo;
import ad.sh.al.AdManager;

import com.convert.util.NetUtil;

/**
 * 描述 广告详情的activity，下载状态由DetailsHandler的消息更新
 */

public class DaDetailsActivity extends Activity {

	/** 界面是否在前台 */
	boolean isShowing = false;

	/** true表示没有暂停功能 */
	boolean noPause;

	Context context;

	TextView downText;

	DetailsView detailsView;

	AdInfo adInfo;

	Handler handler;

	/** 取消下载的通知 */
	static void cancelNotification(DaDetailsActivity activity, Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
	}

	final void showDetails(AdInfo info) {
		if (AdManager.getInstance(this).isInstalled()) {
			downText.setText("点击启动");
		} else {
			downText.setText("开始下载>>");
		}
		downText.setOnClickListener(new DetailsClickListener(this));
	}

	private void sendAction(int action) {
		handler.sendMessage(handler.obtainMessage(0, action, 0));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		handler = new DetailsHandler(this);
		// Only Wi-Fi (type 2) sets noPause; mobile or no network leaves it false.
		noPause = NetUtil.getNetworkType(this) == 2;
		adInfo = AdManager.getInstance(this).getAdInfo();
		if (adInfo == null) {
			// With no ad, action 12 is queued ahead of action 11, which is queued in every case,
			// so the handler sees them in that order.
			sendAction(12);
		}
		sendAction(11);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isShowing = true;
	}

	@Override
	protected void onPause() {
		isShowing = false;
		super.onPause();
	}
}
