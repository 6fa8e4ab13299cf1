package unnamed;

import android.os.Bundle;

import com.talsano.surveys.entities.survey.questions.SurveyPoint;

import java.util.ArrayList;

/**
 * Kept out of the build: members moved word for word out of unnamed/BundleHelper.java that no file on
 * the launch path calls (only the left-out SurveyPointDisplayHandler reads getSurveyPoint) and whose
 * types are in no file (the survey SDK's SurveyPoint, ParcelableRecord, ItemState, and ofb.kt's
 * MicroSurveyPointTextAdapterItem over MicroSurveyHeader/MicroSurveyTextAnswer). They go back with the
 * survey screens.
 */
public abstract class BundleHelperUnplaced {
    public static ArrayList getRecordAnswerItems(Bundle bundle) {
        return bundle.getParcelableArrayList("ANSWER_ITEMS", ParcelableRecord.class);
    }
    public static ArrayList getTextAnswerItems(Bundle bundle) {
        return bundle.getParcelableArrayList("ANSWER_ITEMS", MicroSurveyPointTextAdapterItem.class);
    }
    public static ArrayList getItemStateAnswerItems(Bundle bundle) {
        return bundle.getParcelableArrayList("ANSWER_ITEMS", ItemState.class);
    }
    public static Object getSurveyPoint(Bundle bundle) {
        return bundle.getParcelable("SURVEY_POINT", SurveyPoint.class);
    }
}
