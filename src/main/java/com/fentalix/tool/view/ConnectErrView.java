/*
 * Tappable error message. The view listens to its own clicks, and the final onClick only calls
 * retry, so a subclass supplies just the retry action.
 */
package com.fentalix.tool.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 描述 	网络连接失败的提示，点击重试
 */

public abstract class ConnectErrView extends TextView implements View.OnClickListener {

	public ConnectErrView(final Context context) {
		super(context);
		setText("网络连接失败，点击重试");
		setBackgroundColor(0xFFFFEBEE);
		setTextColor(0xFFB71C1C);
		setPadding(24, 24, 24, 24);
		setOnClickListener(this);
	}

	@Override
	public final void onClick(final View v) {
		retry();
	}

	/** 点击后重试 */
	protected abstract void retry();
}
