/*
 * Ties a question id to a display-logic operator and a list of display-logic entries, with value
 * equality, hash and string form over all three.
 */
package unnamed;

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator;

import java.util.ArrayList;

public final class QuestionSuggestion {
   public final long questionId;
   public final SurveyLogicOperator displayLogicOperator;
   /**
    * Stored by reference, so later changes to the list alter what equals and hashCode return.
    */
   public final ArrayList displayLogic;

   public QuestionSuggestion(long questionId, SurveyLogicOperator displayLogicOperator, ArrayList displayLogic) {
      this.questionId = questionId;
      this.displayLogicOperator = displayLogicOperator;
      this.displayLogic = displayLogic;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof QuestionSuggestion) {
            QuestionSuggestion that = (QuestionSuggestion)other;
            // Ids compare as longs, the operators must be the same reference, and the lists
            // compare element by element in order.
            if(this.questionId != that.questionId || this.displayLogicOperator != that.displayLogicOperator || !this.displayLogic.equals(that.displayLogic)) {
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
      // Folds id, operator and list with multiplier 31; for example, an id hash of 2, operator
      // hash 5 and list hash 1 give (5 + 62) * 31 + 1 = 2078.
      return (this.displayLogicOperator.hashCode() + Long.hashCode(this.questionId) * 31) * 31 + this.displayLogic.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("QuestionSuggestion(questionId=");
      builder.append(this.questionId);
      builder.append(", displayLogicOperator=");
      builder.append(this.displayLogicOperator);
      builder.append(", displayLogic=");
      builder.append(this.displayLogic);
      builder.append(')');
      return builder.toString();
   }
}
