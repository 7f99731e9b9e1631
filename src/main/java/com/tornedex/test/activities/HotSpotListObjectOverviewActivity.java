/*
 * Shows one node of the tour: a landing picture or a video, an HTML body text in a scroll view,
 * and a list of its child names whose rows lead to a detail screen. onCreate only inflates the
 * layout, and the first onStart runs onCreateCode. That method wires the views in init, fills the
 * data from the intent or from the fixed Kilroy content, sets up the video and then applies any
 * state restored from the saved bundle. Full screen is entered and left by requesting an
 * orientation change; the flags and playback position written in onSaveInstanceState are read back
 * in onCreateCode to decide which layout to build. Tapping the text or the list expands that panel
 * through a chain of short CountDownTimers that step the layout weights of the views held in the
 * shared views list, and back collapses it again. A local download broadcast starts playback once
 * the node's video file arrives.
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
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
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
import com.tornedex.test.adapters.HotSpotListObjectOverviewAdapter;
import com.tornedex.test.model.ChildrenModel;
import com.tornedex.test.model.HotspotListMainItemModel;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.ConnectionDetector;
import com.lorrerio.helper.Constants;
import com.lorrerio.helper.CustomVideoView;
import com.lorrerio.helper.DatabaseHandler;
import com.lorrerio.helper.Info;
import com.lorrerio.helper.NetworkStateDetector;
import com.lorrerio.helper.SessionManager;
import com.lorrerio.helper.Utils;
import com.lorrerio.helper.networkstate.StateConstants;
import com.lorrerio.helper.networkstate.network.NetworkChangeReceiver;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements ScrollViewListener so the ScrollViewExt holding the body text reports its scroll
 * changes, which drive the up and down arrow images and the fade overlay.
 */
public class HotSpotListObjectOverviewActivity extends Activity implements ScrollViewListener {


    /**
     * Names of the node's children, filled in setUIDynamicData before the adapter is built from
     * this list. When it stays empty the list container is hidden, and the restore code leaves
     * that container out of the views to hide.
     */
    private ArrayList<String> subObjectName = null;
    private BitmapDrawable previewBitmapDrawable = null;
    /**
     * Node list passed in by the caller when RecognitionFlag is "0". It is replaced by a fresh
     * database read after a language change, updated with a saved landing image path, and handed
     * back as the result on finish.
     */
    private ArrayList<HotspotListMainItemModel> hotspotListMainItemModels = null;
    /**
     * Index of the shown node in hotspotListMainItemModels, parsed from the Position extra and
     * moved when the node is found again after a language change.
     */
    private int position = 0;
    private HotspotListMainItemModel hotspotListMainItemModel = null;
    private LinearLayout hotspotListMainitemHeaderContainer = null;
    private DatabaseHandler databaseHandler = null;
    /**
     * "0" means the node comes from the intent's list; any other value is used as the key for
     * databaseHandler.getEachParentDetails. It stays "" on the Kilroy screen, so no result list is
     * returned there.
     */
    private String recognitionFlag = "";
    private HotSpotListObjectOverviewAdapter adapter;
    private ScrollViewExt scroll_data;
    private TextView mainText = null;
    private TextView mainText1 = null;
    private ImageView videoFullScreenImageButton;
    private ImageButton videoImagePlayButton;
    private CustomVideoView videoPlayerView;
    private RelativeLayout videoPlayerHolder;
    private LinearLayout textContentAndListContainerLayout;
    private LinearLayout subItemListContainer;
    /**
     * File name stem of the node's video: the path is the storage path plus this key plus ".mp4",
     * and the download broadcast is matched against the same name.
     */
    private String videoKey = "";
    /**
     * Starts true and is flipped by onCreateCode on each build outside the language-change case. A
     * fresh start turns it false (normal layout), and a rebuild restored with false lays out full
     * screen and sets it true. The full-screen button and back read it to pick the orientation to
     * request.
     */
    private Boolean isFullScreen = true;
    private RelativeLayout landingImage;
    // Picasso holds its targets weakly, so the one loading the landing image is kept here.
    private Target landingTarget;
    private TextView landingImageText;
    private ImageButton scrollDown;
    private ImageButton scrollUp;
    private ImageView fadedImageView;
    /**
     * Layout weights given to every view in views, one per frame. Expansion uses indices 0 to 11
     * (4.5 up to 55) and then switches to the final layout, while collapse runs from index 12 (60)
     * down to 0 (4.5).
     */
    private final float[] containerWeight = {4.5f, 5f, 6f, 8f, 10f, 13f, 17f, 21f, 27f, 34f, 44f, 55f, 60f};
    /**
     * Weights for the expanded panel during the first seven collapse frames, indexed by
     * reverseFramePosition 0 to 6, so the panel grows from 1.5 to 2.1.
     */
    private final float[] reverseContainerWeight = {1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2.0f, 2.1f};
    /**
     * Weights for textContentAndListContainerLayout during collapse, indexed by
     * reverseFramePosition. Indices 0 to 6 give 2.2 down to 1.6; at index 7 the code sets the
     * resting weights instead of using 1.5.
     */
    private final float[] reverseUpperContainerWeight = {2.2f, 2.1f, 2.0f, 1.9f, 1.8f, 1.7f, 1.6f, 1.5f};
    /**
     * Playback position in milliseconds, captured before the Activity leaves, rotates or expands a
     * panel, and passed to seekTo on return; it is also saved in the bundle.
     */
    private int videoPosition;
    /**
     * Collapse step counter shared by the chained ContainerScallingTimer instances, since each
     * frame is a new timer. It rises from 0 to 8 and is reset to 0 when the collapse ends.
     */
    private int reverseFramePosition = 0;
    private LinearLayout parentContainerUnderScrollLayout;
    /**
     * Views that the animation resizes, hides at full expansion and shows again before collapsing.
     * It is rebuilt by doExpansionCollapsionAnimation, createScalableViewsArray or the restore
     * code before each use.
     */
    private ArrayList<View> views = null;
    /**
     * Frame index at which a text-tap animation starts: 0 while collapsed and
     * containerWeight.length - 1 (12) once expanded, so the same tap handler runs in either
     * direction from the right end.
     */
    private int animationStartPosition = 0;
    /**
     * Language key in use when the state was saved. onCreateCode sets it to the current key at the
     * end, so a restored value that is non-empty and differs from the current key marks a language
     * change, which reloads the node and restores the expanded panel.
     */
    private String previousLanguageKey = "";
    /**
     * Set when back leaves full screen, so the pause caused by rotating is not recorded as a user
     * pause.
     */
    private boolean isBackPressed = false;
    /**
     * Set before starting another screen so the pause this causes is not taken as a user pause;
     * cleared in onResume.
     */
    private boolean nextScreenRedirectionButtonClickedFlag = false;
    /**
     * True from onCreate until the next onStart, so onCreateCode runs once per creation and not
     * when the Activity is merely restarted.
     */
    private boolean isOnCreateCalled = false;
    //Flag for handling text panel expansion.
    private boolean textPanelExpandFlag = true;
    //Flag for handoling child list panel
    private boolean listPanelExpandFlag = true;
    //Flag for video pause or play.
    private boolean videoPlayOrPauseFlag = false;
    //Flag for handling full screen button click.
    private boolean fullScreenButtonClickedFlag = false;
    //Flag which determines whether video view exists or notIn the Activity.
    private boolean videoViewFlag = false;
    //Flag set when the Activity is paused, so that the video state is restored on resume.
    private boolean firstTimeLoadingFlag = false;
    //Flag to determine whether video is completed or not.
    private boolean onVideoCompletionFlag = true;
    //Flag which determines whether the last expansion was of the sub list (true) or of the Text panel (false).
    private boolean listOrTextExpandFlag;
    //Receiver for network changes.
    private NetworkChangeReceiver receiver;
    private TextView backLinkTextView;
    private ImageView homeIconImageView;
    private Button kilroyDetailsButton;
    private LinearLayout textImageListContainerLayout;
    private TextView landingImageTextKorean;
    /**
     * "korean" or "ww2" depending on the app type flag; it becomes part of the saved landing image
     * file name.
     */
    private String appType;
    //Flag set when the screen orientation is changed by the Activity itself.
    private boolean isScreenOrientationChanged = false;
    /**
     * True when CallingActivity is "0". Such visits auto-play a finished or fresh video from the
     * start if its file is fully downloaded.
     */
    private boolean isFromMobileTour = false;
    private RelativeLayout relativeProgressBar;
    private Button kilroyDetailsButtonKorean;
    /**
     * Trimmed node id, or the Kilroy key, used to look up the video thumbnail. It can differ from
     * videoKey, which comes from another map when the server type is Local.
     */
    private String videoFileKey;
    private String callingActivity = "1";

