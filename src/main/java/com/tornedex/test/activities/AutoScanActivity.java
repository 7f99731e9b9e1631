/*
 * Runs an auto-scan screen that tries to identify a memorial feature in two ways at once:
 * on-device image recognition through the CraftAR finder, and a location path that polls
 * HotSpotManager for the hotspot matching the latest tilt received by broadcast. Both paths turn a
 * recognized name into a node id and a redirection flag through per-language maps in Constants,
 * then open one of three detail activities and log analytics events. onPostCreate wires the
 * camera, search controller and views. onResume restarts the polling timer, the optional "not
 * recognized" popup timer and the finder, and onPause stops most of them. Shared flags such as
 * resultsFound, mIsActivityRunning and isFromPostCreate coordinate the timers, callbacks and
 * lifecycle.
 */
package com.tornedex.test.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornedex.test.R;
import com.tornedex.test.WWIIApplication;
import com.craftar.CraftARActivity;
import com.craftar.CraftARError;
import com.craftar.CraftAROnDeviceIR;
import com.craftar.CraftARResult;
import com.craftar.CraftARSDK;
import com.craftar.CraftARSearchResponseHandler;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.Constants;
import com.lorrerio.helper.Utils;
import com.lorrerio.labs.locationar.controller.BearingController;
import com.lorrerio.labs.locationar.manager.HotSpotManager;
import com.lorrerio.labs.locationar.model.HotSpot;
import com.lorrerio.labs.locationar.service.BearingService;
import com.lorrerio.labs.locationar.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Receives CraftAR search results, bearing updates from BearingController and recompute notices
 * from HotSpotManager; each of these listeners is attached and detached in the lifecycle methods
 * below.
 */
public class AutoScanActivity extends CraftARActivity implements CraftARSearchResponseHandler, BearingController.OnHotspotIdentifiedNameListener, HotSpotManager.OnComputeBearingCalledListener
{
    @SuppressWarnings("unused")
    private static final String TAG = "RecognitionFinderActivity";

    /**
     * Extra key whose value selects the kind of update a broadcast carries; the receiver below
     * acts only when that value equals TILT_UPDATE, ignoring case.
     */
    public static final String AR_UPDATE_TYPE = "AR_UPDATE_TYPE";
    public static final String ARTIFICIAL_RECOGNITION = "ARTIFICIAL_RECOGNITION";

    /**
     * TILT_UPDATE marks a tilt broadcast; TILT_POSITION holds its double value, read with a
     * default of 0.0 when the extra is absent.
     */
    public static final String TILT_UPDATE = "TILT_UPDATE";
    public static final String TILT_POSITION = "TILT_POSITION";

    public static final String BEARING_VALUE = "BEARING_VALUE";

    /**
     * True between onStart and onStop; both timers return early from onFinish while it is false,
     * and late image results are dropped.
     */
    private boolean mIsActivityRunning = false;
    /**
     * Set once an image result is handled, and cleared again when that result maps to no node id;
     * while true, the polling timer skips the location lookup and the popup timer shows no dialog.
     * onResume resets it.
     */
    private boolean resultsFound = false;
    /**
     * Set when the "not recognized" dialog is built, and cleared by its No button and by onStop.
     */
    private boolean isNoObjectIdentified = false;

    private Animation startAnimation;
    /**
     * Null sends the user to the hotspot list, true to the object overview and false to the battle
     * overview screen; each lookup recomputes it.
     */
    private Boolean childOrParentFlag;
    private TextView textBearing;
    private TextView textHotspotsBearing;
    private TextView textLocation;
    /**
     * Length of one polling round; each round then waits a further 1000 ms before restarting, so a
     * location lookup happens about every 2.5 s.
     */
    private static long ALGORITHM_START_DELAY = 1500; //! In ms.
    /**
     * Time without a handled image result before the "not recognized" dialog appears.
     */
    private static long POPUP_DELAY = 5000; //! In ms.

    /**
     * Node id found for the current name; empty means no match. onResume clears it so an id from
     * an earlier scan cannot trigger a launch.
     */
    private String recognitionStr = "";
    /**
     * Name returned by the latest location lookup; each polling round overwrites it.
     */
    private String hotspotName = "";
    private AlertDialog notRecognizedHotspotAlert;
    private AppTypeController appTypeController;

