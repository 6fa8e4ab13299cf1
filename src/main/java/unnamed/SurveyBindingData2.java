/*
 * Value holder for a survey screen's binding data: content, header, submit view config and two
 * visibility flags. It also holds date settings read from the content's survey point. equals,
 * hashCode and toString use the five constructor values but not dateSettings, which is derived
 * from contentBindingData.
 */
package unnamed;

import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings;

public final class SurveyBindingData2 {
    public final BindingData5 contentBindingData;
    public final SurveyHeaderBindingData surveyHeaderBindingData;
    public final SubmitViewConfiguration submitViewConfig;
    public final boolean isFooterVisible;
    public final boolean isFullScreen;
    public final SurveyPointDateSettings dateSettings;

    public SurveyBindingData2(BindingData5 bindingData5, SurveyHeaderBindingData surveyHeaderBindingData, SubmitViewConfiguration submitViewConfiguration, boolean z, boolean z2) {
        contentBindingData = bindingData5;
        this.surveyHeaderBindingData = surveyHeaderBindingData;
        submitViewConfig = submitViewConfiguration;
        isFooterVisible = z;
        isFullScreen = z2;
        // The survey point's settings must be SurveyPointDateSettings; anything else throws
        // ClassCastException at construction.
        dateSettings = (SurveyPointDateSettings) bindingData5.surveyPoint.getSettings();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean areEqual = false;
        if (other instanceof SurveyBindingData2) {
            SurveyBindingData2 otherBindingData = (SurveyBindingData2) other;
            // All five values must match. Field order matters only for speed, since && stops at
            // the first mismatch.
            if (this.contentBindingData.equals(otherBindingData.contentBindingData) && this.surveyHeaderBindingData.equals(otherBindingData.surveyHeaderBindingData) && this.submitViewConfig.equals(otherBindingData.submitViewConfig) && isFooterVisible == otherBindingData.isFooterVisible && isFullScreen == otherBindingData.isFullScreen) {
                areEqual = true;
            }
        }
        return areEqual;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier combination, with booleans counting as 1 or 0. Two objects
        // differing only in isFullScreen therefore differ in hash by exactly 1.
        int result = this.contentBindingData.hashCode();
        result = (31 * result) + this.surveyHeaderBindingData.hashCode();
        result = (31 * result) + this.submitViewConfig.hashCode();
        result = (31 * result) + (this.isFooterVisible ? 1 : 0);
        result = (31 * result) + (this.isFullScreen ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BindingData(");
        sb.append("contentBindingData=").append(this.contentBindingData);
        sb.append(", surveyHeaderBindingData=").append(this.surveyHeaderBindingData);
        sb.append(", submitViewConfig=").append(this.submitViewConfig);
        sb.append(", isFooterVisible=").append(this.isFooterVisible);
        sb.append(", isFullScreen=");
        // The last flag and ')' go to ReadingFilter.appendAndClose to finish the string.
        return ReadingFilter.appendAndClose(sb, this.isFullScreen, ')');
    }
}
