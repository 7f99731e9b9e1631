/*
 * Carries the URL that ApiManager requests; there is no setter, so the URL is fixed once the
 * object is built.
 */
package com.tornedex.test.api.requests;

public class RequestMessage {

    String requestUrl;

    public RequestMessage(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

}
