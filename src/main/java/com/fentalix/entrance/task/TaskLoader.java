/*
 * Loads a task list over HTTP. load builds the URL and fetches it on a new background thread, then
 * posts the result to the main looper, where deliver hands it to the callback. A failed fetch
 * arrives as null and becomes onFailed. release clears the callback, so an answer still in flight
 * is dropped when it arrives.
 */
package com.fentalix.entrance.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fentalix.tool.ResUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 描述 	从任务服务器加载任务条目，在后台线程请求，在主线程回调
 */

public final class TaskLoader {

	/** 加载结果的回调 */
	public interface Callback {
		void onLoaded(List<String> tasks);

		void onFailed();
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** release后为null，之后的结果被丢弃 */
	private Callback callback;

	public TaskLoader(final Context context, final Callback callback) {
		this.callback = callback;
	}

	public void load(final Context context, final String taskId) {
		// The id is appended to the task_url string as is, so id "7" requests task_url followed by
		// "7". Each call starts its own thread, so overlapping loads can each deliver.
		final String url = context.getString(ResUtil.getStringId(context, "task_url")) + taskId;
		new Thread(() -> {
			final List<String> tasks = fetch(url);
			mainHandler.post(() -> deliver(tasks));
		}).start();
	}

	public void release(final Context context) {
		callback = null;
	}

	private void deliver(final List<String> tasks) {
		// Checked on the main thread when the result arrives, not when the request starts, so a
		// release in between drops the result.
		if (callback == null) {
			return;
		}
		if (tasks == null) {
			callback.onFailed();
		} else {
			callback.onLoaded(tasks);
		}
	}

	/** 返回任务条目，失败时返回null */
	private static List<String> fetch(final String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// Any status other than 200 counts as failure; the finally block still
				// disconnects.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				StringBuilder body = new StringBuilder();
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					body.append(line);
				}
				// Lines are joined without newlines, which JSON tolerates. A body that is not a
				// JSON array throws JSONException and gives null, while an empty array gives an
				// empty list and so onLoaded.
				JSONArray array = new JSONArray(body.toString());
				List<String> tasks = new ArrayList<String>();
				for (int i = 0; i < array.length(); i++) {
					tasks.add(array.getString(i));
				}
				return tasks;
			} finally {
				connection.disconnect();
			}
		} catch (IOException | JSONException e) {
			return null;
		}
	}
}
