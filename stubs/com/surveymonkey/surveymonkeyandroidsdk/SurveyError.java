// Stand-in for the SurveyMonkey Android SDK (not served here): why a survey closed without a response.
package com.surveymonkey.surveymonkeyandroidsdk;

/** The reason a survey ended unanswered. */
public class SurveyError extends Exception {
}
