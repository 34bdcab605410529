/*
 * Details variant of AdView: it uses the mobi_da_details layout and also fills ad_size from the
 * same AdInfo.
 */
package com.fentalix.entrance.view;

import android.content.Context;
import android.widget.TextView;

import ad.sh.al.AdInfo;

import com.fentalix.tool.ResUtil;

/**
 * 描述 广告详情：标题、描述和大小
 */

final class DetailsView extends AdView {

	DetailsView(Context context, AdInfo adInfo) {
		super(context, adInfo, "mobi_da_details");
		((TextView) getView().findViewById(ResUtil.getId(context, "ad_size"))).setText(adInfo.getSize());
	}
}
