/*
 * Opens a task's download page: a click appends the activity's taskId to the task_down_url string
 * and hands that URL to an ACTION_VIEW intent.
 */
package com.fentalix.entrance.task.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentalix.tool.ResUtil;

/**
 * 描述 	打开任务的下载地址
 */

final class DownloadClickListener implements View.OnClickListener {

	private TaskActivity activity;

	DownloadClickListener(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = activity.getString(ResUtil.getStringId(activity, "task_down_url")) + activity.taskId;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
