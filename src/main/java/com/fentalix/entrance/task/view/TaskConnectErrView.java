/*
 * Connection-error view whose tap reloads the activity's current taskId through its presenter, so
 * a retry asks for the same id as the first load.
 */
package com.fentalix.entrance.task.view;

import android.content.Context;

import com.fentalix.tool.view.ConnectErrView;

/**
 * 描述 	任务加载失败的提示，点击重新加载任务
 */

final class TaskConnectErrView extends ConnectErrView {

	private TaskActivity activity;

	TaskConnectErrView(Context context, TaskActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void retry() {
		activity.presenter.load(activity, activity.taskId);
	}
}
