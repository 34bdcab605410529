package com.fentalix.entrance.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ad.sh.al.AdManager;

import com.fentalix.tool.ResUtil;

class EntranceDaActivity$1 extends BroadcastReceiver {
	EntranceDaActivity activity;
	
	EntranceDaActivity$1(EntranceDaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A missing action throws NullPointerException because equals is called on it.
		if (action.equals(AdManager.AL_OPEN_ACTIVITY)) {
			activity.container.removeAllViews();
			// Any ad_type other than the three listed leaves adView null, or stale, and the code
			// below then uses it.
			if (intent.getStringExtra("ad_type").equals(
					"activity")) {
				activity.adView = new FullScreenAdView(activity);
				activity.setContentView(activity.adView.getView());
				// Only the full-screen layout caches the progress bar; the other types keep the
				// previous reference.
				activity.progressBar = (ProgressBar) activity.adView
						.getView().findViewById(
								ResUtil.getId(activity, "ad_progressbar"));
			} else if (intent.getStringExtra("ad_type").equals(
					"dialog")) {
				activity.adView = new DialogAdView(activity);
				activity.setContentView(activity.adView.getView());
			} else if (intent.getStringExtra("ad_type").equals(
					"image")) {
				activity.adView = new ImageAdView(activity);
				activity.setContentView(activity.adView.getView());
			}
			// Needs adView to be set, because it binds the bottom click and reads the ad size.
			EntranceDaActivity.access$1700(activity);
			activity.adView
					.getView()
					.findViewById( ResUtil.getId(
									activity, "das_dialog_close"))
					.setOnClickListener(new AdCloseClickListener(
							this));
			// Sets pendingRefresh so onResume refreshes the status again, then refreshes it right
			// away.
			EntranceDaActivity.access$1400(activity, true);
			activity.refreshDownloadStatus();
		} else if (action.equals(AdManager.AL_DOWNLOADING)) {
			// Progress updates are ignored until a download has started or the status check has
			// shown one.
			if (activity.isDownloading) {
				int progress = intent.getIntExtra("progress", 0);
				// Hides the pause wording on type-2 networks for files of 10 MB or less.
				if ( activity.isTypeTwo && !activity.isLargeFile) {
					((TextView) activity.adView.getView()
							.findViewById(
									ResUtil.getId(activity,
											"ad_app_down")))
							.setText("(" + progress + "%)");
				} else {
					((TextView) activity.adView.getView()
							.findViewById(
									ResUtil.getId(activity,
											"ad_app_down")))
							.setText("暂停(" + progress + "%)");
				}
				if (activity.progressBar != null) {
					activity.progressBar
							.setVisibility(View.VISIBLE);
					activity.progressBar.setProgress(progress);
				}
			}
		} else if (action.equals(AdManager.AL_START_DOWNLOAD)) {
			activity.isDownloading = true;
			((TextView) activity.adView.getView().findViewById(
					ResUtil.getId(activity, "ad_app_down")))
					.setText("准备下载>>");
		} else if (action.equals(AdManager.AL_DOWNLOAD_FINISh)) {
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.GONE);
			}
			activity.isDownloading = false;
			((TextView) activity.adView.getView().findViewById(
					ResUtil.getId(activity, "ad_app_down")))
					.setText("已安装--点击启动");
		} else if (action.equals(AdManager.AL_DOWNLOAD_FAIL)) {
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.GONE);
			}
			activity.isDownloading = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setMessage("网络异常");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new FailDialogClickListener(this));
			builder.create().show();
		} else if (action.equals(AdManager.AL_POST_FAIL)) {
			activity.container.setBackgroundColor(activity
					.getResources().getColor( ResUtil.getColorId(
									activity, "dialog_title_color")));
			// The loading spinner is replaced by the disconnect view when posting fails.
			activity.loadingBar.setVisibility(View.GONE);
			EntranceDaActivity.access$2500(activity);
		} else if (action.equals("com.fentalix.entrance.da_activity.reflase")) {
			activity.finish();
		}
	
	}
}
