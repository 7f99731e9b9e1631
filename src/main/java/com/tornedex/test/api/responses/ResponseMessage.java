/*
 * Abstract base that redeclares all three callback methods as abstract, so every concrete subclass
 * must implement each one, even onSuccess, which ApiManager does not call.
 */
package com.tornedex.test.api.responses;

import com.android.volley.VolleyError;
import com.tornedex.test.interfaces.ResponseMessageCallbackInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ResponseMessage implements ResponseMessageCallbackInterface {

    @Override
    public abstract void onSuccessJsonArray(JSONArray jsonArray);

    @Override
    public abstract void onSuccess(JSONObject jsonObject);

    @Override
    public abstract void onError(VolleyError volleyError);
}
