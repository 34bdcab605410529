// Stand-in for the ad.sh.al ad SDK (stubs/, see README): serves one placeholder ad, opened as
// "activity", "dialog" and "image" in turn, and simulates its download with the SDK's broadcasts
// and handler messages (arg1: 2 start, 5 progress in arg2, 6 finish, 7 network failure).
package ad.sh.al;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AdManager {
	public static final String AL_OPEN_ACTIVITY = "ad.sh.al.OPEN_ACTIVITY";
	public static final String AL_DOWNLOADING = "ad.sh.al.DOWNLOADING";
	public static final String AL_START_DOWNLOAD = "ad.sh.al.START_DOWNLOAD";
	public static final String AL_DOWNLOAD_FINISh = "ad.sh.al.DOWNLOAD_FINISH";
	public static final String AL_DOWNLOAD_FAIL = "ad.sh.al.DOWNLOAD_FAIL";
	public static final String AL_POST_FAIL = "ad.sh.al.POST_FAIL";

	private static final String[] AD_TYPES = {"activity", "dialog", "image"};
	private static final long STEP_MILLIS = 200;

	private static AdManager instance;

	private final Context appContext;
	private AdInfo adInfo;
	private int requests;
	/** -1 idle, 0-100 downloading, -2 failed. */
	private int downloadStatus = -1;

	private AdManager(Context appContext) {
		this.appContext = appContext;
	}

	public static AdManager getInstance(Context context) {
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new AdManager(context.getApplicationContext());
		}
		return instance;
	}

	private boolean isOnline() {
		NetworkInfo info = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void requestAd() {
		if (!isOnline()) {
			appContext.sendBroadcast(new Intent(AL_POST_FAIL));
			return;
		}
		if (adInfo == null) {
			adInfo = new AdInfo();
			adInfo.setTitle("示例应用");
			adInfo.setDescription("一个示例应用的广告");
			adInfo.setSize("12.5MB");
			adInfo.packageName = "com.example.adapp";
			adInfo.id = "1";
		}
		appContext.sendBroadcast(new Intent(AL_OPEN_ACTIVITY).putExtra("ad_type", AD_TYPES[requests++ % AD_TYPES.length]));
	}

	public AdInfo getAdInfo() {
		return adInfo;
	}

	public String getAdId() {
		return adInfo == null ? null : adInfo.getId();
	}

	public boolean isInstalled() {
		try {
			return adInfo != null && appContext.getPackageManager().getPackageInfo(adInfo.getPackageName(), 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public int getDownloadStatus() {
		return downloadStatus;
	}

	/** Starts the download; the handler, which may be null, gets the states as messages. */
	public void download(final Handler handler) {
		if (!isOnline()) {
			downloadStatus = -2;
			appContext.sendBroadcast(new Intent(AL_DOWNLOAD_FAIL));
			send(handler, 7, 0);
			return;
		}
		downloadStatus = 0;
		appContext.sendBroadcast(new Intent(AL_START_DOWNLOAD));
		send(handler, 2, 0);
		Handler main = new Handler(Looper.getMainLooper());
		for (int step = 1; step <= 5; step++) {
			final int progress = step * 20;
			main.postDelayed(() -> progress(handler, progress), step * STEP_MILLIS);
		}
	}

	private void progress(Handler handler, int progress) {
		if (progress < 100) {
			downloadStatus = progress;
			appContext.sendBroadcast(new Intent(AL_DOWNLOADING).putExtra("progress", progress));
			send(handler, 5, progress);
		} else {
			downloadStatus = -1;
			appContext.sendBroadcast(new Intent(AL_DOWNLOAD_FINISh));
			send(handler, 6, 0);
		}
	}

	private static void send(Handler handler, int arg1, int arg2) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(0, arg1, arg2));
		}
	}
}
