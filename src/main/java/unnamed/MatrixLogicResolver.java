/*
 * Turns a matrix question's raw answers into the next navigation step. It converts them to a map
 * of row id to column id and dispatches an answer event holding one cell per entry. It then checks
 * the question's logic rules in sorted order and returns an action carrying the first satisfied
 * rule's goTo, or a null target when no rule matches.
 */
package unnamed;

import com.talsano.surveys.entities.models.MatrixAnswer;
import com.talsano.surveys.entities.survey.questions.SurveyPoint;
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings;
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings;
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic;
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogicExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class MatrixLogicResolver extends AnswerHandlerBase {
   public MatrixLogicResolver(SurveyPoint point, ValidationCallback callback) {
      super(point, callback);
   }

   @Override
   public final SurveyAnswerAction resolveGoTo(List answers) {
      // An empty list is reported through ErrorReporter.error and yields null instead of an
      // action, so callers must handle a null result.
      if (!answers.isEmpty()) {
         Map matrixAnswers = MatrixAnswer.Companion.fromRawAnswers_yWLOJ_k(answers);
         SurveyQuestionSurveyPoint point = (SurveyQuestionSurveyPoint) this.point;
         long pointId = point.getId();
         ArrayList cells = new ArrayList<>(matrixAnswers.size());
         // Each map entry becomes one cell. Example: {3→7, 4→9} gives cells (3, 7) and (4, 9), in
         // the map's iteration order.
         for (Map.Entry entry : (Set<Map.Entry>) matrixAnswers.entrySet()) {
            long rowId = ((Number) entry.getKey()).longValue();
            long columnId = ((Number) entry.getValue()).longValue();
            cells.add(new MatrixCellAnswer(rowId, columnId));
         }

         PointAnswerMatrix pointAnswer = new PointAnswerMatrix(pointId, cells);
         EmptyListInstance emptyList = EmptyListInstance.INSTANCE;
         // The event is dispatched before any rule is checked, so the sink receives the answer
         // even when no rule matches.
         AnswerEvent event = new AnswerEvent(pointId, emptyList, pointAnswer);
         this.eventSink.dispatch(event);
         SurveyQuestionPointSettings settings = point.getSettings();
         // The cast assumes the point's settings are matrix settings; any other settings type
         // throws ClassCastException.
         List<SurveyPointMatrixLogic> logic = ((SurveyPointMatrixSettings) settings).getLogic();
         // the first rule, in sorted order, that the answers satisfy decides where to go next
         Iterator iterator = CollectionsKt.sortedWith(logic, new SortKeySelector(19)).iterator();

         Object candidate;
         // candidate is reset to null when the rules run out; without this, the last rule checked
         // would be returned as a match even though it failed.
         do {
            if (!iterator.hasNext()) {
               candidate = null;
               break;
            }

            candidate = iterator.next();
         } while (!SurveyPointMatrixLogicExtensionsKt.isSatisfiedBy_AGWYiuQ((SurveyPointMatrixLogic) candidate, matrixAnswers));

         SurveyPointMatrixLogic matched = (SurveyPointMatrixLogic) candidate;
         Long goTo = matched != null ? Long.valueOf(matched.getGoTo()) : null;
         // The action carries the original raw answers, not the converted map.
         return new SurveyAnswerAction(answers, goTo, point.getId());
      }

      ErrorReporter.error("The answers list must contain at least one item, even if it's an empty answer.");
      return null;
   }
}
