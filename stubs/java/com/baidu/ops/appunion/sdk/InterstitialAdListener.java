// Stand-in for the Baidu app-union ad SDK's interstitial listener (stubs/, see README).
package com.baidu.ops.appunion.sdk;

public interface InterstitialAdListener {
	void onAdDismissed();

	void onAdFailed(String message);

	void onAdPresent();

	void onAdReady();
}
