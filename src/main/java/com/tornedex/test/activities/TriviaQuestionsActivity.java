/*
 * Runs a paged trivia quiz. Questions come from the local database or, when it has none, from the
 * trivia server, and a ViewPager shows one fragment per question. Three lists indexed by question
 * share state across the class: the correct option index built by createDataSet, the answered
 * flags and the selected options; the adapter reads them to build fragments and getResult compares
 * them to produce the score. A pick reaches checkSelectedOptions, which marks the page answered
 * and rescores, then either schedules a move to the next page after two seconds or, on the last
 * question, shows the final score and closes. Answers, page index and first-touch flag are kept in
 * the saved-state bundle and must be restored before createDataSet runs so it keeps them.
 */
package com.tornedex.test.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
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
import com.tornedex.test.TriviaQuestionFragment;
import com.tornedex.test.WWIIApplication;
import com.tornedex.test.api.ApiConstants;
import com.tornedex.test.controllers.TriviaQuestionsController;
import com.tornedex.test.interfaces.TriviaQuestionsActivityInterface;
import com.tornedex.test.model.TriviaQuestionLoadingFlagModel;
import com.tornedex.test.model.TriviaQuestionsModel;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.DatabaseHandler;
import com.lorrerio.helper.Utils;

import java.util.ArrayList;

/**
 * Implements ScrollViewListener so scrolls arrive at onScrollChanged, and
 * TriviaQuestionsActivityInterface so the server fetch reports back through onSuccessCallback or
 * onErrorCallback.
 */
@SuppressLint("WrongConstant")
public class TriviaQuestionsActivity extends FragmentActivity implements ScrollViewListener, TriviaQuestionsActivityInterface {
    private ViewPager questionPager;
    private RelativeLayout triviaQuestionsHeaderContainer1,triviaKilRoyImageContainerLayout,scoreSubLayout;
    private ImageButton scrollUp,scrollDown;
    /**
     * Questions backing the pager, read by getCount and getItem; onSuccessCallback replaces it
     * together with the answer data and a new adapter.
     */
    private ArrayList<TriviaQuestionsModel> triviaQuestionsModels;
    /**
     * For each question, the index of the first option whose trimmed text equals the trimmed
     * answer key. It is rebuilt on every createDataSet call and compared with selectedOptions
     * position by position in getResult.
     */
    private ArrayList<Integer> triviaQuestionCorrectOption = null;
    private TextView triviaQuestionsHeaderTextView,triviaQuestionResultText,triviaQuestionResultSuccessText;
    /**
     * True only when the launching intent carries the extra ResponseShowFlag with the value "1";
     * goToHome then opens HomeActivity instead of only finishing.
     */
    private boolean responseShowFlag =false;
    private AppTypeController appTypeController=null;
    private ProgressDialog progressDialog;
    private Button kilroyDetailsButton,kilroyDetailsButtonKorean;
    /**
     * Set on the first touch of the quiz area so the image container animation starts once; saved
     * and restored across recreation.
     */
    private boolean firstTimeQuestionContainerTouchFlag = false;
    /**
     * Animation state: the two previous Fibonacci terms and the layout weight last applied, all
     * advanced by SubmitButtonEnableTimer.
     */
    private float fiboFirst = 1,fiboSecond =1,containerWeight=0;
    /**
     * One flag per question index telling whether that question has been answered; the next button
     * and the white next arrow depend on it.
     */
    private ArrayList<TriviaQuestionLoadingFlagModel> answeredFlags = null;
    /**
     * Chosen option per question index, with 4 placed for a question not yet answered.
     */
    private ArrayList<Integer> selectedOptions = null;
    /**
     * Index of the page shown. It is updated only at the end of onPageSelected, so the checks
     * inside that method still see the previous page here.
     */
    private int currentFragment = 0;
    private RelativeLayout introductionTextLayout = null;
    /**
     * Set by checkSelectedOptions to let the pending RedirectionTimer advance the pager, and
     * cleared on any page change so that a manual move cancels the automatic one.
     */
    private boolean redirectionFlag = false;

