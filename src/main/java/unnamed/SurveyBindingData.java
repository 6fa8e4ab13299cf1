/*
 * Value class bundling what a survey view binds: content, header, submit configuration, and the
 * footer and full-screen flags. The constructor also takes the survey point's settings from the
 * content and keeps them as SurveyPointSingleSettings, so building fails for points with other
 * settings. Equality, hashing and the text form cover the five passed values and leave the derived
 * settings out.
 */
package unnamed;

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings;
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings;

public final class SurveyBindingData {
    public final BindingData3 contentBindingData;
    public final boolean isFooterVisible;
    public final boolean isFullScreen;
    public final SurveyPointSingleSettings singleSettings;
    public final HeaderBindingData surveyHeaderBindingData;
    public final SubmitViewConfiguration submitViewConfig;

    public SurveyBindingData(BindingData3 surveyContentBindingData, HeaderBindingData surveyHeaderBindingData, SubmitViewConfiguration submitViewConfig, boolean isFooterVisible, boolean isFullScreen) {
        this.contentBindingData = surveyContentBindingData;
        this.surveyHeaderBindingData = surveyHeaderBindingData;
        this.submitViewConfig = submitViewConfig;
        this.isFooterVisible = isFooterVisible;
        this.isFullScreen = isFullScreen;
        SurveyQuestionPointSettings settings = surveyContentBindingData.surveyPoint.getSettings();
        // Null settings throw NullPointerException here before the cast.
        settings.getClass();
        // Throws ClassCastException when the point's settings are not SurveyPointSingleSettings.
        this.singleSettings = (SurveyPointSingleSettings) settings;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurveyBindingData)) {
            return false;
        }
        SurveyBindingData surveyBindingData = (SurveyBindingData) obj;
        // Flags compare by value and the three objects by equals, so a null object field throws
        // here.
        return this.contentBindingData.equals(surveyBindingData.contentBindingData) && this.surveyHeaderBindingData.equals(surveyBindingData.surveyHeaderBindingData) && this.submitViewConfig.equals(surveyBindingData.submitViewConfig) && this.isFooterVisible == surveyBindingData.isFooterVisible && this.isFullScreen == surveyBindingData.isFullScreen;
    }

    @Override
    public final int hashCode() {
        // Folds with multiplier 31 from contentBindingData outward, e.g. three zero hashes with
        // both flags true give 31 * 1 + 1 = 32.
        return (this.isFullScreen ? 1 : 0) + (((this.isFooterVisible ? 1 : 0) + ((this.submitViewConfig.hashCode() + ((this.surveyHeaderBindingData.hashCode() + (this.contentBindingData.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("BindingData(contentBindingData=");
        sb2.append(this.contentBindingData);
        sb2.append(", surveyHeaderBindingData=");
        sb2.append(this.surveyHeaderBindingData);
        sb2.append(", submitViewConfig=");
        sb2.append(this.submitViewConfig);
        sb2.append(", isFooterVisible=");
        sb2.append(this.isFooterVisible);
        sb2.append(", isFullScreen=");
        // The last flag and the closing ')' are passed to ReadingFilter.appendBoolean to finish
        // the text.
        return ReadingFilter.appendBoolean(sb2, this.isFullScreen, ')');
    }
}
