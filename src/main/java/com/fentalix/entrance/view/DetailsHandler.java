/*
 * Applies download state messages to a DaDetailsActivity, keyed by msg.arg1. Codes 2, 3, 4, 5 and
 * 8 set the button text, 6 and 8 cancel the notification, and 7 toasts a network error. Code 11
 * builds and shows the details view, and 12 stores a placeholder AdInfo. Nothing is done while the
 * activity is not showing.
 */
package com.fentalix.entrance.view;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import ad.sh.al.AdInfo;

import com.fentalix.tool.ResUtil;

final class DetailsHandler extends Handler {
	private DaDetailsActivity activity;

	DetailsHandler(DaDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.isShowing) {
			if (msg.arg1 == 2) {
				activity.downText.setText("准备下载>>");
			} else if (msg.arg1 == 3) {
				activity.downText.setText("点击启动");
			} else if (msg.arg1 == 4) {
				activity.downText.setText("继续下载>>");
			} else if (msg.arg1 == 5) {
				if (activity.noPause) {
					// For example, arg2 = 40 shows " (40%) " without the pause word, and " (40%)
					// 暂停" otherwise.
					activity.downText.setText(" (" + msg.arg2 + "%) ");
				} else {
					activity.downText.setText(" (" + msg.arg2 + "%) 暂停");
				}
			} else if (msg.arg1 == 6) {
				DaDetailsActivity.cancelNotification(activity, activity.context);
			} else if (msg.arg1 == 7) {
				Toast.makeText(activity.context,
						"网络异常，请检查网络~",
						Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 8) {
				DaDetailsActivity.cancelNotification(activity, activity.context);
				activity.downText.setText("继续下载>>");
			} else if (msg.arg1 == 11) {
				activity.detailsView = new DetailsView(
						activity.context,activity.adInfo);
				// Re-fetched from the new view so that later messages update the visible button.
				activity.downText = (TextView) activity.detailsView.getView().findViewById(ResUtil.getId(activity.context,"ad_app_down"));
				activity.setContentView(activity.detailsView.getView());
				activity.showDetails(activity.adInfo);
			} else if (msg.arg1 == 12) {
				AdInfo entranceBean = new AdInfo();
				entranceBean.setTitle("服务繁忙~");
				entranceBean.setDescription(
								"服务器繁忙，请稍后再试。");
				entranceBean.setSize("2.22MB");
				// Only stored; it appears once a later code 11 message builds the view.
				activity.adInfo = entranceBean;
			}
			super.handleMessage(msg);
		}
	}
}
