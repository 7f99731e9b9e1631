/*
 * Plays a bundled raw video, picked by the intent's "VideoFileName" extra, on a SurfaceView, with
 * a VideoControllerView overlay whose MediaPlayerControl calls all forward to one MediaPlayer.
 * Setup runs once, from the first onStart. The data source is set there, but preparation starts
 * only in surfaceCreated and playback only in onPrepared. Four close paths share closeFlag:
 * completion, back, the home button and the back link. Three of them stop playback, hide the
 * controller and hand off to StopTimer, which releases the player a second later and then opens
 * HomeActivity, starts a given intent or just finishes.
 */
package com.tornedex.test.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.test.R;
import com.tornedex.test.VideoControllerView;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.Constants;
import com.lorrerio.helper.Utils;

import java.io.IOException;

public class VideoPlayerActivity extends Activity implements SurfaceHolder.Callback,
MediaPlayer.OnPreparedListener,VideoControllerView.MediaPlayerControl{

	private MediaPlayer player;
	private VideoControllerView controller;
	/**
	 * Set to true only when the "SourceFlag" extra equals "0", and read only by the home button
	 * listener.
	 */
	private boolean sourceFlag = false;
	/**
	 * Starts true and is cleared by whichever close path runs first; nothing sets it back, so
	 * every later close attempt is ignored.
	 */
	private boolean closeFlag = true;
	/**
	 * Once hideVideoPanel sets this, touches no longer bring the controller back.
	 */
	private boolean videoPanelHidden = false;
	/**
	 * Makes onCreateCode run on the first onStart only, so a restart after the screen was hidden
	 * does not build a second player.
	 */
	private boolean isOnCreate = true;
	/**
	 * Read from the "ShowDashboard" extra, false when absent; when true, StopTimer opens
	 * HomeActivity and ignores the intent it was given.
	 */
	private boolean isShowDashboard;
	/**
	 * Keeps prepareAsync to a single call, even when surfaceCreated fires again for a new surface.
	 */
	private boolean isPrepareCalled = false;

	@SuppressLint("CutPasteId")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.VideoPlayerActivity");
	super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video_player);
		Utils.getInstance().logEvent(VideoPlayerActivity.this, "Demo_Video_Viewed", "Demo_Video_Viewed");
	}

	@Override
	protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.VideoPlayerActivity");
		super.onStart();
		if (isOnCreate) {
			isOnCreate = false;
			onCreateCode();
		}
	}

	@SuppressLint("CutPasteId")
	private void onCreateCode() {
		AppTypeController appTypeController = new AppTypeController();
		if (appTypeController.isAppTypeFlag()) {
			LinearLayout footerLinearLayout = (LinearLayout) findViewById(R.id.bottom_panel_container);
			TextView backLinkTextView = (TextView) findViewById(R.id.textView1);
			ImageView homeIconImageView = (ImageView) findViewById(R.id.imageButton1);
			footerLinearLayout.setBackgroundResource(R.drawable.bottom_bar_bg);
			backLinkTextView.setTextColor(Color.parseColor("#ffffff"));
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SpecialElite.ttf");
			backLinkTextView.setTypeface(typeface);
			homeIconImageView.setImageResource(R.drawable.hone_icon_korean_war);
		}

		Intent intent = getIntent();
		String videoFileNameForURLParameter = intent.getStringExtra("VideoFileName");
		// Any value other than "0" leaves sourceFlag false.
		if(intent.getStringExtra("SourceFlag").equals("0")){
			sourceFlag = true;
		}
		isShowDashboard = intent.getBooleanExtra("ShowDashboard", false);

		SurfaceView videoSurface=(SurfaceView) findViewById(R.id.videoSurface);
		TextView backLinkTextView = (TextView) findViewById(R.id.textView1);
		ImageButton goToHomeImageButton = (ImageButton) findViewById(R.id.imageButton1);

		SurfaceHolder videoHolder = videoSurface.getHolder();
		videoHolder.addCallback(this);
		player = new MediaPlayer();    
		controller = new VideoControllerView(this);   
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/"+ getResourceId(Constants.videoFileNamesCorrespondingToDifferentNodesForww2.get(videoFileNameForURLParameter),"raw", getPackageName())));
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					// Completion, the home button, back and the back link all close the screen.
					// closeFlag lets only the first of them end playback and leave.
					if(closeFlag){ 
						closeFlag = false;
						VideoPlayerActivity.this.player.stop();
						hideVideoPanel();
						// A null intent means StopTimer only finishes this screen, unless
						// isShowDashboard is set.
						new StopTimer(1000, 1000,null).start();;
					}
				}

			});
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		}catch (SecurityException e) {
			e.printStackTrace();
		}catch (IllegalStateException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}

		backLinkTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(closeFlag){
					closeFlag = false;
					hideVideoPanel();
					// Unlike the other close paths, this one releases at once and goes to
					// IntroActivity without the timer, so isShowDashboard has no effect here.
					player.release();
					Intent intent = new Intent(VideoPlayerActivity.this, IntroActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});

		goToHomeImageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(closeFlag){
					closeFlag = false;
					if (!sourceFlag) {
						player.stop();
						hideVideoPanel();
						Intent startMain = new Intent(VideoPlayerActivity.this, HomeActivity.class);
						// With CLEAR_TOP, an existing HomeActivity in the task is brought forward
						// and the activities above it are cleared.
						startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						new StopTimer(1000, 1000, startMain).start();;
					} else {
						player.stop();
						hideVideoPanel();
						Intent startMain = new Intent(VideoPlayerActivity.this, HomeActivity.class);
						startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						new StopTimer(1000, 1000, startMain).start();;
					}
				}
			}
		});

	}

	//find the resource id corresponding to string name for getting videodata from raw
	private int getResourceId(String pVariableName, String pResourcename, String pPackageName){
		try{
			// getIdentifier returns 0 when no resource has that name; -1 comes back only if the
			// call throws.
			return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * A one-shot delay whose only work happens in onFinish; onTick is empty, so the interval
	 * argument does nothing. In onFinish, isShowDashboard wins over the stored intent, and the
	 * stored intent wins over a plain finish.
	 */
	public class StopTimer extends CountDownTimer{
		final Intent intent;
		StopTimer(long millisInFuture, long countDownInterval, Intent intent){
			super(millisInFuture, countDownInterval);
			this.intent= intent;
		}
		@Override
		public void onFinish() {
			// Callers have already stopped the player; after release it can no longer be used.
			player.release();
			if(isShowDashboard){
				startActivity(new Intent(VideoPlayerActivity.this, HomeActivity.class));
				finish();
			}else{
				if(intent != null){
					startActivity(intent);
					finish();
				}else{
					finish();
				}
			}
		}
		@Override
		public void onTick(long millisUntilFinished) {

		}

	}

	private  void hideVideoPanel(){
		videoPanelHidden = true;
		controller.hide();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false, so the event is not consumed.
		if(!videoPanelHidden){controller.show();}
		return false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Preparation waits until the first surface exists, and the display is attached before it
		// starts. onPrepared then starts playback. A surface made anew on return only gets the display.
		player.setDisplay(holder);
		if(!isPrepareCalled){
			isPrepareCalled = true;
			player.prepareAsync();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The controller is attached only here, so its duration and position queries reach a
		// prepared player.
		controller.setMediaPlayer(this);
		controller.setAnchorView((FrameLayout) findViewById(R.id.videoSurfaceContainer));
		player.start();
	}

	@Override
	protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.VideoPlayerActivity");
		super.onResume();
		// Paired with the decreaseVolume call in onPause.
		Utils.getInstance().increaseVolume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Utils.getInstance().decreaseVolume(this);
	}

	@Override
	public boolean canPause() {return true;}

	@Override
	public boolean canSeekBackward() {return true;}

	@Override
	public boolean canSeekForward() {return true;}

	/**
	 * Always reports 0, whatever the player has loaded.
	 */
	@Override
	public int getBufferPercentage() {return 0;}

	@Override
	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return player.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public void seekTo(int pos) {
		player.seekTo(pos);
	}

	@Override
	public void start() {
		player.start();
	}

	@Override
	public boolean isFullScreen() {return false;}

	@Override
	public void toggleFullScreen() {}	

	@Override
	public void onBackPressed() {
		// super is not called, so back leaves the screen only through StopTimer, with a null
		// intent.
		if(closeFlag){
			closeFlag = false;
			player.stop();
			hideVideoPanel();
			new StopTimer(1000, 1000,null).start();
		}
	}
}
