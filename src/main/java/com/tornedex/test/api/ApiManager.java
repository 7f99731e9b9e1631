/*
 * Sends a Volley GET request for a JSON array to the URL held by a RequestMessage and forwards the
 * outcome to a ResponseMessageCallbackInterface. The constructor stores both objects.
 * triviaQuestionsApiCall then builds the request and hands it to the application's request queue.
 * A successful reply later goes to onSuccessJsonArray and a failure goes to onError.
 */
package com.tornedex.test.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.tornedex.test.WWIIApplication;
import com.tornedex.test.api.requests.RequestMessage;
import com.tornedex.test.interfaces.ResponseMessageCallbackInterface;

import org.json.JSONArray;

public class ApiManager {

    /**
     * Both fields are set only by the constructor and are read when the request is built.
     */
    RequestMessage requestMessage;
    ResponseMessageCallbackInterface responseMessageCallbackInterface;

    public ApiManager(RequestMessage requestMessage, ResponseMessageCallbackInterface responseMessageCallbackInterface) {
        this.requestMessage = requestMessage;
        this.responseMessageCallbackInterface = responseMessageCallbackInterface;
    }

    /**
     * The method returns as soon as the request is queued, and the result arrives later through
     * the callback, never as a return value.
     */
    public void triviaQuestionsApiCall() {
        String url = requestMessage.getRequestUrl();
                JsonArrayRequest triviaQuestionReq = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response){
                               responseMessageCallbackInterface.onSuccessJsonArray(response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // VolleyLog.d prints only when Volley debug logging is on, so the callback
                        // on the next line is what actually reports the failure.
                        VolleyLog.d("TriviaQuestionsApiCall", "Error: " + error.getMessage());
                        responseMessageCallbackInterface.onError(error);
                    }
                });

// Adding request to request queue
                WWIIApplication.getInstance().addToRequestQueue(triviaQuestionReq,
                        "json_array_req");
    }
}
