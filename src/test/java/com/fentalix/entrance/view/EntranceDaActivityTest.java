/*
 * Exercises EntranceDaActivity under Robolectric: which ad view it picks, the download button's
 * wording and progress as the main looper's clock advances, notifications, closing, failures and
 * launching an installed app. button reads the ad_app_down text inside the current ad view; click
 * taps a view there and then advances the looper by the given time.
 */
package com.fentalix.entrance.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fentalix.Network;
import com.fentalix.tool.ResUtil;
import com.fentalix.tool.view.WebDisconnectView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EntranceDaActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static EntranceDaActivity start() {
		return Robolectric.buildActivity(EntranceDaActivity.class).setup().get();
	}

	private static String button(EntranceDaActivity activity) {
		return ((TextView) activity.adView.getView().findViewById(ResUtil.getId(activity, "ad_app_down"))).getText().toString();
	}

	private static void click(EntranceDaActivity activity, String id, long millis) {
		activity.adView.getView().findViewById(ResUtil.getId(activity, id)).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void showsTheAdInTurnDownloadsItNotifiesAndCloses() throws Exception {
		// Three launches in a row show the full-screen, dialog and image views in that order, each
		// counting one ggtj/1/open event, hence the 3 checked after the loop.
		for (Class<?> view : new Class<?>[] {FullScreenAdView.class, DialogAdView.class, ImageAdView.class}) {
			ActivityController<EntranceDaActivity> controller = Robolectric.buildActivity(EntranceDaActivity.class).setup();
			assertEquals(view, controller.get().adView.getClass());
			assertEquals("开始下载>>", button(controller.get()));
			controller.pause().stop();
		}
		assertEquals(3, app.getSharedPreferences("datacollect", 0).getInt("ggtj/1/open", 0));

		// On Wi-Fi, the button reads 开始体验>> instead of 开始下载>>.
		Network.set(app, ConnectivityManager.TYPE_WIFI);
		EntranceDaActivity activity = start();
		assertEquals("开始体验>>", button(activity));
		// Advancing by 0 ms runs only the messages already due, so the preparing state shows
		// before any progress.
		click(activity, "ad_bottom", 0);
		assertEquals("准备下载>>", button(activity));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// the ad is larger than 10MB: the pause wording stays
		assertEquals("暂停(20%)", button(activity));
		assertEquals(20, activity.progressBar.getProgress());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		// After 1000 ms in total, the download has finished and the app counts as installed.
		assertEquals("已安装--点击启动", button(activity));
		assertEquals(View.GONE, activity.progressBar.getVisibility());

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		activity.initNotification();
		// The given string is formatted into the text, so "37" shows as 进度：37% in notification 0.
		activity.notifyNotification("37");
		assertEquals("进度：37%", shadowOf(manager).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		activity.cancelNotification();
		assertEquals(0, shadowOf(manager).size());

		click(activity, "das_dialog_close", 0);
		assertTrue(activity.isFinishing());
		EntranceDaActivity other = start();
		Intent reflase = new Intent("com.fentalix.entrance.da_activity.reflase");
		PackageInfo outside = new PackageInfo();
		outside.packageName = "com.other";
		// Installing com.other lets createPackageContext return a context for that package.
		shadowOf(app.getPackageManager()).installPackage(outside);
		// A reflase broadcast sent from the com.other package context leaves the activity open,
		// while the same action sent by the app itself finishes it.
		app.createPackageContext("com.other", 0).sendBroadcast(reflase);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(other.isFinishing());
		app.sendBroadcast(reflase);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(other.isFinishing());
	}

	@Test
	public void aFailedRequestOrDownloadShowsTheFailure() {
		Network.set(app, null);
		ActivityController<EntranceDaActivity> offline = Robolectric.buildActivity(EntranceDaActivity.class).setup();
		assertTrue(offline.get().container.getChildAt(1) instanceof WebDisconnectView);
		assertEquals(View.GONE, offline.get().loadingBar.getVisibility());
		offline.pause().stop();

		Network.set(app, ConnectivityManager.TYPE_MOBILE);
		EntranceDaActivity activity = start();
		// Going offline after a successful start makes the download tap fail with a 网络异常 dialog,
		// whose confirm button turns the button text into 下载失败.
		Network.set(app, null);
		click(activity, "ad_bottom", 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("网络异常", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("下载失败", button(activity));
	}

	@Test
	public void anInstalledAppIsLaunched() {
		// Registering a launcher activity for com.example.adapp makes the ad's package count as
		// installed and gives it a launch intent, which the click then starts.
		ComponentName main = new ComponentName("com.example.adapp", "com.example.adapp.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		EntranceDaActivity activity = start();
		assertEquals("已安装--点击启动", button(activity));
		click(activity, "ad_bottom", 0);
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
	}
}
