/*
 * Builds the home screen in one of two layouts chosen by AppTypeController's flag, and routes its
 * buttons to other activities. onCreate only marks that setup is due; the first onStart then calls
 * onCreateCode, which inflates the layout, sets the header from a drawable looked up by language
 * key, creates the ConnectionDetector and starts the header animation. onResume sets the
 * connectivity image and registers a receiver that shows or hides it as connectivity changes, and
 * onPause unregisters it. The receiver, goToWeb and onActivityResult read the image and detector
 * fields set in onCreateCode, so they rely on onStart having run first.
 */
package com.tornedex.test.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornedex.test.AnimationTimer;
import com.tornedex.test.R;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.ConnectionDetector;
import com.lorrerio.helper.Utils;

@SuppressLint("WrongConstant")
public class HomeActivity extends Activity {

    /**
     * Set only in the layout used without the flag; onCreateCode animates this view instead of the
     * local header in that case.
     */
    private LinearLayout headerTour1;
    /**
     * Shown while there is no connection and hidden once there is one; assigned in onCreateCode
     * from whichever layout was inflated.
     */
    private ImageView peopleFinderImage;
    private TextView headerText1, headerText2;
    /**
     * True from onCreate until the next onStart consumes it, so onCreateCode runs once per
     * instance although onStart repeats after every stop.
     */
    private boolean isOnCreateCalled = false;

    /**
     * Created in onCreateCode; every connectivity check in this class goes through it, so none of
     * them may run before the first onStart.
     */
    private ConnectionDetector cd;

    private AppTypeController appTypeController;

