package com.tornedex.test.interfaces;

import com.tornedex.test.model.TriviaQuestionsModel;

import java.util.ArrayList;

/**
 * Contract by which the controller hands trivia questions to the screen; on failure,
 * onErrorCallback receives an empty list.
 */
public interface TriviaQuestionsActivityInterface {

    void onSuccessCallback(ArrayList<TriviaQuestionsModel> triviaQuestionsModelsArrayList);
    void onErrorCallback(ArrayList<TriviaQuestionsModel> triviaQuestionsModelsArrayList);
}
