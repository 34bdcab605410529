package com.fentalix.entrance.task.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 描述 	任务结束或登录成功后重新加载任务
 */

final class TaskActivity$4 extends BroadcastReceiver {

	private TaskActivity activity;

	TaskActivity$4(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.presenter.load(activity, activity.taskId);
	}
}
