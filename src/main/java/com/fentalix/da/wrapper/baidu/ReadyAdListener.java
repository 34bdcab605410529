/*
 * Interstitial listener that shows the ad as soon as the SDK reports it ready, through the SDK
 * instance for the platform's appContext; the other three callbacks do nothing.
 */
package com.fentalix.da.wrapper.baidu;

import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.baidu.ops.appunion.sdk.InterstitialAdListener;

final class ReadyAdListener implements InterstitialAdListener {

	private SubDaPlatform platform;

	ReadyAdListener(SubDaPlatform platform) {
		this.platform = platform;
	}

	@Override
	public void onAdDismissed() {
			
	}

	@Override
	public void onAdFailed(String msg) {
			
	}

	@Override
	public void onAdPresent() {
		
	}

	@Override
	public void onAdReady() {
		AppUnionSDK.getInstance(platform.appContext).showInterstitialAd();
	}

}
