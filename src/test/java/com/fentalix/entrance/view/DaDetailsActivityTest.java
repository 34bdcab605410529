/*
 * Checks the details screen under Robolectric. With an ad requested, it shows the ad fields and
 * follows a download; with none, it shows a busy placeholder and, offline, a toast. idle advances
 * the main looper's clock by the given time, running the handler messages that fall due.
 */
package com.fentalix.entrance.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import ad.sh.al.AdManager;

import com.fentalix.Network;
import com.fentalix.tool.ResUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DaDetailsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static String text(DaDetailsActivity activity, String id) {
		return ((TextView) activity.findViewById(ResUtil.getId(activity, id))).getText().toString();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void showsTheAdAndFollowsItsDownload() {
		// Requesting an ad first gives AdManager an AdInfo, so onCreate does not queue action 12.
		AdManager.getInstance(app).requestAd();
		DaDetailsActivity activity = Robolectric.buildActivity(DaDetailsActivity.class).setup().get();
		assertEquals("示例应用", text(activity, "ad_title"));
		assertEquals("12.5MB", text(activity, "ad_size"));
		assertEquals("一个示例应用的广告", text(activity, "ad_description"));
		assertEquals("开始下载>>", text(activity, "ad_app_down"));

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 0 is posted by hand, so the later check shows that the end of the
		// download cancelled it.
		manager.notify(0, new Notification());
		activity.downText.performClick();
		idle(0);
		assertEquals("准备下载>>", text(activity, "ad_app_down"));
		idle(200);
		assertEquals(" (20%) 暂停", text(activity, "ad_app_down"));
		// By 1000 ms in total, the download has ended and no notification is left.
		idle(800);
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void withNoAdShowsTheBusyPlaceholderAndOfflineTheTapShowsTheNetworkToast() {
		DaDetailsActivity activity = Robolectric.buildActivity(DaDetailsActivity.class).setup().get();
		assertEquals("服务繁忙~", text(activity, "ad_title"));
		assertEquals("服务器繁忙，请稍后再试。", text(activity, "ad_description"));
		// Going offline only after setup means the screen was built online, and only the tap sees
		// no network.
		Network.set(app, null);
		activity.downText.performClick();
		idle(0);
		assertEquals("网络异常，请检查网络~", ShadowToast.getTextOfLatestToast());
	}
}
