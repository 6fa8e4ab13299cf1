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

import kotlin.text.Regex;

/**
 * Single comparator class whose behaviour is picked by switching_field: each value orders one kind
 * of object, and both arguments must be of that kind or the cast throws ClassCastException.
 */
public final class SortComparator implements Comparator {

    /**
     * 29 matches no case, so this instance always takes the default branch and compares Scope
     * objects.
     */
    public static final SortComparator SCOPE_COMPARATOR = new SortComparator(29);
    /**
     * Values 0 to 28 select a case; any other value falls through to the Scope ordering.
     */
    public final int switching_field;

    public SortComparator(int i) {
        this.switching_field = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        int classId = this.switching_field;
        Object t2 = b;
        Object t1 = a;
        switch (classId) {
            case 0:
                RankedItem o1 = (RankedItem) t1;
                RankedItem o2 = (RankedItem) t2;
                // Touches SortPatterns so that it is initialized before ranking.
                Regex regex = SortPatterns.pattern;
                // compareRanks may return null, which is read as the two items being equal.
                Integer b2 = RankComparisons.compareRanks(o1, o2);
                return b2 != null ? b2 : 0;
            case 1:
                OrderedEntry o14 = (OrderedEntry) t1;
                OrderedEntry o22 = (OrderedEntry) t2;
                return Integer.compare(o14.order, o22.order);
            case 2:
                Document document = (Document) t1;
                Document document2 = (Document) t2;
                // Newest release first.
                return ComparisonsKt.compareValues(
                        document2.getReleasedAtDateMidnightUtcMillis(),
                        document.getReleasedAtDateMidnightUtcMillis());
            case 3:
                // Natural ordering; both arguments must be mutually Comparable.
                return ((Comparable) t1).compareTo((Comparable) t2);
            case 4:
                AnnotationModel annotationModel1 = (AnnotationModel) t1;
                AnnotationModel annotationModel2 = (AnnotationModel) t2;
                // Only two highlights can be ordered; any other pairing is reported and treated as
                // equal.
                boolean u = ContextUtils.isHighlight(annotationModel1);
                int i = annotationModel1.offset;
                if (u) {
                    boolean u2 = ContextUtils.isHighlight(annotationModel2);
                    int i2 = annotationModel2.offset;
                    if (u2) {
                        int section1 = annotationModel1.section;
                        int section2 = annotationModel2.section;
                        // Same section and offset falls back to id, so that a sort still gives a
                        // fixed order for duplicates.
                        if (section1 == section2 && i == i2) {
                            return annotationModel1.id - annotationModel2.id;
                        }
                        // Section first, then offset: section 2 offset 10 against section 2 offset
                        // 4 gives 6, so the first sorts after.
                        int j = section1 - section2;
                        if (j == 0) {
                            j = i - i2;
                        }
                        return j;
                    }
                }
                ErrorReporter.report(
                        "Attempting to compare objects that are not both highlights");
                return 0;
            case 5:
                NamedItem namedItem1 = (NamedItem) t1;
                NamedItem namedItem2 = (NamedItem) t2;
                // Plain String compareTo, so names are ordered case-sensitively.
                return namedItem1.getName().compareTo(namedItem2.getName());
            case 6:
                ItemRecord itemRecord1 = (ItemRecord) t1;
                ItemRecord itemRecord2 = (ItemRecord) t2;
                return itemRecord1.position - itemRecord2.position;
            case 7:
                ((FixedPriorityItem) t2).getClass();
                Integer priority = 2;
                ((FixedPriorityItem) t1).getClass();
                return ComparisonsKt.compareValues(priority, priority);
            case 8:
                throw ErrorHelper.unexpected(t2);
            case 9:
                Map.Entry entry = (Map.Entry) t1;
                Map.Entry entry2 = (Map.Entry) t2;
                // Ascending by key; a key that is not an Integer throws ClassCastException.
                return ComparisonsKt.compareValues((Integer) entry.getKey(), (Integer) entry2.getKey());
            case 10:
                Map.Entry entry3 = (Map.Entry) t1;
                Map.Entry entry4 = (Map.Entry) t2;
                return ComparisonsKt.compareValues((Integer) entry3.getKey(), (Integer) entry4.getKey());
            case 11:
                SearchContentTypeGroup searchContentTypeGroup = (SearchContentTypeGroup) t1;
                SearchContentTypeGroup searchContentTypeGroup2 = (SearchContentTypeGroup) t2;
                return ComparisonsKt.compareValues(
                        searchContentTypeGroup.getPosition(), searchContentTypeGroup2.getPosition());
            case 12:
                CountedItem imageCount = (CountedItem) t1;
                CountedItem imageCount2 = (CountedItem) t2;
                // Ascending by count.
                return ComparisonsKt.compareValues(imageCount.count, imageCount2.count);
            case 13:
                SortedValueItem linkArray1 = (SortedValueItem) t1;
                SortedValueItem linkArray2 = (SortedValueItem) t2;
                return ComparisonsKt.compareValues(linkArray1.value, linkArray2.value);
            case 14:
                SortedValueItem linkArray12 = (SortedValueItem) t1;
                SortedValueItem linkArray22 = (SortedValueItem) t2;
                return ComparisonsKt.compareValues(linkArray12.value, linkArray22.value);
            case 15:
                Map.Entry entry5 = (Map.Entry) t1;
                Map.Entry entry6 = (Map.Entry) t2;
                // Descending by value.
                return ComparisonsKt.compareValues((Integer) entry6.getValue(), (Integer) entry5.getValue());
            case 16:
                String s1 = (String) t1;
                // Locale.ROOT keeps lowercasing the same on every device locale, so the
                // case-insensitive order does not shift with user settings.
                Locale locale = Locale.ROOT;
                String lowerCase = s1.toLowerCase(locale);
                // Throws NullPointerException here if lowercasing gave null, before any
                // comparison.
                lowerCase.getClass();
                String lowerCase2 = ((String) t2).toLowerCase(locale);
                lowerCase2.getClass();
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 17:
                // Every survey logic type from here through case 23 is ordered ascending by its
                // order number.
                SurveyPointDateLogic surveyPointDateLogic1 = (SurveyPointDateLogic) t1;
                SurveyPointDateLogic surveyPointDateLogic2 = (SurveyPointDateLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointDateLogic1.getOrderNumber(),
                        surveyPointDateLogic2.getOrderNumber());
            case 18:
                SurveyPointFormLogic surveyPointFormLogic1 = (SurveyPointFormLogic) t1;
                SurveyPointFormLogic surveyPointFormLogic2 = (SurveyPointFormLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointFormLogic1.getOrderNumber(),
                        surveyPointFormLogic2.getOrderNumber());
            case 19:
                SurveyPointMatrixLogic surveyPointMatrixLogic1 = (SurveyPointMatrixLogic) t1;
                SurveyPointMatrixLogic surveyPointMatrixLogic2 = (SurveyPointMatrixLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointMatrixLogic1.getOrderNumber(),
                        surveyPointMatrixLogic2.getOrderNumber());
            case 20:
                SurveyPointMultipleLogic surveyPointMultipleLogic1 = (SurveyPointMultipleLogic) t1;
                SurveyPointMultipleLogic surveyPointMultipleLogic2 = (SurveyPointMultipleLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointMultipleLogic1.getOrderNumber(),
                        surveyPointMultipleLogic2.getOrderNumber());
            case 21:
                SurveyPointRangeLogic surveyPointRangeLogic1 = (SurveyPointRangeLogic) t1;
                SurveyPointRangeLogic surveyPointRangeLogic2 = (SurveyPointRangeLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointRangeLogic1.getOrderNumber(),
                        surveyPointRangeLogic2.getOrderNumber());
            case 22:
                SurveyPointSingleLogic surveyPointSingleLogic1 = (SurveyPointSingleLogic) t1;
                SurveyPointSingleLogic surveyPointSingleLogic2 = (SurveyPointSingleLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointSingleLogic1.getOrderNumber(),
                        surveyPointSingleLogic2.getOrderNumber());
            case 23:
                SurveyPointTextLogic surveyPointTextLogic1 = (SurveyPointTextLogic) t1;
                SurveyPointTextLogic surveyPointTextLogic2 = (SurveyPointTextLogic) t2;
                return ComparisonsKt.compareValues(
                        surveyPointTextLogic1.getOrderNumber(),
                        surveyPointTextLogic2.getOrderNumber());
            case 24:
                SizedItem frame1 = (SizedItem) t1;
                SizedItem frame2 = (SizedItem) t2;
                // Ascending by size.
                return ComparisonsKt.compareValues(frame1.size,
                        frame2.size);
            case 25:
                MeasuredItem frame3 = (MeasuredItem) t1;
                MeasuredItem frame4 = (MeasuredItem) t2;
                return ComparisonsKt.compareValues(frame3.measure, frame4.measure);
            case 26:
                View frameLayout1 = (View) t1;
                View frameLayout2 = (View) t2;
                // Orders views from top to bottom by their top edge.
                return frameLayout1.getTop() - frameLayout2.getTop();
            case 27:
                NodeGroup nodeGroup = (NodeGroup) t1;
                NodeGroup nodeGroup2 = (NodeGroup) t2;
                // Ascending by order.
                return nodeGroup.order - nodeGroup2.order;
            case 28:
                Slot slot1 = (Slot) t1;
                Slot slot2 = (Slot) t2;
                return ComparisonsKt.compareValues(
                        slot1.index,
                        slot2.index);
            default:
                // The default branch also covers SCOPE_COMPARATOR. It orders by the e field of
                // each Scope.
                Scope scope2 = (Scope) t2;
                return ((Scope) t1).e.compareTo(scope2.e);
        }
    }
}
