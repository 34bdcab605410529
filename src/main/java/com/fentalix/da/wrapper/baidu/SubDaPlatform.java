/*
 * Connects the AppUnion SDK to DaPlatform. Offers and more both open the SDK app list, points come
 * from a fixed field, and interstitial ads are loaded and shown through ReadyAdListener and
 * NoOpAdListener. There is no push, no quit ad view and nothing done on closing the pop ad.
 */
package com.fentalix.da.wrapper.baidu;

import android.content.Context;
import android.util.Log;

import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.baidu.ops.appunion.sdk.InterstitialAdListener;
import com.convert.util.NetUtil;
import com.fentalix.da.wrapper.DaPlatform;
import com.fentalix.da.wrapper.GettingStatus;
import com.fentalix.da.wrapper.PlatformConfig;
import com.fentalix.da.wrapper.QuitAdView;

/**
 * 描述 	百度的汇聚
 */

public class SubDaPlatform extends DaPlatform {

    Context appContext;
    
	/** 积分 */
	private int points = 100000;

	public SubDaPlatform(final Context context) {
		super(context, "BAIDU");
		this.appContext = context;
	}

	@Override
	protected final void initialize(final PlatformConfig config) {
		super.initialize(config);
		// Skipped once status is HAVE_GOT; when offline, status is left as it is, so a later
		// initialize call can retry.
		if (getStatus() != GettingStatus.HAVE_GOT && NetUtil.isAvailable(getContext())) {
			AppUnionSDK.getInstance(getContext()).initSdk();
			setStatus(GettingStatus.HAVE_GOT);
			notifyReady();
		}
	}

	@Override
	protected final int getPoints() {
		return points;
	}
	

	@Override
	protected final void onShowOffers(final Context ctx) {
		AppUnionSDK.getInstance(ctx).showAppList();
	}

	@Override
	protected void onShowMore(Context ctx) {
		AppUnionSDK.getInstance(ctx).showAppList();
		
	}
	@Override
	protected void refreshPoints(Context ctx) {
		// Hands the fixed 100000 back to the base class; nothing is fetched from the SDK.
		setPoints(points);
	}

	@Override
	protected void onShowPush(Context ctx) {
	}
	
	@Override
	protected QuitAdView getQuitAdView(Context ctx) {
		return null;
	}

	@Override
	protected void preparePopAd(Context ctx) {
		// Loads with the no-op listener, so the ad is cached but not shown.
		AppUnionSDK.getInstance(ctx).loadInterstitialAd(ctx, showListener, false);
	}
	
	private InterstitialAdListener initListener = new ReadyAdListener(this);
	

	private InterstitialAdListener showListener = new NoOpAdListener(this);
	

	@Override
    protected void onShowPopAd(Context ctx) {
		// A ready ad is shown at once; otherwise one is loaded with ReadyAdListener, which shows
		// it on arrival. If showing throws, a quiet reload waits for the next call.
		boolean ready = AppUnionSDK.getInstance(ctx).isInterstitialAdReady();
		if(ready){
			try {
				Log.i("output", "显示");
				AppUnionSDK.getInstance(ctx).showInterstitialAd();
			} catch (Exception e) {
			    AppUnionSDK.getInstance(ctx).loadInterstitialAd(ctx,showListener, false);
			}
		} else {
			Log.i("output", "初始化");
			AppUnionSDK.getInstance(ctx).loadInterstitialAd(ctx, initListener, false);
		}
	}

	@Override
	protected void onClosePopAd(Context mContext) {
	}

}
