/*
 * Shows a vertical RecyclerView of hotspot items read from the application's DatabaseHandler,
 * styled by AppTypeController's flag. onCreate inflates the layout and keeps the saved state; the
 * first onStart passes it to onCreateCode, which restores the previous language key and selected
 * id, looks up views in init and styles the screen. It then loads either all parent items or, for
 * a non-empty RedirectionFlag extra, the parents of that flag's children, and binds them to a
 * HotspotListAdapter with the index to select. onSaveInstanceState writes the key and id back so a
 * recreated instance can find the same item after a language change.
 */
package com.tornedex.test.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.test.AnimationTimer;
import com.tornedex.test.R;
import com.tornedex.test.WWIIApplication;
import com.tornedex.test.adapters.HotspotListAdapter;
import com.tornedex.test.model.HotspotListMainItemModel;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.DatabaseHandler;
import com.lorrerio.helper.Utils;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class HotSpotListActivity extends Activity {

    private RecyclerView listViewHotspotList;
    /**
     * Starts empty; replaced by the database lists in onCreateCode or by the list returned in
     * onActivityResult.
     */
    private ArrayList<HotspotListMainItemModel> hotspotListMainItemModels = new ArrayList<>();
    private ImageView hotspotIconImageView, homeIconImageView;
    private LinearLayout headerLinearLayout, footerLinearLayout, listViewLinearLayout, hotspotListTitleContainer;
    private TextView backLinkTextView, hotspotListHeaderTextView;
    private Button kilroyHelpButton;
    private LinearLayout headerContainerLayout1;
    /**
     * Index handed to the adapter; the list size, one past the last index, stands for no
     * selection.
     */
    private int selectedParentNode;
    /**
     * Api language key in force when the list was last built; while empty, selection restoring is
     * skipped.
     */
    private String previousLanguageKey = "";
    private String previouslySelectedNodeUniqueId = "";
    private DatabaseHandler databaseHandler = null;
    /**
     * Set in onCreate and cleared by the next onStart, so the setup in onCreateCode runs once per
     * instance.
     */
    private boolean isOnCreateCalled = false;
    private Button kilroyDetailsButtonKorean;
    /**
     * Kept so that onStart can hand the creation bundle to onCreateCode.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.HotSpotListActivity");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hotspot_list);
        isOnCreateCalled = true;
        this.savedInstanceState = savedInstanceState;

        // Logs a Hotspot_List_Clicked event through Utils each time onCreate runs, including after
        // recreation.
        Utils.getInstance().logEvent(this, "Hotspot_List_Clicked", "Hotspot_List_Clicked");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unbinds drawables under the root view; any exception is printed and swallowed so
            // destruction completes.
            Utils.getInstance().unbindDrawables(findViewById(R.id.relative_hotspot_list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {

        AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.HotSpotListActivity");
        super.onStart();
        if (isOnCreateCalled) {
            isOnCreateCalled = false;
            onCreateCode(savedInstanceState);
        }

    }

    private int getResourceId(String pVariableName, String pResName, String pPackageName) {
        try {
            return getResources().getIdentifier(pVariableName, pResName,
                    pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both keys are written only when a bundle is supplied; onCreateCode reads them back when
        // the activity is recreated.
        if (outState != null) {
            super.onSaveInstanceState(outState);
            outState.putString("PreviousLanguageKey", previousLanguageKey);
            outState.putString("PreviouslySelectedNodeUniqueId", previouslySelectedNodeUniqueId);
        }
    }

    private void init() {
        listViewHotspotList = (RecyclerView) findViewById(R.id.hotspot_list_main_item_container);
        hotspotIconImageView = (ImageView) findViewById(R.id.imageViewhotspotIcon);
        headerLinearLayout = (LinearLayout) findViewById(R.id.header_container_layout);
        footerLinearLayout = (LinearLayout) findViewById(R.id.bottom_panel_container);
        backLinkTextView = (TextView) findViewById(R.id.textView1);
        homeIconImageView = (ImageView) findViewById(R.id.imageButton1);
        listViewLinearLayout = (LinearLayout) findViewById(R.id.hotspot_list_container);
        hotspotListTitleContainer = (LinearLayout) findViewById(R.id.hotspot_title_container_layout);
        hotspotListHeaderTextView = (TextView) findViewById(R.id.hotspot_list_header_text);
        kilroyHelpButton = (Button) findViewById(R.id.kilroy_details_button);
        headerContainerLayout1 = (LinearLayout) findViewById(R.id.header_container_layout_1);

        // The RecyclerView needs a layout manager to lay out items; it is set here, before
        // onCreateCode attaches the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listViewHotspotList.setLayoutManager(linearLayoutManager);

        // Shared handler held by the application; it gets the current table key before
        // onCreateCode queries it.
        databaseHandler = ((WWIIApplication) getApplicationContext()).getDatabaseHandlerObj();
        if (databaseHandler != null) {
            databaseHandler.setLanguageKey(getResources().getString(R.string.language_type_table_key));
        }
        kilroyDetailsButtonKorean = (Button) findViewById(R.id.kilroy_details_button_kr);
        // Both kilroy buttons start the same intro video; onCreateCode hides whichever one does
        // not belong to the current app type.
        kilroyHelpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HotSpotListActivity.this, VideoPlayerActivity.class);
                intent.putExtra("VideoFileName", "Intro Video");
                intent.putExtra("SourceFlag", "0");
                startActivity(intent);
            }
        });
        kilroyDetailsButtonKorean.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HotSpotListActivity.this, VideoPlayerActivity.class);
                intent.putExtra("VideoFileName", "Intro Video");
                intent.putExtra("SourceFlag", "0");
                startActivity(intent);
            }
        });
    }


    /**
     * Replaces the list field with the HotspotListSubItem extra whenever an activity started for
     * result returns data.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            hotspotListMainItemModels = (ArrayList<HotspotListMainItemModel>) data
                    .getSerializableExtra("HotspotListSubItem");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void goBack(View view) {
        finish();
    }

    public void goToHome(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP brings back an existing HomeActivity in the task by clearing the activities
        // above it, and finish removes this one as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void onCreateCode(Bundle savedInstanceState) {

        Intent intent;
        // Restored values must be in place before the list is built, since the selection logic
        // below compares them.
        if (savedInstanceState != null) {
            previousLanguageKey = savedInstanceState.getString("PreviousLanguageKey");
            previouslySelectedNodeUniqueId = savedInstanceState.getString("PreviouslySelectedNodeUniqueId");
        }

        // init must run before styling, as every view field used below is looked up there.
        init();
        AppTypeController appTypeController = new AppTypeController();
        // With the flag, the header drawable and description go on headerLinearLayout, the second
        // header and the other kilroy button are hidden, and the blue and white assets plus the
        // SpecialElite font are applied.
        if (appTypeController.isAppTypeFlag()) {
            int resourceId = getResourceId("kwm_header1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName());
            headerLinearLayout.setBackgroundResource(resourceId);
            headerLinearLayout.setContentDescription(getResources().getString(R.string.korean_header_text));
            headerContainerLayout1.setVisibility(View.GONE);
            hotspotIconImageView.setImageResource(R.drawable.hotspot_icon_korean_war);
            footerLinearLayout.setBackgroundResource(R.drawable.bottom_bar_bg);
            backLinkTextView.setTextColor(Color.parseColor("#ffffff"));
            homeIconImageView.setImageResource(R.drawable.hone_icon_korean_war);
            listViewLinearLayout.setBackgroundResource(R.drawable.hotspot_pic_bg_kr);
            hotspotListTitleContainer.setBackgroundResource(R.drawable.blue_dotted_bg);

            Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/SpecialElite.ttf");
            hotspotListHeaderTextView.setTypeface(typeface);
            backLinkTextView.setTypeface(typeface);

            kilroyHelpButton.setVisibility(View.GONE);
        } else {

            // Without the flag, the drawable named "header_img1" plus the table key goes on the
            // second header, and the Korean kilroy button is hidden.
            int savedResourceId = getResourceId("header_img1" + getResources().getString(R.string.language_type_table_key), "drawable", getPackageName());
            headerContainerLayout1.setBackgroundResource(savedResourceId);
            headerContainerLayout1.setContentDescription(getResources().getString(R.string.ww2_header_text));
            kilroyHelpButton.setContentDescription(getResources().getString(R.string.click_kilroy_for_help));
            hotspotIconImageView.setImageResource(R.drawable.hotspot_icon);

            kilroyDetailsButtonKorean.setVisibility(View.GONE);
        }

        intent = getIntent();

        // An empty RedirectionFlag selects the full parent list; any other value selects parents
        // linked to that flag's children. The extra must be present, and HomeActivity supplies it
        // even when empty.
        if (intent.getStringExtra("RedirectionFlag").equals("")) {
            hotspotListMainItemModels = databaseHandler.getAllParentDetails();
            // Runs only when an earlier language is known and differs from the current one. In
            // that case the earlier selection is found by unique id in the newly loaded list. If
            // no id matches, no item is selected.
            if (!previousLanguageKey.equals("")
                    && !previousLanguageKey.equals(getResources().getString(
                    R.string.language_type_api_key))) {

                // The loop keeps the first item whose trimmed unique id equals the saved id: with
                // saved id "b" and items " a", " b ", " c", the index becomes 1; without a match
                // the size, 3, stays.
                selectedParentNode = hotspotListMainItemModels.size();
                for (int i = 0; i < hotspotListMainItemModels.size(); i++) {
                    if (hotspotListMainItemModels.get(i).getUniqueId().trim()
                            .equals(previouslySelectedNodeUniqueId)) {
                        selectedParentNode = i;
                        break;
                    }
                }

            } else {
                selectedParentNode = hotspotListMainItemModels.size();
            }
            // Records the current api key so the next saved state can detect a language change;
            // the comparison above uses the api key while the database was given the table key.
            previousLanguageKey = getResources().getString(R.string.language_type_api_key);
            HotspotListAdapter adapter = new HotspotListAdapter(selectedParentNode, this, hotspotListMainItemModels);
            listViewHotspotList.setAdapter(adapter);
        } else {
            // In filtered mode the flag value is turned into child ids, then into their parents,
            // and no item is preselected.
            hotspotListMainItemModels = databaseHandler.getParentDetailsFromChildTable(databaseHandler
                    .getAllChildIdsFromRelationTable(intent.getStringExtra("RedirectionFlag")));

            // The hotspot icon is made invisible, and the header text from the HeaderText extra
            // gets match-parent layout params with zero margins.
            hotspotIconImageView.setVisibility(View.INVISIBLE);
            hotspotListHeaderTextView.setText(intent.getStringExtra("HeaderText"));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            hotspotListHeaderTextView.setLayoutParams(layoutParams);
            selectedParentNode = hotspotListMainItemModels.size();
            HotspotListAdapter adapter = new HotspotListAdapter(selectedParentNode, this, hotspotListMainItemModels);
            listViewHotspotList.setAdapter(adapter);

        }

        // The animated header matches the one given a drawable above: headerContainerLayout1
        // without the flag, headerLinearLayout with it.
        AppTypeController appTypeControllerObj = new AppTypeController();
        if (!appTypeControllerObj.isAppTypeFlag()) {

            AnimationTimer timer = new AnimationTimer(2000, 2000, headerContainerLayout1, false);
            timer.start();
        } else {
            AnimationTimer timer = new AnimationTimer(2000, 2000, headerLinearLayout, false);
            timer.start();
        }

    }

    @Override
    protected void onResume() {
        // Only records the resume time for the app start trace; all setup already ran during
        // onStart.
        AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.HotSpotListActivity");
        super.onResume();

    }
}
