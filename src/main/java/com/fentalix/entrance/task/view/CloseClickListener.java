/*
 * Click handler that finishes the TaskActivity it was built with, closing the task page.
 */
package com.fentalix.entrance.task.view;

import android.view.View;

/**
 * 描述 	关闭任务页
 */

final class CloseClickListener implements View.OnClickListener {

	private TaskActivity activity;

	CloseClickListener(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
