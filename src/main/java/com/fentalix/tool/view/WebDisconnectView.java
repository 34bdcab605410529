/*
 * Fixed notice in white text that the network is down; it has no click behaviour.
 */
package com.fentalix.tool.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 描述 	网络已断开的提示
 */

public class WebDisconnectView extends TextView {

	public WebDisconnectView(final Context context) {
		super(context);
		setText("网络已断开，请检查网络设置");
		setTextColor(0xFFFFFFFF);
	}
}
