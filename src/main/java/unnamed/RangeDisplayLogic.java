/*
 * Decides whether an event satisfies a set of predicate groups for one point. matches accepts only
 * PointEvents with the same pointId and combines the groups' results using the group operator.
 * equals, hashCode and toString all use pointId, groups and the operator.
 */
package unnamed;

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator;

import java.util.ArrayList;
import java.util.Iterator;

public final class RangeDisplayLogic extends Criterion {
   public final long pointId;
   public final ArrayList groups;
   public final SurveyLogicOperator groupOperator;

   public RangeDisplayLogic(long pointId, SurveyLogicOperator groupOperator, ArrayList groups) {
      this.pointId = pointId;
      this.groups = groups;
      this.groupOperator = groupOperator;
   }

   @Override
   public final long getPointId() {
      return this.pointId;
   }

   @Override
   public final boolean matches(Event event) {
      if (event instanceof PointEvent) {
         PointEvent pointEvent = (PointEvent) event;
         if (pointEvent.pointId == this.pointId) {
            ArrayList groups = this.groups;
            // The branch is picked by ordinal, so reordering SurveyLogicOperator's constants
            // changes the logic. Ordinal 0 needs every group to match, ordinal 1 needs any group,
            // and any other ordinal is reported and yields false.
            switch (this.groupOperator.ordinal()) {
            case 0:
               // every group has to match
               if (groups.isEmpty()) {
                  // With no groups the all-case is vacuously met, so every event for this pointId
                  // is accepted.
                  return true;
               }
               Iterator allIterator = groups.iterator();
               while (allIterator.hasNext()) {
                  if (!((Predicate) allIterator.next()).matches(pointEvent)) {
                     return false;
                  }
               }
               return true;
            case 1:
               // one matching group is enough
               if (groups.isEmpty()) {
                  // With no groups the any-case cannot be met, so the event is rejected.
                  return false;
               }
               Iterator anyIterator = groups.iterator();
               while (anyIterator.hasNext()) {
                  if (((Predicate) anyIterator.next()).matches(pointEvent)) {
                     return true;
                  }
               }
               return false;
            default:
               ErrorReporter.unexpectedValue();
               return false;
            }
         }
      }

      // Other event types and other point ids never match.
      return false;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof RangeDisplayLogic) {
            RangeDisplayLogic logic = (RangeDisplayLogic) other;
            // ArrayList equality compares elements in order, so the same groups in another order
            // make the two objects unequal.
            if (this.pointId == logic.pointId && this.groups.equals(logic.groups) && this.groupOperator == logic.groupOperator) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Seeds the list mix with the pointId hash times 31 and adds the operator's hash, using the
      // same three fields as equals.
      return this.groupOperator.hashCode() + ReadingFilter.mixListHash(this.groups, Long.hashCode(this.pointId) * 31, 31);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("RangeDisplayLogic(pointId=");
      builder.append(this.pointId);
      builder.append(", groups=");
      builder.append(this.groups);
      builder.append(", groupOperator=");
      builder.append(this.groupOperator);
      builder.append(")");
      return builder.toString();
   }
}
