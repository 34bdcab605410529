/*
 * Displays a task list loaded by TaskLoader, switching among a wait indicator, the list and a
 * retry error view. onCreate sets the layout and shows the error view if offline. It then wires
 * the download and close buttons, registers TaskEndReceiver, and asks the presenter to load the
 * task id from the intent. showTasks and showErrorView are the two result states, and both hide
 * the wait indicator. onCreate logs requestdata and showTasks logs getdata; onDestroy unregisters
 * the receiver and releases the presenter.
 */
package com.fentalix.entrance.task.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.convert.util.NetUtil;
import com.lf.controler.tools.user.login.LoginActions;
import com.fentalix.controler.tools.datacollect.DataCollect;
import com.fentalix.entrance.task.TaskAdapter;
import com.fentalix.entrance.task.TaskLoader;
import com.fentalix.tool.ResUtil;
import com.fentalix.tool.view.ConnectErrView;

import java.util.List;

public class TaskActivity extends Activity {
	
	private BroadcastReceiver endReceiver ;
	
	/** 错误提示框点击重试 */
	ConnectErrView errorView;
	
	ListView taskList;
	
	TaskLoader presenter;
	
	TaskAdapter adapter;
	
	List tasks;
	
	String moduleName;
		
	/** 任务ID */
	String taskId;
	
	/** 领取的金额 */
	String coinText = "金币";
	
	TextView rewardText;
	
	ImageView lotteryImage;
	
	private View downloadButton;
	
	TextView downloadText;

	/**
	 * 描述：显示错误时，置错误的view可见。
	 */
	final void showErrorView() {
		findViewById(ResUtil.getId(this,"task_progressbar")).setVisibility(View.GONE);
		findViewById(ResUtil.getId(this,"task_wait_text")).setVisibility(View.GONE);
		RelativeLayout layout = (RelativeLayout) findViewById(ResUtil.getId(this,"task_main_layout"));
		// The error view is added once; later calls show it again.
		if (errorView == null) {
			errorView = new TaskConnectErrView(this, this);
			layout.addView(errorView);
		}
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * 描述：任务数据加载完成后，隐藏等待提示并显示任务列表。
	 */
	static void showTasks(TaskActivity activity, List loadedTasks) {
		activity.findViewById(ResUtil.getId(activity,"task_progressbar")).setVisibility(View.GONE);
		activity.findViewById(ResUtil.getId(activity,"task_wait_text")).setVisibility(View.GONE);
		// errorView is null unless showErrorView ran; here it is hidden, not removed, so a later
		// error reuses it.
		if (activity.errorView != null) {
			activity.errorView.setVisibility(View.GONE);
		}
		activity.findViewById(ResUtil.getId(activity,"task_line_vertical")).setVisibility(View.VISIBLE);
		// Each call builds a new adapter on the new list, so a reload from TaskEndReceiver
		// replaces the shown tasks.
		activity.taskList = (ListView) activity.findViewById(ResUtil.getId(activity,"task_activity_list"));
		activity.taskList.setVisibility(View.VISIBLE);
		activity.tasks = loadedTasks;
		activity.adapter = new TaskAdapter(activity, activity.tasks);
		activity.taskList.setAdapter(activity.adapter);
		DataCollect.getInstance(activity).onEvent(activity.moduleName, "", "getdata");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before any findViewById below; super.onCreate is called last.
		setContentView(ResUtil.getLayout(this,"mobi_h_task_activity"));
		presenter = new TaskLoader(this, new TaskCallback(TaskActivity.this));
		moduleName = this.getString(ResUtil.getStringId(this,"module_task"));
		 // An offline start shows the error view, yet the load below is still issued.
		 if (!NetUtil.isConnected(this)) {
             showErrorView();
         }
		rewardText = (TextView) findViewById(ResUtil.getId(this,"task_item_reward_text"));
		lotteryImage = (ImageView) findViewById(ResUtil.getId(this,"task_image_lottery"));
		downloadButton = findViewById(ResUtil.getId(this,"task_item_down_button"));
		downloadText = (TextView) findViewById(ResUtil.getId(this,"task_item_down_text"));
		downloadButton.setOnClickListener(new DownloadClickListener(this));
		findViewById(ResUtil.getId(this,"task_close")).setOnClickListener(new CloseClickListener(this));
		// Reloads on the task_end action or on login success; senders must hold this package's
		// BROADCAST permission.
		IntentFilter filter = new IntentFilter("com.lf.entry.task_end");
		filter.addAction(LoginActions.LOGIN_SUCCESS_ACTION);
		endReceiver = new TaskEndReceiver(this);
		registerReceiver(endReceiver, filter, getPackageName() + ".permission.BROADCAST", null);
		// getStringExtra gives null when the intent has no task_id, and that null goes to the
		// loader.
		taskId = this.getIntent().getStringExtra("task_id");
		presenter.load(this, taskId);
		DataCollect.getInstance(this).onEvent(moduleName, "", "requestdata");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		if (endReceiver != null) {
			unregisterReceiver(endReceiver);
			// Cleared so that a repeated call does not unregister twice.
			endReceiver = null;
		}
		this.presenter.release(this);
		super.onDestroy();
	}

	/**
	 * 描述 	任务结束或登录成功后重新加载任务
	 */
	static final class TaskEndReceiver extends BroadcastReceiver {

		private TaskActivity activity;

		TaskEndReceiver(TaskActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reuses the task id read in onCreate.
			activity.presenter.load(activity, activity.taskId);
		}
	}
}