    private CraftARSDK mCraftARSDK;
    /**
     * Keeps the finder from being started twice: onCreateCode sets it when it starts the finder,
     * onResume starts the finder only while it is false, and stopFinding clears it so the next
     * resume starts the finder again.
     */
    private Boolean isFromPostCreate = false;

    private ImageView ivScanBrackets;
    private Boolean isAnimationRunning = false;

    private Utils utils = Utils.getInstance();

    /**
     * Filled once in onPostCreate; maps display names to the underscore forms used in analytics
     * event names.
     */
    private HashMap<String, String> humanReadableNameMap = new HashMap<String, String>();

    private Button btn_show_hide_log;
    private RelativeLayout relative_log;

    /**
     * Latest tilt from a TILT_UPDATE broadcast, passed to getProbableHotSpot on every polling
     * round; 0.0 until the first broadcast arrives.
     */
    private Double tilt = 0.0;
    /**
     * isBound and bearingService are set by serviceConnection when BearingService binds, and
     * cleared when it disconnects.
     */
    boolean isBound = false;
    BearingService bearingService;


    /**
     * Only broadcasts with the ARTIFICIAL_RECOGNITION action reach mReceiver.
     */
    private final IntentFilter intentFilter = new IntentFilter(ARTIFICIAL_RECOGNITION);

