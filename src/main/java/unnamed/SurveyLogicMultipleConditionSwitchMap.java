/*
 * Maps each SurveyLogicMultipleCondition constant's ordinal to a fixed case number from 1 to 5, so
 * switches over the enum can use a stable int table. Each entry is filled in its own try, so a
 * constant missing at runtime leaves its slot at 0 instead of failing class initialization.
 */
package unnamed;

import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition;

public abstract class SurveyLogicMultipleConditionSwitchMap {
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$multiple$SurveyLogicMultipleCondition;

    static {
        int[] iArr = new int[SurveyLogicMultipleCondition.values().length];
        try {
            iArr[SurveyLogicMultipleCondition.IS_EXACTLY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SurveyLogicMultipleCondition.INCLUDES_ALL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SurveyLogicMultipleCondition.INCLUDES_ANY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[SurveyLogicMultipleCondition.DOES_NOT_INCLUDE_ANY.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[SurveyLogicMultipleCondition.HAS_ANY_VALUE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$multiple$SurveyLogicMultipleCondition = iArr;
    }
}
