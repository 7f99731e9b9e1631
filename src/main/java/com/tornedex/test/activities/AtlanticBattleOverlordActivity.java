/*
 * Shows one node record from the local database as a screen with a title header, an HTML body in a
 * scrollable text panel, a landing image or video thumbnail, and, for nodes listed in the video
 * map, a downloadable video. onCreate wires the views, restores saved flags, takes the child id
 * from the launching intent, fills the UI from the database and then replays any full-screen or
 * expanded-panel state. Full screen is reached by requesting landscape orientation; the rebuilt
 * activity reads the saved isFullScreen value to decide which layout to build. The text panel
 * grows and shrinks through chains of short CountDownTimers that step layout weights, and a local
 * broadcast starts playback once the video download finishes.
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
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornedex.test.AnimationTimer;
import com.tornedex.test.R;
import com.tornedex.test.ScrollViewExt;
import com.tornedex.test.ScrollViewListener;
import com.tornedex.test.WWIIApplication;
import com.tornedex.test.model.ChildrenModel;
import com.tornedex.test.model.HotspotListSubItemModel;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.ConnectionDetector;
import com.lorrerio.helper.Constants;
import com.lorrerio.helper.CustomVideoView;
import com.lorrerio.helper.DatabaseHandler;
import com.lorrerio.helper.NetworkStateDetector;
import com.lorrerio.helper.SessionManager;
import com.lorrerio.helper.URLImageParser;
import com.lorrerio.helper.Utils;
import com.lorrerio.helper.networkstate.StateConstants;
import com.lorrerio.helper.networkstate.network.NetworkChangeReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Implements ScrollViewListener so the custom scroll view reports every scroll to onScrollChanged,
 * which recolours the up and down arrows and shows or hides the fade overlay.
 */
@SuppressLint("WrongConstant")
public class AtlanticBattleOverlordActivity extends Activity implements ScrollViewListener {

    private LinearLayout subElementDetailsContainer;
    private LinearLayout hotspotListSubItemHeaderContainer;
    private LinearLayout hotspotListSubitemHeaderContainer1;
    private TextView atlantic_overload_header, textAtlantic, backLinkTextView, landingImageTextKorean;
    /**
     * The media view, either the video frame or the thumbnail holder, that the panel animation
     * resizes; it is chosen before an expansion and reused, without being chosen again, by the
     * collapse that follows.
     */
    private View expansionView;
    private Button kilroyDetailsButton, kilroyDetailsButtonKorean;
    private DatabaseHandler databaseHandler;
    private HotspotListSubItemModel hotspotListSubItemModel = null;
    private SessionManager sessionManager;
    /**
     * videoFileKey is the trimmed unique id used to look up the thumbnail; videoKey is the
     * downloaded file's name without .mp4 and stays empty for nodes with no video.
     */
    private String childId, appType, videoFileKey, videoKey = "";
    private RelativeLayout layoutVideoImage, layoutVideo, relativeProgressBar;
    private ImageButton playVideo, scrollDown, scrollUp;
    private CustomVideoView video_player_view;
    private ScrollViewExt scroll_data;
    /**
     * Playback position in milliseconds, captured before orientation requests, panel expansion and
     * completion so initVideo or a collapse can seek back to it.
     */
    private int videoPosition;
    /**
     * A new instance is created on every onResume and unregistered in onPause.
     */
    private NetworkChangeReceiver receiver;
    private TextView textClickToPlayVideo;
    private ImageView fullScreenImageView, fadeImage;
    private BitmapDrawable previewBitmapDrawable = null;
    /**
     * Tri-state: null until the video path is first used, false for portrait, true while the
     * full-screen layout is shown; setUpNodeVideoOnConfigurationChange flips it when the rebuilt
     * activity lays itself out.
     */
    private Boolean isFullScreen = null;
    /**
     * Stepped through one index per frame by ContainerScallingTimer, upward while the text panel
     * expands and downward while it collapses; index 13, the last, marks the fully expanded state.
     */
    private final float[] containerWeight = {3.2f, 4.0f, 5.0f, 6.5f, 8.0f, 10.5f, 13.0f, 17.0f, 21.0f, 27.5f, 34.0f, 44.5f, 55.0f, 60.0f};
    /**
     * Weights for the text container during the first four frames of a collapse, indexed by
     * reverseFramePosition.
     */
    private final float[] reverseContainerWeight = {1.5f, 2.0f, 2.5f, 3.0f};
    /**
     * animationStartPosition is where the next animation starts: 0 while collapsed, 13 after an
     * expansion; reverseFramePosition is reset to 0 when a collapse ends.
     */
    private int reverseFramePosition = 0, animationStartPosition = 0;
    /**
     * textPanelExpansionCollapsionFlag is true while the panel is collapsed, so the next tap
     * expands it; videoPlayOrPauseFlag records a pause made by the user;
     * isScreenOrientationChanged marks an orientation request made by this screen so onPause
     * leaves the volume alone.
     */
    private boolean videoPlayButtonClickedFlag = false, textPanelExpansionCollapsionFlag = true, videoPlayOrPauseFlag = false, fullScreenButtonClickedFlag = false, onVideoCompletionFlag = false, videoPlayFlag = false, isScreenOrientationChanged = false;
    private LinearLayout footerLinearLayout;
    private ImageView homeIconImageView;
    private AppTypeController appTypeController;
    /**
     * Language api key seen when the UI was last filled; kept across recreation so a language
     * change can be detected.
     */
    private String previousLanguageKey = "";