    private Button scrollUpButton;
    private Button scrollDownButton;

    private LinearLayout footerLinearLayout;
    private LinearLayout hotspotListMainItemHeaderContainer1;
    /**
     * Bundle from onCreate, kept until the first onStart hands it to onCreateCode; it is null on a
     * fresh start.
     */
    private Bundle savedInstanceState;
    private MediaController mediaController;
    private AppTypeController appTypeController;
    private SessionManager sessionManager;
    private RecyclerView subObjectListView;
    //Broadcast receiver to listen for the video download to complete.
    public BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only if the node's video now exists, isFullScreen is false and the finished
            // file is videoKey plus ".mp4", compared ignoring case. It then unregisters itself,
            // hides the progress overlay and clicks the play button.
            String fileNameAndExtension = intent.getStringExtra("file_name");
            if (Utils.getInstance().checkIfVideoExsists(videoKey, HotSpotListObjectOverviewActivity.this) && !isFullScreen) {
                if (fileNameAndExtension.equalsIgnoreCase(videoKey + ".mp4")) {
                    unregisterReceiver();
                    relativeProgressBar.setVisibility(View.GONE);
                    videoImagePlayButton.performClick();
                }
            }
        }
    };

    /**
     * Only inflates the layout and hides the download overlay; the rest of the setup waits for
     * onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.HotSpotListObjectOverviewActivity");

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // it afterwards.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_hotspot_list_object_overview);
        this.savedInstanceState = savedInstanceState;
        isOnCreateCalled = true;

        relativeProgressBar = (RelativeLayout) findViewById(R.id.rl_downloading);
        relativeProgressBar.setVisibility(View.GONE);
    }

    /**
     * Runs the deferred setup on the first start after onCreate. Later starts, such as returning
     * from a child screen, skip it and rely on onResume.
     */
    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.HotSpotListObjectOverviewActivity");
        super.onStart();
        if (isOnCreateCalled) {
            isOnCreateCalled = false;
            onCreateCode(savedInstanceState);
        }
    }


    /**
     * Saves what onCreateCode needs to rebuild after rotation: the full-screen flag, playback
     * state and panel expansion flags. The keys must match the reads in onCreateCode.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            if (isFullScreen != null) {
                super.onSaveInstanceState(outState);
                outState.putBoolean("FullScreenFlag", isFullScreen);
                outState.putInt("VideoPosition", videoPosition);
                outState.putBoolean("VideoCompletionFlag", onVideoCompletionFlag);
                outState.putBoolean("PlayOrPause", videoPlayOrPauseFlag);
                outState.putBoolean("TextPanelExpandFlag", textPanelExpandFlag);
                outState.putBoolean("ListPanelExpandFlag", listPanelExpandFlag);
                outState.putBoolean("ListOrTextExpandFlag", listOrTextExpandFlag);
                outState.putString("PreviousLanguageKey", previousLanguageKey);
            } else {
                // With no full-screen flag, only the panel state and the language key are kept.
                outState.putBoolean("TextPanelExpandFlag", textPanelExpandFlag);
                outState.putBoolean("ListPanelExpandFlag", listPanelExpandFlag);
                outState.putBoolean("ListOrTextExpandFlag", listOrTextExpandFlag);
                outState.putString("PreviousLanguageKey", previousLanguageKey);
            }
        }
        System.gc();
    }

    /**
     * Method to initiate the views, listeners and helpers.
     */
    private void init() {

        landingImage = (RelativeLayout) findViewById(R.id.landingImage);
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setTextColor(getResources().getColor(R.color.colorWhite));

        mainText1 = (TextView) findViewById(R.id.mainText_1);
        parentContainerUnderScrollLayout = (LinearLayout) findViewById(R.id.container_under_scroll_layout);
        landingImageText = (TextView) findViewById(R.id.landingImageText);

        subObjectListView = (RecyclerView) findViewById(R.id.subObjectList);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        subObjectListView.setLayoutManager(llm);


        hotspotListMainitemHeaderContainer = (LinearLayout) findViewById(R.id.hotspot_list_mainitem_header_container);
        hotspotListMainItemHeaderContainer1 = (LinearLayout) findViewById(R.id.hotspot_list_mainitem_header_container_1);
        scroll_data = (ScrollViewExt) findViewById(R.id.scroll_data);
        scroll_data.setScrollViewListener(this);
        scrollUp = (ImageButton) findViewById(R.id.scrollUp);
        scrollUp.setImageResource(R.drawable.scroll_arrow_up_gray);
        scrollDown = (ImageButton) findViewById(R.id.scrollDown);
        scrollDown.setImageResource(R.drawable.scroll_arrow_down_white);
        subItemListContainer = (LinearLayout) findViewById(R.id.hotspot_list_sub_item_list_container);
        footerLinearLayout = (LinearLayout) findViewById(R.id.bottom_panel_container);
        backLinkTextView = (TextView) findViewById(R.id.textView1);
        homeIconImageView = (ImageView) findViewById(R.id.imageButton1);
        fadedImageView = (ImageView) findViewById(R.id.fade);
        videoPlayerHolder = (RelativeLayout) findViewById(R.id.video_player_holder);
        videoFullScreenImageButton = (ImageView) findViewById(R.id.video_fullscreen_img_btn);
        textContentAndListContainerLayout = (LinearLayout) findViewById(R.id.text_content_and_list_container_layout);
        kilroyDetailsButton = (Button) findViewById(R.id.kilroy_details_button);
        videoImagePlayButton = (ImageButton) findViewById(R.id.video_image_play);

        LinearLayout node_content_text_layout = (LinearLayout) findViewById(R.id.node_content_text_layout);
        RelativeLayout scroll_up_button_container = (RelativeLayout) findViewById(R.id.scroll_up_button_container);
        RelativeLayout scroll_down_button_container = (RelativeLayout) findViewById(R.id.scroll_down_button_container);

        scrollDownButton = (Button) findViewById(R.id.scrollDownButton);
        scrollUpButton = (Button) findViewById(R.id.scrollUpButton);

        kilroyDetailsButtonKorean = (Button) findViewById(R.id.kilroy_details_button_kr);
        textImageListContainerLayout = (LinearLayout) findViewById(R.id.text_image_list_container_layout);
        landingImageTextKorean = (TextView) findViewById(R.id.landingImageTextKorean);

        subObjectName = new ArrayList<>();

        appTypeController = new AppTypeController();
        sessionManager = new SessionManager(getApplicationContext());
        // The database handler is shared through the application object. Its language key is set
        // to the current table key so later reads return this language's rows.
        databaseHandler = ((WWIIApplication) getApplicationContext()).getDatabaseHandlerObj();

        if (databaseHandler != null) {
            databaseHandler.setLanguageKey(getResources().getString(R.string.language_type_table_key));
        }

        views = new ArrayList<>();

        // Taps on the text, on its layout and on both scroll arrow containers all toggle the text
        // panel through doExpansionCollapsionAnimation.
        mainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doExpansionCollapsionAnimation();
            }
        });

        mainText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpansionCollapsionAnimation();
            }
        });


        node_content_text_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpansionCollapsionAnimation();
            }
        });


        scroll_up_button_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpansionCollapsionAnimation();
            }
        });

        // Tapping the list container only expands the list; collapsing it is left to back, which
        // checks listPanelExpandFlag.
        subItemListContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listPanelExpandFlag) {

                    // The text panel and the image or video become the views to shrink and hide.
                    createScalableViewsArray();

                    // The adapter is told false for the expansion and true again at the end of a
                    // collapse.
                    adapter.setExpansionOrCollapseFlag(false);
                    // Chain of 8 ms frames, starting at weight index 0, expanding, for the list
                    // panel.
                    ContainerScallingTimer containerScallingTimer = new ContainerScallingTimer(8, 8, 0, listPanelExpandFlag, true);
                    containerScallingTimer.start();
                    // Cleared right away, so a second tap during the 12 frames cannot start
                    // another chain, and back collapses instead of finishing.
                    listPanelExpandFlag = false;
                }
            }
        });

        scroll_down_button_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpansionCollapsionAnimation();
            }
        });

        videoImagePlayButton.setContentDescription(getResources().getString(R.string.video_play_button_description));

        // For the app type flag, the full-screen button gets the same dimension as its left and
        // top margins.
        if (appTypeController.isAppTypeFlag()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) getResources().getDimension(R.dimen.videoFullscreenMarginTop), (int) getResources().getDimension(R.dimen.videoFullscreenMarginTop), 0, 0);
            videoFullScreenImageButton.setLayoutParams(layoutParams);
        }


    }

    /**
     * Method to handle Container Text Panel expansion and collapsion.
     */
    private void doExpansionCollapsionAnimation() {

        // Text panel toggling is skipped whenever the child list shows any rows, so only nodes
        // without visible children can expand the text.
        if (subObjectListView.getChildCount() == 0) {
            // True means collapsed. The list container, if visible, and whichever of the landing
            // image and the video holder is visible are gathered as the views to shrink.
            if (textPanelExpandFlag) {
                views.clear();
                if (subItemListContainer.getVisibility() == View.VISIBLE) {
                    views.add(subItemListContainer);
                }
                if (landingImage.getVisibility() == View.VISIBLE) {
                    views.add(landingImage);
                } else {
                    views.add(videoPlayerHolder);
                }
            } else
                setUpCollapseAnimation();

            // Direction comes from textPanelExpandFlag and the start frame from
            // animationStartPosition. That gives frame 0 with expansion when collapsed, and frame
            // 12 with collapse when expanded; the last argument marks it as a text animation.
            new ContainerScallingTimer(8, 8, animationStartPosition, textPanelExpandFlag, false).start();
        }
    }

    /**
     * Method to setUp collapse animation.
     */
    private void setUpCollapseAnimation() {
        // Views hidden at full expansion must be visible again before their weights shrink back.
        for (View v : views) {
            v.setVisibility(View.VISIBLE);

        }

        // A video that had not finished resumes at the saved position and plays unless the user
        // had paused it.
        if (videoViewFlag) {
            if (!onVideoCompletionFlag) {
                videoPlayerView.seekTo(videoPosition);
                if (!videoPlayOrPauseFlag)
                    videoPlayerView.start();
            }
        }
    }

    /**
     * Method to set adapter for Sub item list.
     */
    private void setHotspotListSubItemAdapter() {
        // Built after the data step so the adapter receives the filled name list; the app type
        // flag is passed through.
        adapter = new HotSpotListObjectOverviewAdapter(this, subObjectName, appTypeController.isAppTypeFlag());
        subObjectListView.setAdapter(adapter);
    }

    /**
     * Method to set static data for Kilroy.
     */
    private void setUIStaticData() {
        // The Kilroy screen takes its video from the ww2 map under a fixed key, shows the video
        // holder instead of the landing image, and hides the child list.
        videoKey = Constants.videoFileNamesCorrespondingToDifferentNodesForww2.get("ww2-461-kilroy");
        videoFileKey = "ww2-461-kilroy";
        videoPlayerHolder.setVisibility(View.VISIBLE);
        landingImage.setVisibility(View.GONE);
        videoViewFlag = true;
        // The body text comes from Info.kilroyContent as plain text, not HTML.
        mainText.setText(Info.kilroyContent);
        subItemListContainer.setVisibility(View.GONE);
        fadedImageView.setImageResource(R.drawable.scrolltext_trans_overlay_orange);
    }

    /**
     * Method to set dynamic data for other nodes.
     */
    private void setUIDynamicData(Intent intent) {
        recognitionFlag = intent.getStringExtra("RecognitionFlag");
        callingActivity = intent.getStringExtra("CallingActivity");

        // CallingActivity "0", compared ignoring case, marks a visit from the mobile tour.
        if (callingActivity.equalsIgnoreCase("0")) {
            isFromMobileTour = true;
        } else {
            isFromMobileTour = false;
        }
        // With "0" the node is the Position-th entry of the list passed in the intent, where
        // Position arrives as a decimal string; otherwise the flag itself is the database key of
        // the node.
        if (recognitionFlag.equals("0")) {
            hotspotListMainItemModels = (ArrayList<HotspotListMainItemModel>) intent.getSerializableExtra("HotspotListSubItem");
            position = Integer.parseInt(intent.getStringExtra("Position"));
            hotspotListMainItemModel = hotspotListMainItemModels.get(position);
        } else {
            hotspotListMainItemModel = databaseHandler.getEachParentDetails(recognitionFlag);
        }
        // A restored, non-empty language key that differs from the current one means the language
        // changed while this screen was open. The whole parent list is reread in the new language,
        // and the node is found again by its trimmed unique id, which updates position; if no id
        // matches, the old model stays.
        if (!previousLanguageKey.equals("") && !previousLanguageKey.equals(getResources().getString(R.string.language_type_api_key))) {
            String nodeUniqueId = hotspotListMainItemModel.getUniqueId().trim();
            databaseHandler.setLanguageKey(getResources().getString(R.string.language_type_table_key));
            hotspotListMainItemModels = databaseHandler.getAllParentDetails();
            for (int i = 0; i < hotspotListMainItemModels.size(); i++) {
                if (hotspotListMainItemModels.get(i).getUniqueId().trim().equals(nodeUniqueId)) {
                    hotspotListMainItemModel = hotspotListMainItemModels.get(i);
                    position = i;
                    break;
                }
            }
        }

        // The landing title is written only when the app type flag is false.
        if (!appTypeController.isAppTypeFlag()) {
            landingImageText.setText(hotspotListMainItemModel.getNodeTitle());
        }

        videoFileKey = hotspotListMainItemModel.getUniqueId().trim();
        // Only the state-pillars node renders inline images, through ImageGetter; every other node
        // gets HTML without an image getter.
        switch (hotspotListMainItemModel.getUniqueId()) {
            case "ww2-478-state-pillars":
                mainText.setText(Html.fromHtml(hotspotListMainItemModel.getItemBodyText(), new ImageGetter(), null));
                break;
            default:
                mainText.setText(Html.fromHtml(hotspotListMainItemModel.getItemBodyText()));
                break;

        }

        // For the app type flag the text panel is blue with white text. Otherwise the node's color
        // code is used; Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse, and accepts forms such as "#336699".
        if (appTypeController.isAppTypeFlag()) {
            parentContainerUnderScrollLayout.setBackgroundColor(getResources().getColor(R.color.color_blue));
            mainText.setTextColor(getResources().getColor(R.color.colorWhite));
            fadedImageView.setImageResource(R.drawable.scrolltext_trans_overlay_darkblue);
        } else {
            parentContainerUnderScrollLayout.setBackgroundColor(Color.parseColor(hotspotListMainItemModel.getColorCode()));
        }

        ArrayList<ChildrenModel> childrenModels = hotspotListMainItemModel.getChildrenModels();


        // Child names are appended in model order to the list that init created empty.
        for (int i = 0; i < childrenModels.size(); i++) {
            subObjectName.add(childrenModels.get(i).getChildrenName());
        }
        // Without children the list container is hidden, which also keeps it out of the views used
        // for a text expansion.
        if (subObjectName.size() == 0) {
            subItemListContainer.setVisibility(View.GONE);
        }


        NetworkStateDetector networkStateDetector = new NetworkStateDetector(getApplicationContext());

        // "" and "[]" mean no landing image. An http: URL is downloaded only when online and then
        // saved locally. A /BDK_IMAGE_RESOURCE path is loaded from file. Anything else is taken as
        // a drawable name. Each of these replaces the default picture set here.
        landingImage.setBackgroundResource(R.drawable.landing_pic_history_new);
        if (!hotspotListMainItemModel.getItemLandingImageUrl().equals("") && !hotspotListMainItemModel.getItemLandingImageUrl().equals("[]")) {
            // A URL containing "http:" is fetched by Picasso only when the device is online;
            // offline, the default picture stays.
            if (hotspotListMainItemModel.getItemLandingImageUrl().contains("http:")) {

                if (networkStateDetector.isConnectedToInternet()) {
                    landingTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                            previewBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                            landingImage.setBackgroundDrawable(previewBitmapDrawable);
                            // The loaded bitmap is written to local storage, so the model and the
                            // database point at the file afterwards.
                            saveFileToDevice(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };

                    Picasso.with(this)
                            .load(hotspotListMainItemModel.getItemLandingImageUrl())
                            .into(landingTarget);
                }
            } else if (hotspotListMainItemModel.getItemLandingImageUrl().contains("/BDK_IMAGE_RESOURCE")) {
                getLandingBitmapFromFile(hotspotListMainItemModel.getItemLandingImageUrl());
            } else {
                // Resources.getIdentifier returns 0 when no drawable has this name.
                landingImage.setBackgroundResource(getResourceId(hotspotListMainItemModel.getItemLandingImageUrl(), "drawable", getPackageName()));
            }
        }

        // Screen readers hear the node title followed by the landing image text.
        landingImage.setContentDescription(hotspotListMainItemModel.getNodeTitle() + " " + getResources().getString(R.string.landing_image_text));

        // Nodes listed in the ww2 video map get a video. Under the Local server type the file key
        // comes from the KWM map; otherwise it is the trimmed node id. The video holder replaces
        // the landing image, and videoViewFlag makes onCreateCode call initVideo.
        if (Constants.videoFileNamesCorrespondingToDifferentNodesForww2.containsKey(hotspotListMainItemModel.getUniqueId().trim())) {
            if (StateConstants.SERVER_TYPE_CONST.equalsIgnoreCase("Local")) {
                videoKey = Constants.videoFileNamesCorrespondingToDifferentNodesForKWM.get(hotspotListMainItemModel.getUniqueId().trim());
            } else {
                videoKey = hotspotListMainItemModel.getUniqueId().trim();
            }
            videoPlayerHolder.setVisibility(View.VISIBLE);
            landingImage.setVisibility(View.GONE);
            videoViewFlag = true;
        } else {
            // Without a video the node title is set in the SpecialElite font, 12 px below the top.
            landingImageText.setVisibility(View.GONE);
            landingImageTextKorean.setVisibility(View.GONE);
            // The title is written to the Korean text view, which is still left hidden here.
            landingImageTextKorean.setText(hotspotListMainItemModel.getNodeTitle());
            RelativeLayout.LayoutParams landingImageParams = (RelativeLayout.LayoutParams) landingImageTextKorean.getLayoutParams();
            landingImageParams.setMargins(0, 12, 0, 0);
            landingImageTextKorean.setLayoutParams(landingImageParams);

            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SpecialElite.ttf");
            landingImageTextKorean.setTypeface(typeface);
        }


    }

    /**
     * Loads the landing image from a local file.
     */
    @SuppressLint("NewApi")
    private void getLandingBitmapFromFile(String filePath) {
        // The target is stored in landingTarget inside the into call, so it stays referenced while
        // Picasso decodes the file.
        Picasso.with(this)
                .load(new File(filePath)) // initiates the request
                .into(landingTarget = new Target() {
                          @Override
                          public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                              previewBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                              // setBackground needs API 16, which the NewApi suppression on this
                              // method covers.
                              landingImage.setBackground(previewBitmapDrawable);
                          }

                          @Override
                          public void onBitmapFailed(Drawable errorDrawable) {

                          }

                          @Override
                          public void onPrepareLoad(Drawable placeHolderDrawable) {

                          }


                      }

                );


    }

    /**
     * Saves the landing image on the device and stores its path in the model and the database.
     */
    private void saveFileToDevice(Bitmap bitmap) {

        // For example, with IMAGE_FOLDER_PATH "/img", nid "12" and appType "ww2", the file is
        // "/img/LANDING_IMAGE12_PARENT_ww2.png".
        String imgPath = sessionManager.getData("IMAGE_FOLDER_PATH") + "/LANDING_IMAGE" + hotspotListMainItemModel.getNid() + "_PARENT_" + appType + ".png";
        File file = new File(imgPath);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            // The model now holds the absolute file path in place of the URL. The list entry is
            // replaced only when the list came from the intent, so the result returned on back
            // carries the path, and the database row is updated as well.
            hotspotListMainItemModel.setItemLandingImageUrl(file.getAbsolutePath());
            if (recognitionFlag.equals("0")) {
                hotspotListMainItemModels.set(position, hotspotListMainItemModel);
            }
            databaseHandler.updateParentDetails(hotspotListMainItemModel);
            fileOutputStream.flush();
        } catch (Exception e) {
            // Any failure while writing or updating is only printed to the log.
            e.printStackTrace();
        } finally {
            // The stream is closed whenever it was opened, whether or not the steps above
            // succeeded.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Method to redirect next screen.
     */
    public void gotoObjectDetails(int position) {
        // Opens the detail screen for the tapped child. The index goes as a string, the whole
        // children list goes as ChildDetails, and RecognitionFlag is set to "0".
        Intent objIntent = new Intent(this, AtlanticBattleOverlordActivity.class);
        objIntent.putExtra("Position", position + "");
        objIntent.putExtra("ChildDetails", hotspotListMainItemModel.getChildrenModels());
        objIntent.putExtra("RecognitionFlag", "0");
        // The flag keeps the pause caused by leaving from being stored as a user pause, and the
        // current position is saved for onResume.
        nextScreenRedirectionButtonClickedFlag = true;
        if (videoPlayerView != null)
            videoPosition = videoPlayerView.getCurrentPosition();
        startActivity(objIntent);
    }


    /**
     * Returns whether the scroll content is taller than the scroll view.
     */
    private boolean canScroll() {
        // The content overflows when the inner child plus the view's vertical padding is taller
        // than the scroll view. For example, an 800 px view with 900 px of content and no padding
        // can scroll, while 800 px of content cannot.
        ScrollViewExt sv = (ScrollViewExt) findViewById(R.id.scroll_data);
        View child = findViewById(R.id.scroll_data_inner);
        int childHeight = child.getHeight();
        return sv.getHeight() < childHeight + sv.getPaddingTop() + sv.getPaddingBottom();
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollViewExt, int l, int t, int oldl, int oldt) {
        // Arrow images and the fade change only when there is something to scroll.
        if (canScroll()) {
            onScrollPerformed(scrollViewExt);
        }

    }

    private void onScrollPerformed(ScrollViewExt scrollViewExt) {
        // The last child is the scrolled content, and diff is how far its bottom lies below the
        // visible area. For a 1200 px bottom, an 800 px height and scrollY 400, diff is 0, so the
        // end is reached: the down arrow turns gray and the fade is hidden.
        View view = scrollViewExt.getChildAt(scrollViewExt.getChildCount() - 1);

        int diff = (view.getBottom() - (scrollViewExt.getHeight() + scrollViewExt
                .getScrollY()));
        if (diff == 0) {
            scrollUp.setImageResource(R.drawable.scroll_arrow_up_white);
            scrollDown.setImageResource(R.drawable.scroll_arrow_down_gray);
            fadedImageView.setVisibility(View.GONE);

        } else if (scrollViewExt.getScrollY() == 0) {
            // At the very top the up arrow is gray and the fade shows; anywhere in between, both
            // arrows are white.
            scrollDown.setImageResource(R.drawable.scroll_arrow_down_white);
            scrollUp.setImageResource(R.drawable.scroll_arrow_up_gray);
            fadedImageView.setVisibility(View.VISIBLE);
        } else {
            scrollUp.setImageResource(R.drawable.scroll_arrow_up_white);
            scrollDown.setImageResource(R.drawable.scroll_arrow_down_white);
            fadedImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method to handle on back press.
     */

    public void goBack(View view) {
        // With a panel expanded this collapses it instead of finishing. Otherwise the caller
        // receives result code 1 with the possibly updated node list, but only when the list came
        // from the intent.
        if (listPanelExpandFlag) {
            if (recognitionFlag.equals("0")) {
                Intent intent = new Intent();
                intent.putExtra("HotspotListSubItem", hotspotListMainItemModels);
                setResult(1, intent);
            }
            finish();

        } else {
            setUpCollapseAnimation();
            // The collapse starts from the last weight index. Passing listPanelExpandFlag, which
            // is false here, selects collapse, and listOrTextExpandFlag picks the panel that was
            // expanded.
            ContainerScallingTimer scallingTimer = new ContainerScallingTimer(6, 6, containerWeight.length - 1, listPanelExpandFlag, listOrTextExpandFlag);
            scallingTimer.start();
        }
    }

    /**
     * Same as goBack, except that in full screen with a video it first records the position and
     * rotates back to portrait instead of finishing.
     */
    @Override
    public void onBackPressed() {
        if (listPanelExpandFlag) {
            if (isFullScreen != null && isFullScreen == true && videoViewFlag) {
                videoPosition = videoPlayerView.getCurrentPosition();
                // isBackPressed keeps the rotation pause from counting as a user pause, and
                // isScreenOrientationChanged keeps onPause from lowering the volume.
                isBackPressed = true;
                isScreenOrientationChanged = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {

                if (recognitionFlag.equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("HotspotListSubItem", hotspotListMainItemModels);
                    setResult(1, intent);
                }
                finish();

            }
        } else {
            setUpCollapseAnimation();
            ContainerScallingTimer scallingTimer = new ContainerScallingTimer(6, 6, containerWeight.length - 1, listPanelExpandFlag, listOrTextExpandFlag);
            scallingTimer.start();
        }

    }

    /**
     * Method which redirect the control to Home page.
     */
    public void goToHome(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes the screens above an existing HomeActivity in the task, and this
        // screen also finishes itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Method to redirect control to Anctic Overlord page.
     */
    public void goToOperationOverlord(View view) {
        // Starts the detail screen without extras and keeps this screen on the back stack.
        Intent intent = new Intent(this, AtlanticBattleOverlordActivity.class);
        startActivity(intent);

    }

    //Method to handle video playing.
    private void initVideo() {
        videoPlayerView = (CustomVideoView) findViewById(R.id.video_player_view);
        mediaController = new MediaController(this);
        DisplayMetrics dimension = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dimension);
        videoPlayerView.setMinimumWidth(videoPlayerHolder.getWidth());
        videoPlayerView.setMinimumHeight(videoPlayerHolder.getHeight());

        videoPlayerView.setMediaController(mediaController);
        String path = Utils.getInstance().getStoragePath(this) + videoKey + ".mp4";
        // Without the file on storage the view gets no URI or listeners, and nothing plays here;
        // playback then waits for the play button or the download broadcast.
        if (!Utils.getInstance().checkIfVideoExsists(videoKey, this)) {
            return;
        }

        Uri uri = Uri.parse(path);
        videoPlayerView.setVideoURI(uri);
        // When playback ends in full screen, the position is kept and the screen returns to
        // portrait. Otherwise the video holder gives way to the landing image, which shows the
        // node's thumbnail from the ww2 thumbnail map with the play button over it.
        videoPlayerView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onVideoCompletionFlag = true;
                if (isFullScreen != null && isFullScreen == true) {
                    videoPosition = videoPlayerView.getCurrentPosition();
                    isScreenOrientationChanged = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {

                    videoPlayerHolder.setVisibility(View.GONE);
                    landingImage.setVisibility(View.VISIBLE);
                    videoImagePlayButton.setVisibility(View.VISIBLE);
                    landingImageText.setVisibility(View.GONE);
                    String videoThumbNailKey = Constants.videoThumbNailFileNamesCorrespondingToDifferentNodesForww2.get(videoFileKey);
                    landingImage.setBackgroundResource(getResourceId(videoThumbNailKey, "drawable", getPackageName()));
                }
            }
        });

        // onPlay clears the paused flag. onPause records a user pause only when it is not caused
        // by the full-screen button, by back, by leaving for another screen or by an expanded
        // panel.
        videoPlayerView.setPlayPauseListener(new CustomVideoView.PlayPauseListener() {
            @Override
            public void onPlay() {
                videoPlayOrPauseFlag = false;

            }

            @Override
            public void onPause() {
                if (!fullScreenButtonClickedFlag && !isBackPressed && !nextScreenRedirectionButtonClickedFlag && textPanelExpandFlag && listPanelExpandFlag) {
                    videoPlayOrPauseFlag = true;
                }
            }
        });

        // isFullScreen still holds the fresh or restored value here, because onCreateCode flips it
        // only after this call.
        if (isFullScreen != null) {
            // A finished or never-started video goes back to 0. From the mobile tour it plays with
            // the volume raised if its file is fully downloaded; otherwise it stays paused.
            if (onVideoCompletionFlag) {
                videoPlayerView.seekTo(0);
                if (isFromMobileTour) {
                    if (Utils.getInstance().checkIfVideoExsists(videoKey, this) && Utils.getInstance().checkIfFileFullyDownloaded(videoKey, this)) {
                        videoPlayerView.start();
                        Utils.getInstance().increaseVolume(this);
                    } else {
                        videoPlayerView.pause();
                    }
                } else {
                    videoPlayerView.pause();
                }

            } else {
                // An unfinished video resumes at the saved position. If the user had paused it, it
                // is started and then paused again 50 ms later by TextPanelDefaultViewModeTimer
                // with flag false.
                videoPlayerView.seekTo(videoPosition);
                if (videoPlayOrPauseFlag) {
                    TextPanelDefaultViewModeTimer textPanelDefaultViewModeTimer = new TextPanelDefaultViewModeTimer(50, 50, false);
                    textPanelDefaultViewModeTimer.start();
                    videoPlayerView.start();
                } else {
                    videoPlayerView.start();
                }
            }
        } else {
            videoPlayerView.start();
        }


    }

    /**
     * Looks a resource up by name and type in the given package. getIdentifier gives 0 when the
     * name is unknown, and -1 is returned only if the lookup throws.
     */
    private int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
        try {
            return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Pauses a playing video and marks that onResume must restore it. It also releases both
     * receivers, which onResume registers anew.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (videoViewFlag) {

            if (videoPlayerView.isPlaying()) {
                videoPlayerView.pause();
            }
        }
        firstTimeLoadingFlag = true;
        // The volume is lowered only when the pause was not caused by this screen's own
        // orientation request.
        if (!isScreenOrientationChanged) {
            isScreenOrientationChanged = false;
            Utils.getInstance().decreaseVolume(this);
        }
        unregisterReceiver();
        unregisterNetworkChanges(receiver);
    }

    /**
     * Registers a new network change receiver and the local download receiver on every resume,
     * matching the unregister calls in onPause.
     */
    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.HotSpotListObjectOverviewActivity");
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, intentFilter);

        // Only after a pause, with a video present and the list panel not expanded, does the video
        // seek to the saved position, then play or stay paused as the user left it.
        if (firstTimeLoadingFlag && videoViewFlag && listPanelExpandFlag) {
            videoPlayerView.seekTo(videoPosition);
            if (!videoPlayOrPauseFlag)
                videoPlayerView.start();
            else
                videoPlayerView.pause();
        }

        nextScreenRedirectionButtonClickedFlag = false;
        firstTimeLoadingFlag = false;

        LocalBroadcastManager.getInstance(this).registerReceiver(downloadCompleteReceiver, new IntentFilter("onDownloadComplete"));

    }

    //Method to unregister the network change receiver.
    public void unregisterNetworkChanges(NetworkChangeReceiver receiver) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that case is only printed.
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void createScalableViewsArray() {
        // For a list expansion, the text panel and whichever of the landing image and the video
        // holder is visible are shrunk and hidden.
        views.clear();
        views.add(parentContainerUnderScrollLayout);
        if (landingImage.getVisibility() == View.VISIBLE) {
            views.add(landingImage);
        } else {
            views.add(videoPlayerHolder);
        }
    }

    /**
     * Sets up the screen once the Activity is started, restoring the saved state if any.
     */
    @SuppressLint("CutPasteId")
    private void onCreateCode(Bundle bundle) {
        // init must run first, because every later step uses the views and helpers it sets up.
        init();
        Intent intent = getIntent();
        // A restored bundle overrides the field defaults, including isFullScreen and the panel
        // flags that the code below reads.
        if (bundle != null) {
            isFullScreen = bundle.getBoolean("FullScreenFlag");
            videoPosition = bundle.getInt("VideoPosition");
            onVideoCompletionFlag = bundle.getBoolean("VideoCompletionFlag");
            videoPlayOrPauseFlag = bundle.getBoolean("PlayOrPause");
            textPanelExpandFlag = bundle.getBoolean("TextPanelExpandFlag");
            listPanelExpandFlag = bundle.getBoolean("ListPanelExpandFlag");
            listOrTextExpandFlag = bundle.getBoolean("ListOrTextExpandFlag");
            previousLanguageKey = bundle.getString("PreviousLanguageKey");
        }

        if (appTypeController.isAppTypeFlag()) {
            // Header drawables are resolved by name, a fixed prefix joined with the language table
            // key, so the drawable looked up changes with the language.
            hotspotListMainitemHeaderContainer.setBackgroundResource(getResourceId("kwm_header1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName()));
            hotspotListMainitemHeaderContainer.setContentDescription(getResources().getString(R.string.korean_header_text));
            hotspotListMainItemHeaderContainer1.setVisibility(View.GONE);
            footerLinearLayout.setBackgroundResource(R.drawable.bottom_bar_bg);
            backLinkTextView.setTextColor(Color.parseColor("#ffffff"));
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SpecialElite.ttf");
            backLinkTextView.setTypeface(typeface);
            homeIconImageView.setImageResource(R.drawable.hone_icon_korean_war);
            textImageListContainerLayout.setBackgroundResource(R.drawable.gray_pic_bg_kr);
            appType = "korean";
            kilroyDetailsButton.setVisibility(View.GONE);
        } else {
            hotspotListMainItemHeaderContainer1.setBackgroundResource(getResourceId("header_img1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName()));
            hotspotListMainItemHeaderContainer1.setContentDescription(getResources().getString(R.string.ww2_header_text));
            kilroyDetailsButton.setContentDescription(getResources().getString(R.string.click_kilroy_for_help));
            kilroyDetailsButtonKorean.setVisibility(View.GONE);
            appType = "ww2";
        }

        kilroyDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the intro video. Like gotoObjectDetails, it sets the redirection flag and
                // saves the position first.
                Intent videoIntent = new Intent(HotSpotListObjectOverviewActivity.this, VideoPlayerActivity.class);
                videoIntent.putExtra("VideoFileName", "Intro Video");
                videoIntent.putExtra("SourceFlag", "0");
                nextScreenRedirectionButtonClickedFlag = true;
                if (videoPlayerView != null)
                    videoPosition = videoPlayerView.getCurrentPosition();
                startActivity(videoIntent);
            }
        });

        kilroyDetailsButtonKorean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Korean button starts the same intro video but sets neither the redirection
                // flag nor videoPosition.
                Intent videoIntent = new Intent(HotSpotListObjectOverviewActivity.this, VideoPlayerActivity.class);
                videoIntent.putExtra("VideoFileName", "Intro Video");
                videoIntent.putExtra("SourceFlag", "0");
                startActivity(videoIntent);
            }
        });

        // "0" loads the node from the intent or the database, and "1" shows the fixed Kilroy
        // content on orange. Any other value, or a missing extra, leaves hotspotListMainItemModel
        // null and sets no content.
        String containerBackgroundColor = intent.getStringExtra("ContainerBackgroundColor");
        if (containerBackgroundColor != null) {
            if (containerBackgroundColor.equals("0")) {
                setUIDynamicData(intent);
            } else if (containerBackgroundColor.equals("1")) {
                parentContainerUnderScrollLayout.setBackgroundColor(getResources().getColor(R.color.kilroy_orange));
                setUIStaticData();
            }
        }

        setHotspotListSubItemAdapter();

        scrollUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each arrow button scrolls the text by 20 px.
                scroll_data.scrollBy(0, -20);
            }
        });

        scrollDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll_data.scrollBy(0, 20);
            }
        });

        final TextView tv = (TextView) findViewById(R.id.mainText);
        // Runs once after the first layout of the body text, when heights are known; if the text
        // does not overflow, the up arrow is set white. The listener then removes itself, using
        // the method name for the running API level.
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (!canScroll()) {
                    scrollUp.setImageResource(R.drawable.scroll_arrow_up_white);
                }
                ViewTreeObserver obs = tv.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
            }
        });

        videoFullScreenImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read before the check, so it is kept for the rebuild after
                // rotation.
                videoPosition = videoPlayerView.getCurrentPosition();
                // With the file fully present, full screen is toggled by rotation. The screen
                // turns to landscape with the volume raised when isFullScreen is false, and to
                // portrait when it is true; the rebuild then lays out accordingly.
                if (Utils.getInstance().checkIfVideoExsists(videoKey, HotSpotListObjectOverviewActivity.this) && Utils.getInstance().checkIfFileFullyDownloaded(videoKey, HotSpotListObjectOverviewActivity.this)) {
                    fullScreenButtonClickedFlag = true;
                    if (isFullScreen == null) {
                        isFullScreen = false;
                    }
                    isScreenOrientationChanged = true;
                    if (!isFullScreen) {
                        Utils.getInstance().increaseVolume(HotSpotListObjectOverviewActivity.this);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    return;
                }
                // Without the file, an offline device shows the no-connection message, and an
                // online one shows the download overlay until the completion broadcast arrives.
                if (!new ConnectionDetector(HotSpotListObjectOverviewActivity.this).isConnectingToInternet()) {
                    Utils.getInstance().showNoInternetConnection(HotSpotListObjectOverviewActivity.this);
                } else {
                    relativeProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only nodes with a video set up the player; the others hide the play button.
        if (videoViewFlag) {
            initVideo();
        } else {
            videoImagePlayButton.setVisibility(View.GONE);
        }

        // Checks 50 ms later whether the text fits, and if so grays both arrows and hides the
        // fade.
        TextPanelDefaultViewModeTimer textPanelDefaultViewModeTimer = new TextPanelDefaultViewModeTimer(50, 50, true);
        textPanelDefaultViewModeTimer.start();

        videoFullScreenImageButton.setContentDescription(getResources().getString(R.string.video_zoom_in_button_description));

        if (isFullScreen != null) {
            // After a language change, an expanded panel is restored at once with the final
            // weights and padding that ContainerScallingTimer reaches, without playing the
            // animation.
            if (!previousLanguageKey.equals("") && !previousLanguageKey.equals(getResources().getString(R.string.language_type_api_key))) {
                //Restores the expanded panel after a language change.
                if (!textPanelExpandFlag && !listPanelExpandFlag) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                    textContentAndListContainerLayout.setLayoutParams(params);
                    if (listOrTextExpandFlag) {
                        subItemListContainer.setLayoutParams(params);
                        subItemListContainer.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.hotspotSubListPadding), 0, 0);
                    } else {
                        parentContainerUnderScrollLayout.setLayoutParams(params);
                        parentContainerUnderScrollLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.hotspotTextPaneExpansionPadding), 0, 0);
                    }
                    if (listOrTextExpandFlag) {
                        createScalableViewsArray();
                    } else {
                        views.clear();
                        if (subObjectName.size() > 0) {
                            views.add(subItemListContainer);
                        }
                        if (landingImage.getVisibility() == View.VISIBLE) {
                            views.add(landingImage);
                        } else {
                            views.add(videoPlayerHolder);
                        }
                    }
                    for (View v : views) {
                        v.setVisibility(View.GONE);
                    }
                    // Marks the panel as expanded, so the next text tap collapses it from the last
                    // frame.
                    animationStartPosition = containerWeight.length - 1;
                    if (videoViewFlag && !onVideoCompletionFlag) {
                        videoPosition = videoPlayerView.getCurrentPosition();
                        videoPlayerView.pause();
                    }
                    ScrollButtonTimer scrollButtonTimer = new ScrollButtonTimer(50, 50);
                    scrollButtonTimer.start();
                }
            } else if (!isFullScreen) {
                // A rebuild restored with isFullScreen false follows a request for landscape.
                // Everything but the video holder is hidden, the holder fills the screen, the
                // button shows the exit icon, and the flag becomes true.
                textContentAndListContainerLayout.setVisibility(View.GONE);
                hotspotListMainitemHeaderContainer.setVisibility(View.GONE);
                hotspotListMainItemHeaderContainer1.setVisibility(View.GONE);
                footerLinearLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                videoPlayerHolder.setLayoutParams(params);
                videoFullScreenImageButton.setImageResource(R.drawable.exit_fullscreen);
                videoFullScreenImageButton.setContentDescription(getResources().getString(R.string.video_zoom_out_button_description));
                isFullScreen = true;
            } else {
                // Otherwise the screen is in its normal layout and the flag becomes false. A
                // finished video shows its thumbnail, unless a mobile tour visit has the file
                // ready, in which case the video holder stays visible.
                isFullScreen = false;
                if (onVideoCompletionFlag) {
                    if (isFromMobileTour) {
                        if (Utils.getInstance().checkIfVideoExsists(videoKey, this) && Utils.getInstance().checkIfFileFullyDownloaded(videoKey, this)) {
                            videoPlayerHolder.setVisibility(View.VISIBLE);
                            landingImage.setVisibility(View.GONE);
                        } else {
                            videoPlayerHolder.setVisibility(View.GONE);
                            landingImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        videoPlayerHolder.setVisibility(View.GONE);
                        landingImage.setVisibility(View.VISIBLE);
                    }
                    if (videoViewFlag) {
                        videoImagePlayButton.setVisibility(View.VISIBLE);
                    }
                    landingImageText.setVisibility(View.GONE);
                    String videoThumbNailKey = Constants.videoThumbNailFileNamesCorrespondingToDifferentNodesForww2.get(videoFileKey);
                    if (videoThumbNailKey != null) {
                        landingImage.setBackgroundResource(getResourceId(videoThumbNailKey, "drawable", getPackageName()));
                    }
                }
            }
        }

        // Saved with the state next time, so a later rebuild can tell whether the language
        // changed.
        previousLanguageKey = getResources().getString(R.string.language_type_api_key);

        videoImagePlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ready file resets playback to a fresh start, raises the volume and rotates to
                // landscape. The rebuild then restores isFullScreen false and enters the
                // full-screen layout, where initVideo starts from 0.
                if (Utils.getInstance().checkIfVideoExsists(videoKey, HotSpotListObjectOverviewActivity.this) && Utils.getInstance().checkIfFileFullyDownloaded(videoKey, HotSpotListObjectOverviewActivity.this)) {
                    onVideoCompletionFlag = false;
                    videoPlayOrPauseFlag = false;
                    videoPosition = 0;
                    Utils.getInstance().increaseVolume(HotSpotListObjectOverviewActivity.this);
                    isScreenOrientationChanged = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    return;
                }
                // As with the full-screen button, a missing file shows the no-connection message
                // offline or the download overlay online.
                if (!new ConnectionDetector(HotSpotListObjectOverviewActivity.this).isConnectingToInternet()) {
                    Utils.getInstance().showNoInternetConnection(HotSpotListObjectOverviewActivity.this);
                } else {
                    relativeProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // The header AnimationTimer runs only in the normal layout, on the header container that
        // matches the app type.
        if (isFullScreen == null || !isFullScreen) {
            if (appTypeController.isAppTypeFlag()) {
                new AnimationTimer(2000, 2000, hotspotListMainitemHeaderContainer, false).start();
            } else {
                new AnimationTimer(2000, 2000, hotspotListMainItemHeaderContainer1, false).start();
            }
        }

        scrollDown.performClick();
        scrollUp.performClick();
    }


    /**
     * One-shot delay built on CountDownTimer, whose work happens in onFinish. With flag true it
     * checks whether the body text fits and, if so, grays both arrows and hides the fade; with
     * flag false it pauses the video.
     */
    private class TextPanelDefaultViewModeTimer extends CountDownTimer {
        final boolean flag;

        private TextPanelDefaultViewModeTimer(long millisInFuture, long countDownInterval, boolean flag) {
            super(millisInFuture, countDownInterval);

            this.flag = flag;
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (flag) {
                // For the node with nid "654", both text views count toward the content height.
                if (hotspotListMainItemModel != null && hotspotListMainItemModel.getNid().equals("654")) {
                    if (mainText.getHeight() + mainText1.getHeight() <= scroll_data.getHeight()) {
                        scrollDown.setImageResource(R.drawable.scroll_arrow_down_gray);
                        scrollUp.setImageResource(R.drawable.scroll_arrow_up_gray);
                        fadedImageView.setVisibility(View.GONE);
                    }
                } else if (mainText.getHeight() <= scroll_data.getHeight() && (mainText.getHeight() > 0 || scroll_data.getHeight() > 0)) {
                    scrollDown.setImageResource(R.drawable.scroll_arrow_down_gray);
                    scrollUp.setImageResource(R.drawable.scroll_arrow_up_gray);
                    fadedImageView.setVisibility(View.GONE);
                }
            } else {
                videoPlayerView.pause();
            }
        }
    }

    /**
     * Refreshes the arrows and the fade 50 ms after a panel change, once the new sizes are laid
     * out.
     */
    private class ScrollButtonTimer extends CountDownTimer {


        private ScrollButtonTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // If both text views together overflow the scroll view, the arrows follow the scroll
            // position; otherwise both are gray and the fade is hidden.
            if (mainText.getHeight() + mainText1.getHeight() > scroll_data.getHeight()) {
                onScrollPerformed(scroll_data);
            } else {
                scrollUp.setImageResource(R.drawable.scroll_arrow_up_gray);
                scrollDown.setImageResource(R.drawable.scroll_arrow_down_gray);
                fadedImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Timer to handle Container Text Panel and child Panel expansion and collapsion.
     */
    public class ContainerScallingTimer extends CountDownTimer {
        /**
         * Frame index into containerWeight. Each frame starts a new timer carrying the next index,
         * so the chain advances one step per expiry.
         */
        int framePosition = 0;
        final boolean expansionOrCollapsion;
        final boolean listOrTextAnimationFlag;

        public ContainerScallingTimer(long millisInFuture, long countDownInterval, int framePosition, boolean expansionOrCollapsion, boolean listOrTextAnimationFlag) {
            super(millisInFuture, countDownInterval);

            this.framePosition = framePosition;
            this.expansionOrCollapsion = expansionOrCollapsion;
            this.listOrTextAnimationFlag = listOrTextAnimationFlag;
            // Also writes the panel kind to the Activity, where it is saved in the bundle and used
            // by back to collapse the right panel.
            HotSpotListObjectOverviewActivity.this.listOrTextExpandFlag = listOrTextAnimationFlag;
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (mediaController != null) {
                // Each frame hides the media controller.
                mediaController.hide();
            }
            if (expansionOrCollapsion) {
                // Expansion: frames 0 to 11 apply weights 4.5 up to 55 to every view in views, 8
                // ms apart.
                if (framePosition < containerWeight.length - 1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, containerWeight[framePosition++]);
                    for (View v : views) {
                        v.setLayoutParams(params);
                    }
                    ContainerScallingTimer containerScallingTimer = new ContainerScallingTimer(8, 8, framePosition, expansionOrCollapsion, listOrTextAnimationFlag);
                    containerScallingTimer.start();

                } else {
                    // Final expanded layout: the text-and-list container and the expanded panel
                    // get weight 1, and the panel gets its expansion padding, while the views in
                    // views are hidden.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                    textContentAndListContainerLayout.setLayoutParams(params);
                    if (listOrTextAnimationFlag) {

                        subItemListContainer.setLayoutParams(params);
                        subItemListContainer.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.hotspotSubListPadding), 0, 0);
                    } else {
                        parentContainerUnderScrollLayout.setLayoutParams(params);
                        parentContainerUnderScrollLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.hotspotTextPaneExpansionPadding), 0, 0);
                    }

                    // Both flags set to false mark the expanded state that taps and back test for.
                    listPanelExpandFlag = false;
                    textPanelExpandFlag = false;
                    for (View v : views) {
                        v.setVisibility(View.GONE);
                    }
                    animationStartPosition = containerWeight.length - 1;
                    // An unfinished video is paused and its position kept, since its holder has
                    // just been hidden.
                    if (videoViewFlag && !onVideoCompletionFlag) {
                        videoPosition = videoPlayerView.getCurrentPosition();
                        videoPlayerView.pause();
                    }
                    ScrollButtonTimer scrollButtonTimer = new ScrollButtonTimer(50, 50);
                    scrollButtonTimer.start();
                }

            } else {

                // Collapse: each frame applies containerWeight from index 12 down to 0, 6 ms
                // apart, so 13 frames restore the views before the final step at -1.
                if (framePosition >= 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, containerWeight[framePosition--]);
                    for (View v : views) {
                        v.setLayoutParams(params);
                    }

                    // During the first eight frames the text-and-list container and the expanded
                    // panel are also reweighted. For example, at reverseFramePosition 3 the
                    // container gets 1.9 and the panel 1.8.
                    if (reverseFramePosition <= reverseUpperContainerWeight.length - 1) {

                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, reverseUpperContainerWeight[reverseFramePosition]);
                        // At index 7 the resting weights are set: the container gets 2.1 and the
                        // text panel 3. For a list collapse, the list also gets 2.1 and both
                        // paddings are removed.
                        if (reverseUpperContainerWeight.length - 1 == reverseFramePosition) {
                            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2.1f);
                            textContentAndListContainerLayout.setLayoutParams(params);
                            if (listOrTextAnimationFlag) {
                                subItemListContainer.setLayoutParams(params);
                                params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3f);
                                parentContainerUnderScrollLayout.setLayoutParams(params1);
                                parentContainerUnderScrollLayout.setPadding(0, 0, 0, 0);
                                subItemListContainer.setPadding(0, 0, 0, 0);
                            } else {
                                params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3f);
                                parentContainerUnderScrollLayout.setLayoutParams(params1);
                            }

                        } else {
                            textContentAndListContainerLayout.setLayoutParams(params1);
                            params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, reverseContainerWeight[reverseFramePosition]);


                            if (listOrTextAnimationFlag) {
                                subItemListContainer.setLayoutParams(params1);
                            } else {
                                parentContainerUnderScrollLayout.setLayoutParams(params1);
                            }
                        }

                        reverseFramePosition++;
                    }
                    ContainerScallingTimer containerScallingTimer = new ContainerScallingTimer(6, 6, framePosition, expansionOrCollapsion, listOrTextAnimationFlag);
                    containerScallingTimer.start();
                } else {
                    // Final collapse step: a list collapse sets the text panel to weight 2 with no
                    // padding, and a text collapse gives it the collapse padding. Then the
                    // adapter, the flags and the counters return to the collapsed state.
                    if (listOrTextAnimationFlag) {
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2f);
                        parentContainerUnderScrollLayout.setLayoutParams(params1);
                        parentContainerUnderScrollLayout.setPadding(0, 0, 0, 0);
                        subItemListContainer.setPadding(0, 0, 0, 0);
                    } else
                        parentContainerUnderScrollLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.hotspotTextPaneCollapsePadding), 0, 0);
                    adapter.setExpansionOrCollapseFlag(true);
                    listPanelExpandFlag = true;
                    textPanelExpandFlag = true;
                    reverseFramePosition = 0;
                    animationStartPosition = 0;
                    ScrollButtonTimer scrollButtonTimer = new ScrollButtonTimer(50, 50);
                    scrollButtonTimer.start();
                }
            }
        }
    }

    /**
     * Supplies drawables for img tags in the body text. Only the source "Pillar Wreaths.png" maps
     * to a bundled drawable, with its bounds set to its intrinsic size so it has a size to draw
     * at; any other source gets null.
     */
    private class ImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            if (source.equals("Pillar Wreaths.png"))
            {
                Drawable drawable = getResources().getDrawable(R.drawable.pillar_sub_content);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            } else
                return null;
        }
    }

    /**
     * Method to unregister the receiver
     */
    private void unregisterReceiver() {
        // Called from onPause and by the download receiver itself, so it can run when the receiver
        // is already gone; any IllegalArgumentException is only logged.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadCompleteReceiver); // un-register no longer required
        } catch (IllegalArgumentException e) {
            Utils.getInstance().showLog("Exception Raised: " + e.getLocalizedMessage());
        }
    }
}
