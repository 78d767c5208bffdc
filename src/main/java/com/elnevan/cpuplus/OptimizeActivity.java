/*
 * Runs a timed, staged progress screen for five fixed stage names while a background thread spins
 * the logo. Each DisplayInfo thread sends PERCENT messages 1 to 100 to mHandler about every 100
 * ms. The handler shows the first four remaining stage names and the percentage. At 100 it starts
 * the next thread and drops the head stage. When every stage is done it stores 100 under
 * "OPTIMIZE"/"optimize", sets RESULT_CODE and finishes a second later. The static count,
 * ThreadFlag and mDisplayInfo are shared between the threads and the lifecycle methods, which stop
 * the loops.
 */
package com.elnevan.cpuplus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnevan.cpuplus.utils.Constant;
import com.elnevan.cpuplus.utils.Utils;
import com.elnevan.cpuplus.view.AppInfo;
import com.elnevan.cpuplus.view.CircleImageView;
import com.elnevan.cpuplus.view.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class OptimizeActivity extends Activity {

	private Context mContext;
	
	/**
	 * Keeps the logo-spinning loop in onCreate running; set to false on stop, destroy, back key
	 * and completion.
	 */
	private boolean ThreadFlag = true;
	private int screenWidth;
	/**
	 * Progress of the running stage, shared with DisplayInfo; 101 is a stop marker just past the
	 * loop's limit of 100, which ends the loop and also tells onResume to restart.
	 */
	private static  int count = 0;
	
	/**
	 * Total stage count, captured once the list is built (5), used as the denominator of the
	 * completion text.
	 */
	private static int appCount = 0;
	
	/**
	 * The DisplayInfo thread of the current stage. Any other DisplayInfo thread ends its loop.
	 */
	private volatile DisplayInfo mDisplayInfo;
	
	/*view*/
	private CircleImageView mImageView; //开启优化的logo
	private Button onekey; //开起优化
	private View oneView; //第一个app item
	private View twoView; //第二个app item
	private View threeView;//第三个app item
	private View fourView; //第四个app item
	private TextView one;//第一个app 名称
	private TextView two;// 第二个app 名称
	private TextView three;//第三个app 名称
	private TextView four;//第四个app 名称
	private TextView percent;//优化百分比
	
	/**
	 * Remaining stages; the head is the one in progress and is removed each time a stage reaches
	 * 100.
	 */
	private List<AppInfo> apps = new ArrayList<AppInfo>();
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			
			case Constant.PERCENT:
				percent.setText("0%");
				// With four or more stages left, only the first four rows are filled and the loop
				// breaks at index 3, so a fifth stage is not shown until one is removed.
				if(apps.size() > 3){
					
					for(int i=0;i<apps.size();i++){
						String onename = apps.get(i).getAppname();
						// Names are cut to 10 characters before 正在 is prefixed.
						if(onename.length()> 10){
							onename = onename.substring(0, 10);
						}
						if(i == 0){
							one.setText("正在"+onename);
						}else if(i == 1){
							two.setText("正在"+onename);
						}else if(i == 2){
							three.setText("正在"+onename);
						}else if(i == 3){
							four.setText("正在"+onename);
							break;
						}
					}
				}else if(apps.size() == 3){
					fourView.setVisibility(View.GONE);
					for(int i=0;i<apps.size();i++){
						String onename = apps.get(i).getAppname();
						if(onename.length()> 10){
							onename = onename.substring(0, 10);
						}
						if(i == 0){
							one.setText("正在"+onename);
						}else if(i == 1){
							two.setText("正在"+onename);
						}else if(i == 2){
							three.setText("正在"+onename);
						}
					}
				}else if(apps.size() == 2){
					fourView.setVisibility(View.GONE);
					threeView.setVisibility(View.GONE);
					
					for(int i=0;i<apps.size();i++){
						String onename = apps.get(i).getAppname();
						if(onename.length()> 10){
							onename = onename.substring(0, 10);
						}
						if(i == 0){
							one.setText("正在"+onename);
						}else if(i == 1){
							two.setText("正在"+onename);
						}
					}
				}else if(apps.size() == 1){
					twoView.setVisibility(View.GONE);
					fourView.setVisibility(View.GONE);
					threeView.setVisibility(View.GONE);
					String onename = apps.get(0).getAppname();
					if(onename.length()> 10){
						onename = onename.substring(0, 10);
					}
					one.setText("正在"+onename);
				}
				
				// arg1 runs from 1 to 100. Reaching 100 starts the next stage's thread, if a stage
				// is left, and drops the finished head stage.
				if(msg.arg1 < 100){
					percent.setText(String.valueOf(msg.arg1)+"%");
				}else if(msg.arg1 == 100){
					percent.setText("100%");
					if(apps.size() > 1){
						mDisplayInfo = new DisplayInfo();
						mDisplayInfo.start();
					}
					if(apps.size() > 0){
						apps.remove(0);
						// After the first stage is removed this is countPercent(5-4, 5), giving
						// "20%"; after the last it is 5 of 5, giving "100%".
						String res = Utils.countPercent((appCount-apps.size()), (appCount));
						onekey.setText("完成度"+res);
						System.out.println("完成度"+res);
						
						if("100%".equals(res)){
							oneView.setVisibility(View.GONE);
							// Stops the logo spin and sets the stop marker before finishing.
							ThreadFlag = false;
							count = 101;
							SharedPreferencesUtil.saveInteger(mContext, "OPTIMIZE", "optimize", 100);
							// Finishes a second later without blocking the UI thread.
							mHandler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									setResult(Constant.RESULT_CODE);
									((OptimizeActivity)mContext).finish();
								}
							}, 1000);
						}
					}
				}
				
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.optimize_layout);
		this.mContext = this;
		
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		
		mImageView = findViewById(R.id.optimize);
		onekey = findViewById(R.id.onekey);
		oneView = findViewById(R.id.one_layout);
		twoView = findViewById(R.id.two_layout);
		threeView = findViewById(R.id.three_layout);
		fourView = findViewById(R.id.four_layout);
		one = findViewById(R.id.one);
		two = findViewById(R.id.two);
		three = findViewById(R.id.three);
		four = findViewById(R.id.four);
		percent = findViewById(R.id.percent);

		one.addTextChangedListener(tw);
		
		// Makes the logo a square half the screen width, for example 540 by 540 on a
		// 1080-pixel-wide screen.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth/2, screenWidth/2);
		mImageView.setLayoutParams(params);

		// Set before the spin thread starts so its loop runs even when the flag was cleared
		// earlier.
		ThreadFlag = true;
		
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				while (ThreadFlag) {
					// Turns the logo 8 degrees every 20 ms, roughly 400 degrees a second.
					mImageView.setDegree(mImageView.getDegree() + 8);
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
		thread.start();
		
		showAppInfo();
	}
	
	/**
	 * Rebuilds the five stages in display order; appCount is set afterwards so the total matches
	 * the list.
	 */
	private void showAppInfo() {
		apps.clear();
		AppInfo appInfo = new AppInfo();
		appInfo.setAppname("扫描CPU组件");
		apps.add(appInfo);
		
		AppInfo appInfo1 = new AppInfo();
		appInfo1.setAppname("优化RAM存储器");
		apps.add(appInfo1);
		
		AppInfo appInfo2 = new AppInfo();
		appInfo2.setAppname("增强显示芯片组");
		apps.add(appInfo2);
		
		AppInfo appInfo3 = new AppInfo();
		appInfo3.setAppname("增强CPU处理器");
		apps.add(appInfo3);
		
		AppInfo appInfo4 = new AppInfo();
		appInfo4.setAppname("记录并保存配置");
		apps.add(appInfo4);
		
		appCount = apps.size();
	}
	
	TextWatcher tw = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Starts the first stage, or restarts the current one once onStop has ended its thread.
		// Each later stage is started by the handler when the previous one hits 100.
		if(mDisplayInfo == null || count > 100){
			mDisplayInfo = new DisplayInfo();
			mDisplayInfo.start();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		count = 101;
		ThreadFlag = false;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Pushes count past 100 so the running DisplayInfo loop exits, and stops the spin loop.
		count = 101;
		ThreadFlag = false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stops both loops before the default back handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			count = 101;
			ThreadFlag = false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Each instance resets count to 0 and posts one message per step, so a stage lasts about 10
	 * seconds. It ends early when mDisplayInfo points to a newer thread or count is pushed past
	 * 100.
	 */
	class DisplayInfo extends Thread{
		@Override
		public void run() {
			super.run();
			count = 0;
			while(count<100 && mDisplayInfo == this){
				try {
					count = count +1;
					Message msg = new Message();
					msg.what = Constant.PERCENT;
					msg.arg1 = count;
					mHandler.sendMessage(msg);
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
