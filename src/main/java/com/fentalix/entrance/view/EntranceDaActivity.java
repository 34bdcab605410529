/*
 * Shows one ad from AdManager and follows its app download. onCreate shows a spinner, registers
 * AdReceiver and requests the ad. AL_OPEN_ACTIVITY then builds a full-screen, dialog or image
 * AdView from the ad_type extra and binds its bottom and close buttons. The download actions
 * update the button text and progress bar, AL_POST_FAIL shows a disconnect view, and the reflase
 * action finishes. isDownloading, noPause and isLargeFile are shared between the activity and its
 * receiver and pick the wording.
 */
package com.fentalix.entrance.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ad.sh.al.AdManager;

import com.convert.util.NetUtil;
import com.fentalix.controler.tools.datacollect.DataCollect;
import com.fentalix.tool.ResUtil;
import com.fentalix.tool.view.WebDisconnectView;

/**
 * 描述 展示广告的activity的公共类 
 */

public class EntranceDaActivity extends Activity {

	private BroadcastReceiver receiver;
	
	boolean isDownloading = false;
	
	private Notification notification;
	
	LinearLayout container;
	
	ProgressBar loadingBar;
	
	AdView adView;
	
	ProgressBar progressBar;

	WebDisconnectView disconnectView;
	
	boolean noPause;//true表示没有暂停功能
	
	boolean isLargeFile;
	
	boolean pendingRefresh = false;
	
	private NotificationManager notificationManager;
	
	/**
	 * Maps AdManager's download status to the button: 0 or more is a percentage, -1 means not
	 * downloading, -2 means a failure, and any other value changes nothing. For example, 35 sets
	 * "(35%)", marks the download as running and shows the bar at 35. -1 picks the launch text if
	 * the app is installed, and otherwise one of two start texts chosen by network type.
	 */
	final void refreshDownloadStatus() {
		int progress = AdManager.getInstance(this).getDownloadStatus();
		TextView adButton = (TextView) adView.getView().findViewById(ResUtil.getId(this,
				"ad_app_down"));
		// Re-read from the current ad view; layouts without ad_progressbar give null, hence the
		// checks below.
		progressBar = (ProgressBar) adView.getView().findViewById(
				ResUtil.getId(this,"ad_progressbar"));
		if (progress >= 0) {
			isDownloading = true;
			adButton.setText("(" + progress + "%)");
			if(progressBar != null){
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(progress);
			}
		} else if (progress == -1) {
			if (AdManager.getInstance(
					this).isInstalled()) {
				adButton.setText("已安装--点击启动");
			} else if (NetUtil.getNetworkType(this) == 2) {
				adButton.setText("开始体验>>");
			} else {
				adButton.setText("开始下载>>");
			}
		} else if (progress == -2) {
			// 下载错误
			adButton.setText("下载失败");
		}
	}

	static void setPendingRefresh(EntranceDaActivity activity, boolean value) {
		// Marks that onResume should re-read the download state.
		activity.pendingRefresh = true;
	}

	/**
	 * 绑定广告底部的点击事件，并记录安装包是否超过10MB。
	 */
	static void bindAdBottom(EntranceDaActivity activity) {
		AdBottomClickListener listener = new AdBottomClickListener(activity);
		activity.adView.getView().findViewById(ResUtil.getId(activity, "ad_bottom")).setOnClickListener(listener);
		// Takes the text before "MB" as megabytes: "12.5MB" gives 12.5, so true, and "2.22MB"
		// gives false. A size that does not start with a number throws NumberFormatException.
		activity.isLargeFile = Float.parseFloat(AdManager.getInstance(activity).getAdInfo()
				.getSize().split("MB")[0]) > 10.0;
	}

	static void showDisconnectView(EntranceDaActivity activity) {
		// Added once; a repeated post failure keeps the existing view.
		if (activity.disconnectView == null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			activity.disconnectView = new WebDisconnectView(activity);
			activity.container.addView(activity.disconnectView, params);
		}
	}
	
	public void cancelNotification(){
		// The manager is set in onCreate. All three notification methods use id 0, so they act on
		// one notification.
		if(notificationManager != null){
			notification = null;
			notificationManager.cancel(0);
		}
	}
	
	public void initNotification(){
		notification = new Notification(ResUtil.getDrawableId(this,"ic_launcher"), "开始下载", System.currentTimeMillis());
		// The ongoing flag keeps the user from dismissing it; tapping it sends the click action
		// that AdReceiver's filter includes.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		Intent intent = new Intent("com.fentalix.entrance.ad_download.notification.click");
		PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
		notification.setLatestEventInfo(getApplicationContext(), "下载中...", "进度：0%", pi);
		notificationManager.notify(0, notification);
	}
	