    private final BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only tilt updates are handled; broadcasts of any other type are ignored.
            String type = intent.getStringExtra(AR_UPDATE_TYPE);
            if (type.equalsIgnoreCase(TILT_UPDATE)) {
                Double tilt = intent.getDoubleExtra(TILT_POSITION, 0.0);
                updateTilt(tilt);
            }

        }
    };

    private void updateTilt(Double tilt)
    {
        this.tilt = tilt;
    }

    /**
     * Called from onResume and paired with unregisterCallbackReceiver in onPause, so the receiver
     * is registered only while the activity is in the foreground.
     */
    private void registerCallbackReceiver()
    {
        if (mReceiver != null && intentFilter != null) {
            this.registerReceiver(mReceiver, intentFilter);
        }
    }

    private void unregisterCallbackReceiver()
    {
        if (mReceiver != null) {
            this.unregisterReceiver(mReceiver);
        }
    }

    /**
     * Binding is requested in onCreate with BIND_AUTO_CREATE and released in onDestroy; the cast
     * expects the service to return a BearingService.BearingBinder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            BearingService.BearingBinder binder = (BearingService.BearingBinder)service;
            bearingService = binder.getService();
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            bearingService = null;
            isBound = false;
        }
    };

    /**
     * getDefaultSensor returns null for a sensor type the device lacks, so the result is true only
     * when gravity, accelerometer and magnetic field sensors are all present.
     */
    private boolean checkAppHasSenson()
    {
        SensorManager sensorManager = (SensorManager)AppUtil.getAppContext().getSystemService(SENSOR_SERVICE);
        Sensor gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        return gravity != null && accelerometer != null && magneticSensor != null;
    }

    private GifImageView gifImageView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        AppStartTrace.setLauncherActivityOnCreateTime(AutoScanActivity.class.getName()); // App Performance Tracing
        super.onCreate(savedInstanceState);

        // A missing sensor only shows a toast; setup continues and the service is still bound.
        if (! checkAppHasSenson()) {
            Toast.makeText(getApplicationContext(), "your device is not compatible", Toast.LENGTH_LONG).show();
        }

        Intent itBearingService = new Intent(this, BearingService.class);
        bindService(itBearingService, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Builds the screen and starts recognition; the layout is inflated with a null parent, which
     * the lint suppression covers.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onPostCreate()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        appTypeController = new AppTypeController();
        View view = getLayoutInflater().inflate(R.layout.activity_recognition_finder, null);
        setContentView(view);


        btn_show_hide_log = (Button)findViewById(R.id.btn_show_hide_log);
        textBearing = (TextView)findViewById(R.id.text_show_bearing);
        textBearing.setVisibility(View.GONE);


        btn_show_hide_log = (Button)findViewById(R.id.btn_show_hide_log);
        relative_log = (RelativeLayout)findViewById(R.id.relative_log);

        // Toggles the log panel; the button's own text serves as the state and is compared with
        // "hide log", ignoring case.
        btn_show_hide_log.setOnClickListener(new View.OnClickListener()
                                             {
                                                 @Override
                                                 public void onClick(View view)
                                                 {
                                                     if (btn_show_hide_log.getText().toString().equalsIgnoreCase("hide log")) {
                                                         btn_show_hide_log.setText("Show Log");
                                                         relative_log.setVisibility(View.GONE);
                                                     } else {
                                                         btn_show_hide_log.setText("Hide Log");
                                                         relative_log.setVisibility(View.VISIBLE);
                                                     }

                                                 }
                                             }
        );
        textHotspotsBearing = (TextView)view.findViewById(R.id.tv_bearings);
        textLocation = (TextView)view.findViewById(R.id.text_show_location);

        ivScanBrackets = (ImageView)view.findViewById(R.id.iv_scan_brackets);

        // The shared SDK instance is kept so that startFinding and stopFinding can drive its
        // finder later.
        mCraftARSDK = CraftARSDK.Instance();
        mCraftARSDK.startCapture(this);

        // onCreateCode also stores the language key that selects the lookup maps, and it does so
        // before it starts the finder.
        onCreateCode(view);
        startBlinkingAnimation();


        // Registers for recompute notices so the location and bearing panel is refreshed after
        // each computation; onDestroy clears this listener.
        HotSpotManager.getInstance().setOnComputeBearingCalledListener(this);
        showHotspotData();
        createHumanReadableHashMap();
    }

    @Override
    public void onPreviewStarted(int previewWidth, int previewHeight)
    {
    }


    /**
     * Releases the service binding, the HotSpotManager listener and the view drawables; a failure
     * while unbinding drawables is only printed, so destruction still completes.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        HotSpotManager.getInstance().setOnComputeBearingCalledListener(null);

        try {
            utils.unbindDrawables(findViewById(R.id.relative_auto_scan));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*++Private functions and callbacks ++++++++++++++++++++++++++++++++++++++++++++++++++++++*/
    private CountDownTimer countDownTimerPopup = new CountDownTimer(POPUP_DELAY, 1000)
    {
        public void onTick(long millisUntilFinished) {}

        // Fires POPUP_DELAY after start. If no image result has been handled, it builds a dialog
        // that offers the hotspot list and has a checkbox to turn the popup off.
        public void onFinish()
        {
            if (!mIsActivityRunning) {
                return;
            }
            else {
                if (!resultsFound) {
                    isNoObjectIdentified = true;
                    notRecognizedHotspotAlert = new AlertDialog.Builder(AutoScanActivity.this).create();
                    notRecognizedHotspotAlert.setTitle(getString(R.string.auto_scan_dailog_title));
                    notRecognizedHotspotAlert.setMessage(getString(R.string.auto_scan_dailog_message));


                    View checkBoxLayout = View.inflate(AutoScanActivity.this, R.layout.alert_checkbox, null);
                    final CheckBox checkBox = (CheckBox)checkBoxLayout.findViewById(R.id.checkbox);
                    notRecognizedHotspotAlert.setView(checkBoxLayout);

                    // Yes dismisses the dialog and opens the hotspot list with an empty
                    // RedirectionFlag.
                    notRecognizedHotspotAlert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            Intent intent = new Intent(AutoScanActivity.this, HotSpotListActivity.class);
                            intent.putExtra("RedirectionFlag", "");
                            startActivity(intent);
                        }
                    });
                    // No only dismisses the dialog and clears isNoObjectIdentified; the dismiss
                    // listener still runs afterwards.
                    notRecognizedHotspotAlert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            isNoObjectIdentified = false;
                        }
                    });

                    if (! notRecognizedHotspotAlert.isShowing()) {
                        notRecognizedHotspotAlert.show();

                        // The dismiss listener runs for either button. It stores the inverse of
                        // the checkbox as the show-popup preference, so a checked box stops future
                        // popups, and it restarts this timer only while the box is unchecked.
                        // Example: the box is left unchecked and the user taps No, so the
                        // preference is true and another dialog can appear 5 s later.
                        notRecognizedHotspotAlert.setOnDismissListener(new DialogInterface.OnDismissListener()
                        {
                            public void onDismiss(DialogInterface dialog)
                            {
                                if (!isFinishing()) {
                                    Utils.getInstance().setBooleanPreference(Utils.getInstance().getShowPopupMessagePrefs(), ! checkBox.isChecked());
                                    if (! checkBox.isChecked()) {
                                        countDownTimerPopup.start();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }

    };


    private CountDownTimer countDownTimer = new CountDownTimer(ALGORITHM_START_DELAY, 1000)
    {
        public void onTick(long millisUntilFinished) {}

        // Each round asks HotSpotManager for the hotspot matching the current tilt, unless an
        // image result was already handled. A found name goes to showingResult; an empty one
        // restarts the finder after one second.
        public void onFinish()
        {
            // Returning here also skips the reschedule at the end, so the loop stops once the
            // activity is stopped and restarts only when onResume starts the timer again.
            if (!mIsActivityRunning) {
                return;
            }
            else {
                if (!resultsFound) {
                    hotspotName = HotSpotManager.getInstance().getProbableHotSpot(tilt);
                    // An empty name means no probable hotspot was found
                    if (hotspotName.trim().length() > 0)
                    {
                        countDownTimer.cancel();
                        showingResult(hotspotName);
                    }
                    else {
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                resetCounterAndStartTornedex();
                            }
                        }, 1000);
                    }
                }
            }

            //! Calling method for starting count down timer again after one second delay
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // The round reschedules itself even after a name was found or a result was
                    // handled, so polling goes on until onStop clears mIsActivityRunning.
                    countDownTimer.start();
                }
            }, 1000);
        }
    };


    /**
     * Tornedex interfaces
     */

    @Override
    public void searchResults(ArrayList<CraftARResult> results, long duration, int requestIdentifier)
    {

        // Only a non-empty list stops the finder and is handled; an empty list leaves the finder
        // searching.
        if (results.size() > 0) {
            stopFinding();
            showResultDialog(results);
        }
    }

    @Override
    public void onCameraOpenFailed()
    {
    }

    @SuppressLint("LongLogTag")
    @Override
    public void searchFailed(CraftARError error, int requestIdentifier)
    {
        // Failures are only logged; the finder keeps its current state.
        Utils.getInstance().showLog("Search failed(" + error.getErrorCode() + "):" + error.getErrorMessage());
    }


    /**
     * Utils
     */

    /**
     * Method to handle on create code for CraftAR
     */
    private void onCreateCode(View view)
    {

        // Switches the SDK to on-device image recognition and routes its responses to this
        // activity's searchResults and searchFailed.
        mCraftARSDK.startCapture(this);
        CraftAROnDeviceIR craftARIR = CraftAROnDeviceIR.Instance();
        mCraftARSDK.setSearchController(craftARIR.getSearchController());
        craftARIR.setCraftARSearchResponseHandler(this);

        /** Set the language type api key from resources **/
        WWIIApplication.getInstance().setLanguageKeyApi(getResources().getString(R.string.language_type_api_key));

        if (! isFromPostCreate) {
            isFromPostCreate = true;
            startFinding();
        }
    }

    /**
     * Maps a recognized image name to a destination screen; the language key stored in
     * onCreateCode selects which lookup maps are used.
     */
    private void showResultDialog(ArrayList<CraftARResult> results)
    {
        // Results that arrive after onStop are dropped, and resultsFound stays unchanged.
        if (!mIsActivityRunning)
            return;
        resultsFound = true;
        String name = "";
        // With several results only the first name is used; with one, the loop builds the same
        // form. Example: results "Kilroy" and "Fountain" give "Kilroy\n", which the next step
        // trims to "Kilroy".
        if (results.size() > 1) name = results.get(0).getItem().getItemName() + "\n";
        else
        {
            for (CraftARResult result : results)
                name += result.getItem().getItemName() + "\n";
        }
        // Drops the trailing newline; searchResults passes only non-empty lists, so name holds at
        // least the newline here.
        name = name.substring(0, name.length() - 1);

        // The app-type flag chooses between the two groups of maps in Constants; each group is
        // indexed first by language key, then by item name.
        if (! appTypeController.isAppTypeFlag()) {
            /** Get Node Id and redirection value according to the recognized index value and selected language **/
            HashMap<String, String> nodeIdsCorrespondingToIndex = Constants.nodeIdsCorrespondingToLanguageTypesForww2.get(WWIIApplication.getInstance().getLanguageKeyApi());
            if (nodeIdsCorrespondingToIndex.containsKey(name)) {
                recognitionStr = nodeIdsCorrespondingToIndex.get(name);
            }
            HashMap<String, Boolean> redirectionFlagCorrespondingToIndex = Constants.redirectionFlagCorrespondingToLanguageTypesForww2.get(WWIIApplication.getInstance().getLanguageKeyApi());
            // Reset before the lookup, so a name with no redirection entry falls through to the
            // hotspot list screen.
            childOrParentFlag = null;
            if (redirectionFlagCorrespondingToIndex.containsKey(name)) {
                childOrParentFlag = redirectionFlagCorrespondingToIndex.get(name);
            }
        }
        else {
            /** Get Node Id and redirection value according to the recognized index value and selected language **/
            HashMap<String, String> nodeIdsCorrespondingToIndex = Constants.nodeIdsCorrespondingToLanguageTypesForKorean.get(WWIIApplication.getInstance().getLanguageKeyApi());
            // In this branch a matched name always opens the object overview; a miss leaves
            // recognitionStr and childOrParentFlag as they were.
            if (nodeIdsCorrespondingToIndex.containsKey(name)) {
                recognitionStr = nodeIdsCorrespondingToIndex.get(name);
                childOrParentFlag = true;
            }
        }

        // Flag true opens HotSpotListObjectOverviewActivity and false opens
        // AtlanticBattleOverlordActivity, both with RecognitionFlag; null opens
        // HotSpotListActivity with RedirectionFlag and a fixed header.
        if (! recognitionStr.equals("")) {
            Intent intent = null;
            if (childOrParentFlag != null) {
                if (childOrParentFlag) {
                    intent = new Intent(AutoScanActivity.this, HotSpotListObjectOverviewActivity.class);
                } else {
                    intent = new Intent(AutoScanActivity.this, AtlanticBattleOverlordActivity.class);
                }
                intent.putExtra("RecognitionFlag", recognitionStr);
                intent.putExtra("ContainerBackgroundColor", "0");
            } else {
                intent = new Intent(AutoScanActivity.this, HotSpotListActivity.class);
                intent.putExtra("RedirectionFlag", recognitionStr);
                intent.putExtra("HeaderText", "Pavilions");
            }
            // Logs two events: one named after the readable monument name with an _IR suffix, and
            // a generic one carrying the raw name. Example: "Wall of Stars" logs
            // "Wall_Of_Stars_IR".
            Utils.getInstance().logEvent(AutoScanActivity.this, makeMonumentNameHumanReadable(name) + "_" + "IR", makeMonumentNameHumanReadable(name) + "_" + "IR");
            Utils.getInstance().logEvent(AutoScanActivity.this, "Hotspot_Identified_IR", name);
            intent.putExtra("identifiedBy", "Tornedex IR");
            intent.putExtra("CallingActivity", "0");
            startActivity(intent);
        } else {
            // No node id for this item: clear the result, so the polling timer restarts the finder.
            resultsFound = false;
        }
    }


    /*Override Methods++++++++++++++++++++++++++++++++++++++++++++*/
    @Override
    public void onBackPressed()
    {
        // Back only finishes this screen and does not call the superclass handler.
        this.finish();
    }

    /**
     * The null check covers calls made before onPostCreate has stored the SDK instance.
     */
    private void startFinding()
    {
        if (mCraftARSDK != null)
            mCraftARSDK.startFinder();
    }

    /**
     * Also clears isFromPostCreate, so the next onResume restarts the finder.
     */
    private void stopFinding()
    {
        isFromPostCreate = false;
        if (mCraftARSDK != null)
            mCraftARSDK.stopFinder();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Marks the activity as not running, so pending timer rounds and late image results do
        // nothing.
        isNoObjectIdentified = false;
        mIsActivityRunning = false;

    }

    /**
     * Undoes what onResume set up: finder, tilt receiver, popup timer and bearing listener. The
     * polling timer is not cancelled here; it ends at its next round once onStop clears
     * mIsActivityRunning.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        stopFinding();
        unregisterCallbackReceiver();
        countDownTimerPopup.cancel();
        BearingController.getInstance().setOnHotspotIdentifiedNameListener(null);
    }

    @Override
    protected void onStart()
    {
        AppStartTrace.setLauncherActivityOnStartTime(AutoScanActivity.class.getName()); // App Performance Tracing
        super.onStart();
        mIsActivityRunning = true;
    }

    @Override
    public void onResume()
    {
        AppStartTrace.setLauncherActivityOnResumeTime(AutoScanActivity.class.getName()); // App Performance Tracing
        super.onResume();

        // Attached again on every resume because onPause and a successful location launch detach
        // it.
        BearingController.getInstance().setOnHotspotIdentifiedNameListener(this);

        // Results and any previous node id are cleared before polling restarts.
        resultsFound = false;

        registerCallbackReceiver();

        recognitionStr = "";
        countDownTimer.start();
        // The popup timer runs only while the preference is set; the dialog's checkbox can clear
        // it.
        if (Utils.getInstance().getBooleanPreference(Utils.getInstance().getShowPopupMessagePrefs())) {
            countDownTimerPopup.start();
        }
        if (! isFromPostCreate) {
            startFinding();
        }
    }

    /**
     * Restarts image search after a location lookup finds no usable hotspot; it is called from the
     * polling round and from showingResult.
     */
    private void resetCounterAndStartTornedex()
    {
        startFinding();
    }


    /**
     * Posts the update to the UI thread, so the TextView is changed there whatever thread delivers
     * the bearing.
     */
    @Override
    public void onBearingUpdated(final double bearing)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                textBearing.setText("Bearing: " + round(bearing, 3));
            }
        });

    }

    /**
     * Rounds to the given number of decimal places by scaling by 10^places, rounding to a long and
     * scaling back. Example: 123.45678 with 3 places gives 123456.78, which rounds to 123457 and
     * is returned as 123.457. Negative places are rejected.
     */
    private double round(double value, int places)
    {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long)Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double)tmp/factor;
    }

    /**
     * Location counterpart of showResultDialog. It uses the same map lookups and destinations, but
     * it logs Geo events, and on a miss it falls back to image search instead of clearing
     * resultsFound.
     */
    private void showingResult(String hotspotName)
    {
        if (! appTypeController.isAppTypeFlag()) {
            /** Get Node Id and redirection value according to the recognized index value and selected language **/
            HashMap<String, String> nodeIdsCorrespondingToIndex = Constants.nodeIdsCorrespondingToLanguageTypesForww2.get(WWIIApplication.getInstance().getLanguageKeyApi());
            if (nodeIdsCorrespondingToIndex.containsKey(hotspotName)) {
                recognitionStr = nodeIdsCorrespondingToIndex.get(hotspotName);
            }
            HashMap<String, Boolean> redirectionFlagCorrespondingToIndex = Constants.redirectionFlagCorrespondingToLanguageTypesForww2.get(WWIIApplication.getInstance().getLanguageKeyApi());
            childOrParentFlag = null;
            if (redirectionFlagCorrespondingToIndex.containsKey(hotspotName)) {
                childOrParentFlag = redirectionFlagCorrespondingToIndex.get(hotspotName);
            }
        }
        else {
            /** Get Node Id and redirection value according to the recognized index value and selected language **/
            HashMap<String, String> nodeIdsCorrespondingToIndex = Constants.nodeIdsCorrespondingToLanguageTypesForKorean.get(WWIIApplication.getInstance().getLanguageKeyApi());
            if (nodeIdsCorrespondingToIndex.containsKey(hotspotName)) {
                recognitionStr = nodeIdsCorrespondingToIndex.get(hotspotName);
                childOrParentFlag = true;
            }
        }

        if (! recognitionStr.equals("")) {
            Intent intent = null;
            if (childOrParentFlag != null) {
                if (childOrParentFlag) {
                    intent = new Intent(AutoScanActivity.this, HotSpotListObjectOverviewActivity.class);
                } else {
                    intent = new Intent(AutoScanActivity.this, AtlanticBattleOverlordActivity.class);
                }
                intent.putExtra("RecognitionFlag", recognitionStr);
                intent.putExtra("ContainerBackgroundColor", "0");
            } else {
                intent = new Intent(AutoScanActivity.this, HotSpotListActivity.class);
                intent.putExtra("RedirectionFlag", recognitionStr);
                intent.putExtra("HeaderText", "Pavilions");
            }
            Utils.getInstance().logEvent(AutoScanActivity.this, "Hotspot_Identified_Geo", hotspotName);
            Utils.getInstance().logEvent(AutoScanActivity.this, makeMonumentNameHumanReadable(hotspotName) + "_" + "Geo", makeMonumentNameHumanReadable(hotspotName) + "_" + "Geo");
            // Detached before the launch so that no further bearing updates arrive while another
            // screen is open; onResume attaches it again.
            BearingController.getInstance().setOnHotspotIdentifiedNameListener(null);
            intent.putExtra("identifiedBy", "Location AR");
            intent.putExtra("CallingActivity", "0");
            startActivity(intent);
            this.hotspotName = "";
        } else {
            // On a miss the listener is attached again and image search restarts; the polling
            // timer keeps running.
            BearingController.getInstance().setOnHotspotIdentifiedNameListener(this);
            resetCounterAndStartTornedex();
        }
    }

    /**
     * Shows the scan brackets and starts the blinking animation loaded from resources.
     */
    private void startBlinkingAnimation()
    {
        startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinking_animation);
        ivScanBrackets.setVisibility(View.VISIBLE);
        ivScanBrackets.startAnimation(startAnimation);
    }

    /**
     * Called by HotSpotManager after it computes bearings; refreshes the log panel with the new
     * values.
     */
    @Override
    public void onComputeBearingCalled()
    {
        showHotspotData();
    }

    /**
     * Fills the log panel with the vantage point coordinates, and one line per hotspot such as
     * "Fountain : Start Bearing : 10.0 : End Bearing : 40.0".
     */
    private void showHotspotData()
    {
        textLocation.setText("Lat : " + HotSpotManager.getInstance().getVantagePoint().getLatitude() + "\n Long : " + HotSpotManager.getInstance().getVantagePoint().getLongitude());
        List<HotSpot> hList = HotSpotManager.getInstance().getHotspots();
        StringBuilder lDataBuilder = new StringBuilder();
        for (HotSpot h : hList) {
            lDataBuilder.append(h.getName());
            lDataBuilder.append(" : ");
            lDataBuilder.append("Start Bearing : ");
            lDataBuilder.append(h.getStartBearing());
            lDataBuilder.append(" : End Bearing : ");
            lDataBuilder.append(h.getEndBearing());
            lDataBuilder.append("\n");
        }
        textHotspotsBearing.setText(lDataBuilder.toString());
    }


    /**
     * Keys must match recognized item or hotspot names exactly, including spaces and punctuation;
     * values are the forms used in analytics event names. Several keys can share one value, as the
     * two Roosevelt entries do.
     */
    private void createHumanReadableHashMap()
    {
        humanReadableNameMap.put("Atlantic Theater", "Atlantic_Theater");
        humanReadableNameMap.put("Bas Reliefs", "Bas_Reliefs");
        humanReadableNameMap.put("Atlantic Theater\nPacific Theater", "Atlantic_Theater_Pacific_Theater");
        humanReadableNameMap.put("Flag Poles", "Flag_Poles");
        humanReadableNameMap.put("Fountain", "Fountain");
        humanReadableNameMap.put("Wall of Stars", "Wall_Of_Stars");
        humanReadableNameMap.put("Kilroy", "Kilroy");
        humanReadableNameMap.put("Pacific Theater", "Pacific_Theater");
        humanReadableNameMap.put("Memorial Quotes", "Memorial_Quotes");
        humanReadableNameMap.put("State Pillars", "State_Pillars");
        humanReadableNameMap.put("New Jersey", "New_Jersey");
        humanReadableNameMap.put("Delaware", "Delaware");
        humanReadableNameMap.put("Pennsylvania", "Pennsylvania");
        humanReadableNameMap.put("Virginia", "Virginia");
        humanReadableNameMap.put("South Carolina", "South_Carolina");
        humanReadableNameMap.put("Massachusetts", "Massachusetts");
        humanReadableNameMap.put("Georgia", "Georgia");
        humanReadableNameMap.put("Connecticut", "Connecticut");
        humanReadableNameMap.put("Mary Land", "Mary_Land");
        humanReadableNameMap.put("New Hampshire", "New_Hampshire");
        humanReadableNameMap.put("New York", "New_York");
        humanReadableNameMap.put("Rhode Island", "Rhode_Island");
        humanReadableNameMap.put("Kentucky", "Kentucky");
        humanReadableNameMap.put("Ohio", "Ohio");
        humanReadableNameMap.put("Indiana", "Indiana");
        humanReadableNameMap.put("Illinois", "Illinois");
        humanReadableNameMap.put("North Carolina", "North_Carolina");
        humanReadableNameMap.put("Vermont", "Vermont");
        humanReadableNameMap.put("Tennessee", "Tennessee");
        humanReadableNameMap.put("Mississippi", "Mississippi");
        humanReadableNameMap.put("Alabama", "Alabama");
        humanReadableNameMap.put("Missouri", "Missouri");
        humanReadableNameMap.put("Michigan", "Michigan");
        humanReadableNameMap.put("Texas", "Texas");
        humanReadableNameMap.put("Wisconsin", "Wisconsin");
        humanReadableNameMap.put("Minnesota", "Minnesota");
        humanReadableNameMap.put("Kansas", "Kansas");
        humanReadableNameMap.put("Nevada", "Nevada");
        humanReadableNameMap.put("Colorado", "Colorado");
        humanReadableNameMap.put("South Dakota", "South_Dakota");
        humanReadableNameMap.put("Washington", "Washington");
        humanReadableNameMap.put("Wyoming", "Wyoming");
        humanReadableNameMap.put("Oklahoma", "Oklahoma");
        humanReadableNameMap.put("Arizona", "Arizona");
        humanReadableNameMap.put("Alaska", "Alaska");
        humanReadableNameMap.put("Puerto Rico", "Puerto_Rico");
        humanReadableNameMap.put("Philippines", "Philippines");
        humanReadableNameMap.put("American Samao", "American_Samao");
        humanReadableNameMap.put("Guam", "Guam");
        humanReadableNameMap.put("Hawaii", "Hawaii");
        humanReadableNameMap.put("District of Columbia", "District_Of_Columbia");
        humanReadableNameMap.put("New Mexico", "New_Mexico");
        humanReadableNameMap.put("Utah", "Utah");
        humanReadableNameMap.put("Idaho", "Idaho");
        humanReadableNameMap.put("Montana", "Montana");
        humanReadableNameMap.put("Maine", "Maine");
        humanReadableNameMap.put("Arkansas", "Arkansas");
        humanReadableNameMap.put("North Dakota", "North_Dakota");
        humanReadableNameMap.put("Nebraska", "Nebraska");
        humanReadableNameMap.put("Florida", "Florida");
        humanReadableNameMap.put("West Virginia", "West_Virginia");
        humanReadableNameMap.put("Oregon", "Oregon");
        humanReadableNameMap.put("Iowa", "Iowa");
        humanReadableNameMap.put("Louisiana", "Louisiana");
        humanReadableNameMap.put("California", "California");
        humanReadableNameMap.put("General George C. Marshall", "General_George_C_Marshall");
        humanReadableNameMap.put("Colonel Oveta Culp Hobby", "Colonel_Oveta_Culp_Hobby");
        humanReadableNameMap.put("General Dwight D. Eisenhower, D-Day, June 6, 1947", "General_Dwight_D_Eisenhower_D-Day_June_6_1947");
        humanReadableNameMap.put("General Douglas MacArthur, The War's End", "General_Douglas_MacArthur_The_Wars_End");
        humanReadableNameMap.put("President Franklin D. Roosevelt_1", "President_Franklin_D_Roosevelt");
        humanReadableNameMap.put("President Franklin D. Roosevelt_2", "President_Franklin_D_Roosevelt");
        humanReadableNameMap.put("President Harry S. Truman_1", "President_Harry_S_Truman");
        humanReadableNameMap.put("President Harry S. Truman_2", "President_Harry_S_Truman");
        humanReadableNameMap.put("Admiral Chester W. Nimitz", "Admiral_Chester_W_Nimitz");
        humanReadableNameMap.put("Walter Lord, Battle of Midway June 4-4, 1945", "Walter_Lord_Battle_of_Midway_June_4_4_1945");
    }

    /**
     * Returns the mapped form when it is present and non-empty, otherwise the name unchanged.
     * Example: "New York" gives "New_York", while a name missing from the map, such as "Gate", is
     * returned as is.
     */
    private String makeMonumentNameHumanReadable(String monumentName)
    {
        String name = humanReadableNameMap.get(monumentName);
        if (name != null && name.length() > 0) {
            return name;
        }
        else {
            return monumentName;
        }
    }
}