    /**
     * Shows a loading dialog, restores saved answers, builds the question data from the database
     * and wires the pager. The server is asked only when the database yields no questions.
     */
    @SuppressLint("WrongConstant")
    //CHECKSTYLE:OFF
    /* In OnCreate method bundle data handling is described.
    Score Setting.
    Checking people answer pressing corrently or not and showing whether its succedded or not. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.tornedex.test.activities.TriviaQuestionsActivity");
        super.onCreate(savedInstanceState);
        //Request no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Setting the content view to the specific layout
        Utils.getInstance().showLog("TriviaActivity onCreate Entered");
        setContentView(R.layout.activity_trivia_layout);
        Utils.getInstance().logEvent(this,"Trivia_Clicked", "Trivia_Clicked");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(WWIIApplication.getInstance().getContext().getString(R.string.loading));
        progressDialog.show();
        // The dialog is closed after a fixed two seconds, whether or not the question data has
        // arrived by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 2000L);

        //setting language key
        WWIIApplication.getInstance().setLanguageKeyApi(getResources().getString(R.string.language_type_api_key));
        //setting up context reference for later callback use
        //inside trivia container
        WWIIApplication.getInstance().setTriviaQuestionsActivity(this);
        // Restoring comes before createDataSet so that it finds both lists non-null and keeps the
        // saved answers instead of creating fresh ones.
        if(savedInstanceState !=null){
            //restoring the saved state data
            selectedOptions = savedInstanceState.getIntegerArrayList("SelectedOptions");
            answeredFlags = savedInstanceState.getParcelableArrayList("BooleanArrayList");
            currentFragment = savedInstanceState.getInt("CurrentFragment");
            firstTimeQuestionContainerTouchFlag = savedInstanceState.getBoolean("FirstTimeQuestionContainerTouchFlag");
        }
        //Initializing UI components
        init();

        //getting database handler reference which is holding the data connection of local array list.
        DatabaseHandler databaseHandlerObj = ((WWIIApplication)getApplicationContext()).getDatabaseHandlerObj();
        //checking whether database handler reference is null or not.
        if(databaseHandlerObj!=null){
            //seting language key
            databaseHandlerObj.setLanguageKey(getResources().getString(R.string.language_type_table_key));
        }

        //creating the dataset
        createDataSet(databaseHandlerObj!=null?databaseHandlerObj.getAllTriviaQuestions():null);

        //getting the trivia question model from db handler reference
        triviaQuestionsModels = databaseHandlerObj!=null?databaseHandlerObj.getAllTriviaQuestions():null;

        //logging the data set size
        Utils.getInstance().showLog("Array Size "+(triviaQuestionsModels !=null ? triviaQuestionsModels.size():0));
        // To use Fragment we are using Pager Adapter. Eatch page is representing fragment
        EachQuestionAdapter mAdapter = new EachQuestionAdapter(getSupportFragmentManager());
        // The adapter counts triviaQuestionsModels, so with an empty database the pager starts
        // with no pages until onSuccessCallback installs a new adapter.
        questionPager.setAdapter(mAdapter);
        //Getting current score
        getResult();
        //with no questions in the database, asking the trivia server for them
        if(triviaQuestionsModels==null || triviaQuestionsModels.isEmpty()){
            // The same app type string is given both to the controller constructor and to the
            // fetch call.
            String appType = appTypeController.isAppTypeFlag()?ApiConstants.appTypeKoreanString:ApiConstants.appTypeWWIIString;
            new TriviaQuestionsController(this, WWIIApplication.getInstance(), appType).fetchTriviaQuestionsData(appType);
        }
        //setting the timer for header text animation
        if(!appTypeController.isAppTypeFlag()){
            AnimationTimer animationTimer = new AnimationTimer(2000,2000,triviaQuestionsHeaderContainer1,false);
            animationTimer.start();
        }else {
            AnimationTimer animationTimer = new AnimationTimer(2000,2000,triviaQuestionsHeaderContainer1,false);
            animationTimer.start();
        }

        // A restored first-touch flag stops makeQuestionContainerFullScreen from running the
        // animation again, so the image container is hidden here directly, which is the
        // animation's end state.
        if(firstTimeQuestionContainerTouchFlag){
           triviaKilRoyImageContainerLayout.setVisibility(View.GONE);
        }

        Utils.getInstance().showLog("TriviaActivity onCreate Ended");
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.tornedex.test.activities.TriviaQuestionsActivity");
        super.onResume();
        Utils.getInstance().increaseVolume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.getInstance().decreaseVolume(this);
    }

    //CHECKSTYLE:ON

    /**
     * Method to full screen the question container layout when user press on any position of question container
     */
    public void makeQuestionContainerFullScreen(){
        // Only the first call starts the timer chain. The flag is set after the check, so every
        // later call from the buttons, header taps or scrolling does nothing.
        if(!firstTimeQuestionContainerTouchFlag) {
            SubmitButtonEnableTimer submitButtonEnableTimer = new SubmitButtonEnableTimer(50, 50);
            submitButtonEnableTimer.start();
        }
        firstTimeQuestionContainerTouchFlag = true;
    }

