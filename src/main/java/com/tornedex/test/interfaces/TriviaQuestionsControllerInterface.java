package com.tornedex.test.interfaces;

import com.tornedex.test.model.ErrorModel;

import org.json.JSONArray;

/**
 * Receives the forwarded network outcome: the JSON array on success, or an ErrorModel carrying the
 * error message on failure.
 */
public interface TriviaQuestionsControllerInterface {

    void onSuccessResponse(JSONArray jsonArray);
    void onErrorResponse(ErrorModel errorModel);
}
