/*
 * Lists media-room videos loaded from the application database, plays the selected downloaded file
 * in an embedded player, and switches to a landscape full-screen layout by requesting an
 * orientation change. Playback state (position, completion, user pause, full screen, selected
 * item, language and text-panel mode) lives in fields that onSaveInstanceState writes and onCreate
 * reads back, so the layout is rebuilt from those values after each orientation change. When the
 * chosen video is not fully downloaded, a progress overlay is shown and a local
 * "onDownloadComplete" broadcast later starts playback. A ScrollViewExt callback, a one-shot
 * layout listener and a short timer keep the scroll arrows grey or white depending on whether the
 * description can scroll.
 */
package com.tornedex.test.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornedex.test.AnimationTimer;
import com.tornedex.test.R;
import com.tornedex.test.ScrollViewExt;
import com.tornedex.test.ScrollViewListener;
import com.tornedex.test.WWIIApplication;
import com.tornedex.test.adapters.MediaRoomVideoListAdapter;
import com.tornedex.test.model.MediaRoomElementModel;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.ConnectionDetector;
import com.lorrerio.helper.CustomVideoView;
import com.lorrerio.helper.DatabaseHandler;
import com.lorrerio.helper.Utils;
import com.lorrerio.helper.networkstate.network.NetworkChangeReceiver;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class MediaRoleVideoPlayerActivity extends Activity implements
		ScrollViewListener {
	
	/**
	 * Player for the selected video; its play and pause callbacks feed videoPlayOrPauseFlag.
	 */
	private CustomVideoView mediaRoleVideoView;
	private RelativeLayout mediaRoleVideoContainerLayout, headerLayout, 
		mediaRoomVideoListLayout, mediaRoomVideoThumbnailLayout;
	private TextView videoDescriptionTextView, mediaRoomTitleText;
	private ImageView mediaRoomVideoFullscreenImage, scrollUpImage,
		scrollDownImage;
	private LinearLayout headerLayout1, mediaRoomTextContainerLayout, 
		bottomPanelContainer, mediaRoomVideoLayout;
	
	private ScrollViewExt scrollData;
	
	private RelativeLayout relativeProgressBar;
	
	/**
	 * onVideoCompletionFlag true means the landing image is shown instead of resuming playback.
	 * videoPlayOrPauseFlag true means the user paused the video. listElementClickedFlag keeps
	 * onPause from overwriting the reset start position. isScreenOrientationChanged marks pauses
	 * caused by a requested rotation.
	 */
	private boolean isFullScreen = false, onVideoCompletionFlag=true, 
		    videoPlayOrPauseFlag=false, firstTimeLoadingFlag = false, 
            listElementClickedFlag = false, textPanelExpansionCollapsionFlag = true, 
            isScreenOrientationChanged = false;
	
	/**
	 * videoPosition is the playback offset in milliseconds used to resume.
	 * selectedVideoListPosition indexes mediaRoomElementModels and must stay within its size.
	 */
	private int videoPosition=0, selectedVideoListPosition=0;
	
	/**
	 * Unique id of the selected item; the video file is looked up as storage path + videoKey +
	 * ".mp4".
	 */
	private String videoKey = "";
	
	private MediaRoomVideoListAdapter mediaRoomVideoListAdapter;
	
	private ArrayList<MediaRoomElementModel> mediaRoomElementModels = null;
	
	/**
	 * Scratch list used only to hide several views in one loop.
	 */
	private ArrayList<View> views = null;
	
	/**
	 * Saved with the instance state so the selection can be found again by unique id after the
	 * language changes.
	 */
	private String previousLanguageKey="", previouslySelectedNodeUniqueId="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reports this activity's start time to Firebase Performance, as onStart and onResume do
		// for their stages.
		AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.MediaRoleVideoPlayerActivity");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_media_role_video_player);
		Utils.getInstance().logEvent(this, "Media_Room_Clicked", "Media_Room_Clicked");
		
		// The keys read here must match those written in onSaveInstanceState; on a fresh launch
		// the field defaults stay in force.
		if (savedInstanceState != null) {
			isFullScreen = savedInstanceState.getBoolean("FullScreenFlag");
			videoPosition = savedInstanceState.getInt("VideoPosition");
			onVideoCompletionFlag = savedInstanceState.getBoolean("VideoCompletionFlag");
			videoPlayOrPauseFlag = savedInstanceState.getBoolean("PlayOrPause");
			selectedVideoListPosition = savedInstanceState.getInt("SelectedVideoListPosition");
			previouslySelectedNodeUniqueId = savedInstanceState.getString("PreviouslySelectedNodeUniqueId");
			previousLanguageKey = savedInstanceState.getString("PreviousLanguageKey");
			textPanelExpansionCollapsionFlag = savedInstanceState.getBoolean("TextPanelExpansionCollapsionFlag");
		}
		// init must run first because it binds the views and loads mediaRoomElementModels, which
		// everything below reads.
		init();
		setFontStyle();
		// With an empty list there is no video or description, so only the header and timers are
		// set up.
		if(mediaRoomElementModels.size()>0){
			initVideo();
			videoDescriptionTextView.setText(Html.fromHtml(mediaRoomElementModels.get(selectedVideoListPosition).getVideoDescriptionText()));
			// Full-screen mode hides every panel except the video and gives the video layout the
			// full weight of the parent.
			if(isFullScreen){
				headerLayout.setVisibility(View.GONE);
				headerLayout1.setVisibility(View.GONE);
				mediaRoomTextContainerLayout.setVisibility(View.GONE);
				mediaRoomVideoListLayout.setVisibility(View.GONE);
				bottomPanelContainer.setVisibility(View.GONE);
				LinearLayout.LayoutParams paramsYourText = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				mediaRoomVideoLayout.setLayoutParams(paramsYourText);
				mediaRoomVideoFullscreenImage.setImageResource(R.drawable.exit_fullscreen);
				mediaRoomVideoFullscreenImage.setContentDescription(getResources().getString(R.string.video_zoom_out_button_description));
			}else{
				// After a finished or not-yet-started video, the landing image replaces the
				// player.
				if(onVideoCompletionFlag){
					setUiOnVideoCompletion();
				}
				mediaRoomVideoFullscreenImage.setImageResource(R.drawable.fullscreen);
				mediaRoomVideoFullscreenImage.setContentDescription(getResources().getString(R.string.video_zoom_in_button_description));
				// The collapsed text panel fills the screen while the list and the video are
				// hidden, so a running video is paused and its position kept for later.
				if(!textPanelExpansionCollapsionFlag){
					LinearLayout.LayoutParams paramsYourText = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT, 1);
					mediaRoomTextContainerLayout.setLayoutParams(paramsYourText);
					views.clear();
					views.add(mediaRoomVideoListLayout);
					views.add(mediaRoomVideoLayout);
					for(View view: views){
						view.setVisibility(View.GONE);
					}
					if(!onVideoCompletionFlag){
						videoPosition = mediaRoleVideoView.getCurrentPosition();
						mediaRoleVideoView.pause();
					}
					// Arrow colours must be set right away, because no scroll event arrives until
					// the user scrolls.
					if(canScroll()){
						onScrollPerformed(scrollData);
					} else{
						scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_gray);
						scrollDownImage.setImageResource(R.drawable.scroll_arrow_down_gray);
					}
				}
			}
		}
		// The header drawable name is built from the language key; for example a key "x" selects
		// the drawable named header_img1x.
		headerLayout1.setBackgroundResource(getResourceId("header_img1"+getResources().getString(R.string.language_type_table_key), 
				"drawable", getPackageName()));
		headerLayout1.setContentDescription(getResources().getString(R.string.ww2_header_text));
		if(!isFullScreen){
			// Not started in full screen, where the header is hidden.
			new AnimationTimer(2000, 2000, headerLayout1, false).start();
		}
		// A 50 ms one-shot timer with flag true, so the description's real height is compared
		// after layout.
		new TextPanelDefaultViewModeTimer(50, 50, true).start();
		
		// Register downloadCompleteReceiver to receive messages.
		LocalBroadcastManager.getInstance(this).registerReceiver(downloadCompleteReceiver,
				new IntentFilter("onDownloadComplete"));
	}
	
	/* (non-Javadoc)
 * Setting visibility of Landing Image on video completion
 */
	private void setUiOnVideoCompletion(){
        
       // Hides the player and shows the thumbnail layout, whose background becomes the item's
       // landing image.
       mediaRoleVideoContainerLayout.setVisibility(View.GONE);
	   mediaRoomVideoThumbnailLayout.setVisibility(View.VISIBLE);
		   
			// Empty URLs and URLs containing "http:" keep the existing background. Paths
			// containing "/BDK_IMAGE_RESOURCE" are decoded from a file, and any other value is
			// treated as a drawable name.
			if(!mediaRoomElementModels.get(selectedVideoListPosition).getVideoLandingImageUrl().equals("") &&
					!mediaRoomElementModels.get(selectedVideoListPosition).getVideoLandingImageUrl().contains("http:")){
				if (mediaRoomElementModels.get(selectedVideoListPosition).getVideoLandingImageUrl()
						.contains("/BDK_IMAGE_RESOURCE")) {
					getLandingBitmapFromFile(mediaRoomElementModels.get(selectedVideoListPosition).
					getVideoLandingImageUrl());
				} else {
					mediaRoomVideoThumbnailLayout.setBackgroundResource(getResourceId
							(mediaRoomElementModels.get(selectedVideoListPosition).
									getVideoLandingImageUrl(), "drawable", getPackageName()));
				}
				mediaRoomVideoThumbnailLayout.setContentDescription(mediaRoomElementModels.get(selectedVideoListPosition).getNodeTitle()
						+" "+getResources().getString(R.string.landing_image_text));
			}
			
	}
	
