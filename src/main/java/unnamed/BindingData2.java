/*
 * Holds an immutable set of screen binding inputs: content, header, submit-view configuration and
 * two visibility flags. It also keeps the question's point settings cast to matrix settings, taken
 * at construction. Equality, hash and string form cover only the five constructor arguments;
 * matrixSettings is derived from contentBindingData, so it is left out of all three.
 */
package unnamed;

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings;
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings;

public final class BindingData2 {
   public final ContentBindingData contentBindingData;
   public final SurveyHeaderBindingData surveyHeaderBindingData;
   public final SubmitViewConfiguration submitViewConfig;
   public final boolean isFooterVisible;
   public final boolean isFullScreen;
   /**
    * A non-null settings object of any other type makes the constructor throw ClassCastException,
    * so this type can only be built for questions with matrix settings.
    */
   public final SurveyPointMatrixSettings matrixSettings;

   public BindingData2(ContentBindingData contentBindingData, SurveyHeaderBindingData surveyHeaderBindingData, SubmitViewConfiguration submitViewConfig, boolean isFooterVisible, boolean isFullScreen) {
      this.contentBindingData = contentBindingData;
      this.surveyHeaderBindingData = surveyHeaderBindingData;
      this.submitViewConfig = submitViewConfig;
      this.isFooterVisible = isFooterVisible;
      this.isFullScreen = isFullScreen;
      // Both contentBindingData and its question must be non-null here, or construction fails with
      // a NullPointerException.
      SurveyQuestionPointSettings settings = contentBindingData.question.getSettings();
      this.matrixSettings = (SurveyPointMatrixSettings)settings;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity gives true at once. A non-BindingData2 argument, including null, gives false.
      // Otherwise all five stored inputs must match, with the three objects compared through their
      // own equals.
      if(this != other) {
         if(other instanceof BindingData2) {
            BindingData2 that = (BindingData2)other;
            if(!this.contentBindingData.equals(that.contentBindingData) || !this.surveyHeaderBindingData.equals(that.surveyHeaderBindingData) || !this.submitViewConfig.equals(that.submitViewConfig) || this.isFooterVisible != that.isFooterVisible || this.isFullScreen != that.isFullScreen) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Folds the fields in order with multiplier 31, and each boolean adds 1 or 0. For example,
      // component hashes 1, 2 and 3 with both flags false give 31, then 1023, then 31806, then
      // 985986, and the result is 985986.
      int result = this.contentBindingData.hashCode() * 31;
      result = (this.surveyHeaderBindingData.hashCode() + result) * 31;
      result = (this.submitViewConfig.hashCode() + result) * 31;
      result = (result + (this.isFooterVisible ? 1 : 0)) * 31;
      return result + (this.isFullScreen ? 1 : 0);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // The label reads BindingData rather than the class name, and matrixSettings is not printed.
      builder.append("BindingData(contentBindingData=");
      builder.append(this.contentBindingData);
      builder.append(", surveyHeaderBindingData=");
      builder.append(this.surveyHeaderBindingData);
      builder.append(", submitViewConfig=");
      builder.append(this.submitViewConfig);
      builder.append(", isFooterVisible=");
      builder.append(this.isFooterVisible);
      builder.append(", isFullScreen=");
      builder.append(this.isFullScreen);
      builder.append(')');
      return builder.toString();
   }
}
