// Stand-in for the SurveyMonkey Android SDK (not served here): the callbacks of a shown survey.
package com.surveymonkey.surveymonkeyandroidsdk;

import org.json.JSONObject;

/** Told how a shown survey ended. */
public interface SurveyListener {
    /** The survey closed without a response; {@code closedSurvey} says why. */
    void a(SurveyError closedSurvey);

    /** The survey was answered; {@code surveyResult} holds the response. */
    void a(JSONObject surveyResult);
}
