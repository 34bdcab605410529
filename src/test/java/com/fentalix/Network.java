/*
 * Test helper built on Robolectric's ConnectivityManager shadow. Passing null removes the active
 * network, so NetUtil reports type 0. Passing a type installs a connected, available network of
 * that type; for example, TYPE_WIFI gives 2.
 */
package com.fentalix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.shadows.ShadowNetworkInfo;

/** Sets the active network: null for none, else a ConnectivityManager type. */
public final class Network {
	public static void set(Context context, Integer type) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}
}