/* (non-Javadoc)
 * Getting landing image Bitmap image for the given Image Path
 */
	private void getLandingBitmapFromFile(String imagePath) {
		// Decodes the file in ARGB_8888 and applies it as the thumbnail background. Below API 16
		// setBackground is not available, so the background is left unchanged there.
		BitmapFactory.Options bitMapConfig = new BitmapFactory.Options();
		bitMapConfig.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap landingBitmap = BitmapFactory.decodeFile(imagePath, bitMapConfig);
		BitmapDrawable landingDrawable = new BitmapDrawable(getResources(), landingBitmap);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mediaRoomVideoThumbnailLayout.setBackground(landingDrawable);
		}
	}

	
	//FOR SETTING THE FONT STYLE
	private void setFontStyle(){
		Typeface LatoBold = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");
		mediaRoomTitleText.setTypeface(LatoBold);
		
		Typeface latoRegular = Typeface.createFromAsset(getAssets(),
				"fonts/Lato-Regular.ttf");
		videoDescriptionTextView.setTypeface(latoRegular);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Each field that onCreate restores is written under the same key.
		if(outState != null) {
			super.onSaveInstanceState(outState);
			outState.putBoolean("FullScreenFlag", isFullScreen);
			outState.putInt("VideoPosition", videoPosition);
			outState.putBoolean("VideoCompletionFlag", onVideoCompletionFlag);
			outState.putBoolean("PlayOrPause", videoPlayOrPauseFlag);
			outState.putInt("SelectedVideoListPosition", selectedVideoListPosition);
			outState.putString("PreviouslySelectedNodeUniqueId", previouslySelectedNodeUniqueId);
			outState.putString("PreviousLanguageKey", previousLanguageKey);
			outState.putBoolean("TextPanelExpansionCollapsionFlag", textPanelExpansionCollapsionFlag);
		}
	}
	
	private void init(){
		mediaRoleVideoView = findViewById(R.id.media_room_video_player);
		mediaRoleVideoContainerLayout = findViewById(R.id.media_room_video_player_layout);
		videoDescriptionTextView = findViewById(R.id.video_description_text);
		
		ListView videoList = findViewById(R.id.videoList);
		
		headerLayout = findViewById(R.id.header_layout);
		headerLayout1 = findViewById(R.id.header_layout_1);
		mediaRoomVideoListLayout = findViewById(R.id.media_room_video_list_layout);
		bottomPanelContainer = findViewById(R.id.bottom_panel_container);
		mediaRoomVideoLayout = findViewById(R.id.media_room_video_layout);
		
		mediaRoomVideoFullscreenImage = findViewById(R.id.media_room_video_fullscreen_image);
		mediaRoomVideoThumbnailLayout = findViewById(R.id.media_room_video_thumbnail_layout);
		
		ImageView mediaRoomVideoPlayImage = findViewById(R.id.media_room_video_play_image);
		Button kilroyDetailsButton = findViewById(R.id.kilroy_details_button);
		
		mediaRoomTitleText = findViewById(R.id.media_room_title_text);
		mediaRoomTextContainerLayout = findViewById(R.id.media_room_text_container_layout);
		scrollData = findViewById(R.id.scroll_data);
		scrollUpImage = findViewById(R.id.scroll_up_image);
		scrollDownImage = findViewById(R.id.scroll_down_image);
		Button scrollUpButton = findViewById(R.id.scroll_up_button);
		Button scrollDownButton = findViewById(R.id.scroll_down_button);
		relativeProgressBar = findViewById(R.id.rl_downloading);
		
		scrollData.setScrollViewListener(this);
		
		// The database is switched to the current language table before the items are read, so
		// titles and descriptions come from that language.
		final DatabaseHandler dbHandlerObj = ((WWIIApplication) getApplicationContext()).getDatabaseHandlerObj();
		if (dbHandlerObj != null) {
			dbHandlerObj.setLanguageKey(getResources().getString(R.string.language_type_table_key));
		}
		mediaRoomElementModels = dbHandlerObj != null ? dbHandlerObj.getAllMediaRoomListItems() : null;
		// After a language change the list is reloaded in the new language, so the earlier
		// selection is found again by unique id. If no item matches, the saved index is kept.
		if (!previousLanguageKey.equals("") && !previousLanguageKey.equals(getResources().getString(R.string.language_type_api_key))) {
			for (int i = 0; i < mediaRoomElementModels.size(); i++) {
				if (previouslySelectedNodeUniqueId.equals(mediaRoomElementModels.get(i).getUniqueId())) {
					selectedVideoListPosition = i;
					break;
				}
			}
		}
		// Records the current language and selected id so that a later rebuild can repeat the
		// lookup above.
		previousLanguageKey = getResources().getString(R.string.language_type_api_key);
		if(mediaRoomElementModels.size()>0)
			previouslySelectedNodeUniqueId = mediaRoomElementModels.get(selectedVideoListPosition).getUniqueId();
		
		views = new ArrayList<>();
		
		if(mediaRoomElementModels.size()>0)
			videoKey = mediaRoomElementModels.get(selectedVideoListPosition).getUniqueId();
		
		// The adapter receives the selected index so it can highlight that row.
		mediaRoomVideoListAdapter = new MediaRoomVideoListAdapter(mediaRoomElementModels, 
				MediaRoleVideoPlayerActivity.this, selectedVideoListPosition);
		
		videoList.setAdapter(mediaRoomVideoListAdapter);
		
		videoList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Selecting a row updates the key and highlight, shows the new item's landing
				// image, and then tries to play it full screen.
				selectedVideoListPosition = position;
				videoKey = mediaRoomElementModels.get(position).getUniqueId();
				mediaRoomVideoListAdapter.setListElementSelection(selectedVideoListPosition);
				setUiOnVideoCompletion();
				startVideoInLandscapeMode();
			}
		});
		
		mediaRoomVideoFullscreenImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The position is read before the orientation request so the rebuilt activity
				// resumes from the same point.
				videoPosition = mediaRoleVideoView.getCurrentPosition();
				if(!isFullScreen){
					// Full screen is allowed only when the file exists and is completely
					// downloaded. Otherwise the user either gets a no-connection message or sees
					// the progress overlay while the download broadcast is awaited.
					if(Utils.getInstance().checkIfVideoExsists(videoKey, MediaRoleVideoPlayerActivity.this)
							&& Utils.getInstance().checkIfFileFullyDownloaded(videoKey, MediaRoleVideoPlayerActivity.this)){
						isFullScreen = true;
						Utils.getInstance().increaseVolume(MediaRoleVideoPlayerActivity.this);
						isScreenOrientationChanged = true;
						// The layout switch itself happens in onCreate, when the activity is
						// rebuilt with isFullScreen saved as true.
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}else
					{
						ConnectionDetector connDetector = new ConnectionDetector(MediaRoleVideoPlayerActivity.this);
						if (!connDetector.isConnectingToInternet()) {
							Utils.getInstance().showNoInternetConnection(MediaRoleVideoPlayerActivity.this);
						} else {
							relativeProgressBar.setVisibility(View.VISIBLE);
						}
					}
				}else{
					isFullScreen = false;
					isScreenOrientationChanged = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		});
		
		mediaRoomVideoPlayImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				startVideoInLandscapeMode();
			}
		});
		
		kilroyDetailsButton.setContentDescription(getResources().getString(R.string.click_kilroy_for_help));
		kilroyDetailsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Opens the separate player with the intro video named by these extras.
				Intent introIntent = new Intent(MediaRoleVideoPlayerActivity.this, VideoPlayerActivity.class);
				introIntent.putExtra("VideoFileName","Intro Video");
				introIntent.putExtra("SourceFlag","0");
				startActivity(introIntent);
			}
		});
		
		scrollUpButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Each tap moves the description by 20 pixels; onScrollChanged then updates the
				// arrow colours.
				scrollData.scrollBy(0, -20);
			}
		});
		
		scrollDownButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				scrollData.scrollBy(0, 20);
			}
		});
		
		ViewTreeObserver viewTreeObserver = videoDescriptionTextView.getViewTreeObserver();
		
		// Runs once after the first layout, when the text height is known. It greys the up arrow
		// if the text fits, then removes itself using the API call that matches the platform
		// level.
		viewTreeObserver.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
			if(!canScroll()){
					scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_gray);
				}
				ViewTreeObserver viewTreeObserver = videoDescriptionTextView.getViewTreeObserver();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					viewTreeObserver.removeOnGlobalLayoutListener(this);
				} else {
					viewTreeObserver.removeGlobalOnLayoutListener(this);
				}
			}
		});
		
		mediaRoomVideoPlayImage.setContentDescription(getResources().getString(R.string.video_play_button_description));
	}
	
	/**
	 * On success this starts the current item from the beginning in landscape: position 0, not
	 * completed and not paused. listElementClickedFlag stops the coming onPause from replacing the
	 * 0 with the old video's position.
	 */
	private void startVideoInLandscapeMode() {
		if (Utils.getInstance().checkIfVideoExsists(videoKey, MediaRoleVideoPlayerActivity.this) &&
				Utils.getInstance().checkIfFileFullyDownloaded(videoKey, MediaRoleVideoPlayerActivity.this)) {
			previouslySelectedNodeUniqueId = mediaRoomElementModels.get(selectedVideoListPosition).getUniqueId();
			isFullScreen = true;
			videoPosition = 0;
			onVideoCompletionFlag = false;
			videoPlayOrPauseFlag = false;
			listElementClickedFlag = true;
			isScreenOrientationChanged = true;
			Utils.getInstance().increaseVolume(MediaRoleVideoPlayerActivity.this);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			ConnectionDetector connDetector = new ConnectionDetector(MediaRoleVideoPlayerActivity.this);
			if (!connDetector.isConnectingToInternet()) {
				Utils.getInstance().showNoInternetConnection(MediaRoleVideoPlayerActivity.this);
			} else {
				relativeProgressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * True when the text is taller than the scroll view's inner space. For example, a height of
	 * 300 with 10 + 10 padding and text of 280 gives 300 < 300, which is false, so it cannot
	 * scroll.
	 */
	private boolean canScroll() {
	    View child = videoDescriptionTextView;
	    int childHeight = child.getHeight();
	    return scrollData.getHeight() < childHeight + scrollData.getPaddingTop() + scrollData.getPaddingBottom();
	}
	
	private void initVideo()
	{
		MediaController mc = new MediaController(this);
		
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		
		// Runs during onCreate, so the container sizes may still be 0 before the first layout.
		mediaRoleVideoView.setMinimumWidth(mediaRoleVideoContainerLayout.getWidth());
		mediaRoleVideoView.setMinimumHeight(mediaRoleVideoContainerLayout.getHeight());
		
		mediaRoleVideoView.setMediaController(mc);
		
		String videoPath = Utils.getInstance().getStoragePath(this) + videoKey + ".mp4";

		// Without the file the player gets no URI and no listeners, and the early return leaves it
		// idle.
		if (!Utils.getInstance().checkIfVideoExsists(videoKey, MediaRoleVideoPlayerActivity.this)) 
			return;

		Uri video = Uri.parse(videoPath);
		
		mediaRoleVideoView.setVideoURI(video);
		
		mediaRoleVideoView.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer player) {
				// In full screen, completion returns to portrait and the rebuilt activity shows
				// the landing image, since the flag is now true. Otherwise the landing image is
				// shown in place, repeating setUiOnVideoCompletion's logic.
				onVideoCompletionFlag = true;
				if(isFullScreen){
					videoPosition = mediaRoleVideoView.getCurrentPosition();
					isFullScreen = false;
					isScreenOrientationChanged = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}else{
					mediaRoleVideoContainerLayout.setVisibility(View.GONE);
					mediaRoomVideoThumbnailLayout.setVisibility(View.VISIBLE);
						
						if(!mediaRoomElementModels.get(selectedVideoListPosition).getVideoLandingImageUrl().equals("")
								&& !mediaRoomElementModels.get(selectedVideoListPosition).getVideoLandingImageUrl().contains("http:")){
							if (mediaRoomElementModels.get(selectedVideoListPosition).getVideoLandingImageUrl()
									.contains("/BDK_IMAGE_RESOURCE")) {
								getLandingBitmapFromFile(mediaRoomElementModels.get(selectedVideoListPosition).
										getVideoLandingImageUrl());
							} else {
								mediaRoomVideoThumbnailLayout.setBackgroundResource(getResourceId
										(mediaRoomElementModels.get(selectedVideoListPosition).
												getVideoLandingImageUrl(), "drawable", getPackageName()));
							}
							mediaRoomVideoThumbnailLayout.setContentDescription(mediaRoomElementModels.get(selectedVideoListPosition).getNodeTitle()
									+" "+getResources().getString(R.string.landing_image_text));
						}
						
				}
			}
		});
		
		mediaRoleVideoView.setPlayPauseListener(new CustomVideoView.PlayPauseListener() {
			
			@Override
			public void onPlay() {
				videoPlayOrPauseFlag = false;
			}
			
			@Override
			public void onPause() {
				videoPlayOrPauseFlag = true;
			}
		});
		
		// A completed video is rewound and held paused. Otherwise playback resumes at
		// videoPosition; if the user had paused, the video starts and the timer pauses it again
		// after 50 ms.
		if(onVideoCompletionFlag){
			mediaRoleVideoView.seekTo(0);
			mediaRoleVideoView.pause();
		}else{
			mediaRoleVideoView.seekTo(videoPosition);
			if(videoPlayOrPauseFlag){
				new TextPanelDefaultViewModeTimer(50, 50, false).start();
				mediaRoleVideoView.start();
				}
			else mediaRoleVideoView.start();
		}
	}
	
	/**
	 * getIdentifier returns 0 when no resource has that name, and -1 is returned only if the
	 * lookup throws.
	 */
	public int getResourceId(String pVariableName, String pResourcename,
			String pPackageName) {
		try {
			return getResources().getIdentifier(pVariableName, pResourcename,
					pPackageName);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	/**
	 * A single 50 ms countdown with no per-tick work. With flag true it greys both arrows when the
	 * description fits; with flag false it pauses the video.
	 */
	private class TextPanelDefaultViewModeTimer extends CountDownTimer{

		final boolean flag;
		
		TextPanelDefaultViewModeTimer(long millisInFuture, long countDownInterval, boolean flag) {
			super(millisInFuture, countDownInterval);
			this.flag = flag;
		}

		@Override
		public void onFinish() {
			if(flag){
				if(videoDescriptionTextView.getHeight() <= scrollData.getHeight()){
					scrollDownImage.setImageResource(R.drawable.scroll_arrow_down_gray);
					scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_gray);
				}
			}else{
				mediaRoleVideoView.pause();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			
		}
		
	}
	
	/**
	 * Method to back to Previous screen on click of Android Back Key
	 */
	@Override
	public void onBackPressed() {
        
        // In full screen, Back only returns to portrait and keeps the position; otherwise it
        // pauses playback and closes the screen.
        if(isFullScreen)
        {
        	videoPosition = mediaRoleVideoView.getCurrentPosition();
			isFullScreen = false;
			isScreenOrientationChanged = true;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else
          {

        	if(mediaRoleVideoView.isPlaying()){
        		mediaRoleVideoView.pause();
        	}
            finish();
          }
    }
	
	/**
	 * Method to Go to Previous Screen on click of Top Left icon of the Screen
	 * @param view
	 */
	public void goBack(View view){
		if(mediaRoleVideoView.isPlaying()){
			mediaRoleVideoView.pause();
		}
		finish();
	}
	
	/**
	 * Method to go to Home Screen on click of Top Right icon of the Screen 
	 * @param view
	 */
	public void goToHome(View view){
		if(mediaRoleVideoView.isPlaying()){
			mediaRoleVideoView.pause();
		}
		finish();
	}
	
	
	/**
	 * Created afresh in each onResume and unregistered in onPause, so it is registered only while
	 * the activity is in the foreground.
	 */
	private NetworkChangeReceiver receiver;
	@Override
	protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.MediaRoleVideoPlayerActivity");
		super.onResume();
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		receiver = new NetworkChangeReceiver();
		registerReceiver(receiver, filter);
		
		// firstTimeLoadingFlag is set only by onPause and is not saved. The first resume of each
		// instance leaves playback to initVideo, and later resumes continue from the stored
		// position, paused if the user had paused.
		if(firstTimeLoadingFlag){
			if(!onVideoCompletionFlag){
				mediaRoleVideoView.seekTo(videoPosition);
				if(!videoPlayOrPauseFlag)
					mediaRoleVideoView.start();
			}
		}
		// Cleared here so that later pauses store the current position again.
		listElementClickedFlag = false;
	}
	
	public void unregisterNetworkChanges(NetworkChangeReceiver receiver) {
		// An IllegalArgumentException from an unregistered receiver is printed and ignored.
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		// After a row click the reset position of 0 is kept. Any other pause stores the live
		// position and arms the resume logic in onResume.
		if (!listElementClickedFlag) {
			videoPosition = mediaRoleVideoView.getCurrentPosition();
		   firstTimeLoadingFlag = true;
		}
		// Volume is lowered only when this pause does not follow a requested rotation. The flag is
		// not saved, so a rebuilt instance starts with false.
		if (!isScreenOrientationChanged) {
			isScreenOrientationChanged = false;
			Utils.getInstance().decreaseVolume(MediaRoleVideoPlayerActivity.this);
		}
	   unregisterNetworkChanges(receiver);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the local download receiver; if it was already removed after a download, the
		// exception is only logged.
		unregisterReceiver();
	}

	@Override
	public void onScrollChanged(ScrollViewExt scrollView, int currentX,
			int currentY, int oldX, int oldY) {
		// Arrow colours change only when the description overflows; otherwise they stay grey.
		if(canScroll()){
			onScrollPerformed(scrollView);
		}
	}
	
	private void onScrollPerformed(ScrollViewExt scrollView) {
		// diff is the last child's bottom minus the visible bottom edge. For example, a bottom of
		// 800, height 300 and scrollY 500 give 0, meaning the view is at the end, so only the up
		// arrow turns white.
		int diff =(scrollView.getChildAt(scrollView.getChildCount()-1).getBottom()-(scrollView.getHeight()+scrollView
				.getScrollY()));
		if (diff == 0) {
			scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_white);
			scrollDownImage.setImageResource(R.drawable.scroll_arrow_down_gray);
		}else if (scrollView.getScrollY() == 0) {
			scrollDownImage.setImageResource(R.drawable.scroll_arrow_down_white);
			scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_gray);
		}
		else {
			scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_white);
			scrollDownImage.setImageResource(R.drawable.scroll_arrow_down_white);
		}

	}
	
	
	
	// Our handler for received Intents. This will be called whenever an Intent
	// with an action named "onDownloadComplete" is broadcasted.
	public BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String fileName = intent.getStringExtra("file_name");
			// Ignored while the selected file is still missing or in full screen. Once the
			// broadcast names videoKey + ".mp4", the receiver unregisters itself, hides the
			// overlay and starts playback.
			if (!Utils.getInstance().checkIfVideoExsists(videoKey, MediaRoleVideoPlayerActivity.this)
					|| isFullScreen) {
			} else {
				if (fileName
						.equalsIgnoreCase(videoKey + ".mp4")) {
					unregisterReceiver();
					relativeProgressBar.setVisibility(View.GONE);
					startVideoInLandscapeMode();
				}
			}
		}
	};
	
	/**
	 * Shared by the download receiver and onDestroy; a second unregister raises
	 * IllegalArgumentException, which is only logged.
	 */
	private void unregisterReceiver() {
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					downloadCompleteReceiver);
		} catch (IllegalArgumentException e) {
			Utils.getInstance().showLog("Exception Raised: "+e.getLocalizedMessage());
		}
	}
	
	@Override
	protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.MediaRoleVideoPlayerActivity");
		super.onStart();
	}

}
