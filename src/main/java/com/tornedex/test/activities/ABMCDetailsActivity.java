/*
 * Shows the about screen: a landing image and HTML body text loaded through DatabaseHandler, under
 * a header chosen by AppTypeController and the language key. Tapping the text area toggles the
 * image panel by chaining short ContainerScallingTimer runs that step the panel's layout weight
 * through containerWeight, then hide or keep the panel. Scroll arrows and the fade overlay follow
 * the scroll position through onScrollPerformed, and the panel state survives recreation through
 * the saved instance bundle. init must run before the other setup methods, since they use the
 * views and handlers it fills in.
 */
package com.tornedex.test.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornedex.test.AnimationTimer;
import com.tornedex.test.R;
import com.tornedex.test.ScrollViewExt;
import com.tornedex.test.ScrollViewListener;
import com.tornedex.test.WWIIApplication;
import com.tornedex.test.model.AboutAbmcModel;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.DatabaseHandler;
import com.lorrerio.helper.Utils;

public class ABMCDetailsActivity extends Activity implements ScrollViewListener {
    AppTypeController appTypeController = null;
    private DatabaseHandler databaseHandler = null;
    AboutAbmcModel aboutAbmcModel = null;
    /**
     * Layout weights applied one per frame to the image panel, read from index 0 upward when
     * collapsing and from the last index downward when reopening; 15 entries give 15 frames each
     * way.
     */
    private float[] containerWeight = { 1.25F, 3, 4, 5, 6.5F, 8, 10.5F, 13, 17, 21, 27.5F, 34F, 44.5F, 55, 60};
    /**
     * Index the next run starts from: 0 while the panel is shown, the last index once it is
     * hidden.
     */
    int animationStartPosition = 0;
    /**
     * True while the image panel is shown and the next tap collapses it; false once it is hidden.
     */
    boolean textPanelExpansionCollapsionFlag = true;
    /** True while a collapse or reopen run is animating; taps meanwhile are ignored. */
    boolean isAnimationRunning = false;
    RelativeLayout abmcImageLayout, scrollButtonContainer;
    ImageView abmcLandingImageView;
    LinearLayout abmcTextLayout;
    Button kilroyDetailsButtonKorean, kilroyDetailsButtonWWII, scrollUpButton, scrollDownButton;
    ImageView scrollUpImage, scrollDownImage;
    ScrollViewExt scrollData;
    ImageButton homeImageButton;
    LinearLayout headerLayoutKorean, headerContainerLayoutWWII;
    TextView abmcTitleText, textViewAbmc, backText;
    ImageView fadedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.ABMCDetailsActivity");
        super.onCreate(savedInstanceState);
        //this will remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_abmcdetails);
        // Restores the panel state written by onSaveInstanceState under the same key.
        if (savedInstanceState != null)
            textPanelExpansionCollapsionFlag = savedInstanceState.getBoolean("TextPanelExpansionCollapsionFlag");

        Utils.getInstance().logEvent(this, "Support_Organizations_Clicked", "Support_Organizations_Clicked");
        init();
        setUiPropertiesAsPerAppType();
        populateUiElements();
        setFontStyles();

        // The header animated is the one left visible by setUiPropertiesAsPerAppType.
        if (!appTypeController.isAppTypeFlag())
            new AnimationTimer(2000, 2000, headerContainerLayoutWWII, false).start();
        else
            new AnimationTimer(2000, 2000, headerLayoutKorean, false).start();

        // A restored collapsed state skips the animation: the panel is hidden at once, and the
        // next tap starts reopening from the last weight.
        if (textPanelExpansionCollapsionFlag == false) {
            abmcImageLayout.setVisibility(View.GONE);
            animationStartPosition = containerWeight.length - 1;
            // Delayed so that the arrows are checked after the views have had time to be laid out.
            new ScrollButtonTimer(50, 50).start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            super.onSaveInstanceState(outState);
            // The key must match the one read in onCreate.
            outState.putBoolean("TextPanelExpansionCollapsionFlag", textPanelExpansionCollapsionFlag);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.ABMCDetailsActivity");
        super.onResume();
    }

