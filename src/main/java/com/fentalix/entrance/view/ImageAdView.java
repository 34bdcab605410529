/*
 * AdView for the current AdManager ad, inflated from the mobi_da_image layout.
 */
package com.fentalix.entrance.view;

import android.content.Context;

import ad.sh.al.AdManager;

/**
 * 描述 以图片展示当前广告
 */

final class ImageAdView extends AdView {

	ImageAdView(Context context) {
		super(context, AdManager.getInstance(context).getAdInfo(), "mobi_da_image");
	}
}
