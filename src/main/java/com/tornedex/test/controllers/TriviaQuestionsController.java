/*
 * Drives one trivia fetch from request to screen. fetchTriviaQuestionsData builds the URL and an
 * ApiManager. TriviaQuestionResponseMessage routes the Volley result back to onSuccessResponse or
 * onErrorResponse, and parseApiResponse turns each array element into a TriviaQuestionsModel. The
 * appType given to the constructor sets the question colours during parsing, while the appType
 * passed to fetchTriviaQuestionsData only goes into the URL.
 */
package com.tornedex.test.controllers;

import com.tornedex.test.WWIIApplication;
import com.tornedex.test.api.ApiConstants;
import com.tornedex.test.api.ApiManager;
import com.tornedex.test.api.requests.RequestMessage;
import com.tornedex.test.api.responses.TriviaQuestionResponseMessage;
import com.tornedex.test.interfaces.TriviaQuestionsActivityInterface;
import com.tornedex.test.interfaces.TriviaQuestionsControllerInterface;
import com.tornedex.test.model.ErrorModel;
import com.tornedex.test.model.TriviaQuestionsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the trivia request, parses the returned array into question models, and hands the list to
 * the activity callback. A failed request hands an empty list to the error callback.
 */
public class TriviaQuestionsController implements TriviaQuestionsControllerInterface {

    private WWIIApplication wwiiApplication = null;
    private ApiManager apiManager = null;
    private TriviaQuestionsActivityInterface triviaQuestionsActivityInterface=null;
    /**
     * This must be non-null before any response is parsed, because parseApiResponse calls equals
     * on it.
     */
    String appType;

    public TriviaQuestionsController(TriviaQuestionsActivityInterface triviaQuestionsActivityInterface, WWIIApplication wwiiApplication, String appType) {
        this.triviaQuestionsActivityInterface = triviaQuestionsActivityInterface;
        this.wwiiApplication = wwiiApplication;
        this.appType = appType;
    }

    @Override
    public void onSuccessResponse(JSONArray response) {
        parseApiResponse(response);
    }

    @Override
    public void onErrorResponse(ErrorModel errorModel) {
        // The ErrorModel's message is not used, so the activity only learns that loading failed.
        triviaQuestionsActivityInterface.onErrorCallback(new ArrayList<TriviaQuestionsModel>());
    }

    /**
     * An entry that lacks a required key or has a wrongly typed value throws JSONException and is
     * skipped, but the loop goes on and reports the other entries. An empty array yields an empty
     * list, which goes to onSuccessCallback, not to onErrorCallback.
     */
    public void parseApiResponse(JSONArray jsonArray) {

        ArrayList<TriviaQuestionsModel> triviaQuestionsModelArrayList= new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String questionNumber = "";
            // The number comes from the array index, so if the second entry is skipped, the third
            // entry is still labelled Question 3.
            questionNumber = "Question " + (i + 1) + ". ";

            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String nid = jsonObject.getString("nid");
                String nodeTitle = jsonObject.getString("node_title");

                ArrayList<String> answersArrayList = new ArrayList<String>();

                JSONArray answersJsonArray = jsonObject.getJSONArray("Answers");

                for (int j = 0; j < answersJsonArray.length(); j++) {
                    answersArrayList.add(answersJsonArray.getString(j));
                }

                // Pad the answer options to four entries
                if(answersJsonArray.length()<4) {
                    // For example, two answers get two empty strings, giving four options, while
                    // five answers get no padding and stay at five, since nothing is cut off.
                    for (int k=answersJsonArray.length(); k<4;k++) {
                        answersArrayList.add("");
                    }
                }


                String correctAnswer = jsonObject.getString("Correct Answer");
                String questionText = "";
                // Korean questions are white throughout, while for other app types only the number
                // is white and the question text is black. Either way the resulting string
                // contains font tags.
                if(appType.equals(ApiConstants.appTypeKoreanString)){
                    questionText = "<font color=#ffffff>" + questionNumber + "</font>" + "<font color=#ffffff>" + jsonObject.getString("Question") + "</font>";}else{
                    questionText = "<font color=#ffffff>" + questionNumber + "</font>" + "<font color=#000000>" + jsonObject.getString("Question") + "</font>";
                }

                TriviaQuestionsModel triviaQuestionsModel = new TriviaQuestionsModel(nid, nodeTitle, questionText, correctAnswer, answersArrayList);
                triviaQuestionsModelArrayList.add(triviaQuestionsModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        triviaQuestionsActivityInterface.onSuccessCallback(triviaQuestionsModelArrayList);
    }

    public void fetchTriviaQuestionsData(String appType) {
        // appType is appended exactly as given, without URL encoding.
        RequestMessage requestMessage = new RequestMessage("http://trivia.example//ws_trivia_content/trivia_questions.json?app_type=" + appType);
        TriviaQuestionResponseMessage triviaQuestionResponseMessage = new TriviaQuestionResponseMessage(this);
        // Each call makes a new ApiManager and replaces the field, so repeated calls send separate
        // requests, and each of them reports back to this controller.
        apiManager = new ApiManager(requestMessage, triviaQuestionResponseMessage);
        apiManager.triviaQuestionsApiCall();
    }
}
