/*
 * Shows the score of a finished trivia round and lets the user review the answers, go home, go
 * back or open the intro video. onCreate binds the views and restyles them by app type, then fills
 * the score from the launching intent. The selected-answers list from that intent is kept in a
 * field and handed back to TriviaQuestionsActivity when the view-result text is tapped.
 */
package com.tornedex.test.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tornedex.test.R;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.Utils;

import java.util.ArrayList;

public class TriviaQuestionsResultActivity extends Activity {
    private TextView triviaResultTextView;
    private TextView triviaSuccessMessageTextView;LinearLayout footerLinearLayout;
    TextView  backLinkTextView;
    /**
     * Answers chosen in the round, taken from the intent; null until setResultText runs.
     */
    ArrayList<String> selectedOptionsArrayList=null;
    Button kilroyDetailsButton;
    TextView  viewResultTextView;
    ImageView homeIconImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.TriviaQuestionsResultActivity");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_trivia_questions_result);
        init();
        // Must follow init, which assigns the text views that setResultText writes to.
        setResultText(getIntent());
    }

    private void init() {
        LinearLayout linearLayoutHeaderID, triviaCenterImageLayout;
        AppTypeController appTypeController = new AppTypeController();

        linearLayoutHeaderID = (LinearLayout) findViewById(R.id.trivia_result_header_container);
        triviaCenterImageLayout = (LinearLayout) findViewById(R.id.trivia_result_kilroy_image_container);
        triviaResultTextView = (TextView) findViewById(R.id.trivia_question_result_text);
        triviaSuccessMessageTextView = (TextView) findViewById(R.id.trivia_question_result_success_text);
        footerLinearLayout =  (LinearLayout) findViewById(R.id.bottom_panel_container);
        backLinkTextView =  (TextView) findViewById(R.id.textView1);
        homeIconImageView =  (ImageView) findViewById(R.id.imageButton1);
        LinearLayout linearLayoutBodyID = (LinearLayout) findViewById(R.id.trivia_result_body_container);
        ScrollView linearLayoutBodyIDScrollView = (ScrollView) findViewById(R.id.trivia_result_container_scroll_view);
        viewResultTextView = (TextView) findViewById(R.id.trivia_question_result_view_result_text);

        kilroyDetailsButton = (Button)findViewById(R.id.kilroy_details_button);
        // Tapping the view-result text sends the saved answers back to the questions screen.
        viewResultTextView .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTriviaQuestions();
            }
        });



        // With the app-type flag set, colours and images switch to the alternate set and the video
        // button is hidden; otherwise only the header and centre images are set and the rest keeps
        // the layout defaults.
        if(appTypeController.isAppTypeFlag()){
            linearLayoutHeaderID.setBackgroundResource(R.drawable.header_korean_war);
            triviaCenterImageLayout.setBackgroundResource(R.drawable.landing_pic_trivia);
            footerLinearLayout.setBackgroundResource(R.drawable.bottom_bar_bg);
            backLinkTextView.setTextColor(Color.parseColor("#ffffff"));
            linearLayoutBodyID.setBackgroundColor(getResources().getColor(R.color.color_blue));
            linearLayoutBodyIDScrollView.setBackgroundColor(getResources().getColor(R.color.color_blue));
            homeIconImageView.setImageResource(R.drawable.hone_icon_korean_war);
            kilroyDetailsButton.setVisibility(View.GONE);

        }else{
            linearLayoutHeaderID.setBackgroundResource(R.drawable.header);
            triviaCenterImageLayout.setBackgroundResource(R.drawable.kilroy_trivia_game);
        }
        kilroyDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the splash navigation, this omits ShowDashboard and does not finish, so
                // the result screen stays beneath the video.
                Intent intent = new Intent(TriviaQuestionsResultActivity.this, VideoPlayerActivity.class);
                intent.putExtra("VideoFileName", "Intro Video");
                intent.putExtra("SourceFlag","0");
                startActivity(intent);
            }
        });
    }

    private void setResultText(Intent intent) {
        // A Result of "8" shows "8/10"; a missing extra shows just "/10".
        String  resultObtainedText = intent.getStringExtra("Result") != null ? intent.getStringExtra("Result") + "/10" : "/10";
        triviaResultTextView.setText(resultObtainedText);

        // Integer.parseInt throws on a non-numeric value, so a present Result must be a whole
        // number; 7 or more out of 10 shows the success message.
        if (intent.getStringExtra("Result") !=null && Integer.parseInt(intent.getStringExtra("Result"))>=7)
            triviaSuccessMessageTextView.setVisibility(View.VISIBLE);
        else
            triviaSuccessMessageTextView.setVisibility(View.GONE);


        // The SelectedAnswersArray extra must be supplied, because size() is called on the list
        // below with no null check.
        selectedOptionsArrayList = intent.getStringArrayListExtra("SelectedAnswersArray");

        Utils.getInstance().showLog("Selection Size "+selectedOptionsArrayList.size());
        for(int index = 0; index<selectedOptionsArrayList.size();index ++){
            Utils.getInstance().showLog("Selection At "+index+selectedOptionsArrayList.get(index));

        }
    }

    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }

    /**
     * The View parameter matches the signature Android requires for android:onClick handlers, as
     * in goBack.
     */
    public void goToHome(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP closes any activities above an existing HomeActivity in the task, and finish()
        // closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void goToTriviaQuestions() {

        Intent intent = new Intent(this, TriviaQuestionsActivity.class);
        // Passes flag "1" together with the saved answers; this screen is not finished, so going
        // back returns to it.
        intent.putExtra("ResponseShowFlag","1");
        intent.putStringArrayListExtra("SelectedAnswersArray", selectedOptionsArrayList);

        startActivity(intent);

    }

    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        // The resume timestamp is recorded before super.onResume.
        AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.TriviaQuestionsResultActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.TriviaQuestionsResultActivity");
        super.onStart();
    }
}
