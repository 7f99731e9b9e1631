/*
 * Wraps an error message string, which TriviaQuestionResponseMessage fills from
 * VolleyError.getMessage, so the message may be null.
 */
package com.tornedex.test.model;

public class ErrorModel {

    String errorMessage;

    public ErrorModel(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
