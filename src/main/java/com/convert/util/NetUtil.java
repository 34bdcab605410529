/*
 * Reads the active network from ConnectivityManager and reduces it to yes/no answers or a type
 * code. Each call looks the network up afresh, and no active network counts as unavailable,
 * unconnected and type 0.
 */
package com.convert.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 描述 	网络状态工具
 */

public final class NetUtil {

	private NetUtil() {
	}

	private static NetworkInfo activeNetwork(final Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}

	/** 当前网络是否可用 */
	public static boolean isAvailable(final Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isAvailable();
	}

	/** 当前网络是否已连接 */
	public static boolean isConnected(final Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** 网络类型：0 无网络，1 移动网络，2 Wi-Fi */
	public static int getNetworkType(final Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Any connected type other than Wi-Fi yields 1, so TYPE_WIFI gives 2 and TYPE_MOBILE gives
		// 1.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
	}
}
