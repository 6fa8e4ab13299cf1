/*
 * Survey settings holding the labels shown at the left and right ends of a smile-scale point.
 * Moshi maps them from the JSON keys named in @Json. The object can travel by Java serialization
 * or in an Android Parcel, where both labels are written and read in the same order: left, then
 * right.
 */
package com.talsano.surveys.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class SurveySmileSurveyPointSettings implements Serializable, Parcelable {

    @Json(name = "text_on_the_left")
    public String leftText;

    @Json(name = "text_on_the_right")
    public String rightText;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.leftText);
        dest.writeString(this.rightText);
    }

    public SurveySmileSurveyPointSettings() {
    }

    /**
     * Must read in the order writeToParcel writes, or the two labels swap.
     */
    protected SurveySmileSurveyPointSettings(Parcel in) {
        this.leftText = in.readString();
        this.rightText = in.readString();
    }

    /**
     * Android uses this factory to rebuild instances from a Parcel; newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<SurveySmileSurveyPointSettings> CREATOR = new Parcelable.Creator<SurveySmileSurveyPointSettings>() {
        @Override
        public SurveySmileSurveyPointSettings createFromParcel(Parcel source) {
            return new SurveySmileSurveyPointSettings(source);
        }

        @Override
        public SurveySmileSurveyPointSettings[] newArray(int size) {
            return new SurveySmileSurveyPointSettings[size];
        }
    };
}
