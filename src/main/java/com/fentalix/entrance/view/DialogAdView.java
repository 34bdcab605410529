/*
 * AdView for the current AdManager ad, inflated from the mobi_da_dialog layout.
 */
package com.fentalix.entrance.view;

import android.content.Context;

import ad.sh.al.AdManager;

/**
 * 描述 以对话框展示当前广告
 */

final class DialogAdView extends AdView {

	DialogAdView(Context context) {
		super(context, AdManager.getInstance(context).getAdInfo(), "mobi_da_dialog");
	}
}
