/*
 * Bridges TaskLoader results to the screen: a loaded list goes to TaskActivity.showTasks and a
 * failure goes to the activity's showErrorView.
 */
package com.fentalix.entrance.task.view;

import com.fentalix.entrance.task.TaskLoader;

import java.util.List;

/**
 * 描述 	任务加载的结果交给TaskActivity
 */

final class TaskCallback implements TaskLoader.Callback {

	private TaskActivity activity;

	TaskCallback(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(List<String> tasks) {
		TaskActivity.showTasks(activity, tasks);
	}

	@Override
	public void onFailed() {
		activity.showErrorView();
	}
}
