/*
 * Runs the mobile tour landing screen. onCreate logs an event and then picks one of two layouts
 * from AppTypeController's flag. Each branch wires its own header background, header animation and
 * intro-video button. After either branch it looks up the image buttons and landing layout that
 * both layouts share. onResume reloads the image buttons' language-suffixed drawables and
 * descriptions, and the public handlers open the hotspot list, the camera scan, a tips dialog or
 * HomeActivity.
 */
package com.tornedex.test.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.test.AnimationTimer;
import com.tornedex.test.R;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.SessionManager;
import com.lorrerio.helper.Utils;

public class MobileTourActivity extends Activity {
	ImageButton  imageButtonHotspotList,imageButtonStartTour,imageButtonTipsTricks;
	SessionManager session;
	LinearLayout mobileTourLandingImageLayout;
	LinearLayout headerContainerLayout;
	Button kilroyDetailsButton, kilroyDetailsButtonKorean;
	TextView textView1;
	AppTypeController appTypeController;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.MobileTourActivity");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The event is logged before any layout is chosen, so it fires on every creation of this
		// screen.
		Utils.getInstance().logEvent(this,"Mobile_Tour_Clicked","Mobile_Tour_Clicked");

		appTypeController=new AppTypeController();
		// Only one branch runs, so kilroyDetailsButton stays null under the flag and
		// kilroyDetailsButtonKorean stays null without it; code outside a branch must not use
		// either button.
		if (appTypeController.isAppTypeFlag()){
			setContentView(R.layout.activity_mobile_tour_korean_war);
			kilroyDetailsButtonKorean= (Button) findViewById(R.id.kilroy_details_button_kr);
			// Both layouts must declare header_container_layout as a LinearLayout, or this cast
			// fails.
			headerContainerLayout=(LinearLayout)findViewById(R.id.header_container_layout);
			textView1=(TextView)findViewById(R.id.textView1);
			textView1.setTextColor(getResources().getColor(R.color.colorWhite));

			String fontPath = "fonts/SpecialElite.ttf";
			// Loading Font Face
			Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
			textView1.setTypeface(tf);
			// The view with id imageButton1 is cast to ImageView, so the layout may declare it as
			// ImageView or any subclass such as ImageButton.
			ImageView imgView1=(ImageView)findViewById(R.id.imageButton1);
			imgView1.setImageResource(R.drawable.hone_icon_korean_war);

			// Resolved through getResourceId below, so a missing drawable gives 0 and leaves the
			// header without a background.
			headerContainerLayout.setBackgroundResource(getResourceId("kwm_header1" + getResources().getString(R.string.language_type_table_key), "drawable",getPackageName()));
			headerContainerLayout.setContentDescription(getResources().getString(R.string.korean_header_text));
			new AnimationTimer(2000, 2000, headerContainerLayout, false).start();

			kilroyDetailsButtonKorean.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(MobileTourActivity.this, VideoPlayerActivity.class);
					intent.putExtra("VideoFileName", "Intro Video");
					// The same extras that IntroActivity's help buttons send, so
					// VideoPlayerActivity gets identical input from either screen.
					intent.putExtra("SourceFlag", "0");
					startActivity(intent);
				}
			});
		}else {
			setContentView(R.layout.activity_mobile_tour);
			kilroyDetailsButton = (Button) findViewById(R.id.kilroy_details_button);
			headerContainerLayout = (LinearLayout) findViewById(R.id.header_container_layout);
			// header image
			headerContainerLayout.setBackgroundResource(getResourceId("header_img1" + getResources().getString(R.string.language_type_table_key), "drawable",getPackageName()));
			headerContainerLayout.setContentDescription(getResources().getString(R.string.ww2_header_text));
			kilroyDetailsButton.setContentDescription(getResources().getString(R.string.click_kilroy_for_help));
			new AnimationTimer(2000, 2000, headerContainerLayout, false).start();
			kilroyDetailsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(MobileTourActivity.this, VideoPlayerActivity.class);
					intent.putExtra("VideoFileName", "Intro Video");
					intent.putExtra("SourceFlag", "0");
					startActivity(intent);
				}
			});
		}

		//Controls to be activated
		imageButtonHotspotList=	(ImageButton)findViewById(R.id.ImageButtonHotspotList);
		// These lookups run after either setContentView, so both layouts must define
		// ImageButtonHotspotList, ImageButtonStartToure, ib_tips_tricks and
		// mobile_tour_landing_image.
		imageButtonStartTour=(ImageButton)findViewById(R.id.ImageButtonStartToure);
		imageButtonTipsTricks = (ImageButton) findViewById(R.id.ib_tips_tricks);
		mobileTourLandingImageLayout=(LinearLayout)findViewById(R.id.mobile_tour_landing_image);

		// The description joins two strings with a space, so screen readers announce the tour name
		// followed by the landing image text.
		mobileTourLandingImageLayout.setContentDescription(getResources().getString(R.string.home_mobile_tour_text)+" "+getResources().getString(R.string.landing_image_text));

		// Bound here in code, and it simply forwards to the public onTipsTricksButtonClick.
		imageButtonTipsTricks.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onTipsTricksButtonClick(v);
					}
				});

	}

	/**
	 * Inflates layout_dialog against the content root only for layout parameters, since
	 * attachToRoot is false. The dialog is not cancelable, so only the OK button closes it.
	 */
	public void onTipsTricksButtonClick(View view) {
		ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog,
				viewGroup, false);
		TextView buttonTipsDetails = (TextView) dialogView.findViewById(R.id.tips_details);
		AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
		builder.setView(dialogView);
		builder.setCancelable(false);
		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Image resources are reapplied on every resume, after onCreate has assigned the three
	 * buttons. Their drawable names use the same suffix as the header, e.g. "btn_starttour" plus
	 * the table key.
	 */
	@Override
	protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.MobileTourActivity");
		super.onResume();
		imageButtonHotspotList.setImageResource(getResourceId("btn_hotspotlist"+ getResources().getString(R.string.language_type_table_key), "drawable", getPackageName()));
        imageButtonHotspotList.setContentDescription(getResources().getString(R.string.Activity_hotspot_list_text));
		imageButtonStartTour.setImageResource(getResourceId("btn_starttour" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName()));
        imageButtonStartTour.setContentDescription(getResources().getString(R.string.activity_mobile_tour_start_tour_text));
		imageButtonTipsTricks.setImageResource(getResourceId("btn_tips_and_tricks" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName()));
        imageButtonTipsTricks.setContentDescription(getResources().getString(R.string.tips_and_tricks));
	}

	/**
	 * Logs each resolved id and returns the getIdentifier result, which is 0 when no resource
	 * matches. It returns -1 only if the lookup throws.
	 */
	public int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
		int ResourceId;
		try {
			ResourceId=getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
			Utils.getInstance().showLog(ResourceId+"");
			return ResourceId;
		} catch (Exception exception) {
			exception.printStackTrace();
			Utils.getInstance().showLog("Generated ID -1");
			return -1;
		}
	}

	/**
	 * Calls the superclass back handling directly and then finish, so it leaves this screen
	 * without running the app's own back logic.
	 */
	public void goBack(View view) {
		super.onBackPressed();
		finish();
	}
	public void goToHome(View view){
		Intent intent=new Intent(this,HomeActivity.class);
		// With CLEAR_TOP, an existing HomeActivity in the task has the activities above it removed
		// instead of having a second copy stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	public void goToMap(View view) {
	}
	public void goToHotSpotList(View view){
		Intent Activity_HotSpotList = new Intent(MobileTourActivity.this,
				HotSpotListActivity.class);
		Activity_HotSpotList.putExtra("RedirectionFlag","");
		startActivity(Activity_HotSpotList);
	}

	/**
	 * The event is logged before the launch, and this activity is not finished, so back from
	 * AutoScanActivity returns here.
	 */
	public void scanCamera(View view){
		Utils.getInstance().logEvent(this, "Start_Tour_Clicked", "Start_Tour_Clicked");
		Intent intent = new Intent(MobileTourActivity.this,
				AutoScanActivity.class);
		startActivity(intent);

	}
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		//Disconnect Drawable
		Utils.getInstance().unbindDrawables(findViewById(R.id.LinearLayout1));			

	}

	@Override
	protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.MobileTourActivity");
		super.onStart();
	}
	

}