	public void notifyNotification(String title){
		// Needs initNotification to have run, since it reuses that notification object; for
		// example, title "40" shows 进度：40%.
		String contentText = "进度："+title+"%";
		Intent intent = new Intent("com.fentalix.entrance.ad_download.notification.click");
		PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
		notification.setLatestEventInfo(getApplicationContext(), "下载中...", contentText, pi);
		notificationManager.notify(0, notification);
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		loadingBar = new ProgressBar(this);
		LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		container.setGravity(Gravity.CENTER);
		loadingBar.setLayoutParams(loadingParams);
		container.addView(loadingBar);
		setContentView(container, layoutParams);
		// From here on AdReceiver drives the screen: the ad layout, download progress, failure and
		// close all arrive as broadcasts.
		IntentFilter intentFilter = new IntentFilter(AdManager.AL_OPEN_ACTIVITY);
		intentFilter.addAction(AdManager.AL_DOWNLOADING);
		intentFilter.addAction(AdManager.AL_START_DOWNLOAD);
		intentFilter.addAction(AdManager.AL_DOWNLOAD_FINISh);
		intentFilter.addAction(AdManager.AL_DOWNLOAD_FAIL);
		intentFilter.addAction(AdManager.AL_POST_FAIL);
		intentFilter.addAction("com.fentalix.entrance.da_activity.reflase");
		intentFilter.addAction("com.fentalix.entrance.ad_download.notification.click");
		receiver = new AdReceiver(this);
		// Only senders holding this package's BROADCAST permission reach the receiver.
		registerReceiver(receiver, intentFilter, getPackageName() + ".permission.BROADCAST", null);
		AdManager.getInstance(this).requestAd();
		notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// Fixed at creation; a later network change does not update it.
		noPause = NetUtil.getNetworkType(this) == 2;
		String moduleName = getString(ResUtil.getStringId(this,"module_ggtj"));
		DataCollect.getInstance(this).onItemEvent(moduleName, AdManager.getInstance(this).getAdId(), "open");
	}
	
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.release();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// pendingRefresh turns true only after an ad view is bound, so refreshDownloadStatus has
		// adView to read.
		if(pendingRefresh){
			refreshDownloadStatus();
		}
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		// The catch absorbs a failed unregister; finishing here means the activity does not
		// outlive being hidden.
		try {
			unregisterReceiver(receiver);
			finish();
		} catch (Exception e) {
			
		}
		super.onStop();
	}

	static final class AdReceiver extends BroadcastReceiver {
		EntranceDaActivity activity;
	
		AdReceiver(EntranceDaActivity activity){
			this.activity = activity;
		}
	
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(AdManager.AL_OPEN_ACTIVITY)) {
				// Drops the spinner; the chosen ad view then replaces the whole content view.
				activity.container.removeAllViews();
				if (intent.getStringExtra("ad_type").equals(
						"activity")) {
					activity.adView = new FullScreenAdView(activity);
					activity.setContentView(activity.adView.getView());
					// Only the full-screen layout's bar is looked up here; refreshDownloadStatus
					// below looks it up for every type.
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
				EntranceDaActivity.bindAdBottom(activity);
				activity.adView
						.getView()
						.findViewById( ResUtil.getId(
										activity, "das_dialog_close"))
						.setOnClickListener(new AdCloseClickListener(
								this));
				// Status is read now and on every resume, so a download that is already running
				// shows its progress.
				EntranceDaActivity.setPendingRefresh(activity, true);
				activity.refreshDownloadStatus();
			} else if (action.equals(AdManager.AL_DOWNLOADING)) {
				// Progress broadcasts are ignored until a start broadcast or a non-negative status
				// sets isDownloading.
				if (activity.isDownloading) {
					int progress = intent.getIntExtra("progress", 0);
					// Hides the pause wording on Wi-Fi for files of 10 MB or less.
					if ( activity.noPause && !activity.isLargeFile) {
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
				// Clearing isDownloading makes later progress broadcasts change nothing.
				activity.isDownloading = false;
				((TextView) activity.adView.getView().findViewById(
						ResUtil.getId(activity, "ad_app_down")))
						.setText("已安装--点击启动");
			} else if (action.equals(AdManager.AL_DOWNLOAD_FAIL)) {
				if (activity.progressBar != null) {
					activity.progressBar.setVisibility(View.GONE);
				}
				activity.isDownloading = false;
				// The confirm button hands this receiver to FailDialogClickListener.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage("网络异常");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",
						new FailDialogClickListener(this));
				builder.create().show();
			} else if (action.equals(AdManager.AL_POST_FAIL)) {
				// The ad request failed: the spinner is hidden and the disconnect view is shown on
				// a colored background.
				activity.container.setBackgroundColor(activity
						.getResources().getColor( ResUtil.getColorId(
										activity, "dialog_title_color")));
				activity.loadingBar.setVisibility(View.GONE);
				EntranceDaActivity.showDisconnectView(activity);
			} else if (action.equals("com.fentalix.entrance.da_activity.reflase")) {
				// The reflase action closes the screen from outside.
				activity.finish();
			}
	
		}
	}
}
