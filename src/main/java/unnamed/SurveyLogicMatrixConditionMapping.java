/*
 * Maps each SurveyLogicMatrixCondition ordinal to a case number (IS 1, IS_NOT 2, IS_BETWEEN 3,
 * HAS_ANY_VALUE 4) in an array read by switch statements.
 */
package unnamed;

import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyLogicMatrixCondition;

public abstract class SurveyLogicMatrixConditionMapping {
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$matrix$SurveyLogicMatrixCondition;

    static {
        int[] conditions = new int[SurveyLogicMatrixCondition.values().length];
        // Each assignment has its own guard, so a constant missing at run time is skipped instead
        // of failing class loading; unmapped ordinals stay 0.
        try {
            conditions[SurveyLogicMatrixCondition.IS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            conditions[SurveyLogicMatrixCondition.IS_NOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            conditions[SurveyLogicMatrixCondition.IS_BETWEEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            conditions[SurveyLogicMatrixCondition.HAS_ANY_VALUE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$matrix$SurveyLogicMatrixCondition = conditions;
    }
}
