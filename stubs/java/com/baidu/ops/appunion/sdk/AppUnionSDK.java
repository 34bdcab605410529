// Stand-in for the Baidu app-union ad SDK (stubs/, see README): keeps whether it is initialised
// and whether an interstitial ad is ready, and logs what it shows instead of showing real ads.
package com.baidu.ops.appunion.sdk;

import android.content.Context;
import android.util.Log;

public final class AppUnionSDK {
	static final String TAG = "AppUnionSDK";

	private static AppUnionSDK instance;

	private final Context appContext;
	private boolean initialised;
	private boolean adReady;
	private InterstitialAdListener listener;

	private AppUnionSDK(Context appContext) {
		this.appContext = appContext;
	}

	public static AppUnionSDK getInstance(Context context) {
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new AppUnionSDK(context.getApplicationContext());
		}
		return instance;
	}

	public void initSdk() {
		initialised = true;
	}

	public void showAppList() {
		Log.i(TAG, "app list shown");
	}

	public void loadInterstitialAd(Context context, InterstitialAdListener listener, boolean flag) {
		this.listener = listener;
		if (!initialised) {
			listener.onAdFailed("SDK not initialised");
			return;
		}
		adReady = true;
		listener.onAdReady();
	}

	public boolean isInterstitialAdReady() {
		return adReady;
	}

	public void showInterstitialAd() {
		if (adReady) {
			adReady = false;
			Log.i(TAG, "interstitial ad shown");
			listener.onAdPresent();
		}
	}
}
