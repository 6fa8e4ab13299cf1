/*
 * Builds two lookup tables once, at class initialization. They turn the ordinal of an
 * EventTriggerRelation or EventTriggerPropertyOperator constant into a small case number, the form
 * Java uses when switching on an enum from another class. Callers index the arrays by ordinal()
 * and switch on the value.
 */
package unnamed;

import com.talsano.surveys.entities.survey.EventTriggerPropertyOperator;
import com.talsano.surveys.entities.survey.EventTriggerRelation;

public abstract class EventTriggerSwitchMap {
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$EventTriggerRelation;
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$EventTriggerPropertyOperator;

    static {
        // Sizing by values().length keeps every ordinal in range; constants not listed below keep
        // 0, which matches no numbered case.
        int[] relationMap = new int[EventTriggerRelation.values().length];
        // Each entry has its own NoSuchFieldError guard, so a constant missing from the enum at
        // run time skips only that entry instead of failing class initialization.
        try {
            relationMap[EventTriggerRelation.AND.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            relationMap[EventTriggerRelation.OR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$talsano$surveys$entities$survey$EventTriggerRelation = relationMap;
        int[] operatorMap = new int[EventTriggerPropertyOperator.values().length];
        try {
            operatorMap[EventTriggerPropertyOperator.IS_EQUAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            operatorMap[EventTriggerPropertyOperator.IS_NOT_EQUAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            operatorMap[EventTriggerPropertyOperator.CONTAINS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            operatorMap[EventTriggerPropertyOperator.DOES_NOT_CONTAIN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            operatorMap[EventTriggerPropertyOperator.EXISTS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            operatorMap[EventTriggerPropertyOperator.DOES_NOT_EXIST.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            operatorMap[EventTriggerPropertyOperator.ANY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$talsano$surveys$entities$survey$EventTriggerPropertyOperator = operatorMap;
    }
}