    public void setFontStyles() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");
        abmcTitleText.setTypeface(typeface);

        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        textViewAbmc.setTypeface(type);
    }

    private void init() {
        appTypeController = new AppTypeController();
        kilroyDetailsButtonKorean = (Button) findViewById(R.id.kilroy_details_button_kr);
        abmcImageLayout = (RelativeLayout) findViewById(R.id.abmc_image_layout);
        abmcTitleText = (TextView) findViewById(R.id.abmc_title_text);
        abmcTextLayout = (LinearLayout) findViewById(R.id.abmc_text_layout);
        scrollData = (ScrollViewExt) findViewById(R.id.scroll_data);
        // Registers for the scroll callbacks that keep the arrow images in step with the position.
        scrollData.setScrollViewListener(this);
        textViewAbmc = (TextView) findViewById(R.id.textViewAbmc);
        fadedImage = (ImageView) findViewById(R.id.faded_image);
        scrollButtonContainer = (RelativeLayout) findViewById(R.id.scroll_button_container);
        scrollUpImage = (ImageView) findViewById(R.id.scroll_up_image);
        scrollDownImage = (ImageView) findViewById(R.id.scroll_down_image);
        scrollUpButton = (Button) findViewById(R.id.scroll_up_button);
        scrollDownButton = (Button) findViewById(R.id.scroll_down_button);
        backText = (TextView) findViewById(R.id.textView1);
        homeImageButton = (ImageButton) findViewById(R.id.imageButton1);
        headerContainerLayoutWWII = (LinearLayout) findViewById(R.id.header_container_layout_1);
        kilroyDetailsButtonWWII = (Button) findViewById(R.id.kilroy_details_button);
        headerLayoutKorean = (LinearLayout) findViewById(R.id.header_layout_kr);
        abmcLandingImageView = (ImageView) findViewById(R.id.abmc_landing_image_view);
        // The language key is set before populateUiElements queries the handler, so the lookup
        // uses the current language table.
        databaseHandler = ((WWIIApplication) getApplicationContext()).getDatabaseHandlerObj();
        if(databaseHandler != null) {
            databaseHandler.setLanguageKey((getResources().getString(R.string.language_type_table_key)));
        }

        scrollUpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap moves 20 px up; the down button moves 20 px the other way.
                scrollData.scrollBy(0, -20);
            }
        });

        scrollDownButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scrollData.scrollBy(0, 20);
            }
        });

        // The text, the arrow container and the text layout all share one toggle, which its own
        // guard keeps from overlapping.
        textViewAbmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpansionCollapsionAnimation();
            }
        });

        scrollButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpansionCollapsionAnimation();
            }
        });

        abmcTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpansionCollapsionAnimation();
            }
        });

        // Runs once after the first layout, when real heights exist, then removes itself.
        textViewAbmc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {

                if(canScroll() == false) {
                    scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_gray);
                }

                ViewTreeObserver obs = textViewAbmc.getViewTreeObserver();

                // The removal method was renamed at Jelly Bean, so the older name is used below
                // it.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    obs.removeOnGlobalLayoutListener(this);
                else
                    obs.removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Reports whether the text plus the scroll view's padding is taller than the scroll view.
     * Example: text 900 with padding 10 and 10 gives 920 against a height of 600, so it returns
     * true.
     */
    private boolean canScroll() {
        int contentHeight = textViewAbmc.getHeight() + scrollData.getPaddingTop() + scrollData.getPaddingBottom();
        int viewHeight = scrollData.getHeight();
        if(viewHeight < contentHeight) {
            return true;
        }
        return false;
    }

    private void setUiPropertiesAsPerAppType() {
        // When the flag is true the screen gets the alternate colours, font, home icon and header;
        // otherwise the other header is shown and this button is hidden.
        if (appTypeController.isAppTypeFlag()) {
            backText.setTextColor(getResources().getColor(R.color.colorWhite));
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/SpecialElite.ttf");
            backText.setTypeface(typeFace);
            homeImageButton.setImageResource(R.drawable.hone_icon_korean_war);
            headerContainerLayoutWWII.setVisibility(View.GONE);
            abmcTextLayout.setBackgroundColor(getResources().getColor(R.color.color_blue));
            fadedImage.setImageResource(R.drawable.scrolltext_trans_overlay_darkblue);

            // The header drawable is found by name, a fixed prefix plus the language key, so each
            // language needs its own drawable.
            headerLayoutKorean.setBackgroundResource(getResourceId("kwm_header1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName()));
            headerLayoutKorean.setContentDescription(getResources().getString(R.string.korean_header_text));

            kilroyDetailsButtonKorean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both header variants lead to the same intro video.
                    redirectToInfoVideo();
                }
            });

        } else {
            kilroyDetailsButtonKorean.setVisibility(View.GONE);
            headerContainerLayoutWWII.setBackgroundResource(getResourceId("header_img1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName()));
            headerContainerLayoutWWII.setContentDescription(getResources().getString(R.string.ww2_header_text));
            kilroyDetailsButtonWWII.setContentDescription(getResources().getString(R.string.click_kilroy_for_help));
            kilroyDetailsButtonWWII.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redirectToInfoVideo();
                }
            });
        }
    }

    private void redirectToInfoVideo() {
        Intent intent = new Intent(ABMCDetailsActivity.this, VideoPlayerActivity.class);
        // These extras tell VideoPlayerActivity which video to play and where it was opened from.
        intent.putExtra("VideoFileName", "Intro Video");
        intent.putExtra("SourceFlag", "0");
        startActivity(intent);
    }

    private void populateUiElements() {
        aboutAbmcModel = databaseHandler.getAboutAbmcDetails();
        // The image is resolved by its stored name; an unknown name gives id 0 from getIdentifier.
        abmcLandingImageView.setImageResource(getResourceId(aboutAbmcModel.getLandingImageUrl(), "drawable", getPackageName()));
        textViewAbmc.setText(Html.fromHtml(aboutAbmcModel.getNodeBodyText()));
        abmcLandingImageView.setContentDescription(aboutAbmcModel.getNodeTitle() + " " + getResources().getString(R.string.landing_image_text));
        // Checked 50 ms later, once the text has a height, to grey both arrows when the text fits.
        new TextPanelDefaultViewModeTimer(50, 50).start();
    }

    /**
     * Returns the id from Resources.getIdentifier, which is 0 when no resource has that name, or
     * -1 if the lookup throws.
     */
    public int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
        try {
            return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView,
                                int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // When the text fits, no scroll can change the arrows, so the update is skipped.
        if(canScroll() == true) {
            onScrollPerformed(scrollView);
        }
    }

    private void onScrollPerformed(ScrollViewExt scrollView) {

        // We take the last child in the scrollview
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        // Distance left between the bottom of the content and the bottom of the viewport. Example:
        // content bottom 1500, height 600 and scrollY 900 give 0, the end of the text.
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

        // At the bottom, only up is possible, and the fade that hints at more text is hidden.
        if (diff == 0) {
            scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_white);
            scrollDownImage.setImageResource(R.drawable.scroll_arrow_down_gray);
            fadedImage.setVisibility(View.GONE);
        } else if (scrollView.getScrollY() == 0) {
            scrollDownImage.setImageResource(R.drawable.scroll_arrow_down_white);
            scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_gray);
            fadedImage.setVisibility(View.VISIBLE);
        } else {
            scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_white);
            scrollDownImage.setImageResource(R.drawable.scroll_arrow_down_white);
            fadedImage.setVisibility(View.VISIBLE);
        }
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void goToHome(View v){
        Intent intent = new Intent(ABMCDetailsActivity.this, HomeActivity.class);
        // CLEAR_TOP reuses a HomeActivity already in the task and closes the screens above it;
        // this one finishes as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void doExpansionCollapsionAnimation() {
        if (isAnimationRunning)
            return;
        // Cleared only by the last frame of the run, so taps during the run are ignored.
        isAnimationRunning = true;
        // The panel must be visible again before reopening, or the weight steps would not show.
        if (textPanelExpansionCollapsionFlag == false)
            abmcImageLayout.setVisibility(View.VISIBLE);

        // The current state picks the direction: true collapses, false reopens.
        new ContainerScallingTimer(15, 15, animationStartPosition, textPanelExpansionCollapsionFlag).start();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.ABMCDetailsActivity");
        super.onStart();
    }

    /**
     * Plays one frame per instance: each onFinish applies a weight and then starts a new instance
     * for the next index, so a run is a chain of 15 ms timers.
     */
    public class ContainerScallingTimer extends CountDownTimer {
        int framePosition = 0;
        boolean expansionOrCollapsion;

        public ContainerScallingTimer(long millisInFuture, long countDownInterval, int framePosition, boolean expansionOrCollapsion) {
            super(millisInFuture, countDownInterval);
            this.framePosition = framePosition;
            this.expansionOrCollapsion = expansionOrCollapsion;
        }

        @Override
        public void onFinish() {
            if (expansionOrCollapsion) {
                // Post-increment applies the current weight and then advances; at index 15, past
                // the end, the chain stops.
                if (framePosition <= containerWeight.length - 1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, containerWeight[framePosition++]);
                    abmcImageLayout.setLayoutParams(params);

                    new ContainerScallingTimer(15, 15, framePosition, expansionOrCollapsion).start();
                } else {
                    // Ends a collapse: hides the panel, sets the next run to reopen from the last
                    // weight, frees the toggle and refreshes the arrows for the larger text area.
                    abmcImageLayout.setVisibility(View.GONE);
                    animationStartPosition = containerWeight.length - 1;
                    textPanelExpansionCollapsionFlag = false;
                    isAnimationRunning = false;
                    new ScrollButtonTimer(50, 50).start();
                }
            } else {
                // Walks the weights back down to index 0; at -1 the reopen ends.
                if (framePosition >= 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, containerWeight[framePosition--]);
                    abmcImageLayout.setLayoutParams(params);

                    new ContainerScallingTimer(15, 15, framePosition, expansionOrCollapsion).start();
                } else {
                    // Ends a reopen: the next run collapses from index 0 again.
                    animationStartPosition = 0;
                    textPanelExpansionCollapsionFlag = true;
                    isAnimationRunning = false;
                    new ScrollButtonTimer(50, 50).start();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    public class ScrollButtonTimer extends CountDownTimer {

        public ScrollButtonTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Unlike canScroll, this compares heights without padding; when the text is taller,
            // the arrows are set from the current scroll position.
            if (textViewAbmc.getHeight() > scrollData.getHeight()) {
                onScrollPerformed(scrollData);
            } else {
                scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_gray);
                scrollDownImage.setImageResource(R.drawable.scroll_arrow_down_gray);
                fadedImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    public class TextPanelDefaultViewModeTimer extends CountDownTimer {

        public TextPanelDefaultViewModeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Only greys the arrows when the text fits; otherwise the arrows are left as they are.
            if (textViewAbmc.getHeight() <= scrollData.getHeight()) {
                scrollDownImage.setImageResource(R.drawable.scroll_arrow_down_gray);
                scrollUpImage.setImageResource(R.drawable.scroll_arrow_up_gray);
                fadedImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
