/*
 * Looks up resource ids by name and type in the app's own package at run time; for example,
 * getStringId(context, "task_url") returns the id of the string task_url.
 */
package com.fentalix.tool;

import android.content.Context;

/**
 * 描述 	按名字取应用自身的资源id
 */

public final class ResUtil {

	private ResUtil() {
	}

	private static int getIdentifier(final Context context, final String name, final String type) {
		// getIdentifier returns 0 when no such resource exists, and passing 0 to getString or
		// inflate throws Resources.NotFoundException.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getId(final Context context, final String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getLayout(final Context context, final String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getStringId(final Context context, final String name) {
		return getIdentifier(context, name, "string");
	}

	public static int getColorId(final Context context, final String name) {
		return getIdentifier(context, name, "color");
	}

	public static int getDrawableId(final Context context, final String name) {
		return getIdentifier(context, name, "drawable");
	}
}
