/*
 * Base for ad platforms: the public final methods delegate to protected hooks that a subclass
 * implements, so callers always see one fixed API. A subclass reports back through setStatus,
 * setPoints and notifyReady; status starts as NOT_GOT and points as 0. notifyReady first preloads
 * the pop-up ad with the context given at construction, then tells each registered ReadyListener.
 */
package com.fentalix.da.wrapper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 	广告平台的公共类，子类实现各个平台的调用
 */

public abstract class DaPlatform {

	/** 平台初始化完成的监听 */
	public interface ReadyListener {
		void onReady(DaPlatform platform);
	}

	private final Context context;

	private GettingStatus status = GettingStatus.NOT_GOT;

	/** 积分 */
	private int points;

	/**
	 * Listeners are kept in registration order and are called on every notifyReady. One added
	 * twice is called twice, and one added after a notify is not told about it.
	 */
	private final List<ReadyListener> readyListeners = new ArrayList<ReadyListener>();

	/** name：平台名，如 BAIDU */
	protected DaPlatform(final Context context, final String name) {
		this.context = context;
	}

	public final void init(final PlatformConfig config) {
		initialize(config);
	}

	public final void addReadyListener(final ReadyListener listener) {
		readyListeners.add(listener);
	}

	public final void showOffers(final Context ctx) {
		onShowOffers(ctx);
	}

	public final void showMore(final Context ctx) {
		onShowMore(ctx);
	}

	public final void showPush(final Context ctx) {
		onShowPush(ctx);
	}

	public final void showPopAd(final Context ctx) {
		onShowPopAd(ctx);
	}

	public final void closePopAd(final Context ctx) {
		onClosePopAd(ctx);
	}

	/** 平台没有时为null */
	public final QuitAdView createQuitAdView(final Context ctx) {
		return getQuitAdView(ctx);
	}

	/** 刷新后通过setPoints给出的积分 */
	public final int queryPoints(final Context ctx) {
		refreshPoints(ctx);
		// Returns what setPoints stored by the time refreshPoints returns; if the subclass has not
		// stored anything yet, the previous value comes back, initially 0.
		return points;
	}

	protected void initialize(final PlatformConfig config) {
	}

	public final GettingStatus getStatus() {
		return status;
	}

	protected final void setStatus(final GettingStatus status) {
		this.status = status;
	}

	/** 平台已就绪：预加载插屏广告并通知监听者 */
	protected final void notifyReady() {
		preparePopAd(context);
		// Adding a listener from inside onReady would change the list during this for-each and
		// throw ConcurrentModificationException.
		for (ReadyListener listener : readyListeners) {
			listener.onReady(this);
		}
	}

	protected final Context getContext() {
		return context;
	}

	protected final void setPoints(final int points) {
		this.points = points;
	}

	protected abstract int getPoints();

	protected abstract void onShowOffers(Context ctx);

	protected abstract void onShowMore(Context ctx);

	protected abstract void refreshPoints(Context ctx);

	protected abstract void onShowPush(Context ctx);

	protected abstract QuitAdView getQuitAdView(Context ctx);

	protected abstract void preparePopAd(Context ctx);

	protected abstract void onShowPopAd(Context ctx);

	protected abstract void onClosePopAd(Context ctx);

}
