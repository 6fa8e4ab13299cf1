/*
 * Display rule for one survey point. It tests a single-choice selection against a list of
 * DisplayLogicSingleChoiceGroup conditions joined by groupOperator. matches() rejects other
 * selection types and other points. Then the operator's ordinal decides whether every group or at
 * least one group must match. equals and hashCode give value semantics over the point id, the
 * groups and the operator.
 */
package unnamed;

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator;

import java.util.ArrayList;
import java.util.Iterator;

public final class SingleChoiceDisplayLogic extends DisplayLogic {
    public final long pointId;
    public final ArrayList groups;
    public final SurveyLogicOperator groupOperator;

    public SingleChoiceDisplayLogic(long pointId, SurveyLogicOperator groupOperator, ArrayList groups) {
        this.pointId = pointId;
        this.groups = groups;
        this.groupOperator = groupOperator;
    }



    @Override
    public final long getPointId() {
        return this.pointId;
    }

    @Override
    public final boolean matches(Selection condition) {
        if (condition instanceof SingleSelection) {
            SingleSelection singleSelection = (SingleSelection) condition;
            if (singleSelection.getPointId() != this.pointId) {
                return false;
            }
            // Ordinal 0 means every group must match and ordinal 1 means any group may match. Any
            // other ordinal is reported and fails.
            int i = groupOperator.ordinal();
            ArrayList groups = this.groups;
            if (i != 0) {
                if (i != 1) {
                    ErrorReporter.unexpectedBranch();
                    return false;
                }
                // With no groups, the any-of test is false, while the all-of test below is true.
                if (groups.isEmpty()) return false;
                Iterator iterator = groups.iterator();
                while (iterator.hasNext()) {
                    if (((DisplayLogicSingleChoiceGroup) iterator.next()).matches(singleSelection)) {
                        return true;
                    }
                }
                return false;
            } else {
                if (groups.isEmpty()) return true;

                for (Iterator iterator = groups.iterator(); iterator.hasNext(); ) {
                    if (!((DisplayLogicSingleChoiceGroup) iterator.next()).matches(singleSelection)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;

    }

    @Override
    public final int hashCode() {
        // The hash is pointId's hash times 31, mixed with the groups by mixListHash, plus the
        // operator's hash. It uses the same three fields as equals, so equal objects hash the
        // same.
        int hash = Long.hashCode(this.pointId) * 31;
        int groupsHash = ReadingFilter.mixListHash(groups, hash, 31);
        return groupOperator.hashCode() + groupsHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SingleChoiceDisplayLogic) {
                SingleChoiceDisplayLogic that = (SingleChoiceDisplayLogic) other;
                // Comparing groupOperator by identity works because it is an enum constant.
                if (this.pointId == that.pointId && this.groups.equals(that.groups) && this.groupOperator == that.groupOperator) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "SingleChoiceDisplayLogic(pointId=" + pointId + ", groups=" + this.groups + ", groupOperator=" + this.groupOperator + ")";
    }
}
