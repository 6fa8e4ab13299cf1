/*
 * Immutable bundle of the data an NPS survey screen binds: content, header, submit configuration
 * and two display flags, plus point settings read from the content's survey point. Equality,
 * hashing and the text form cover only the five constructor values.
 */
package unnamed;

import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings;

public final class BindingData7 {
    public final NpsContentData contentBindingData;
    public final SubmitViewConfiguration submitViewConfig;
    public final SurveyHeaderData surveyHeaderBindingData;
    /**
     * Derived in the constructor from contentBindingData, so equals and hashCode can leave it out
     * without losing information.
     */
    public final SurveyNpsPointSettings pointSettings;
    public final boolean isFooterVisible;
    public final boolean isFullScreen;

    /**
     * npsContentData must be non-null, since its surveyPoint is dereferenced to fill
     * pointSettings.
     */
    public BindingData7(NpsContentData npsContentData, SurveyHeaderData surveyHeaderData, SubmitViewConfiguration submitViewConfiguration, boolean z, boolean z2) {
        this.contentBindingData = npsContentData;
        this.surveyHeaderBindingData = surveyHeaderData;
        this.submitViewConfig = submitViewConfiguration;
        this.isFooterVisible = z;
        this.isFullScreen = z2;
        this.pointSettings = npsContentData.surveyPoint.getSettings();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BindingData7)) {
            return false;
        }
        BindingData7 bindingData7 = (BindingData7) obj;
        if (!this.contentBindingData.equals(bindingData7.contentBindingData) || !this.surveyHeaderBindingData.equals(bindingData7.surveyHeaderBindingData) || !this.submitViewConfig.equals(bindingData7.submitViewConfig) || this.isFooterVisible != bindingData7.isFooterVisible || this.isFullScreen != bindingData7.isFullScreen) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field and multiplies by 31, and a boolean adds 1 or 0. With all
        // three object hashes 0 and both flags true, the chain gives 0, 0, 0, then (0 + 1) * 31 =
        // 31, and the result is 31 + 1 = 32.
        int hashCode = this.contentBindingData.hashCode() * 31;
        int hashCode2 = (this.surveyHeaderBindingData.hashCode() + hashCode) * 31;
        int hashCode3 = (this.submitViewConfig.hashCode() + hashCode2) * 31;
        int hashCode4 = (hashCode3 + (this.isFooterVisible ? 1 : 0)) * 31;
        return hashCode4 + (this.isFullScreen ? 1 : 0);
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
        return ListHashCombiner.finishWith(sb, this.isFullScreen, ')');
    }
}
