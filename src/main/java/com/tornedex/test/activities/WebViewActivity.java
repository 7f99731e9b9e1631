/*
 * Shows a web page in a WebView, built from the intent extras "url1", "url2" and "url3" with the
 * language key string placed between them. Setup runs once, on the first onStart. Links on the
 * same host as the "baseUrl" extra open inside the WebView, and links to any other host go to the
 * system as ACTION_VIEW. A load error shows a dialog whose only button closes the screen.
 */
package com.tornedex.test.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.test.R;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.Utils;

/**
 * This class used for loading web page to the webView.
 *
 */
public class WebViewActivity extends Activity { 
	/**
	 * Only its host is used, to decide which links stay inside the WebView.
	 */
	String baseUrl;
	String urlAddress;
	TextView backLinkTextView;
	ImageButton goToHomeImageButton;
	TextView goToBackTextView;
	WebView myWebView;
	ImageView homeIconImageView ;
	LinearLayout footerLinearLayout;
	AppTypeController appTypeController;

	/**
	 * Makes onCreateCode run on the first onStart only, so a restart does not reload the page.
	 */
	private boolean isCreate = true;
	@SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.WebViewActivity");
	super.onCreate(savedInstanceState); 
	 requestWindowFeature(Window.FEATURE_NO_TITLE); 
	 setContentView(R.layout.web_view);
	 Utils.getInstance().logEvent(WebViewActivity.this, "Honor_Roll_Clicked", "Honor_Roll_Clicked");
 	
	}

	@Override
	protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.WebViewActivity");
		super.onStart();
	if (isCreate) {
		isCreate = false;
		onCreateCode();
	}
	}

	private void onCreateCode() {
		appTypeController = new AppTypeController();
		footerLinearLayout = (LinearLayout) findViewById(R.id.bottom_panel_container);
		backLinkTextView = (TextView) findViewById(R.id.textView1);
		homeIconImageView = (ImageView) findViewById(R.id.imageButton1);
		if(appTypeController.isAppTypeFlag()){

 	    	footerLinearLayout.setBackgroundResource(R.drawable.bottom_bar_bg);
 	    	backLinkTextView.setTextColor(Color.parseColor("#ffffff"));
 	    	Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/SpecialElite.ttf");
 	    	backLinkTextView.setTypeface(typeface);
 	    	homeIconImageView.setImageResource(R.drawable.hone_icon_korean_war);
        }
		Bundle extras = getIntent().getExtras();
		// If url2 already equals the language key K, the three parts are joined as they are;
		// otherwise url2 is dropped and "/" plus K goes between them. With url1 "h" and url3 "/p",
		// that gives "hK/p" or "h/K/p".
		if(extras.getString("url2").equals(getResources().getString(R.string.language_type_api_key))){
			urlAddress = extras.getString("url1")+extras.getString("url2")+
					extras.getString("url3");
			
		}else{
			urlAddress = extras.getString("url1")+"/"+getResources().getString(R.string.language_type_api_key)+
					extras.getString("url3");
		}
		
		baseUrl = extras.getString("baseUrl");
		myWebView = (WebView) findViewById(R.id.webview);
		myWebView.setBackgroundColor(getResources().getColor(R.color.web_view_background_color));
		// These fetch the same two views as backLinkTextView and homeIconImageView, and no
		// listeners are attached to them here.
		goToBackTextView = (TextView) findViewById(R.id.textView1);
		goToHomeImageButton = (ImageButton) findViewById(R.id.imageButton1);
		myWebView.setWebViewClient(new CustomWebViewClient());
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.loadUrl(urlAddress);
	}

	private class CustomWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load the same-host link itself.
			if(Uri.parse(baseUrl).getHost().equals(Uri.parse(url).getHost())) {
				return false;
			}
  
			// Otherwise allow the OS to handle it; a link no installed app handles does nothing
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			// Returning true keeps the WebView from loading the link, even when no app could open
			// it.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}   

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// The dialog cannot be cancelled, so it closes only through Close, which also finishes
			// the activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
			builder.setTitle(R.string.service_unavailable);
			builder.setMessage(R.string.service_unavailable_try_again)
			.setCancelable(false)
			.setPositiveButton("Close", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					WebViewActivity.this.finish();
				}
			});
			AlertDialog mAlertDialog = builder.create();
			mAlertDialog.show();
		}
	}

	/**
	 * Runs the default back handling and then finish; nothing in this class calls it.
	 */
	public void goBack(View view){
		super.onBackPressed();
		this.finish();
	}
	
	public void goToHome(View view){
		this.finish();
	}

    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  

        // When the page has history, back does not step back through it: loading stops and the
        // activity closes. Without history, the key gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack())  
        {  
        	myWebView.stopLoading();
        	super.onBackPressed();
        	this.finish();
            return true;  
        }  
  
        return super.onKeyDown(keyCode, event);   
    }

	@Override
	protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.WebViewActivity");
		super.onResume();

	}
}
