/*
 * Base for the ad views: inflates a layout chosen by name and fills its ad_title and
 * ad_description from the given AdInfo, which therefore must not be null.
 */
package com.fentalix.entrance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ad.sh.al.AdInfo;

import com.fentalix.tool.ResUtil;

/**
 * 描述 展示广告的view，显示广告的标题和描述
 */

class AdView {

	private View view;

	AdView(Context context, AdInfo adInfo, String layoutName) {
		view = LayoutInflater.from(context).inflate(ResUtil.getLayout(context, layoutName), null);
		((TextView) view.findViewById(ResUtil.getId(context, "ad_title"))).setText(adInfo.getTitle());
		((TextView) view.findViewById(ResUtil.getId(context, "ad_description"))).setText(adInfo.getDescription());
	}

	final View getView() {
		return view;
	}

	final void release() {
		// After release, getView returns null.
		view = null;
	}
}
