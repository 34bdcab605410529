/*
 * Runs TaskActivity against a local HTTP server on the port of the task_url string, so the app's
 * real requests reach it. Loads finish on background threads, so await polls while idling the main
 * looper to run the posted results. requestdata and getdata counts are read back from the
 * datacollect preferences.
 */
package com.fentalix.entrance.task.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fentalix.Network;
import com.fentalix.tool.ResUtil;
import com.lf.controler.tools.user.login.LoginActions;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import taskserver.TaskServer;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/** The port of the task_url setting. */
	private final int port = android.net.Uri.parse(app.getString(ResUtil.getStringId(app, "task_url"))).getPort();
	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			// stop(0) closes at once, freeing the port for the next test.
			server.stop(0);
		}
	}

	private void startServer() throws Exception {
		server = TaskServer.start(port, "stubs/server/tasks.json");
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds. Each round idles the main looper so a
		// result posted by TaskLoader is delivered before the next check; the final assert makes a
		// timeout fail the test.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private ActivityController<TaskActivity> start(String taskId) {
		return Robolectric.buildActivity(TaskActivity.class, new Intent(app, TaskActivity.class).putExtra("task_id", taskId));
	}

	private static ListView list(TaskActivity activity) {
		return activity.findViewById(ResUtil.getId(activity, "task_activity_list"));
	}

	private static boolean listed(TaskActivity activity, int count) {
		return list(activity).getVisibility() == View.VISIBLE && list(activity).getCount() == count;
	}

	private static boolean errorShown(TaskActivity activity) {
		return activity.errorView != null && activity.errorView.getVisibility() == View.VISIBLE;
	}

	private int count(String action) {
		// Task events are stored with an empty item, so the key is task//requestdata or
		// task//getdata.
		return app.getSharedPreferences("datacollect", 0).getInt("task//" + action, 0);
	}

	@Test
	public void listsTheTaskAndActsOnItsButtonsAndBroadcasts() throws Exception {
		startServer();
		TaskActivity activity = start("7").setup().get();
		await(() -> listed(activity, 3));
		assertEquals("试玩三分钟", list(activity).getItemAtPosition(1));
		assertEquals(View.GONE, activity.findViewById(ResUtil.getId(activity, "task_wait_text")).getVisibility());
		assertEquals(1, count("requestdata"));
		assertEquals(1, count("getdata"));

		activity.findViewById(ResUtil.getId(activity, "task_item_down_button")).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:" + port + "/down/7", view.getDataString());

		// The task-end broadcast and then the login broadcast each trigger one more load, raising
		// getdata from 1 to 2 and then to 3.
		app.sendBroadcast(new Intent("com.lf.entry.task_end"));
		await(() -> count("getdata") == 2);
		app.sendBroadcast(new Intent(LoginActions.LOGIN_SUCCESS_ACTION));
		await(() -> count("getdata") == 3);

		activity.findViewById(ResUtil.getId(activity, "task_close")).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anUnknownTaskShowsTheErrorView() throws Exception {
		startServer();
		// Task id 404 makes the load fail, so the error view shows and the list stays gone.
		TaskActivity activity = start("404").setup().get();
		await(() -> errorShown(activity));
		assertEquals(View.GONE, list(activity).getVisibility());
	}

	@Test
	public void anOfflineStartWhoseLoadFailsShowsOneErrorViewAndATapRetries() throws Exception {
		Network.set(app, null);
		TaskActivity activity = start("8").setup().get();
		// no server yet: the load fails as well
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup layout = activity.findViewById(ResUtil.getId(activity, "task_main_layout"));
		// the close button, the content and one error view
		assertEquals(3, layout.getChildCount());
		assertTrue(errorShown(activity));

		startServer();
		// The tap reloads the same task id, which the now-running server answers with one entry.
		activity.errorView.performClick();
		await(() -> listed(activity, 1));
		assertFalse(errorShown(activity));
	}

	@Test
	public void noAnswerReachesTheScreenAfterItIsDestroyed() throws Exception {
		TaskActivity activity;
		// Nothing answers on this socket: the backlog of 1 lets the app's connection be queued
		// without being accepted, so the request waits while the activity is set up and destroyed
		// inside the try.
		try (ServerSocket silent = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
			activity = start("7").setup().destroy().get();
		}
		// closing the silent server fails the pending load after the release
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// A null errorView shows that the late failure was dropped rather than shown on the
		// destroyed screen.
		assertNull(activity.errorView);
	}
}
