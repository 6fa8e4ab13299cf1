/*
 * Builds, once at class load, lookup tables that turn survey logic enum constants into small case
 * numbers. Each array is sized by its enum's values() and indexed by ordinal. Listed constants get
 * 1, 2, 3 and so on in the order they are set, and every other slot stays 0. The tables cover the
 * operator enum and the text, date, range, single, multiple and form condition enums. Because each
 * entry is placed by the ordinal found at run time, the number a constant maps to does not depend
 * on where it is declared in its enum.
 */
package unnamed;

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator;
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition;
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition;
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition;
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition;
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition;
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition;

public abstract class SurveyLogicSwitchMap {
   /**
    * Indexed by SurveyLogicOperator ordinal: ANY gives 1, ALL gives 2, and any other constant
    * gives 0.
    */
   public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$SurveyLogicOperator;
   /**
    * Text conditions: ANSWER_CONTAINS 1, ANSWER_DOES_NOT_CONTAIN 2, QUESTION_IS_ANSWERED 3,
    * QUESTION_IS_NOT_ANSWERED 4, HAS_ANY_VALUE 5.
    */
   public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$text$SurveyLogicTextCondition;
   /**
    * Date conditions: QUESTION_IS_ANSWERED 1, QUESTION_IS_NOT_ANSWERED 2, HAS_ANY_VALUE 3.
    */
   public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$date$SurveyLogicDateCondition;
   /**
    * Range conditions: IS 1, IS_NOT 2, IS_BETWEEN 3, HAS_ANY_VALUE 4.
    */
   public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$range$SurveyLogicRangeCondition;
   /**
    * Single conditions use the same numbers as date conditions: QUESTION_IS_ANSWERED 1,
    * QUESTION_IS_NOT_ANSWERED 2, HAS_ANY_VALUE 3.
    */
   public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$single$SurveyLogicSingleCondition;
   /**
    * Multiple conditions: IS_EXACTLY 1, INCLUDES_ALL 2, INCLUDES_ANY 3, DOES_NOT_INCLUDE_ANY 4,
    * HAS_ANY_VALUE 5.
    */
   public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$multiple$SurveyLogicMultipleCondition;
   /**
    * Form conditions: IS_FILLED_IN 1, IS_NOT_FILLED_IN 2, HAS_ANY_VALUE 3.
    */
   public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$form$SurveyLogicFormCondition;

   static {
      // Sizing by values() makes room for every constant the enum has at run time, so each ordinal
      // is a valid index.
      int[] operators = new int[SurveyLogicOperator.values().length];
      // NoSuchFieldError is caught per constant: if the enum at run time lacks this constant, its
      // entry is skipped and stays 0 instead of failing class initialization.
      try {
         operators[SurveyLogicOperator.ANY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         operators[SurveyLogicOperator.ALL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      // Each table is assigned to its field only after all its entries are set.
      $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$SurveyLogicOperator = operators;
      // Example: if ANSWER_CONTAINS had ordinal 2, slot 2 would hold 1; the ordinal and the case
      // number are unrelated.
      int[] textConditions = new int[SurveyLogicTextCondition.values().length];
      try {
         textConditions[SurveyLogicTextCondition.ANSWER_CONTAINS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         textConditions[SurveyLogicTextCondition.ANSWER_DOES_NOT_CONTAIN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         textConditions[SurveyLogicTextCondition.QUESTION_IS_ANSWERED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         textConditions[SurveyLogicTextCondition.QUESTION_IS_NOT_ANSWERED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         // HAS_ANY_VALUE gets a different number in each condition table (5 here, 3 for date, 4
         // for range), so a number only has meaning within its own table.
         textConditions[SurveyLogicTextCondition.HAS_ANY_VALUE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$text$SurveyLogicTextCondition = textConditions;
      int[] dateConditions = new int[SurveyLogicDateCondition.values().length];
      try {
         dateConditions[SurveyLogicDateCondition.QUESTION_IS_ANSWERED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         dateConditions[SurveyLogicDateCondition.QUESTION_IS_NOT_ANSWERED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         dateConditions[SurveyLogicDateCondition.HAS_ANY_VALUE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$date$SurveyLogicDateCondition = dateConditions;
      // IS_BETWEEN is the only range entry that is not shared in name with the other condition
      // enums.
      int[] rangeConditions = new int[SurveyLogicRangeCondition.values().length];
      try {
         rangeConditions[SurveyLogicRangeCondition.IS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         rangeConditions[SurveyLogicRangeCondition.IS_NOT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         rangeConditions[SurveyLogicRangeCondition.IS_BETWEEN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         rangeConditions[SurveyLogicRangeCondition.HAS_ANY_VALUE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$range$SurveyLogicRangeCondition = rangeConditions;
      int[] singleConditions = new int[SurveyLogicSingleCondition.values().length];
      try {
         singleConditions[SurveyLogicSingleCondition.QUESTION_IS_ANSWERED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         singleConditions[SurveyLogicSingleCondition.QUESTION_IS_NOT_ANSWERED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         singleConditions[SurveyLogicSingleCondition.HAS_ANY_VALUE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$single$SurveyLogicSingleCondition = singleConditions;
      // The multiple-condition table has five entries, and only HAS_ANY_VALUE among them also
      // appears in the other condition tables.
      int[] multipleConditions = new int[SurveyLogicMultipleCondition.values().length];
      try {
         multipleConditions[SurveyLogicMultipleCondition.IS_EXACTLY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         multipleConditions[SurveyLogicMultipleCondition.INCLUDES_ALL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         multipleConditions[SurveyLogicMultipleCondition.INCLUDES_ANY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         multipleConditions[SurveyLogicMultipleCondition.DOES_NOT_INCLUDE_ANY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         multipleConditions[SurveyLogicMultipleCondition.HAS_ANY_VALUE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$multiple$SurveyLogicMultipleCondition = multipleConditions;
      int[] formConditions = new int[SurveyLogicFormCondition.values().length];
      try {
         formConditions[SurveyLogicFormCondition.IS_FILLED_IN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         formConditions[SurveyLogicFormCondition.IS_NOT_FILLED_IN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         formConditions[SurveyLogicFormCondition.HAS_ANY_VALUE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // This is the last table; after this block every field holds a fully built array, and slots
      // for constants not listed here stay 0.
      $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$form$SurveyLogicFormCondition = formConditions;
   }
}
