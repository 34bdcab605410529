/*
 * Interstitial listener whose four callbacks all do nothing; SubDaPlatform passes it when an ad
 * should be loaded without being shown on arrival.
 */
package com.fentalix.da.wrapper.baidu;

import com.baidu.ops.appunion.sdk.InterstitialAdListener;

final class NoOpAdListener implements InterstitialAdListener {
	
	NoOpAdListener(SubDaPlatform platform) { }

	@Override
	public void onAdDismissed() {
			
	}

	@Override
	public void onAdFailed(String message) {
			
	}

	@Override
	public void onAdPresent() {
			
	}

	@Override
	public void onAdReady() {
			
	}

}
