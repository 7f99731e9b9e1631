// Stand-in for the CraftAR SDK's error value (com.craftar.CraftARError), which no registry serves.
package com.craftar;

public class CraftARError {
    /** A collection zip could not be read, from the assets or from the app's files. */
    static final int COLLECTION_NOT_READABLE = 1;

    private final int errorCode;
    private final String errorMessage;

    CraftARError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
