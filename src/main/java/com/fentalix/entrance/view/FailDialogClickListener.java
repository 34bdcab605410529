/*
 * Dialog button handler for a download failure: a click refreshes the activity's download status
 * through the receiver.
 */
package com.fentalix.entrance.view;

import android.content.DialogInterface;

/**
 * 描述 下载失败对话框的确认，刷新下载按钮
 */

final class FailDialogClickListener implements DialogInterface.OnClickListener {

	private EntranceDaActivity.AdReceiver receiver;

	FailDialogClickListener(EntranceDaActivity.AdReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		receiver.activity.refreshDownloadStatus();
	}
}
