/*
 * Holds the fixed inputs for binding a multiple-choice survey question: content data, header data,
 * submit-view configuration and two display flags. The constructor pulls the question's settings
 * out of the content data once and casts them, so readers use the settings field directly. equals,
 * hashCode and toString work on the five constructor arguments only.
 */
package unnamed;

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings;
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings;

public final class BindingData6 {
    public final MultipleContentBindingData contentBindingData;
    public final SurveyHeaderBindingData surveyHeaderBindingData;
    public final SubmitViewConfiguration submitViewConfig;
    public final boolean isFooterVisible;
    public final boolean isFullScreen;
    public final SurveyPointMultipleSettings settings;

    /**
     * keyValue and its surveyPoint must not be null, and getSettings must return a
     * SurveyPointMultipleSettings or null; otherwise construction throws NullPointerException or
     * ClassCastException.
     */
    public BindingData6(MultipleContentBindingData keyValue, SurveyHeaderBindingData htmlData, SubmitViewConfiguration viewConfg, boolean visible, boolean fullScreen) {
        this.contentBindingData = keyValue;
        this.surveyHeaderBindingData = htmlData;
        this.submitViewConfig = viewConfg;
        this.isFooterVisible = visible;
        this.isFullScreen = fullScreen;

        SurveyQuestionPointSettings settings = keyValue.surveyPoint.getSettings();
        this.settings = (SurveyPointMultipleSettings) settings;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof BindingData6) {
                BindingData6 bindData = (BindingData6) object;
                // settings is not compared. The three object fields are called directly, so a null
                // one throws NullPointerException.
                if (this.contentBindingData.equals(bindData.contentBindingData)
                        && this.surveyHeaderBindingData.equals(bindData.surveyHeaderBindingData)
                        && this.submitViewConfig.equals(bindData.submitViewConfig)
                        && this.isFooterVisible == bindData.isFooterVisible
                        && this.isFullScreen == bindData.isFullScreen) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field and multiplies by 31, and booleans count as 1 or 0. With
        // all three hash codes 0, footer visible and not full screen, the steps give 0, 0, 0, then
        // (0+1)*31 = 31, plus 0 gives 31.
        int result = this.contentBindingData.hashCode() * 31;
        result = (this.surveyHeaderBindingData.hashCode() + result) * 31;
        result = (this.submitViewConfig.hashCode() + result) * 31;
        result = (result + (this.isFooterVisible ? 1 : 0)) * 31;
        return result + (this.isFullScreen ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BindingData(contentBindingData=");
        sb.append(this.contentBindingData);
        sb.append(", surveyHeaderBindingData=");
        sb.append(this.surveyHeaderBindingData);
        sb.append(", submitViewConfig=");
        sb.append(this.submitViewConfig);
        sb.append(", isFooterVisible=");
        sb.append(this.isFooterVisible);
        sb.append(", isFullScreen=");
        sb.append(this.isFullScreen);
        sb.append(')');
        return sb.toString();
    }
}
