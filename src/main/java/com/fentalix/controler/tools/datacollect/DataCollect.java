/*
 * Counts events in the private "datacollect" SharedPreferences file under the key
 * module/item/action; for example, onEvent("task", "", "getdata") increments "task//getdata".
 * Every instance uses that same file, so counts outlive the object.
 */
package com.fentalix.controler.tools.datacollect;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述 	统计事件，按模块、条目和动作计数，存在SharedPreferences中
 */

public final class DataCollect {

	private final SharedPreferences counts;

	private DataCollect(final Context context) {
		counts = context.getSharedPreferences("datacollect", Context.MODE_PRIVATE);
	}

	public static DataCollect getInstance(final Context context) {
		return new DataCollect(context);
	}

	public void onEvent(final String module, final String item, final String action) {
		String key = module + "/" + item + "/" + action;
		// Reads the old count (0 when absent), adds one and commits synchronously before
		// returning.
		counts.edit().putInt(key, counts.getInt(key, 0) + 1).commit();
	}

	public void onItemEvent(final String module, final String itemId, final String action) {
		onEvent(module, itemId, action);
	}
}
