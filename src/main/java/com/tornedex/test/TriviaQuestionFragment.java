/*
 * Shows one trivia question with its non-empty answer options as buttons, and marks the correct
 * and chosen options once an answer is picked. Its state travels in the arguments Bundle:
 * newInstance stores the model, positions, answered flag and language key, and onCreate reads them
 * back. If the stored language key no longer matches the current resource, onCreate reloads the
 * question from the database. onCreateView fills optionsArrayList, which setSelectedAnswer then
 * colours, disables and, on a real click, reports to TriviaQuestionsActivity. That activity is
 * always reached through the WWIIApplication singleton, never through getActivity.
 */
package com.tornedex.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornedex.test.activities.TriviaQuestionsActivity;
import com.tornedex.test.model.TriviaQuestionsModel;
import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.DatabaseHandler;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TriviaQuestionFragment extends Fragment {

    /**
     * Reassigned from the application singleton in onCreate, in setSelectedAnswer and in each
     * click handler. It supplies resources, assets and the MediaPlayer context, and is cast to
     * TriviaQuestionsActivity.
     */
    Context context;
    /**
     * Holds the API language key recorded when the fragment was built. onCreate compares it with
     * the current key and then overwrites it.
     */
    String languageKey = "";
    int fragmentPosition;
    boolean firstTimeLoadingFlag;
    /**
     * Index into optionsArrayList, not into the option strings, because empty options get no
     * button. For options ["A", "", "C"], clicking C gives 1.
     */
    int clickedPosition;
    AppTypeController appTypeController = null;
    /**
     * Buttons in display order, rebuilt on every onCreateView; setSelectedAnswer looks buttons up
     * here by identity.
     */
    ArrayList<Button> optionsArrayList = new ArrayList<>();
    ArrayList<String> triviaEachQuestionOptionsArrayList;
    TriviaQuestionsModel triviaQuestionsModel;
    int i = 0;

    /**
     * Used by newInstance and when the framework recreates the fragment; every other field is
     * filled from the arguments in onCreate.
     */
    public TriviaQuestionFragment() {
        appTypeController = new AppTypeController();
    }

    /**
     * Sets the fields straight from its parameters; onCreate later replaces them with values read
     * from the arguments Bundle.
     */
    @SuppressLint("ValidFragment")
    public TriviaQuestionFragment(TriviaQuestionsModel questionModel, Context context, int fragmentPosition,
                                  boolean firstTimeLoadingFlag, int clickedPosition) {

        triviaQuestionsModel = questionModel;
        this.context = context;
        triviaEachQuestionOptionsArrayList = questionModel.getAnswerOptions();
        this.fragmentPosition = fragmentPosition;
        this.firstTimeLoadingFlag = firstTimeLoadingFlag;
        this.clickedPosition = clickedPosition;
        appTypeController = new AppTypeController();
    }

    /**
     * Stores everything in the arguments Bundle so it survives recreation; the model goes in
     * through putSerializable. The language key saved is the current resource value, which
     * onCreate checks later. The context is used only to read that string.
     */
    public static TriviaQuestionFragment newInstance(TriviaQuestionsModel questionModel, final Context context, int questionPosition, boolean firstTimeLoadingFlag, int optionPosition, int totalQuestions) {

        TriviaQuestionFragment fragment = new TriviaQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("QuestionPosition", questionPosition);
        args.putInt("OptionPosition", optionPosition);
        args.putBoolean("FirstTimeLoadingFlag", firstTimeLoadingFlag);
        args.putSerializable("QuestionModel", questionModel);
        args.putString("LanguageKey", context.getResources().getString(R.string.language_type_api_key));
        args.putInt("TotalQuestions", totalQuestions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        triviaQuestionsModel = (TriviaQuestionsModel) getArguments().getSerializable("QuestionModel");
        triviaEachQuestionOptionsArrayList = triviaQuestionsModel.getAnswerOptions();
        fragmentPosition = getArguments().getInt("QuestionPosition");
        clickedPosition = getArguments().getInt("OptionPosition");
        firstTimeLoadingFlag = getArguments().getBoolean("FirstTimeLoadingFlag");
        // Taken from the application rather than the hosting activity; it is null until the
        // activity registers itself there.
        context = WWIIApplication.getInstance().getTriviaQuestionsActivity();
        languageKey = getArguments().getString("LanguageKey");

        // Example: a fragment was built under one locale and is recreated under another, so the
        // stored key differs from the resource. The question at index fragmentPosition is then
        // read again from the database using the current table key, and the application's API key
        // is updated. An empty stored key skips this check.
        if (!languageKey.equals("")) {
            if (!languageKey.equals(context.getResources().getString(R.string.language_type_api_key))) {
                DatabaseHandler databaseHandlerObj = WWIIApplication.getInstance().getDatabaseHandlerObj();
                if (databaseHandlerObj != null) {
                    databaseHandlerObj.setLanguageKey(getResources().getString(R.string.language_type_table_key));

                    triviaQuestionsModel = databaseHandlerObj.getAllTriviaQuestions().get(fragmentPosition);
                    triviaEachQuestionOptionsArrayList = triviaQuestionsModel.getAnswerOptions();
                }
                WWIIApplication.getInstance().setLanguageKeyApi(context.getResources().getString(R.string.language_type_api_key));


            }
        }
        // From here on the field holds the current locale's key, whatever was stored.
        languageKey = context.getResources().getString(R.string.language_type_api_key);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.trivia_question_element_layout, null);

        TextView textView = (TextView) view.findViewById(R.id.trivia_question_textview);
        TextView textViewNo = (TextView) view.findViewById(R.id.trivia_question_no_textview);
        final LinearLayout container1 = (LinearLayout) view.findViewById(R.id.options_container_1);
        // Clearing avoids keeping buttons from an earlier view, which would shift the indexes that
        // clickedPosition relies on.
        optionsArrayList.clear();

        if (context != null) {
            setFontStyle(textViewNo);
        }

        if (triviaQuestionsModel != null) {
            textView.setText(Html.fromHtml(triviaQuestionsModel.getQuestionText()));
            textViewNo.setText(triviaQuestionsModel.getNodeTitle());
        }

        // The same app-type flag chooses the Korean database name in WWIIApplication; here it only
        // whitens the number text.
        if (appTypeController.isAppTypeFlag()) {
            textViewNo.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        // Tapping the question text or its number only asks the activity to make the question
        // container full screen.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context = WWIIApplication.getInstance().getTriviaQuestionsActivity();
                ((TriviaQuestionsActivity) context).makeQuestionContainerFullScreen();

            }
        });

        textViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context = WWIIApplication.getInstance().getTriviaQuestionsActivity();
                ((TriviaQuestionsActivity) context).makeQuestionContainerFullScreen();

            }
        });


        if (triviaEachQuestionOptionsArrayList != null) {


            for (i = 0; i < triviaEachQuestionOptionsArrayList.size(); i++) {

                String curOption = triviaEachQuestionOptionsArrayList.get(i);

                // Empty options get no button, so button indexes can fall behind option indexes.
                if (!curOption.equals("")) {

                    View gridView = inflater.inflate(R.layout.grid_element_layout, null);
                    RelativeLayout relativeLayout = (RelativeLayout) gridView.findViewById(R.id.options_container);
                    Button optionButton = (Button) gridView.findViewById(R.id.trivia_option_lable_txt);
                    optionButton.setText(curOption);
                    optionsArrayList.add(optionButton);
                    // A click first makes the container full screen, then marks the answer from
                    // the tapped button.
                    optionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context = WWIIApplication.getInstance().getTriviaQuestionsActivity();
                            ((TriviaQuestionsActivity) context).makeQuestionContainerFullScreen();
                            setSelectedAnswer((Button) v);
                        }
                    });


                    container1.addView(gridView);
                }
            }
        }

        // This flag is true once an answer was given (setSelectedAnswer stores it in the
        // arguments and the field). The colours are then replayed with no sound and no report to
        // the activity. clickedPosition must be a valid button index.
        if (firstTimeLoadingFlag) {
            setSelectedAnswer(optionsArrayList.get(clickedPosition));
        }

        return view;
    }

    /**
     * The font is loaded from the assets on each call.
     */
    private void setFontStyle(TextView text) {
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf");
        text.setTypeface(custom_font);

    }

    /**
     * Finds the tapped button's index by reference; if the button is not in the list, position
     * ends at the list size. Each button whose trimmed text equals the trimmed answer key turns
     * blue. The chosen button turns red only if it is wrong, and the other buttons keep their
     * colours. Example: options A, B, C with key B and a click on C give position 2, so B is blue
     * and C is red.
     */
    private void setSelectedAnswer(Button curButton) {
        context = WWIIApplication.getInstance().getTriviaQuestionsActivity();
        int position = 0;
        while (position < optionsArrayList.size()) {
            if (optionsArrayList.get(position) == curButton) {
                break;
            }
            position++;
        }
        for (int p = 0; p < optionsArrayList.size(); p++) {
            if (optionsArrayList.get(p).getText().toString().trim().equals(triviaQuestionsModel.getAnswerKey().trim())) {
                optionsArrayList.get(p).setTextColor(getResources().getColor(R.color.colorWhite));
                optionsArrayList.get(p).setBackgroundColor(getResources().getColor(R.color.hotspot_blue));
            } else if (!optionsArrayList.get(p).getText().toString().trim().equals(triviaQuestionsModel.getAnswerKey().trim())) {
                if (p == position) {
                    optionsArrayList.get(p).setTextColor(getResources().getColor(R.color.colorWhite));
                    optionsArrayList.get(p).setBackgroundColor(getResources().getColor(R.color.red_tornedex));
                }
            }

            // Every button is disabled, so the answer can be given once per view.
            optionsArrayList.get(p).setClickable(false);
            optionsArrayList.get(p).setEnabled(false);
        }
        // This runs only on a real click. The choice is written back into the arguments and the
        // fields so a recreated view shows the answered state, and the activity is told which
        // button index was chosen.
        if (!firstTimeLoadingFlag) {
            // The sound is chosen by comparing the chosen button's text with the answer key, and
            // the player releases itself when playback ends.
            MediaPlayer mp;
            if (optionsArrayList.get(position).getText().toString().trim().equals(triviaQuestionsModel.getAnswerKey().trim())) {
                mp = MediaPlayer.create(context, R.raw.true_sound);
                mp.start();
            } else {
                mp = MediaPlayer.create(context, R.raw.false_sound);
                mp.start();
            }
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
            // getArguments returns the Bundle the fragment keeps, so these puts survive recreation
            // and make the next onCreateView replay the answer.
            Bundle arguments = getArguments();
            arguments.putInt("OptionPosition", position);
            arguments.putBoolean("FirstTimeLoadingFlag", true);
            clickedPosition = position;
            firstTimeLoadingFlag = true;
            ((TriviaQuestionsActivity) context).checkSelectedOptions(fragmentPosition, position);
        }
    }
}
