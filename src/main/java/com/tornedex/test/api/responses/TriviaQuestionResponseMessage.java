/*
 * Adapts the generic network callbacks to the trivia controller. A JSON array is passed on
 * unchanged, and a VolleyError is reduced to its message inside an ErrorModel.
 */
package com.tornedex.test.api.responses;

import com.android.volley.VolleyError;
import com.tornedex.test.interfaces.TriviaQuestionsControllerInterface;
import com.tornedex.test.model.ErrorModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class TriviaQuestionResponseMessage extends ResponseMessage {

    private TriviaQuestionsControllerInterface triviaQuestionsControllerInterface;

    public TriviaQuestionResponseMessage(TriviaQuestionsControllerInterface triviaQuestionsControllerInterface) {
     this.triviaQuestionsControllerInterface = triviaQuestionsControllerInterface;
    }


    @Override
    public void onSuccessJsonArray(JSONArray jsonArray) {
        triviaQuestionsControllerInterface.onSuccessResponse(jsonArray);

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        //wouldn't be using this method
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Only the message text is passed on; any network response held by the VolleyError is
        // dropped here.
        triviaQuestionsControllerInterface.onErrorResponse(new ErrorModel(volleyError.getMessage()));
    }
}
