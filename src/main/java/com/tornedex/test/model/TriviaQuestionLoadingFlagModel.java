/*
 * Wraps a single Boolean loading flag and implements Parcelable so it can be passed between
 * Android components. CREATOR rebuilds an instance with the Parcel constructor, which reads no
 * values from the parcel, so the rebuilt object has a null loadingFlag.
 */
package com.tornedex.test.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TriviaQuestionLoadingFlagModel implements Parcelable {

    public static final Creator<TriviaQuestionLoadingFlagModel> CREATOR = new Creator<TriviaQuestionLoadingFlagModel>() {
        @Override
        public TriviaQuestionLoadingFlagModel createFromParcel(Parcel in) {
            return new TriviaQuestionLoadingFlagModel(in);
        }

        @Override
        public TriviaQuestionLoadingFlagModel[] newArray(int size) {
            return new TriviaQuestionLoadingFlagModel[size];
        }
    };
    /**
     * This is a boxed Boolean, so it can be null as well as true or false, and any code that
     * unboxes it must check for null first.
     */
    private Boolean loadingFlag;

    public TriviaQuestionLoadingFlagModel(Boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
    }

    protected TriviaQuestionLoadingFlagModel(Parcel in) {
    }

    public Boolean getLoadingFlag() {
        return loadingFlag;
    }

    public void setLoadingFlag(Boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