    /**
     * Method to init the layouts and components of this activity.
     */
    @SuppressLint("WrongConstant")
    private void init(){
        //getting reference of the question view pager
        questionPager = (ViewPager) findViewById(R.id.trivia_question_parent_layout);
        scrollUp = (ImageButton)findViewById(R.id.scrollUp);
        scrollDown = (ImageButton)findViewById(R.id.scrollDown);
        triviaQuestionsHeaderContainer1 = (RelativeLayout)findViewById(R.id.header_container_layout);
        triviaKilRoyImageContainerLayout = (RelativeLayout)findViewById(R.id.trivia_questions_kilroy_image_container);
        final RelativeLayout bodyContainerLayout = (RelativeLayout)findViewById(R.id.trivia_questions_body_container);
        // isAppTypeFlag picks between the Korean branch below and the other layout; onCreate
        // repeats the same check for the fetch and the header timer.
        appTypeController = new AppTypeController();
        LinearLayout bottomPanelContainer = (LinearLayout)findViewById(R.id.bottom_panel_container);
        TextView bottomPanelText = (TextView)findViewById(R.id.textView1);
        ImageView bottomPanelImage = (ImageView)findViewById( R.id.imageButton1);
        triviaQuestionsHeaderTextView = (TextView)findViewById(R.id.trivia_question_header_text);
        kilroyDetailsButton = (Button)findViewById(R.id.kilroy_details_button);
        triviaQuestionResultText = (TextView)findViewById(R.id.trivia_question_result_text);
        triviaQuestionResultSuccessText = (TextView)findViewById(R.id.trivia_question_result_success_text);
        introductionTextLayout = (RelativeLayout)findViewById(R.id.introduction_text_layout);
        scoreSubLayout = (RelativeLayout)findViewById(R.id.score_sub_layout);
        // Initial arrow state for page zero with nothing answered: gray next arrow and hidden
        // previous arrow. onPageSelected keeps them in step afterwards.
        scrollUp.setImageResource(R.drawable.arrow_next_gray);
        scrollDown.setVisibility(View.GONE);
        Button buttonNext = (Button) findViewById(R.id.btn_move_next);
        Button buttonPrev = (Button) findViewById(R.id.btn_move_prev);
        //for korean
        kilroyDetailsButtonKorean = (Button)findViewById(R.id.kilroy_details_button_kr);
        //getting responseshowflag from intent
        Intent getHomeIntent = getIntent();
        // Any other value, or no extra at all, leaves responseShowFlag false.
        if(getHomeIntent.getStringExtra("ResponseShowFlag")!=null && getHomeIntent.getStringExtra("ResponseShowFlag").equals("1")){
            responseShowFlag =true;
        }

        //if app type is korean
        if(appTypeController.isAppTypeFlag()){
            triviaQuestionsHeaderContainer1.setBackgroundResource(R.drawable.kwm_header1);
            // The header drawable name is a fixed prefix plus the language table key, resolved at
            // run time by getResourceId. The id it returns replaces the background set just above.
            String headerDrawableName = "kwm_header1"+getResources().getString(R.string.language_type_table_key);
            int id = getResourceId(headerDrawableName,"drawable",getPackageName());
            triviaQuestionsHeaderContainer1.setBackgroundResource(id);
            triviaQuestionsHeaderContainer1.setContentDescription(getResources().getString(R.string.korean_header_text));
            triviaKilRoyImageContainerLayout.setBackgroundResource(R.drawable.landing_pic_trivia);
            triviaKilRoyImageContainerLayout.setContentDescription(getResources().getString(R.string.home_trivia_text));
            bottomPanelContainer.setBackgroundResource(R.drawable.bottom_bar_bg);
            bottomPanelText.setTextColor(Color.parseColor("#ffffff"));
            bottomPanelText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SpecialElite.ttf"));
            bottomPanelImage.setImageResource(R.drawable.hone_icon_korean_war);
            bodyContainerLayout.setBackgroundColor(getResources().getColor(R.color.color_blue));
            triviaQuestionsHeaderTextView.setText(getResources().getString(R.string.korean_trivia_header_text));
            triviaQuestionsHeaderTextView.setGravity(Gravity.START);
            triviaQuestionsHeaderTextView.setPadding(10,0,0,0);
            questionPager.setPadding(0,10,0,0);
            // Only the Korean details button stays visible in this layout; both buttons open the
            // same intro video.
            kilroyDetailsButton.setVisibility(View.GONE);
        }else {
            // Same run-time lookup as the Korean branch, with another prefix and no fixed
            // background set first.
            String headerDrawableName = "header_img1"+getResources().getString(R.string.language_type_table_key);
            int id = getResourceId(headerDrawableName,"drawable",getPackageName());
            triviaQuestionsHeaderContainer1.setBackgroundResource(id);
            triviaQuestionsHeaderContainer1.setContentDescription(getResources().getString(R.string.ww2_header_text));
            kilroyDetailsButton.setContentDescription(getResources().getString(R.string.click_kilroy_for_help));
            if(kilroyDetailsButtonKorean!=null){
                kilroyDetailsButtonKorean.setVisibility(View.GONE);
            }
            triviaKilRoyImageContainerLayout.setBackgroundResource(R.drawable.kilroy_trivia_game);
            triviaKilRoyImageContainerLayout.setContentDescription(getResources().getString(R.string.kilroy_trivia_game_text));
        }

        //setting button functionalities- moving the view pager to the next page once the current question is answered
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeQuestionContainerFullScreen();
                // Moving forward needs both a later page and an answered current question; an
                // unanswered question leaves the pager where it is.
                if(currentFragment<triviaQuestionsModels.size()-1) {
                    if(answeredFlags.get(currentFragment).getLoadingFlag())
                        questionPager.setCurrentItem(currentFragment + 1);
                }
            }
        });
        //setting button functionalities- moving the view pager to the previous page
        buttonPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                makeQuestionContainerFullScreen();
                // Going back has no answered check; on the first page the button does nothing.
                if (currentFragment>0) {
                    questionPager.setCurrentItem(currentFragment-1);
                }

            }
        });
        //calling the helper method for different click and paging events
        handlingClickAndPagingEvents();
    }

    /**
     * Method for handling all the click and paging events happening in this activity
     */
    private void handlingClickAndPagingEvents(){
        // Both details buttons start VideoPlayerActivity with the same two extras.
        kilroyDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(TriviaQuestionsActivity.this, VideoPlayerActivity.class);
                intent.putExtra("VideoFileName","Intro Video");
                intent.putExtra("SourceFlag","0");
                startActivity(intent);
            }
        });
        //for korean
        if(kilroyDetailsButtonKorean!=null)
            kilroyDetailsButtonKorean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    intent = new Intent(TriviaQuestionsActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("VideoFileName","Intro Video");
                    intent.putExtra("SourceFlag","0");
                    startActivity(intent);
                }
            });
        triviaQuestionsHeaderTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeQuestionContainerFullScreen();
            }
        });
        //setting scoll up and scroll down button functionalities in union of swipe page
        questionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Utils.getInstance().showLog("Page Loading flag "+answeredFlags.get(position).getLoadingFlag());
                Utils.getInstance().showLog("Current Page Position "+position);
                Utils.getInstance().showLog("Previous Page Position "+currentFragment);
                // Any page change, whether by swipe, button or timer, clears the flag, so a
                // RedirectionTimer still running from an earlier answer does not move the pager
                // again.
                redirectionFlag = false;
                if(currentFragment<=position){
                    if(!answeredFlags.get(position).getLoadingFlag()){
                    }
                }
                // The introduction text is only ever hidden here; coming back to page zero does
                // not show it again.
                if(position!=0){
                    introductionTextLayout.setVisibility(View.GONE);
                }
                // Arrow rules: on the first page the previous arrow is hidden and the next arrow
                // is white only if that question is answered; on the last page the next arrow is
                // hidden; between them both show. With a single question the first branch applies,
                // since position 0 is also the last.
                if(position == 0){
                    scrollDown.setImageResource(R.drawable.arrow_prev_gray);
                    if(answeredFlags.get(0).getLoadingFlag())
                        scrollUp.setImageResource(R.drawable.arrow_next_white);
                    else
                        scrollUp.setImageResource(R.drawable.arrow_next_gray);
                    scrollDown.setVisibility(View.GONE);
                }else if(position==triviaQuestionsModels.size()-1){
                    scrollUp.setImageResource(R.drawable.arrow_next_gray);
                    scrollDown.setImageResource(R.drawable.arrow_prev_white);
                    scrollUp.setVisibility(View.GONE);
                }else{
                    scrollDown.setVisibility(View.VISIBLE);
                    scrollUp.setVisibility(View.VISIBLE);
                    if(answeredFlags.get(position).getLoadingFlag())
                        scrollUp.setImageResource(R.drawable.arrow_next_white);
                    else
                        scrollUp.setImageResource(R.drawable.arrow_next_gray);
                    scrollDown.setImageResource(R.drawable.arrow_prev_white);
                }
                currentFragment = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        triviaQuestionResultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The width of scoreSubLayout is read after a 75 ms delay rather than inside this
                // callback, giving the layout a chance to reflect the new score text. The success
                // text then gets a right padding of that width plus 50 pixels.
                DynamicSuccessTextPaddingTimer dynamicSuccessTextPaddingTimer = new DynamicSuccessTextPaddingTimer(75,75);
                dynamicSuccessTextPaddingTimer.start();
            }
        });
    }

    /**
     * getIdentifier yields 0 when no resource of that name and type exists; -1 is returned only
     * when the lookup throws.
     */
    private int getResourceId(String pVariableName, String pResourcename, String pPackageName)
    {
        try {
            Utils.getInstance().showLog("Generated ID "+getResources().getIdentifier(pVariableName, pResourcename, pPackageName));
            return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.getInstance().showLog("Generated ID "+-1);
            return -1;
        }
    }

    /**
     * Records a picked option. previousQuestionSerialNumber indexes selectedOptions, while the
     * answered flag is set on the page currently shown.
     */
    public void checkSelectedOptions(int previousQuestionSerialNumber, int selectedOption){
        //on select an particular answer
        //declairing loading flag to true for holding the last question
        Utils.getInstance().showLog("CurrentFragment "+currentFragment);
        answeredFlags.set(currentFragment,new TriviaQuestionLoadingFlagModel(true));
        //setting selected option to selected option array
        selectedOptions.set(previousQuestionSerialNumber,selectedOption);
        //enabling the next button
        if(previousQuestionSerialNumber<triviaQuestionsModels.size()-1)
        scrollUp.setImageResource(R.drawable.arrow_next_white);
        //getting final score
        String score = getResult();
        //setting redirection flag to true for trigerring timer
        redirectionFlag = true;

        Utils.getInstance().showLog("Total Data Set Size "+triviaQuestionsModels.size());
        //if current question if from last set of question then showing it in alert. otherwise redirecting to next question
        if(currentFragment<triviaQuestionsModels.size()-1){
            // After two seconds the timer advances one page, but only if redirectionFlag is still
            // true, meaning the user has not changed page in the meantime.
            RedirectionTimer redirectionTimer = new RedirectionTimer(2000, 2000);
            redirectionTimer.start();
        }else {
            // On the last question the score string from getResult goes into the alert, and
            // closing the alert in any way finishes the activity.
            AlertDialog alert = Utils.getInstance().showAlertDialog(this, getString(R.string.triva_ended_title), getString(R.string.triva_ended_message)+" "+score,getString(R.string.ok));
            alert.show();
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private String getResult(){
        // Counts the positions where the correct index equals the selected one. Integer.equals
        // compares values, and an unanswered entry of 4 counts only if that question's correct
        // index is also 4.
        int resultValue = 0;
        //calculating how many times user response is valid
        for(int i=0;i<triviaQuestionCorrectOption.size();i++){
            Utils.getInstance().showLog("Corrent Option At"+i+String.valueOf(triviaQuestionCorrectOption.get(i)));
            Utils.getInstance().showLog("Selected Option At"+i+String.valueOf(selectedOptions.get(i)));
            if(triviaQuestionCorrectOption.get(i).equals(selectedOptions.get(i)))
                resultValue +=1;
        }
        //if user response is right for at least 7 in 10 questions then show success text
        //otherwise, hiding it
        if(resultValue>0 && resultValue*10>=triviaQuestionCorrectOption.size()*7){
            // The test compares resultValue*10 with size*7 in integers, so it needs at least 70
            // percent. With 10 questions, 7 correct gives 70 >= 70 and shows the text, while 6
            // gives 60 and hides it. With 3 questions, 3 correct (30 >= 21) passes and 2 (20 < 21)
            // fails. resultValue>0 keeps the text hidden for an empty quiz, where 0 >= 0 would
            // pass.
            triviaQuestionResultSuccessText.setVisibility(View.VISIBLE);
        }else {
            triviaQuestionResultSuccessText.setVisibility(View.GONE);
        }
        //showing current score
        triviaQuestionResultText.setText(resultValue+"/"+triviaQuestionCorrectOption.size());
        // The content description spells the score out for screen readers. Setting the text fires
        // the TextWatcher added in handlingClickAndPagingEvents.
        triviaQuestionResultText.setContentDescription(resultValue+" "+getResources().getString(R.string.trivia_score_description)+" "+triviaQuestionCorrectOption.size());
        // Returned in the same correct/total form shown on screen, such as "7/10".
        return resultValue+"/"+triviaQuestionCorrectOption.size();
    }
    /**
     * Countdown timer to recuseivly enlarge the trivia question container slowly to enlarge fast at first then slow down
     */
    private class SubmitButtonEnableTimer extends CountDownTimer {

        /**
         * Start time and interval are both 50 ms and onTick is empty, so each instance is a single
         * 50 ms delay. onFinish starts the next instance, forming a chain.
         */
        private SubmitButtonEnableTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            //for enlarging of trivia container
            if(containerWeight<50) {
                // Trace of the chain: the weights go 2, 3, 5, 8, 13, 21 and 34, and the next
                // Fibonacci step from 34 gives 55. 55 falls in the second branch and becomes 60.
                // 60 matches neither range, so the container is hidden, about ten 50 ms steps
                // after the first touch.
                containerWeight = fiboFirst + fiboSecond;
                fiboFirst = fiboSecond;
                fiboSecond = containerWeight;
                // Each step replaces the image container's layout params, using MATCH_PARENT in
                // both directions and the new weight.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, containerWeight);
                triviaKilRoyImageContainerLayout.setLayoutParams(params);
                SubmitButtonEnableTimer buttonEnableTimer = new SubmitButtonEnableTimer(50,50);
                buttonEnableTimer.start();
            }else if(containerWeight>50 && containerWeight<60){
                containerWeight = containerWeight+5;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, containerWeight);
                triviaKilRoyImageContainerLayout.setLayoutParams(params);
                SubmitButtonEnableTimer buttonEnableTimer = new SubmitButtonEnableTimer(50,50);
                buttonEnableTimer.start();
            }else {
                triviaKilRoyImageContainerLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTick(long l) {

        }
    }

    private class RedirectionTimer extends CountDownTimer {

        /**
         * Created in checkSelectedOptions with 2000 ms for both values; only onFinish does work.
         */
        private RedirectionTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // The flag is read when the timer ends, not when it starts, so clearing it during the
            // two seconds cancels the move. currentFragment+1 is counted from the page shown at
            // that moment.
            if(redirectionFlag){
                Utils.getInstance().showLog("Timer If True");
                questionPager.setCurrentItem(currentFragment+1);
            }
        }

        @Override
        public void onTick(long l) {

        }
    }

    private class DynamicSuccessTextPaddingTimer extends CountDownTimer {

        /**
         * A single 75 ms delay, started anew on every change to the score text.
         */
        private DynamicSuccessTextPaddingTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // getWidth is 0 until scoreSubLayout has been laid out, in which case the right
            // padding is just 50.
            int paddingValue = scoreSubLayout.getWidth();
            Utils.getInstance().showLog("Padding Value "+paddingValue);
            triviaQuestionResultSuccessText.setPadding(triviaQuestionResultSuccessText.getPaddingLeft(),0,paddingValue+50,0);
        }

        @Override
        public void onTick(long l) {

        }
    }

    /**
     * Method to create data set
     * @param triviaQuestionsModels questions to build the data set from
     */
    private void createDataSet(ArrayList<TriviaQuestionsModel> triviaQuestionsModels){
        // Builds triviaQuestionCorrectOption for the given questions. Only when both answer lists
        // are null does it also create them, with one unanswered entry per question.
        Utils.getInstance().showLog("Create Data Set Entered");
        boolean languageChangeFlag=false;
        // Recreated on every call so it always matches the list passed in, while answeredFlags and
        // selectedOptions may come from saved state or an earlier call.
        triviaQuestionCorrectOption = new ArrayList<>();
        //checking for user response is available/not
        if(answeredFlags==null && selectedOptions==null){
            // Both lists being null means there is no saved state and no earlier data set, and the
            // local flag tells the loop to append defaults. If only one of them is null, neither
            // is created.
            answeredFlags = new ArrayList<>();
            selectedOptions = new ArrayList<>();
            Utils.getInstance().showLog("Language Changed False");
            languageChangeFlag=true;
        }else {
            Utils.getInstance().showLog("Language Changed True");
        }

        // Requires a non-null list, since its size is read directly.
        for(int i=0;i<triviaQuestionsModels.size();i++){
            ArrayList<String> answerOptions = triviaQuestionsModels.get(i).getAnswerOptions();
            for(int j=0;j<answerOptions.size();j++){
                //finding the postion of right answer from answer options of current question
                if(answerOptions.get(j).trim().equals(triviaQuestionsModels.get(i).getAnswerKey().trim())) {
                    // break keeps the first match when two options have the same trimmed text. A
                    // question whose key matches no option adds no entry, which leaves this list
                    // shorter than the question list.
                    triviaQuestionCorrectOption.add(j);
                    break;
                }
            }
            //no saved responses yet, so initializing loading flag and selected option
            if(languageChangeFlag) {
                answeredFlags.add(new TriviaQuestionLoadingFlagModel(false));
                // getResult compares this 4 with the correct index like any other value.
                selectedOptions.add(4);
            }
            Utils.getInstance().showLog("Create Data Loop "+i);
        }
        Utils.getInstance().showLog("Create Data Set Ended");
    }

    @Override
    public void onSuccessCallback(ArrayList<TriviaQuestionsModel> triviaQuestionsModelsArrayList) {
        // The empty lists made from the empty database give way; answers restored for these
        // questions are kept.
        if(selectedOptions.isEmpty()){
            answeredFlags = null;
            selectedOptions = null;
        }
        // The data set is built before the question list and adapter change, so the answer lists
        // are in place before the new adapter can call getItem.
        createDataSet(triviaQuestionsModelsArrayList);
        triviaQuestionsModels = triviaQuestionsModelsArrayList;
        // A new adapter is set so the pager rebuilds its pages from the replaced question list.
        questionPager.setAdapter(new EachQuestionAdapter(getSupportFragmentManager()));
        // Rescores against the new correct options, which also refreshes the score text and the
        // success label.
        getResult();
    }

    @Override
    public void onErrorCallback(ArrayList<TriviaQuestionsModel> triviaQuestionsModelsArrayList) {
        // The error path uses the same route with whatever list the controller passes, so both
        // callbacks rebuild the data and the pager in the same way.
        onSuccessCallback(triviaQuestionsModelsArrayList);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones onCreate reads back; renaming only one side would drop
        // that value on recreation.
        if(outState!=null) {
            super.onSaveInstanceState(outState);
            //caching the variabes to restore later
            outState.putIntegerArrayList("SelectedOptions", selectedOptions);
            outState.putParcelableArrayList("BooleanArrayList", answeredFlags);
            outState.putInt("CurrentFragment", currentFragment);
            outState.putBoolean("FirstTimeQuestionContainerTouchFlag", firstTimeQuestionContainerTouchFlag);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    //go to home method
    public void goToHome(View view){
        // goToHome and goBack have the public (View) signature that an android:onClick attribute
        // in a layout requires.
        if(responseShowFlag){
            Intent intent = new Intent(TriviaQuestionsActivity.this,HomeActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing HomeActivity in the task
            // are closed rather than a second copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            finish();
        }
    }

    /**
     * Method to move to previous question
     * @param view
     */
    public void goBack(View view){
        // On the first question this leaves the quiz; on any other page it steps back one page
        // with no answered check.
        if (currentFragment == 0) {
            finish();
        } else {
            questionPager.setCurrentItem(currentFragment - 1);
        }
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
        // Any scroll of the observed ScrollViewExt counts as the first touch; after that the call
        // does nothing.
        makeQuestionContainerFullScreen();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.tornedex.test.activities.TriviaQuestionsActivity");
        super.onStart();
    }

    private class EachQuestionAdapter extends FragmentStatePagerAdapter {
        private EachQuestionAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public TriviaQuestionFragment getItem(int position) {
            // Each fragment gets its question, this activity, its position, the answered flag and
            // selected option at that position, and the total. Both answer lists must be at least
            // as long as triviaQuestionsModels here.
            return TriviaQuestionFragment.newInstance(triviaQuestionsModels.get(position),TriviaQuestionsActivity.this,position,answeredFlags.get(position).getLoadingFlag(),selectedOptions.get(position),triviaQuestionsModels.size());
        }

        @Override
        public int getCount() {
            // The page count follows the question list, so it stays zero until questions arrive.
            return triviaQuestionsModels.size();
        }
    }
}
