/*
 * Decides whether a changed answer satisfies this point's display conditions. matches first
 * requires a SavedAnswer for the same pointId, then combines the DisplayLogicFormGroup results by
 * operator ordinal: 0 needs every group true, 1 needs any. equals, hashCode and toString use
 * pointId, groups and groupOperator.
 */
package unnamed;

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Display logic of a form point: groups of conditions joined by a logical operator.
 */
public final class FormDisplayLogic extends PointLogic {

    public final long pointId;
    public final ArrayList groups;
    public final SurveyLogicOperator groupOperator;

    public FormDisplayLogic(long pointId, SurveyLogicOperator groupOperator, ArrayList groups) {
        this.pointId = pointId;
        this.groups = groups;
        this.groupOperator = groupOperator;
    }

    @Override
    public long getPointId() {
        return pointId;
    }

    @Override
    public boolean matches(FormAnswer modifiedAnswer) {
        int matches;
        if (modifiedAnswer instanceof SavedAnswer) {
            SavedAnswer savedAnswer = (SavedAnswer) modifiedAnswer;
            if (savedAnswer.pointId == pointId) {
                switch (groupOperator.ordinal()) {
                    // Stops at the first false group; with groups that evaluate to true then false
                    // the loop ends on the second and returns false, and an empty list is
                    // vacuously true.
                    case 0:
                        if (groups.isEmpty()) return true;
                        Iterator itr = groups.iterator();
                        while (true) {
                            if (!itr.hasNext()) {
                                matches = 1;
                                break;
                            }
                            if (!((DisplayLogicFormGroup) itr.next()).evaluate(savedAnswer)) {
                                matches = 0;
                                break;
                            }
                        }
                        return matches != 0;
                    // Stops at the first true group; for false then true it returns true on the
                    // second, while an empty list gives false.
                    case 1:
                        if (groups.isEmpty()) return false;
                        Iterator itr2 = groups.iterator();
                        while (true) {
                            if (!itr2.hasNext()) {
                                matches = 0;
                                break;
                            }
                            if (((DisplayLogicFormGroup) itr2.next()).evaluate(savedAnswer)) {
                                matches = 1;
                                break;
                            }
                        }
                        return matches != 0;
                    // Ordinals beyond 1 report through ErrorReporter.unreachable and count as no
                    // match.
                    default:
                        ErrorReporter.unreachable();
                        return false;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FormDisplayLogic) {
                FormDisplayLogic that = (FormDisplayLogic) other;
                if (pointId != that.pointId) return false;
                if (!groups.equals(that.groups)) return false;
                if (groupOperator != that.groupOperator) return false;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds the list hash with 31 times the pointId hash, then adds the operator hash,
        // covering the same three fields equals compares.
        return groupOperator.hashCode() + ReadingFilter.combineListHash(groups, Long.hashCode(pointId) * 31, 31);
    }

    @Override
    public String toString() {
        return "FormDisplayLogic(pointId=" + pointId + ", groups=" + groups + ", groupOperator=" + groupOperator + ")";
    }
}
