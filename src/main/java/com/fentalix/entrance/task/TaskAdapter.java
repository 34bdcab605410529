/*
 * Lists tasks as single text rows through simple_list_item_1, each showing its item's toString;
 * the raw list is passed in unchecked.
 */
package com.fentalix.entrance.task;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 描述 	任务列表，每个条目一行文字
 */

public final class TaskAdapter extends ArrayAdapter<Object> {

	@SuppressWarnings("unchecked")
	public TaskAdapter(final Context context, final List tasks) {
		super(context, android.R.layout.simple_list_item_1, tasks);
	}
}
