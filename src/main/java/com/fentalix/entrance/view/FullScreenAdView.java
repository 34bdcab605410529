/*
 * AdView for the current AdManager ad, inflated from the mobi_da_full layout.
 */
package com.fentalix.entrance.view;

import android.content.Context;

import ad.sh.al.AdManager;

/**
 * 描述 以全屏展示当前广告
 */

final class FullScreenAdView extends AdView {

	FullScreenAdView(Context context) {
		super(context, AdManager.getInstance(context).getAdInfo(), "mobi_da_full");
	}
}
