/*
 * Runs the intro screen. onCreate loads the layout and sets the show-popup preference, but the
 * view wiring in onCreateCode waits until the first onStart that follows it. onCreateCode picks
 * the header and help button from AppTypeController's flag, sets fonts, and starts
 * DataUpdateService when both stored version numbers exist and the device is online. Its buttons
 * and the public click handlers open VideoPlayerActivity with a different SourceFlag or move on to
 * HomeActivity, and back press ends the whole process.
 */
package com.tornedex.test.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornedex.test.AnimationTimer;
import com.tornedex.test.DataUpdateService;
import com.tornedex.test.R;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.NetworkStateDetector;
import com.lorrerio.helper.SessionManager;
import com.lorrerio.helper.Utils;
import com.lorrerio.labs.locationar.util.AppUtil;

public class IntroActivity extends Activity {

    private TextView watchText, skipIntroText;
    /**
     * Set in onCreate and cleared in onStart, so onCreateCode runs once per created instance
     * rather than on every restart after onStop.
     */
    private boolean isOnCreateCalled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.IntroActivity");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_intro);
        isOnCreateCalled = true;
        AppUtil.setAppContext(this);
        // Runs on every creation, so the show-popup preference is true again each time this screen
        // is created.
        Utils.getInstance().setBooleanPreference(Utils.getInstance().getShowPopupMessagePrefs(), true);
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.IntroActivity");
        super.onStart();
        // The flag is checked and cleared before onCreateCode runs, so a later onStart does not
        // re-register listeners or start a second animation and service request.
        if (isOnCreateCalled) {
            isOnCreateCalled = false;
            onCreateCode();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Location services are stopped before the process is killed, because nothing after
        // System.exit(0) would get the chance.
        Utils.getInstance().stopLocationServices(IntroActivity.this);
        finish();
        // Terminates the whole app process, not just this activity, so other activities in the
        // task are gone too.
        System.exit(0);
    }

    /**
     * Depends on setContentView having run in onCreate, since every findViewById here reads the
     * activity_intro layout.
     */
    @SuppressLint("WrongConstant")
    private void onCreateCode() {
        AppTypeController appTypeController = new AppTypeController();
        NetworkStateDetector networkStateDetector = new NetworkStateDetector(getApplicationContext());
        RelativeLayout headerContainerLayout = (RelativeLayout) findViewById(R.id.header_container_layout);
        Button kilroyDetailsButton = (Button) findViewById(R.id.kilroy_details_button);
        Button kilroyDetailsButtonKorean = (Button) findViewById(R.id.kilroy_details_button_kr);
        watchText = (TextView) findViewById(R.id.watch_text);
        skipIntroText = (TextView) findViewById(R.id.skip_intro_text);

        if (appTypeController.isAppTypeFlag()) {
            kilroyDetailsButton.setVisibility(View.GONE);
            kilroyDetailsButtonKorean.setVisibility(View.VISIBLE);
            // The drawable name is built by appending the language_type_table_key string, so each
            // language build needs its own header drawable under that suffixed name.
            headerContainerLayout.setBackgroundResource(getResourceId("kwm_header1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName()));
            headerContainerLayout.setContentDescription(getResources().getString(R.string.korean_header_text));
        } else {
            kilroyDetailsButtonKorean.setVisibility(View.GONE);
            kilroyDetailsButton.setVisibility(View.VISIBLE);
            headerContainerLayout.setBackgroundResource(getResourceId("header_img1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName()));
            headerContainerLayout.setContentDescription(getResources().getString(R.string.ww2_header_text));
            kilroyDetailsButton.setContentDescription(getResources().getString(R.string.click_kilroy_for_help));
        }

        setFontStyle();

        // The update service is started only when both version keys are stored and the device is
        // online; otherwise nothing is fetched and only a log line is written.
        if (checkBothVersionIsPresentOrNot()) {
            Utils.getInstance().showLog("Both Version Number " + getHotspotVersionNumber());
            if (networkStateDetector.isConnectedToInternet()) {
                Intent intent = new Intent(getBaseContext(), DataUpdateService.class);
                startService(intent);
            }
        } else {
            Utils.getInstance().showLog("Version Number Absent");
        }

        kilroyDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playIntroVideo("0");
            }
        });
        kilroyDetailsButtonKorean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playIntroVideo("0");
            }
        });
        // Started after the header background is set, using the same arguments that
        // MobileTourActivity passes for its header.
        new AnimationTimer(2000, 2000, headerContainerLayout, false).start();
    }

    /**
     * Returns the identifier from getIdentifier, or -1 only if that call throws. A name with no
     * matching resource yields 0, which setBackgroundResource treats as removing the background.
     */
    private int getResourceId(String resourceName, String resourceType, String packageName) {
        int resourceId = -1;
        try {
            resourceId = getResources().getIdentifier(resourceName, resourceType, packageName);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return resourceId;
    }

    /**
     * Must run after watchText and skipIntroText are assigned in onCreateCode, or setTypeface
     * would hit null fields.
     */
    private void setFontStyle() {
        String fontPath = "fonts/Lato-Bold.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        watchText.setTypeface(tf);

        String fontPathRegular = "fonts/Lato-Regular.ttf";
        Typeface tfRegular = Typeface.createFromAsset(getAssets(), fontPathRegular);
        skipIntroText.setTypeface(tfRegular);

    }

    /**
     * The key is "VERSION_NUMBER_HOTSPOT" plus the language_type_api_key string, so each language
     * keeps its own stored version.
     */
    private String getHotspotVersionNumber() {
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        return sessionManager.getData("VERSION_NUMBER_HOTSPOT" + getResources().getString(R.string.language_type_api_key));
    }

    private void playIntroVideo(String sourceFlag) {
        Intent intent = new Intent(IntroActivity.this, VideoPlayerActivity.class);
        intent.putExtra("VideoFileName", "Intro Video");
        intent.putExtra("SourceFlag", sourceFlag);
        startActivity(intent);
    }

    /**
     * Returns true only when both SessionManager lookups give non-null values, so a stored empty
     * string still counts as present.
     */
    private boolean checkBothVersionIsPresentOrNot() {
        boolean isPresent = false;
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        String triviaVersionNumber = sessionManager.getData("VERSION_NUMBER_TRIVIA" + getResources().getString(R.string.language_type_api_key));
        String hotspotVersionNumber = sessionManager.getData("VERSION_NUMBER_HOTSPOT" + getResources().getString(R.string.language_type_api_key));
        if ((triviaVersionNumber != null) && (hotspotVersionNumber != null)) {
            isPresent = true;
        }
        return isPresent;
    }

    /**
     * Same video launch as the help buttons, but with SourceFlag "1" instead of "0".
     */
    public void playDemoVideo(View view) {
        playIntroVideo("1");
    }

    /**
     * Finishing here keeps back navigation from HomeActivity from returning to the intro.
     */
    public void goToHome(View view) {
        startActivity(new Intent(IntroActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.IntroActivity");
        super.onResume();
    }
}
