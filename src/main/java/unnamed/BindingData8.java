/*
 * Immutable holder that groups a point question's content binding, a survey header binding, a
 * submit view configuration and two display flags, with value equality, hashing and a readable
 * toString. The constructor also derives numerical settings from the question's survey point, so
 * those settings are fixed at construction. Equality and hashing use the five constructor
 * arguments.
 */
package unnamed;

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings;
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings;

public final class BindingData8 {
    public final PointQuestionBindingData contentBindingData;
    public final boolean isFooterVisible;
    public final boolean isFullScreen;
    /**
     * Derived from contentBindingData rather than passed in, so leaving it out of equals and
     * hashCode keeps those two methods consistent with each other.
     */
    public final SurveyPointNumericalSettings numericalSettings;
    public final SurveyHeaderBindingData surveyHeaderBindingData;
    public final SubmitViewConfiguration submitViewConfig;

    public BindingData8(PointQuestionBindingData pointQuestionBindingData, SurveyHeaderBindingData surveyHeaderBindingData, SubmitViewConfiguration submitViewConfiguration, boolean z, boolean z2) {
        this.contentBindingData = pointQuestionBindingData;
        this.surveyHeaderBindingData = surveyHeaderBindingData;
        this.submitViewConfig = submitViewConfiguration;
        this.isFooterVisible = z;
        this.isFullScreen = z2;
        // pointQuestionBindingData and its surveyPoint must be non-null here, or construction
        // throws NullPointerException.
        SurveyQuestionPointSettings settings = pointQuestionBindingData.surveyPoint.getSettings();
        // Construction throws ClassCastException if the point's settings are a type other than
        // SurveyPointNumericalSettings.
        this.numericalSettings = (SurveyPointNumericalSettings) settings;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BindingData8) {
                BindingData8 bindingData = (BindingData8) other;
                // The three reference fields are dereferenced directly, so a null
                // surveyHeaderBindingData or submitViewConfig makes equals and hashCode throw.
                if (this.contentBindingData.equals(bindingData.contentBindingData) && this.surveyHeaderBindingData.equals(bindingData.surveyHeaderBindingData) && this.submitViewConfig.equals(bindingData.submitViewConfig) && this.isFooterVisible == bindingData.isFooterVisible && this.isFullScreen == bindingData.isFullScreen) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, counting each flag as 1 or 0. For example, all
        // three hashes 0 with both flags true gives (0 + 1) * 31 + 1 = 32.
        int iHashCode = this.contentBindingData.hashCode() * 31;
        int iHashCode2 = (this.surveyHeaderBindingData.hashCode() + iHashCode) * 31;
        int iHashCode3 = (this.submitViewConfig.hashCode() + iHashCode2) * 31;
        int i2 = (iHashCode3 + (this.isFooterVisible ? 1 : 0)) * 31;
        return i2 + (this.isFullScreen ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The label written is BindingData, not the class name. The last flag and the closing
        // parenthesis are handed to appendClosing to finish the text.
        return StringBuilderHelpers.appendClosing(new StringBuilder("BindingData(contentBindingData=").append(this.contentBindingData).append(", surveyHeaderBindingData=")
                .append(this.surveyHeaderBindingData).append(", submitViewConfig=").append(this.submitViewConfig).append(", isFooterVisible=").append(this.isFooterVisible)
                .append(", isFullScreen="), this.isFullScreen, ')');
    }
}
