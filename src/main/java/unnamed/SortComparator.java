/*
 * Orders objects of many unrelated kinds through one raw Comparator, choosing the rule from the
 * int kind fixed at construction. Each compare call switches on that kind, casts both arguments to
 * the matching type and compares one field or key. Most cases use Kotlin compareValues, which puts
 * null before non-null and treats two nulls as equal. A preset instance gives the Scope ordering.
 */
package unnamed;
import kotlin.comparisons.ComparisonsKt;

import android.view.View;

import com.google.android.gms.common.api.Scope;
import com.solvirel.api.models.Document;
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic;
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic;
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic;
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic;
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic;
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic;
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyPointTextLogic;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;


/**
 * Single comparator class whose behaviour is picked by kind: each value orders one kind
 * of object, and both arguments must be of that kind or the cast throws ClassCastException.
 */
public final class SortComparator implements Comparator {

    /**
     * Kind 29 has no case, so this shared instance always takes the default branch; its only state
     * is the final kind, so one instance can serve every sort.
     */
    public static final SortComparator SCOPE_COMPARATOR = new SortComparator(29);
    /**
     * Values 0 to 28 select a case; any other value falls through to the Scope ordering. Cases 0, 1, 4, 6, 7, 8, 12,
     * 13, 14, 24, 25, 27 and 28, over types in no file, stand in SortComparatorUnbuiltCases.
     */
    public final int kind;

    /**
     * Nothing checks the range here: a kind that does not fit the arguments fails only later, in
     * compare, as ClassCastException, or quietly lands on the Scope rule.
     */
    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int classId = this.kind;
        Object t2 = b;
        Object t1 = a;
        // Kinds without a case, such as 29 or any negative value, reach the default branch.
        switch (classId) {
            case 2:
                Document document = (Document) t1;
                Document document2 = (Document) t2;
                // Newest release first.
                return ComparisonsKt.compareValues(
                        document2.getReleasedAtDateMidnightUtcMillis(),
                        document.getReleasedAtDateMidnightUtcMillis());
            case 3:
                // Natural ordering of the first argument; a null first argument throws
                // NullPointerException, unlike the compareValues cases.
                return ((Comparable) t1).compareTo((Comparable) t2);
            case 5:
                NamedItem namedItem1 = (NamedItem) t1;
                NamedItem namedItem2 = (NamedItem) t2;
                // Case-sensitive String order, so uppercase names sort before lowercase ones:
                // 'Zed' comes before 'apple' because 'Z' is 90 and 'a' is 97.
                return namedItem1.getName().compareTo(namedItem2.getName());
            case 9:
                Map.Entry entry = (Map.Entry) t1;
                Map.Entry entry2 = (Map.Entry) t2;
                // Ascending by Integer key: keys 2 and 5 give a negative result, so the entry
                // keyed 2 comes first, and a null key sorts ahead of all others.
                return ComparisonsKt.compareValues((Integer) entry.getKey(), (Integer) entry2.getKey());
            case 10:
                Map.Entry entry3 = (Map.Entry) t1;
                Map.Entry entry4 = (Map.Entry) t2;
                // Same ascending-key rule as kind 9, under its own kind.
                return ComparisonsKt.compareValues((Integer) entry3.getKey(), (Integer) entry4.getKey());
            case 11:
                SearchContentTypeGroup searchContentTypeGroup = (SearchContentTypeGroup) t1;
                SearchContentTypeGroup searchContentTypeGroup2 = (SearchContentTypeGroup) t2;
                // Ascending by position, so the group at position 0 sorts ahead of the one at
                // position 1.
                return ComparisonsKt.compareValues(
                        searchContentTypeGroup.getPosition(), searchContentTypeGroup2.getPosition());
            case 15:
                Map.Entry entry5 = (Map.Entry) t1;
                Map.Entry entry6 = (Map.Entry) t2;
                // Descending by value.
                return ComparisonsKt.compareValues((Integer) entry6.getValue(), (Integer) entry5.getValue());
            case 16:
                String s1 = (String) t1;
                // Lowercasing with Locale.ROOT keeps the result independent of the device locale;
                // 'apple' against 'Banana' gives a negative result here, while plain compareTo
                // would put 'Banana' first.
                Locale locale = Locale.ROOT;
                String lowerCase = s1.toLowerCase(locale);
                lowerCase.getClass();
                String lowerCase2 = ((String) t2).toLowerCase(locale);
                lowerCase2.getClass();
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 17:
                SurveyPointDateLogic surveyPointDateLogic1 = (SurveyPointDateLogic) t1;
                SurveyPointDateLogic surveyPointDateLogic2 = (SurveyPointDateLogic) t2;
                // Kinds 17 to 23 share one rule, ascending by getSort, each for its own logic
                // type, so a list of one type sorts by its sort value.
                return ComparisonsKt.compareValues(
                        surveyPointDateLogic1.getSort(),
                        surveyPointDateLogic2.getSort());
            case 18:
                SurveyPointFormLogic surveyPointFormLogic1 = (SurveyPointFormLogic) t1;
                SurveyPointFormLogic surveyPointFormLogic2 = (SurveyPointFormLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointFormLogic1.getSort(),
                        surveyPointFormLogic2.getSort());
            case 19:
                SurveyPointMatrixLogic surveyPointMatrixLogic1 = (SurveyPointMatrixLogic) t1;
                SurveyPointMatrixLogic surveyPointMatrixLogic2 = (SurveyPointMatrixLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointMatrixLogic1.getSort(),
                        surveyPointMatrixLogic2.getSort());
            case 20:
                SurveyPointMultipleLogic surveyPointMultipleLogic1 = (SurveyPointMultipleLogic) t1;
                SurveyPointMultipleLogic surveyPointMultipleLogic2 = (SurveyPointMultipleLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointMultipleLogic1.getSort(),
                        surveyPointMultipleLogic2.getSort());
            case 21:
                SurveyPointRangeLogic surveyPointRangeLogic1 = (SurveyPointRangeLogic) t1;
                SurveyPointRangeLogic surveyPointRangeLogic2 = (SurveyPointRangeLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointRangeLogic1.getSort(),
                        surveyPointRangeLogic2.getSort());
            case 22:
                SurveyPointSingleLogic surveyPointSingleLogic1 = (SurveyPointSingleLogic) t1;
                SurveyPointSingleLogic surveyPointSingleLogic2 = (SurveyPointSingleLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointSingleLogic1.getSort(),
                        surveyPointSingleLogic2.getSort());
            case 23:
                SurveyPointTextLogic surveyPointTextLogic1 = (SurveyPointTextLogic) t1;
                SurveyPointTextLogic surveyPointTextLogic2 = (SurveyPointTextLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointTextLogic1.getSort(),
                        surveyPointTextLogic2.getSort());
            case 26:
                View first = (View) t1;
                View second = (View) t2;
                // Views are ordered top to bottom by their top edge: tops 40 and 100 give -60, so
                // the higher view comes first.
                return first.getTop() - second.getTop();
            default:
                Scope scope2 = (Scope) t2;
                // Scope URIs compare as Strings, case-sensitive and ascending.
                return ((Scope) t1).getScopeUri().compareTo(scope2.getScopeUri());
        }
    }
}