    @SuppressLint({"CutPasteId", "NewApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this lifecycle step's time for the Firebase Performance app-start trace, keyed
        // by this class name.
        AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.AtlanticBattleOverlordActivity");
        super.onCreate(savedInstanceState);
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The order of the calls below matters: views must exist before init wires them, saved
        // flags and appType must be set before the child is loaded and its image saved, and the
        // video and panel state can only be replayed after populateUIElements has filled videoKey
        // and videoPlayFlag.
        loadLayout();
        init();
        getSavedStateValues(savedInstanceState);
        setUIPropertiesAsPerAppType();
        selectingNodeChildIdBasedOnRedirection(getIntent());
        populateUIElements();
        setUpNodeVideo();
        setUpNodeVideoOnConfigurationChange();
        setUpTextPanelExpantionOnConfigurationChange();
        setUpHeaderAnimation();

        //Activating Download broadcast receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadCompleteReceiver, new IntentFilter("onDownloadComplete"));
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.AtlanticBattleOverlordActivity");
        super.onResume();

        //Detect and set network state
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        // Registered here and unregistered in onPause, so network changes are only received
        // between those two callbacks.
        registerReceiver(receiver, intentFilter);

    }

    //Unregister Network broadcast receivers
    public void unregisterNetworkChanges(NetworkChangeReceiver receiver) {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is only logged.
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //Unregister Download broadcast receiver
        unregisterReceiver();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Volume is lowered only when the pause does not come from an orientation request made by
        // this screen; those requests raise the volume first with increaseVolume.
        if (!isScreenOrientationChanged) {
            isScreenOrientationChanged = false;
            Utils.getInstance().decreaseVolume(this);
        }

        unregisterNetworkChanges(receiver);

    }

    //Setting Layout
    private void loadLayout() {
        // Picks the tablet or phone layout from the isTablet resource flag; both layouts must
        // contain every view id looked up in init.
        if (getResources().getBoolean(R.bool.isTablet))
            setContentView(R.layout.activity_atlantic_battle_overload_tab);
        else
            setContentView(R.layout.activity_atlantic_battle_overlord);
    }

    //Initializing objects and views
    private void init() {

        appTypeController = new AppTypeController();
        //Initializing database object
        databaseHandler = ((WWIIApplication) getApplicationContext()).getDatabaseHandlerObj();

        //Initializing session object
        sessionManager = new SessionManager(getApplicationContext());

        /*Identifying views objects*/
        //ScrollViewUp and Down arrow buttons
        scroll_data = findViewById(R.id.scroll_data);
        scroll_data.setScrollViewListener(this);
        scrollUp = findViewById(R.id.scrollUp);
        // The text starts at the top, so the up arrow begins gray.
        scrollUp.setImageResource(R.drawable.scroll_arrow_up_gray);
        scrollDown = findViewById(R.id.scrollDown);

        //PlayButton and VideoPlayLayouts
        playVideo = findViewById(R.id.video_image_play);
        layoutVideoImage = findViewById(R.id.video_player_holder1);
        relativeProgressBar = findViewById(R.id.rl_downloading);
        layoutVideo = findViewById(R.id.video_player_holder);

        //TextViews
        atlantic_overload_header = findViewById(R.id.atlantic_overload_header);
        textAtlantic = findViewById(R.id.textAtlantic);
        // Adds 10dp of extra line spacing, converted to pixels for the current screen density,
        // with a multiplier of 1.
        textAtlantic.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 1.0f);
        textClickToPlayVideo = findViewById(R.id.textClickToPlayVideo);

        //SubItem header container and faded image
        fadeImage = findViewById(R.id.fade);
        hotspotListSubItemHeaderContainer = findViewById(R.id.hotspot_list_subitem_header_container);
        hotspotListSubitemHeaderContainer1 = findViewById(R.id.hotspot_list_subitem_header_container_1);

        /*Footer*/
        footerLinearLayout = findViewById(R.id.bottom_panel_container);
        backLinkTextView = findViewById(R.id.textView1);
        homeIconImageView = findViewById(R.id.imageButton1);
        /*Footer*/

        //Kilroy fade images(Layouts) and Textview container
        subElementDetailsContainer = findViewById(R.id.hotspot_list_sub_item_details_Container);

        //FullScreen
        fullScreenImageView = findViewById(R.id.video_fullscreen_img_btn);

        //Kilroy fade layouts clicks
        kilroyDetailsButton = findViewById(R.id.kilroy_details_button);

        //Layouts to perform click
        LinearLayout textContainerLayout = findViewById(R.id.node_content_text_layout);
        RelativeLayout scrollUpButtonLayout = findViewById(R.id.scroll_up_button_container);
        RelativeLayout scrollDownButtonLayout = findViewById(R.id.scroll_down_button_container);

        kilroyDetailsButtonKorean = findViewById(R.id.kilroy_details_button_kr);

        //Scroll buttons
        Button scrollDownButton = findViewById(R.id.scrollDownButton);
        Button scrollUpButton = findViewById(R.id.scrollUpButton);

        landingImageTextKorean = findViewById(R.id.landingImageTextKorean);

        //Video Player
        video_player_view = findViewById(R.id.video_player_view);

        /*Content Description*/
        playVideo.setContentDescription(getResources().getString(R.string.video_play_button_description));
        fullScreenImageView.setContentDescription(getResources().getString(R.string.video_zoom_in_button_description));
        /*Content Description*/

        /*Listeners*/
        scrollUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves the text 20 pixels; ScrollView clamps the result to the ends of
                // the content.
                scroll_data.scrollBy(0, -20);
            }
        });

        scrollDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll_data.scrollBy(0, 20);
            }
        });

        kilroyDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectToIntroVideoScreen();
            }
        });

        kilroyDetailsButtonKorean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectToIntroVideoScreen();
            }
        });

        // The text, its container and both arrow containers all toggle the panel between collapsed
        // and expanded.
        textAtlantic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doExpansionCollapsionAnimation();
            }
        });

        textContainerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doExpansionCollapsionAnimation();
            }
        });

        scrollUpButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doExpansionCollapsionAnimation();
            }
        });

        scrollDownButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doExpansionCollapsionAnimation();
            }
        });


        //After the first layout, grays out the scroll up arrow when the text cannot scroll, then removes itself
        final ViewTreeObserver viewTreeObserver = textAtlantic.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (!canScroll()) {
                    scrollUp.setImageResource(R.drawable.scroll_arrow_up_gray);
                }
                final ViewTreeObserver viewTreeObserver = textAtlantic.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                } else {
                    viewTreeObserver.removeGlobalOnLayoutListener(this);
                }
            }
        });

        fullScreenImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full screen is only offered once the video file exists and is completely
                // downloaded; otherwise the user gets a no-connection message or the download
                // progress overlay, and the download receiver later restarts playback.
                if (Utils.getInstance().checkIfVideoExsists(videoKey, AtlanticBattleOverlordActivity.this) && Utils.getInstance().checkIfFileFullyDownloaded(videoKey, AtlanticBattleOverlordActivity.this)) {
                    if (video_player_view != null) {
                        videoPosition = video_player_view.getCurrentPosition();
                        // Set before the orientation request so that a pause reported from here on
                        // is not stored in videoPlayOrPauseFlag as a user pause.
                        fullScreenButtonClickedFlag = true;
                        // A player whose flag was never set is treated as portrait.
                        if (isFullScreen == null) {
                            isFullScreen = false;
                        }
                        if (!isFullScreen) {
                            isScreenOrientationChanged = true;
                            Utils.getInstance().increaseVolume(AtlanticBattleOverlordActivity.this);
                            // The actual layout switch happens after the activity is recreated,
                            // in setUpNodeVideoOnConfigurationChange.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            isScreenOrientationChanged = true;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                } else {
                    if (!new ConnectionDetector(AtlanticBattleOverlordActivity.this).isConnectingToInternet()) {
                        Utils.getInstance().showNoInternetConnection(AtlanticBattleOverlordActivity.this);
                    } else {
                        relativeProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //Play button click listener
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayButtonClicked();
            }
        });

        //Video completion Listener
        video_player_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onVideoCompletionFlag = true;
                videoPlayButtonClickedFlag = false;
                if (isFullScreen != null && isFullScreen) {
                    videoCompletionInLandscapeMode();
                } else {
                    videoCompletionInPotraitMode();
                }
            }
        });

        //Video play or pause listener
        video_player_view.setPlayPauseListener(new CustomVideoView.PlayPauseListener() {
            @Override
            public void onPlay() {
                // Any play clears the user-pause record.
                videoPlayOrPauseFlag = false;
            }

            @Override
            public void onPause() {
                // Pauses during a full-screen switch are ignored, so only a pause the user made
                // survives recreation.
                if (!fullScreenButtonClickedFlag)
                    videoPlayOrPauseFlag = true;
            }
        });
        /*Listeners*/

    }

    //Actions to be performed on video completion in landscape mode
    private void videoCompletionInLandscapeMode() {
        // The rebuilt portrait activity restores onVideoCompletionFlag and isFullScreen true, so
        // setUpNodeVideoOnConfigurationChange shows the thumbnail instead of the player.
        videoPosition = video_player_view.getCurrentPosition();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //Actions to be performed on video completion in portrait mode
    private void videoCompletionInPotraitMode() {
        isFullScreen = false;
        layoutVideo.setVisibility(View.GONE);
        layoutVideoImage.setVisibility(View.VISIBLE);
        playVideo.setVisibility(View.VISIBLE);
        atlantic_overload_header.setVisibility(View.GONE);
        // The thumbnail drawable is looked up by name; a name with no matching resource gives id
        // 0, and setBackgroundResource(0) clears the background.
        String imageResourceName = Constants.videoThumbNailFileNamesCorrespondingToDifferentNodesForww2.get(videoFileKey);
        layoutVideoImage.setBackgroundResource(getResourceId(imageResourceName, "drawable", getPackageName()));
        // The play prompt is shown only for nodes listed in the video map.
        if (Constants.videoFileNamesCorrespondingToDifferentNodesForww2.containsKey(hotspotListSubItemModel.getUniqueId().trim())) {
            textClickToPlayVideo.setVisibility(View.VISIBLE);
        }
    }

    /* To set up the visibility of videoplay button as per whether the node is containing the
    video or not*/
    private void setUpNodeVideo() {
        // videoPlayFlag is set only by populateNodeVideo, so nodes without a video never show the
        // play button.
        if (!videoPlayFlag) {
            playVideo.setVisibility(View.GONE);
        } else
            playVideo.setVisibility(View.VISIBLE);
    }

    //Method to set up the screen orientation on configuration change
    private void setUpNodeVideoOnConfigurationChange() {
        // Runs on every creation; while isFullScreen is null nothing is replayed. Otherwise the
        // stored value is the state before the orientation request: false means the player has
        // just turned landscape and builds the full-screen layout, true means it is returning to
        // portrait.
        if (isFullScreen != null) {
            if (videoPlayFlag) {
                //Initializing video
                initVideo();

                if (!isFullScreen) {
                    subElementDetailsContainer.setVisibility(View.GONE);
                    footerLinearLayout.setVisibility(View.GONE);
                    hotspotListSubItemHeaderContainer.setVisibility(View.GONE);
                    hotspotListSubitemHeaderContainer1.setVisibility(View.GONE);
                    // With the other containers gone, weight 1 and MATCH_PARENT let the video
                    // holder fill the screen.
                    LinearLayout.LayoutParams fullScreenVideoLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1
                    );
                    layoutVideo.setLayoutParams(fullScreenVideoLayoutParam);
                    fullScreenImageView.setImageResource(R.drawable.exit_fullscreen);
                    fullScreenImageView.setContentDescription(getResources().getString(R.string.video_zoom_out_button_description));
                    layoutVideoImage.setVisibility(View.GONE);
                    layoutVideo.setVisibility(View.VISIBLE);
                    isFullScreen = true;
                } else {
                    isFullScreen = false;
                    // After a completed video the portrait screen shows the thumbnail and play
                    // button; otherwise playback continues in the inline player.
                    if (onVideoCompletionFlag) {
                        video_player_view.setVisibility(View.GONE);
                        layoutVideoImage.setVisibility(View.VISIBLE);
                        playVideo.setVisibility(View.VISIBLE);
                        atlantic_overload_header.setVisibility(View.GONE);
                        String imageResourceName = Constants.videoThumbNailFileNamesCorrespondingToDifferentNodesForww2.get(videoFileKey);
                        layoutVideoImage.setBackgroundResource(getResourceId(imageResourceName, "drawable", getPackageName()));
                    } else {
                        layoutVideoImage.setVisibility(View.GONE);
                        layoutVideo.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    //Method to set up the text panel view on configuration change
    private void setUpTextPanelExpantionOnConfigurationChange() {
        // When the saved flag says the panel was expanded, rebuilds that state at once, matching
        // what the last frame of ContainerScallingTimer produces, without animating.
        if (!textPanelExpansionCollapsionFlag) {
            LinearLayout.LayoutParams stateTextContentDetailLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            subElementDetailsContainer.setLayoutParams(stateTextContentDetailLayoutParam);
            /*Detecting whether the expansion view is video frame layout or image drawable layout*/
            if (videoPlayButtonClickedFlag) {
                expansionView = layoutVideo;
            } else {
                expansionView = layoutVideoImage;
            }
            /*Detecting whether the expansion view is video frame layout or image drawable layout*/
            expansionView.setVisibility(View.GONE);
            // Index 13, so the next tap collapses from the last weight.
            animationStartPosition = containerWeight.length - 1;
            if (videoPlayButtonClickedFlag) {
                videoPosition = video_player_view.getCurrentPosition();
                video_player_view.pause();
            }
            textClickToPlayVideo.setVisibility(View.INVISIBLE);
            new ScrollButtonTimer().start();
        }
    }

    /*To set up the top header animation*/
    private void setUpHeaderAnimation() {
        // No header animation runs while the full-screen layout is being built; each app type
        // animates the header container left visible by setUIPropertiesAsPerAppType.
        if (isFullScreen == null || !isFullScreen) {
            if (!appTypeController.isAppTypeFlag()) {
                //A timer for running header container animation after 2 seconds
                new AnimationTimer(2000, 2000, hotspotListSubitemHeaderContainer1, false).start();

            } else {
                new AnimationTimer(2000, 2000, hotspotListSubItemHeaderContainer, false).start();
            }
        }
    }


    //On play button click this method will be called
    @SuppressLint("WrongConstant")
    private void onPlayButtonClicked() {
        // Playback starts by going full screen: isFullScreen is set to false and the position to
        // 0, so the rebuilt landscape activity builds the full-screen layout and starts from the
        // beginning.
        if (Utils.getInstance().checkIfVideoExsists(videoKey, AtlanticBattleOverlordActivity.this) && Utils.getInstance().checkIfFileFullyDownloaded(videoKey, AtlanticBattleOverlordActivity.this)) {
            onVideoCompletionFlag = false;
            videoPlayButtonClickedFlag = true;
            isFullScreen = false;
            //Start the video from the beginning
            videoPosition = 0;
            isScreenOrientationChanged = true;
            Utils.getInstance().increaseVolume(AtlanticBattleOverlordActivity.this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            if (!new ConnectionDetector(AtlanticBattleOverlordActivity.this).isConnectingToInternet()) {
                Utils.getInstance().showNoInternetConnection(AtlanticBattleOverlordActivity.this);
            } else {
                relativeProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    //On Kilroy fade layout click
    private void redirectToIntroVideoScreen() {
        // Opens the shared video player with the intro video; both extras are passed as strings.
        Intent videoPlayer = new Intent(AtlanticBattleOverlordActivity.this, VideoPlayerActivity.class);
        videoPlayer.putExtra("VideoFileName", "Intro Video");
        videoPlayer.putExtra("SourceFlag", "0");
        startActivity(videoPlayer);
    }

    /*As per the type of app(Korean app or ww2App), the layout properties will be set*/
    private void setUIPropertiesAsPerAppType() {
        // appType, set here, becomes part of the saved landing image file name, so this must run
        // before populateUIElements.
        if (appTypeController.isAppTypeFlag()) {
            // The header drawable name is the base name plus the language table key from
            // resources, resolved at run time through getResourceId.
            hotspotListSubItemHeaderContainer.setBackgroundResource(getResourceId("kwm_header1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName()));
            hotspotListSubItemHeaderContainer.setContentDescription(getResources().getString(R.string.korean_header_text));
            hotspotListSubitemHeaderContainer1.setVisibility(View.GONE);
            appType = "korean";
            footerLinearLayout.setBackgroundResource(R.drawable.bottom_bar_bg);
            backLinkTextView.setTextColor(Color.parseColor("#ffffff"));
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SpecialElite.ttf");
            backLinkTextView.setTypeface(typeface);
            homeIconImageView.setImageResource(R.drawable.hone_icon_korean_war);
            subElementDetailsContainer.setBackgroundColor(getResources().getColor(R.color.kilroy_orange));
            fadeImage.setImageResource(R.drawable.scrolltext_trans_overlay_orange);
            kilroyDetailsButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams videoFullscreenImageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Both the left and top margins use the top-margin dimension.
            videoFullscreenImageParam.setMargins((int) getResources().getDimension(R.dimen.videoFullscreenMarginTop), (int) getResources().getDimension(R.dimen.videoFullscreenMarginTop), 0, 0);
            fullScreenImageView.setLayoutParams(videoFullscreenImageParam);
        } else {
            hotspotListSubitemHeaderContainer1.setBackgroundResource(getResourceId("header_img1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName()));
            hotspotListSubitemHeaderContainer1.setContentDescription(getResources().getString(R.string.ww2_header_text));
            kilroyDetailsButton.setContentDescription(getResources().getString(R.string.click_kilroy_for_help));
            kilroyDetailsButtonKorean.setVisibility(View.GONE);
            appType = "ww2";
        }
    }

    //Method get all instance state values
    private void getSavedStateValues(Bundle savedInstanceState) {
        // getBoolean and getInt return false and 0 for keys that were not written; when
        // isFullScreen was null at save time the full-screen keys are absent, so a restored
        // activity gets isFullScreen false rather than null.
        if (savedInstanceState != null) {
            isFullScreen = savedInstanceState.getBoolean("FullScreenFlag");
            videoPosition = savedInstanceState.getInt("VideoPosition");
            onVideoCompletionFlag = savedInstanceState.getBoolean("VideoCompletionFlag");
            videoPlayOrPauseFlag = savedInstanceState.getBoolean("PlayOrPause");
            videoPlayButtonClickedFlag = savedInstanceState.getBoolean("VideoPlayButtonClickedFlag");
            textPanelExpansionCollapsionFlag = savedInstanceState.getBoolean("TextPanelExpansionCollapsionFlag");
            previousLanguageKey = savedInstanceState.getString("PreviousLanguageKey");
        }
    }

    //this will populate data on appearing/reappearing of this activity and on language change
    private void populateUIElements() {
        // When the child id has no row nothing is filled in, and hotspotListSubItemModel stays
        // null.
        if (databaseHandler.checkWheatherChildPresentOrNot(childId)) {
            hotspotListSubItemModel = databaseHandler.getChildDetails(childId);
            // May replace the model with the same node in the new language, so every read below
            // must come after it.
            detectingCurrentNodeOnLanguageChange();
            // Must be set before populateNodeVideo, which looks up the thumbnail with it.
            videoFileKey = hotspotListSubItemModel.getUniqueId().trim();
            atlantic_overload_header.setText(hotspotListSubItemModel.getNodeTitle());
            textAtlantic.setTextColor(getResources().getColor(R.color.colorWhite));
            // The body is HTML; URLImageParser supplies the drawables for embedded img tags.
            textAtlantic.setText(Html.fromHtml(hotspotListSubItemModel.getItemBodyText(), new URLImageParser(textAtlantic, this), null));

            // After 250 ms, once layout has settled, grays both arrows if the text exactly fills
            // the scroll view.
            new TextPanelDefaultViewModeTimer(250, 250, true).start();

            // An empty string or an empty JSON-style list "[]" means the node has no landing
            // image.
            if (!hotspotListSubItemModel.getItemLandingImageUrl().equals("") && !hotspotListSubItemModel.getItemLandingImageUrl().equals("[]")) {
                loadBannerImage();
            }
            layoutVideoImage.setContentDescription(hotspotListSubItemModel.getNodeTitle() + " " + getResources().getString(R.string.landing_image_text));
            populateNodeVideo();
            // For the korean app type the header is shown again, overriding the hidden state set
            // by populateNodeVideo, and the landing-image caption stays hidden.
            if (appTypeController.isAppTypeFlag()) {
                atlantic_overload_header.setVisibility(View.VISIBLE);
                landingImageTextKorean.setVisibility(View.GONE);
                landingImageTextKorean.setText(hotspotListSubItemModel.getNodeTitle());
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SpecialElite.ttf");
                landingImageTextKorean.setTypeface(typeface);
            }

        }
    }

    //To detect the videos corresponding to different nodes
    private void populateNodeVideo() {
        //To detect the videos corresponding to different nodes
        if (Constants.videoFileNamesCorrespondingToDifferentNodesForww2.containsKey(hotspotListSubItemModel.getUniqueId().trim())) {
            // With a "Local" server type the file name comes from the KWM map under the same id;
            // otherwise the node's own id is the file name. The ww2 map only decides whether the
            // node has a video.
            if (StateConstants.SERVER_TYPE_CONST.equalsIgnoreCase("Local"))
                videoKey = Constants.videoFileNamesCorrespondingToDifferentNodesForKWM.get(hotspotListSubItemModel.getUniqueId().trim());
            else
                videoKey = hotspotListSubItemModel.getUniqueId().trim();

            textClickToPlayVideo.setVisibility(View.VISIBLE);
            String imageResourceName = Constants.videoThumbNailFileNamesCorrespondingToDifferentNodesForww2.get(videoFileKey);
            layoutVideoImage.setBackgroundResource(getResourceId(imageResourceName, "drawable", getPackageName()));
            atlantic_overload_header.setVisibility(View.GONE);
            videoPlayFlag = true;
        }

    }

    //On language change this will helps us to get current node
    private void detectingCurrentNodeOnLanguageChange() {
        // Example: "en" was saved and resources now give "ko"; the database language is switched
        // and the node is reloaded by its unique id. An empty key, as on first creation, skips the
        // reload.
        if (!previousLanguageKey.equals("") && !previousLanguageKey.equals(getResources().getString(R.string.language_type_api_key))) {
            String uniqueId = hotspotListSubItemModel.getUniqueId();
            databaseHandler.setLanguageKey(getResources().getString(R.string.language_type_table_key));
            hotspotListSubItemModel = databaseHandler.getChildDetailsBasedOnUniqueId(uniqueId);
        }
        previousLanguageKey = getResources().getString(R.string.language_type_api_key);
    }

    //To load banner image async when needed
    private void loadBannerImage() {
        // Only strings containing "http:" go to the network, and only when connected; a string
        // containing "/BDK_IMAGE_RESOURCE" is decoded as a file path; anything else is treated as
        // a drawable name. An https URL does not contain "http:", so it takes one of the later
        // branches.
        NetworkStateDetector detector = new NetworkStateDetector(getApplicationContext());
        if (hotspotListSubItemModel.getItemLandingImageUrl().contains("http:") && detector.isConnectedToInternet()) {
            new ImageLoadTask(hotspotListSubItemModel.getItemLandingImageUrl()).execute();
        } else if (hotspotListSubItemModel.getItemLandingImageUrl().contains("/BDK_IMAGE_RESOURCE")) {
            getLandingBitmapFromFile(hotspotListSubItemModel.getItemLandingImageUrl());
        } else {
            layoutVideoImage.setBackgroundResource(getResourceId(hotspotListSubItemModel.getItemLandingImageUrl(), "drawable", getPackageName()));
        }
    }

    //To select child based on the activity type (redirection from subitem list or scanner)
    private void selectingNodeChildIdBasedOnRedirection(Intent intent) {
        // The RecognitionFlag extra must be present: "0" means the launch carried a ChildrenModel
        // list and a Position string to index it; any other value is itself the child id.
        String flag = intent.getStringExtra("RecognitionFlag");
        if (flag.equals("0")) {
            ArrayList<ChildrenModel> childrenModelArrayList = (ArrayList<ChildrenModel>) intent.getSerializableExtra("ChildDetails");
            int position = Integer.parseInt(intent.getStringExtra("Position"));
            childId = childrenModelArrayList.get(position).getChildrenId();
        } else {
            childId = flag;
        }
    }

    /**
     * When collapsed, picks the view to shrink; when expanded, first makes the saved view visible
     * again and resumes the video; either way a timer chain then runs from animationStartPosition.
     */
    private void doExpansionCollapsionAnimation() {

        if (textPanelExpansionCollapsionFlag) {
			/*Detecting whether the expansion view is video frame layout or image drawable layout*/
            if (videoPlayButtonClickedFlag) {
                expansionView = layoutVideo;
            } else {
                expansionView = layoutVideoImage;
            }
			/*Detecting whether the expansion view is video frame layout or image drawable layout*/
        } else {
            setUpCollapseAnimation();
        }
        new ContainerScallingTimer(animationStartPosition, textPanelExpansionCollapsionFlag).start();

    }

    private void setUpCollapseAnimation() {
        // Relies on expansionView chosen by the previous expansion or by
        // setUpTextPanelExpantionOnConfigurationChange.
        expansionView.setVisibility(View.VISIBLE);
        if (videoPlayButtonClickedFlag) {
            // Playback resumes from the position saved when the expansion paused it.
            video_player_view.seekTo(videoPosition);
            video_player_view.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // isFullScreen null means the video was never used, so only the played flag, language key
        // and panel state are stored.
        if (outState != null && isFullScreen != null) {
            super.onSaveInstanceState(outState);
            outState.putBoolean("FullScreenFlag", isFullScreen);
            outState.putInt("VideoPosition", videoPosition);
            outState.putBoolean("VideoCompletionFlag", onVideoCompletionFlag);
            outState.putBoolean("PlayOrPause", videoPlayOrPauseFlag);
            outState.putBoolean("VideoPlayButtonClickedFlag", videoPlayButtonClickedFlag);
            outState.putString("PreviousLanguageKey", previousLanguageKey);
            outState.putBoolean("TextPanelExpansionCollapsionFlag", textPanelExpansionCollapsionFlag);
        } else {
            if (outState != null) {
                outState.putBoolean("VideoPlayButtonClickedFlag", videoPlayButtonClickedFlag);
                outState.putString("PreviousLanguageKey", previousLanguageKey);
                outState.putBoolean("TextPanelExpansionCollapsionFlag", textPanelExpansionCollapsionFlag);
            }
        }
    }

    //method to get id from the variable/key name.
    private int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
        try {
            // getIdentifier returns 0 when no resource matches; -1 comes back only if the lookup
            // throws.
            return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    //To save the downloaded bitmap to a file and store its path
    private void saveFileToDevice(Bitmap bitmap, boolean flag) {
        // Example: nid 42 in the ww2 app gives IMAGE_FOLDER_PATH +
        // "/LANDING_IMAGE42_CHILD_ww2.png", so each node and app type has its own file.
        String path = sessionManager.getData("IMAGE_FOLDER_PATH") + "/" + "LANDING_IMAGE" + hotspotListSubItemModel.getNid() + "_CHILD_" + appType + ".png";
        File imageFile = new File(path);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            // The model now points at the local file and is written back, added when flag is true
            // and updated otherwise; ImageLoadTask always passes false.
            hotspotListSubItemModel.setItemLandingImageUrl(imageFile.getAbsolutePath());
            if (flag) {
                databaseHandler.addChildDetails(hotspotListSubItemModel);
            } else {
                databaseHandler.updateChildDetails(hotspotListSubItemModel);
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @SuppressLint("NewApi")
    private void getLandingBitmapFromFile(String landingBitMapFilePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at 32 bits per pixel; decodeFile returns null for a missing or unreadable file.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(landingBitMapFilePath, options);
        previewBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        layoutVideoImage.setBackground(previewBitmapDrawable);
    }

    //To detect whether the scrollview is scrollabled or not depending on its and its childs size
    private boolean canScroll() {
        ScrollViewExt scrollView;
        View innerView;
        scrollView = (ScrollViewExt) findViewById(R.id.scroll_data);
        innerView = (RelativeLayout) findViewById(R.id.scroll_data_inner);

        // Example: a 500 px scroll view with 20 px top and bottom padding has a 460 px viewport;
        // inner content 600 px high gives true.
        int scrollViewHeight = (scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom());
        int innerViewHeight = innerView.getHeight();
        return scrollViewHeight < innerViewHeight;
    }

    //Scrollview listener
    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y,
                                int old_x, int old_y) {
        // Arrow state only changes while the content is taller than the viewport.
        if (canScroll())
            onScrollPerformed(scrollView);
    }

    private void onScrollPerformed(ScrollViewExt scrollView) {

        int scrollViewHeight = scrollView.getHeight();
        int scrollBottomPosition = scrollView.getScrollY() + scrollViewHeight;
        // Distance from the visible bottom to the content bottom. Example: content bottom 1200,
        // height 400, scrollY 800 gives 0, the bottom case; scrollY 0 is the top case; anything
        // else is in between.
        int calculatedPosition = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollBottomPosition;

        if (calculatedPosition == 0) {
            //Scrolling to bottom
            scrollUp.setImageResource(R.drawable.scroll_arrow_up_white);
            scrollDown.setImageResource(R.drawable.scroll_arrow_down_gray);
            fadeImage.setVisibility(View.GONE);
        } else {
            if (scrollView.getScrollY() == 0) {
                //Scrolling to top
                scrollDown.setImageResource(R.drawable.scroll_arrow_down_white);
                scrollUp.setImageResource(R.drawable.scroll_arrow_up_gray);
                fadeImage.setVisibility(View.VISIBLE);
            } else {
                //Scrolling in between
                scrollUp.setImageResource(R.drawable.scroll_arrow_up_white);
                scrollDown.setImageResource(R.drawable.scroll_arrow_down_white);

                fadeImage.setVisibility(View.VISIBLE);
            }
        }
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back returns to portrait and keeps the position instead of leaving the
        // screen.
        if (isFullScreen != null && isFullScreen) {
            videoPosition = video_player_view.getCurrentPosition();
            isScreenOrientationChanged = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    public void goToHome(View v) {
        Intent home = new Intent(AtlanticBattleOverlordActivity.this, HomeActivity.class);
        // CLEAR_TOP brings an existing HomeActivity in the task forward and closes the activities
        // above it; this screen also finishes itself.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }

    private void initVideo() {
        MediaController mediaController = new MediaController(AtlanticBattleOverlordActivity.this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        video_player_view.setMinimumWidth(layoutVideo.getWidth());
        video_player_view.setMinimumHeight(layoutVideo.getHeight());
        video_player_view.setMediaController(mediaController);

        String pathToSource = "";
        // The file is videoKey plus .mp4 under the storage path Utils reports, the same name the
        // download receiver matches.
        pathToSource = Utils.getInstance().getStoragePath(AtlanticBattleOverlordActivity.this) + videoKey + ".mp4";

        if (Utils.getInstance().checkIfVideoExsists(videoKey, AtlanticBattleOverlordActivity.this)) {
            Uri videoUri = Uri.parse(pathToSource);
            video_player_view.setVideoURI(videoUri);
            if (isFullScreen != null) {
                // After a completed video the player is left paused at the start with the play
                // prompt visible.
                if (onVideoCompletionFlag) {
                    if (Constants.videoFileNamesCorrespondingToDifferentNodesForww2.containsKey(hotspotListSubItemModel.getUniqueId().trim())) {
                        textClickToPlayVideo.setVisibility(View.VISIBLE);
                    }
                    video_player_view.seekTo(0);
                    video_player_view.pause();
                } else {
                    video_player_view.seekTo(videoPosition);
                    if (videoPlayOrPauseFlag) {
                        video_player_view.start();
                        // A video the user had paused is started to show the frame at
                        // videoPosition, then paused again by this timer 50 ms later.
                        new TextPanelDefaultViewModeTimer(50, 50, false).start();
                    } else {
                        video_player_view.start();
                    }
                }
            } else {
                video_player_view.start();
            }
        }


    }

    //Image loading doing in AsyncTask
    @SuppressLint("StaticFieldLeak")
    public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

        private String url;
        /**
         * Passed to saveFileToDevice; false selects an update of the existing database row.
         */
        private boolean flag;

        ImageLoadTask(String url) {
            this.url = url;
            this.flag = false;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Runs off the main thread; any failure, including a stream that cannot be decoded,
            // yields null and leaves the current background unchanged.
            try {
                URL imageUrl = new URL(url);
                // Wraps the connection so Firebase Performance measures the request;
                // try-with-resources closes the stream.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(imageUrl.openConnection());
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // AsyncTask runs this on the main thread, so views can be updated here; the file and
            // database write also run here.
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                previewBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                layoutVideoImage.setBackground(previewBitmapDrawable);
                saveFileToDevice(bitmap, flag);

            }
        }
    }

    //A timer for calculating scrollButtons visibility
    public class ScrollButtonTimer extends CountDownTimer {

        /**
         * A single 50 ms delay lets the panel's new size be laid out before the arrows are
         * recalculated.
         */
        ScrollButtonTimer() {
            super(50, 50);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Compares the text's own height with the scroll view: taller text uses the normal
            // arrow logic, otherwise nothing can scroll and both arrows turn gray.
            if (textAtlantic.getHeight() > scroll_data.getHeight()) {
                onScrollPerformed(scroll_data);
            } else {
                scrollUp.setImageResource(R.drawable.scroll_arrow_up_gray);
                scrollDown.setImageResource(R.drawable.scroll_arrow_down_gray);
                fadeImage.setVisibility(View.GONE);
            }
        }
    }

    //A timer for running height scalling animation for text panel
    public class ContainerScallingTimer extends CountDownTimer {

        /**
         * Each instance draws one frame after 10 ms and then starts a new instance with the
         * advanced index, so one animation is a chain of timers sharing expansionView and the
         * weight arrays.
         */
        int framePosition = 0;
        final boolean expansionOrCollapsion;

        ContainerScallingTimer(int framePositionParam, boolean expansionOrColapsionParam) {
            super(10, 10);
            this.framePosition = framePositionParam;
            this.expansionOrCollapsion = expansionOrColapsionParam;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (expansionOrCollapsion) {
                if (framePosition < containerWeight.length - 1) {
                    // Post-increment applies the weight at the current index, then advances.
                    // Expansion applies indices 0 to 12, 13 frames, before the final step; in a
                    // LinearLayout with MATCH_PARENT sizes a larger weight leaves the view
                    // smaller, so the media shrinks frame by frame.
                    LinearLayout.LayoutParams compressedMediaLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, containerWeight[framePosition++]);
                    expansionView.setLayoutParams(compressedMediaLayoutParam);
                    new ContainerScallingTimer(framePosition, expansionOrCollapsion).start();
                } else {
                    // Final expanded state: the text gets weight 1, the media is hidden, its video
                    // paused at a saved position, and the next tap will collapse from index 13.
                    LinearLayout.LayoutParams stateTextContentDetailLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    subElementDetailsContainer.setLayoutParams(stateTextContentDetailLayoutParam);
                    expansionView.setVisibility(View.GONE);
                    animationStartPosition = containerWeight.length - 1;
                    textPanelExpansionCollapsionFlag = false;
                    if (videoPlayButtonClickedFlag) {
                        videoPosition = video_player_view.getCurrentPosition();
                        video_player_view.pause();
                    }
                    textClickToPlayVideo.setVisibility(View.INVISIBLE);
                    new ScrollButtonTimer().start();
                }
            } else {
                // Collapse walks indices 13 down to 0, 14 frames; the first four frames also set
                // the text container to 1.5, 2.0, 2.5 and 3.0.
                if (framePosition >= 0) {
                    LinearLayout.LayoutParams compressedMediaLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, containerWeight[framePosition--]);
                    expansionView.setLayoutParams(compressedMediaLayoutParam);
                    if (reverseFramePosition <= reverseContainerWeight.length - 1) {
                        LinearLayout.LayoutParams stateTextContentDetailReverseLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, reverseContainerWeight[reverseFramePosition++]);
                        subElementDetailsContainer.setLayoutParams(stateTextContentDetailReverseLayoutParam);
                    }
                    new ContainerScallingTimer(framePosition, expansionOrCollapsion).start();
                } else {
                    animationStartPosition = 0;
                    reverseFramePosition = 0;
                    textPanelExpansionCollapsionFlag = true;
                    // The play prompt returns only when no video was played or the video ran to
                    // its end.
                    if (!videoPlayButtonClickedFlag || onVideoCompletionFlag) {
                        if (Constants.videoFileNamesCorrespondingToDifferentNodesForww2.containsKey(hotspotListSubItemModel.getUniqueId().trim())) {
                            textClickToPlayVideo.setVisibility(View.VISIBLE);
                        }
                    }
                    new ScrollButtonTimer().start();
                }
            }
        }
    }

    //A timer for setting up the textanel in its default Mode
    public class TextPanelDefaultViewModeTimer extends CountDownTimer {

        /**
         * True checks whether the text fills the scroll view exactly; false pauses the video.
         */
        final boolean flag;

        TextPanelDefaultViewModeTimer(long millisInFuture, long countDownInterval, boolean flagParam) {
            super(millisInFuture, countDownInterval);
            this.flag = flagParam;
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            if (flag) {
                // Equal heights mean the text fits without scrolling, so both arrows are grayed
                // and the fade hidden.
                if (scroll_data.getHeight() == textAtlantic.getHeight()) {
                    scrollDown.setImageResource(R.drawable.scroll_arrow_down_gray);
                    scrollUp.setImageResource(R.drawable.scroll_arrow_up_gray);
                    fadeImage.setVisibility(View.GONE);
                }
            } else {
                video_player_view.pause();
            }

        }
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.AtlanticBattleOverlordActivity");
        super.onStart();
    }

    //To stop download broadcast receiver
    private void unregisterReceiver() {
        try {
            // Called both after the first matching download and from onDestroy; an
            // IllegalArgumentException is only logged.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadCompleteReceiver);
        } catch (IllegalArgumentException exception) {
            Utils.getInstance().showLog("Exception Raised: " + exception.getLocalizedMessage());
        }
    }

    //Download receiver which will start playing video once download is complete
    public BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other downloads are ignored: only a broadcast whose file_name equals videoKey plus
            // .mp4, with that file now present, hides the overlay and triggers play, and the
            // receiver is dropped after that first match.
            String fileName = intent.getStringExtra("file_name");
            if (Utils.getInstance().checkIfVideoExsists(videoKey, AtlanticBattleOverlordActivity.this)) {
                if (fileName.equalsIgnoreCase(videoKey + ".mp4")) {
                    unregisterReceiver();
                    relativeProgressBar.setVisibility(View.GONE);
                    // performClick runs onPlayButtonClicked, which still checks that the file is
                    // fully downloaded before requesting landscape.
                    playVideo.performClick();
                }
            }
        }
    };

}