    /**
     * Registered in onResume for connectivity broadcasts, so each change re-checks the connection
     * and toggles the image; it reads cd and peopleFinderImage, both set during onStart, which
     * always precedes onResume.
     */
    private final BroadcastReceiver mConnReceiver = new BroadcastReceiver() {

        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {

            if (cd.isConnectingToInternet()) {
                peopleFinderImage.setVisibility(View.GONE);
            } else {
                peopleFinderImage.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Reports the start of this lifecycle step to Firebase Performance's app start trace;
        // onStart and onResume do the same for their steps.
        AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.HomeActivity");
        super.onCreate(savedInstanceState);

        appTypeController = new AppTypeController();
        // Requested before any content is set, which Android requires; setContentView happens
        // later, inside onCreateCode.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isOnCreateCalled = true;

    }

    @Override
    protected void onStart() {

        AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.HomeActivity");
        super.onStart();
        if (isOnCreateCalled) {
            isOnCreateCalled = false;
            // Layout inflation and view wiring happen here rather than in onCreate; thanks to the
            // flag, a return from the background does not re-inflate the layout or start another
            // header timer.
            onCreateCode();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Location services are stopped after the activity is finished; in this class only the
        // back path stops them.
        Utils.getInstance().stopLocationServices(this);

    }

    /**
     * Applies the SpecialElite asset font to six labels; it is called only from the flagged branch
     * of onCreateCode, after that layout is inflated, since findViewById needs the content view in
     * place.
     */
    private void setFontStyle() {

        TextView hotspotText = (TextView) findViewById(R.id.home_hotspot_text);
        TextView peopleFinderText = (TextView) findViewById(R.id.home_people_finder_text);
        TextView mobileTourText = (TextView) findViewById(R.id.home_mobile_tour_text);
        TextView triviaText = (TextView) findViewById(R.id.home_trivia_text);
        TextView aboutAbmcText = (TextView) findViewById(R.id.home_about_abmc_text);
        TextView help = (TextView) findViewById(R.id.home_help);

        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/SpecialElite.ttf");

        hotspotText.setTypeface(typeface);
        peopleFinderText.setTypeface(typeface);
        mobileTourText.setTypeface(typeface);
        triviaText.setTypeface(typeface);
        aboutAbmcText.setTypeface(typeface);
        help.setTypeface(typeface);

    }

    /**
     * Only for the "fr", "de" and "ja" language keys, sets both header labels to the
     * homeScrrenTextSize dimension. getDimension returns pixels, so dividing by density turns it
     * back into a dp number used as sp: a 16dp dimension at density 2.0 gives 32 px, and 32 / 2 =
     * 16, set as 16sp. It runs on every onResume.
     */
    private void reduceTextSizeBasedOnLanguageType() {

        String languageKey = getResources().getString(R.string.language_type_api_key);
        if (languageKey.equals("fr") || languageKey.equals("de") || languageKey.equals("ja")) {

            float density = getResources().getDisplayMetrics().density;

            headerText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.homeScrrenTextSize) / density);
            headerText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.homeScrrenTextSize) / density);
        }
    }

    public void goToMap(View view) {

    }

    public void scanCamera(View v) {
        startActivity(new Intent(this, AutoScanActivity.class));
    }

    public void goToABMCWeb(View v) {
        startActivity(new Intent(this, ABMCDetailsActivity.class));
    }

    /**
     * Opens WebViewActivity with the address in parts: url1 and baseUrl hold the host, url2 the
     * language key with a leading slash, and url3 the search path, with host and path chosen by
     * the app type flag. With a language key of en, url2 is "/en". Without a connection it shows a
     * toast and the connectivity image instead.
     */
    @SuppressLint("WrongConstant")
    public void goToWeb(View v) {

        if (cd.isConnectingToInternet()) {
            Intent intent = new Intent(this, WebViewActivity.class);
            Bundle bundle = new Bundle();
            String baseUrl;
            String currentLanguageKey = "/" + getResources().getString(R.string.language_type_api_key);

            if (appTypeController.isAppTypeFlag()) {
                bundle.putString("url1", "http://kwm-uat.example/");
                bundle.putString("url2", currentLanguageKey);
                bundle.putString("url3", "/search-me-korean-mobile");
                baseUrl = "http://kwm-uat.example/";
                bundle.putString("baseUrl", baseUrl);
            } else {
                bundle.putString("url1", "http://ww2-qa.example/");
                bundle.putString("url2", currentLanguageKey);
                bundle.putString("url3", "/search-me-mobile");
                baseUrl = "http://ww2-qa.example/";
                bundle.putString("baseUrl", baseUrl);
            }
            intent.putExtras(bundle);
            startActivity(intent);


        } else {
            Toast.makeText(getApplicationContext(), "No Data Connection.", Toast.LENGTH_SHORT).show();
            peopleFinderImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the system settings screen for result so that onActivityResult can re-check the
     * connection when the user returns.
     */
    public void enableData(View view) {
        Intent i = new Intent("android.settings.SETTINGS");
        startActivityForResult(i, 0);
    }

    /**
     * Request and result codes are ignored; on return the image is hidden if a connection now
     * exists, and is not shown here otherwise, as the receiver and onCreateCode cover that case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cd.isConnectingToInternet()) {
            peopleFinderImage.setVisibility(View.GONE);
        }
    }

    /**
     * The empty RedirectionFlag makes HotSpotListActivity list all parent items rather than the
     * parents tied to one flag value.
     */
    public void goToVirtualTour(View v) {
        Intent intent = new Intent(this, HotSpotListActivity.class);
        intent.putExtra("RedirectionFlag", "");
        startActivity(intent);
    }

    public void goToMobileTour(View v) {
        startActivity(new Intent(this, MobileTourActivity.class));
    }

    public void aboutKillRoyOnClick(View v) {
        Intent intent = new Intent(this, HotSpotListObjectOverviewActivity.class);
        intent.putExtra("CurrentActivity", "kilroy");
        intent.putExtra("ContainerBackgroundColor", "1");
        intent.putExtra("CallingActivity", "1");
        startActivity(intent);

    }

    /**
     * Picks the player by the app type flag: with it set, VideoPlayerActivity plays "Intro Video"
     * with SourceFlag "0"; otherwise MediaRoleVideoPlayerActivity plays "tidmore" with no source
     * flag.
     */
    public void killRoysHelpOnClick(View v) {

        Intent intent;

        if (appTypeController.isAppTypeFlag()) {
            intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("VideoFileName", "Intro Video");
            intent.putExtra("SourceFlag", "0");
            startActivity(intent);
        } else {
            intent = new Intent(this, MediaRoleVideoPlayerActivity.class);
            intent.putExtra("VideoFileName", "tidmore");
            startActivity(intent);
        }

    }

    public void goToTriviaQuestionsActivity(View v) {
        startActivity(new Intent(this, TriviaQuestionsActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registration made in onResume; both run on every pause and resume cycle, so
        // registrations and unregistrations stay paired.
        unregisterReceiver(mConnReceiver);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.HomeActivity");
        super.onResume();
        // The image's drawable name is "enable_connectivity" plus a language-specific suffix from
        // resources; a suffix of "_fr" would give "enable_connectivity_fr".
        String currentLanguageTableKeyName = getResources().getString(R.string.activity_home_people_finder_disable_sub_part);
        int savedResourceId = getResourceId("enable_connectivity" + currentLanguageTableKeyName, "drawable", getPackageName());
        peopleFinderImage.setImageResource(savedResourceId);
        reduceTextSizeBasedOnLanguageType();
        registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }


    /**
     * Looks a resource up by name at run time; the framework returns 0 when no such name exists,
     * and -1 comes back only if the lookup throws.
     */
    private int getResourceId(String pVariableName, String pResName, String pPackageName) {
        try {
            return getResources().getIdentifier(pVariableName, pResName, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private void onCreateCode() {

        Button buttonKiiroy, buttonKiiroyKorean;
        LinearLayout headerTour;
        // The flag picks both the layout and the views that get wired; only this branch shows the
        // about layout and applies the SpecialElite font.
        if (appTypeController.isAppTypeFlag()) {

            setContentView(R.layout.activity_home_korean_war);

            headerTour = (LinearLayout) findViewById(R.id.header_tour);

            // The header drawable name is "kwm_header1" plus the language table key, so each
            // language needs its own drawable of that name.
            int savedResourceId = getResourceId("kwm_header1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName());
            headerTour.setBackgroundResource(savedResourceId);
            headerTour.setContentDescription(getResources().getString(R.string.korean_header_text));
            setFontStyle();

            LinearLayout aboutAbmcLayout = (LinearLayout) findViewById(R.id.about_abmc_layout);
            aboutAbmcLayout.setVisibility(View.VISIBLE);

            headerText1 = (TextView) findViewById(R.id.CameraButtonText1);
            headerText2 = (TextView) findViewById(R.id.CameraButtonText2);
            buttonKiiroyKorean = (Button) findViewById(R.id.kilroy_details_button_kr);
            peopleFinderImage = (ImageView) findViewById(R.id.people_finder_disable_image);

            buttonKiiroyKorean.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("VideoFileName", "Intro Video");
                    intent.putExtra("SourceFlag", "0");
                    startActivity(intent);
                }
            });

        } else {
            setContentView(R.layout.activity_home);

            buttonKiiroy = (Button) findViewById(R.id.kilroy_details_button);
            headerText1 = (TextView) findViewById(R.id.CameraButtonText1);
            headerText2 = (TextView) findViewById(R.id.CameraButtonText2);
            headerTour = (LinearLayout) findViewById(R.id.header_tour);

            headerTour1 = (LinearLayout) findViewById(R.id.header_tour_1);
            // Here the drawable name is "header_img1" plus the table key, set on the second header
            // view rather than on headerTour.
            int savedResourceId = getResourceId("header_img1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName());
            headerTour1.setBackgroundResource(savedResourceId);

            peopleFinderImage = (ImageView) findViewById(R.id.people_finder_disable_image);

            headerTour1.setContentDescription(getResources().getString(R.string.ww2_header_text));
            buttonKiiroy.setContentDescription(getResources().getString(R.string.click_kilroy_for_help));
            buttonKiiroy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("VideoFileName", "Intro Video");
                    intent.putExtra("SourceFlag", "0");
                    startActivity(intent);
                }
            });

        }

        // Both layouts contain CameraButtonText1 and CameraButtonText2, so the Lato font applies
        // after either branch.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Lato-Light.ttf");
        headerText1.setTypeface(typeface);
        headerText2.setTypeface(typeface);

        LinearLayout layoutDataEnabled = (LinearLayout) findViewById(R.id.layoutDataEnabled);
        layoutDataEnabled.setVisibility(View.VISIBLE);

        // The detector is created only after the layout is set; from here on the receiver, goToWeb
        // and onActivityResult can use it.
        cd = new ConnectionDetector(getApplicationContext());

        // The image is only made visible here; with a connection it keeps the visibility its
        // layout gives it.
        if (!cd.isConnectingToInternet()) {
            peopleFinderImage.setVisibility(View.VISIBLE);
        }
        // The animated header is the one that got its language drawable above: headerTour1 without
        // the flag, headerTour with it.
        if (!appTypeController.isAppTypeFlag()) {
            new AnimationTimer(2000, 2000, headerTour1, false).start();
        } else {
            new AnimationTimer(2000, 2000, headerTour, false).start();
        }

    }

}
