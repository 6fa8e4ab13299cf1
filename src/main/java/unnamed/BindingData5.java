/*
 * Immutable value holder for a survey point, its question header data, a comment hint and an
 * initial date, with value equality over all four fields.
 */
package unnamed;

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint;

public final class BindingData5 {
    public final SurveyQuestionSurveyPoint surveyPoint;
    public final QuestionHeaderBindingData questionHeaderBindingData;
    public final String commentHint;
    public final TalsanoLocalDate initialDate;

    public BindingData5(SurveyQuestionSurveyPoint surveyQuestionSurveyPoint, QuestionHeaderBindingData questionHeaderBindingData, String str, TalsanoLocalDate localDate) {
        this.surveyPoint = surveyQuestionSurveyPoint;
        this.questionHeaderBindingData = questionHeaderBindingData;
        this.commentHint = str;
        this.initialDate = localDate;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BindingData5)) {
            return false;
        }
        // All four fields are compared with equals called on this object's fields, so a null field
        // here throws NullPointerException instead of returning false.
        BindingData5 bindingData = (BindingData5) o;
        return this.surveyPoint.equals(bindingData.surveyPoint) && this.questionHeaderBindingData.equals(bindingData.questionHeaderBindingData) && this.commentHint.equals(bindingData.commentHint) && this.initialDate.equals(bindingData.initialDate);
    }

    @Override
    public final int hashCode() {
        // surveyPoint's hash times 31 plus the header hash, times 31, is combined with the hint,
        // and the date's hash is added last; equal objects get equal hashes because equals checks
        // the same four fields.
        return this.initialDate.hashCode() + HashUtil.combineHash((this.questionHeaderBindingData.hashCode() + (this.surveyPoint.hashCode() * 31)) * 31, 31, this.commentHint);
    }

    @Override
    public final String toString() {
        return "BindingData(surveyPoint=" + this.surveyPoint + ", questionHeaderBindingData=" + this.questionHeaderBindingData + ", commentHint=" + this.commentHint + ", initialDate=" + this.initialDate + ')';
    }
}
