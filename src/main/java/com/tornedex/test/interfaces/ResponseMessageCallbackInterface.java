package com.tornedex.test.interfaces;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback contract for raw network results, with one method for an array reply, one for an object
 * reply and one for a Volley failure.
 */
public interface ResponseMessageCallbackInterface {

     void onSuccessJsonArray(JSONArray jsonArray);
     void onSuccess(JSONObject jsonObject);
     void onError(VolleyError volleyError);
}
