/*
 * Splits an annotated string into paragraphs by its paragraph-style ranges and prepares a measure
 * for each. The constructor sorts the ranges and merges each with the default paragraph style. A
 * stack then flattens nested ranges into consecutive, non-overlapping ones, and gaps take the
 * default style. Each range becomes a substring with its local annotations, a resolved text style
 * and placeholders shifted to paragraph offsets, and the results are stored in extra. The two
 * width values are unsynchronized lazies evaluated on first read. hasLines asks each paragraph in
 * turn.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Library twin, kept out of the build: Compose's
 * androidx.compose.ui.text.MultiParagraphIntrinsics, moved word for word out of the union class
 * DataHolder (unnamed/DataHolder.java): its kind-4 constructor (built only by the library copy
 * TextEditCallback) and the members that read kind 4 only (hasLines, getStartValue, getEndValue =
 * minIntrinsicWidth / maxIntrinsicWidth), with the interface LineSource they implemented. It reaches
 * the Compose FontFamilyResolver copy FontResolver; the app uses the real Compose text API. The
 * fields are DataHolder's, as the moved members read them; the constructor's name is the only
 * change.
 */
public final class MultiParagraphIntrinsics implements LineSource {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public Object extra;
    public final int kind;

    // Splits the text into paragraphs, each with its merged paragraph style and local placeholders.
    public MultiParagraphIntrinsics(AnnotatedString text, TextStyleSpec style, List placeholders, DensitySpec density, FontResolver fontResolver) {
        this.kind = 4;
        this.primary = text;
        this.secondary = placeholders;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // The lazies capture this before extra is set. They run only when first read through
        // getStartValue or getEndValue, after construction has finished.
        this.tertiary = Lazies.create(mode, new IntrinsicWidthLambda(this, 0));
        this.quaternary = Lazies.create(mode, new IntrinsicWidthLambda(this, 1));
        ParagraphStyleSpec defaultStyle = style.paragraphStyle;
        AnnotatedString emptyText = AnnotatedStrings.EMPTY;
        List paragraphStyles = text.getParagraphStyles();
        List sortedStyles;
        // A null style list is treated as empty, which yields a single default-styled paragraph.
        if (paragraphStyles == null || (sortedStyles = CollectionsKt.sortedWith(paragraphStyles, new RangeOrder(9))) == null) {
            sortedStyles = EmptyItems.INSTANCE;
        }
        ArrayList normalized = new ArrayList<>();
        RangeStack stack = new RangeStack();
        int size = sortedStyles.size();
        int position = 0;
        for (int index = 0; index < size; index++) {
            AnnotatedString.Range current = (AnnotatedString.Range) sortedStyles.get(index);
            // Each range's style is the default merged with its own, so properties it leaves unset
            // come from the default.
            AnnotatedString.Range merged = current.copy(defaultStyle.merge((ParagraphStyleSpec) current.getItem()), current.getStart(), current.getEnd(), current.getTag());
            Object mergedStyle = merged.getItem();
            int end = merged.getEnd();
            int start = merged.getStart();
            // Before a range opens at start, pieces of the enclosing open ranges are emitted up to
            // start. For example, with [0,10) open and position 2, a range starting at 5 emits
            // [2,5) in the enclosing style. A top range that ends before start is emitted to its
            // end, and every open range ending there is popped.
            while (position < start && !stack.isEmpty()) {
                AnnotatedString.Range top = (AnnotatedString.Range) stack.last();
                int topEnd = top.getEnd();
                Object topStyle = top.getItem();
                if (start < topEnd) {
                    normalized.add(new AnnotatedString.Range(topStyle, position, start));
                    position = start;
                    continue;
                }
                normalized.add(new AnnotatedString.Range(topStyle, position, topEnd));
                position = top.getEnd();
                while (!stack.isEmpty() && position == ((AnnotatedString.Range) stack.last()).getEnd()) {
                    stack.removeLast();
                }
            }
            // Text covered by no open range gets the default style.
            if (position < start) {
                normalized.add(new AnnotatedString.Range(defaultStyle, position, start));
                position = start;
            }
            AnnotatedString.Range last = (AnnotatedString.Range) stack.lastOrNull();
            if (last != null) {
                int lastEnd = last.getEnd();
                Object lastStyle = last.getItem();
                int lastStart = last.getStart();
                // A range with the same bounds as the open one replaces it with the two styles
                // combined.
                if (lastStart == start && lastEnd == end) {
                    stack.removeLast();
                    ParagraphStyleSpec combined = ((ParagraphStyleSpec) lastStyle).merge((ParagraphStyleSpec) mergedStyle);
                    stack.addLast(new AnnotatedString.Range(combined, start, end));
                } else if (lastStart == lastEnd) {
                    normalized.add(new AnnotatedString.Range(lastStyle, lastStart, lastEnd));
                    stack.removeLast();
                    stack.addLast(new AnnotatedString.Range(mergedStyle, start, end));
                } else {
                    // A nested range must end inside the enclosing one, and a partial overlap
                    // fails. The combined style is pushed on top while the enclosing range stays
                    // open beneath it.
                    if (lastEnd < end) {
                        StateChecks.failState();
                        throw null;
                    }
                    ParagraphStyleSpec combined = ((ParagraphStyleSpec) lastStyle).merge((ParagraphStyleSpec) mergedStyle);
                    stack.addLast(new AnnotatedString.Range(combined, start, end));
                }
            } else {
                stack.addLast(new AnnotatedString.Range(mergedStyle, start, end));
            }
        }
        int rangeEnd;
        // Flushes the remaining open ranges from position to each one's end, popping all that end
        // at the same place.
        for (; position <= text.getText().length() && !stack.isEmpty(); position = rangeEnd) {
            AnnotatedString.Range top = (AnnotatedString.Range) stack.last();
            Object topStyle = top.getItem();
            rangeEnd = top.getEnd();
            normalized.add(new AnnotatedString.Range(topStyle, position, rangeEnd));
            while (!stack.isEmpty() && rangeEnd == ((AnnotatedString.Range) stack.last()).getEnd()) {
                stack.removeLast();
            }
        }
        // Trailing text after the last range gets the default style. For example, text of length
        // 12 with one range [3,8) yields [0,3), [3,8) and [8,12).
        if (position < text.getText().length()) {
            int length = text.getText().length();
            normalized.add(new AnnotatedString.Range(defaultStyle, position, length));
        }
        // Empty, unstyled text still yields one empty paragraph [0,0).
        if (normalized.isEmpty()) {
            normalized.add(new AnnotatedString.Range(defaultStyle, 0, 0));
        }
        int normalizedSize = normalized.size();
        ArrayList paragraphs = new ArrayList<>(normalizedSize);
        int paragraphCount = normalized.size();
        for (int index = 0; index < paragraphCount; index++) {
            AnnotatedString.Range range = (AnnotatedString.Range) normalized.get(index);
            int start = range.getStart();
            int end = range.getEnd();
            // A zero-length range gets empty paragraph text.
            String paragraphText = start != end ? text.getText().substring(start, end) : "";
            List annotations = AnnotatedStrings.localAnnotations(text, start, end, new AnnotationFilter(9));
            if (annotations == null) {
                annotations = EmptyItems.INSTANCE;
            }
            AnnotatedString paragraph = new AnnotatedString(paragraphText, annotations);
            ParagraphStyleSpec paragraphStyle = (ParagraphStyleSpec) range.getItem();
            // A text direction of 0 is replaced with the default style's direction; all other
            // properties are kept.
            if (paragraphStyle.textDirection == 0) {
                paragraphStyle = new ParagraphStyleSpec(paragraphStyle.textAlign, defaultStyle.textDirection,
                        paragraphStyle.lineHeight, paragraphStyle.textIndent, paragraphStyle.platformStyle,
                        paragraphStyle.lineHeightStyle, paragraphStyle.lineBreak, paragraphStyle.hyphens,
                        paragraphStyle.textMotion);
            }
            String paragraphString = paragraph.getText();
            // Pairs the caller's span style with the default merged with the paragraph's own
            // style.
            TextStyleSpec paragraphTextStyle = new TextStyleSpec(style.spanStyle, defaultStyle.merge(paragraphStyle));
            List spanStyles = paragraph.getSpanStyles();
            if (spanStyles == null) {
                spanStyles = EmptyItems.INSTANCE;
            }
            List allPlaceholders = (List) this.secondary;
            int allPlaceholderCount = allPlaceholders.size();
            ArrayList localPlaceholders = new ArrayList<>(allPlaceholderCount);
            int placeholderCount = allPlaceholders.size();
            for (int placeholderIndex = 0; placeholderIndex < placeholderCount; placeholderIndex++) {
                AnnotatedString.Range placeholder = (AnnotatedString.Range) allPlaceholders.get(placeholderIndex);
                int placeholderStart = placeholder.getStart();
                int placeholderEnd = placeholder.getEnd();
                // A placeholder touching this paragraph must lie wholly inside it, or the argument
                // check fails. Offsets become paragraph-relative: [10,11) in a paragraph starting
                // at 8 becomes [2,3).
                if (AnnotatedStrings.intersect(start, end, placeholderStart, placeholderEnd)) {
                    if (start > placeholderStart || placeholderEnd > end) {
                        ArgumentChecks.fail("placeholder can not overlap with paragraph.");
                    }
                    Object placeholderItem = placeholder.getItem();
                    localPlaceholders.add(new AnnotatedString.Range(placeholderItem, placeholderStart - start, placeholderEnd - start));
                }
            }
            // Every paragraph is measured with the same font resolver and density.
            ParagraphMeasure measure = new ParagraphMeasure(paragraphString, paragraphTextStyle, spanStyles,
                    localPlaceholders, fontResolver, density);
            paragraphs.add(new ParagraphIntrinsicInfo(measure, start, end));
        }
        // Set last; hasLines reads this list.
        this.extra = paragraphs;
    }

    @Override
    public boolean hasLines() {
        // Returns true at the first paragraph whose intrinsics report lines, otherwise false.
        ArrayList paragraphs = (ArrayList) this.extra;
        int size = paragraphs.size();
        for (int index = 0; index < size; index++) {
            if (((ParagraphIntrinsicInfo) paragraphs.get(index)).intrinsics.hasLines()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public float getStartValue() {
        // Computed by IntrinsicWidthLambda mode 0 on first call, then cached.
        return ((Number) ((Lazy) this.tertiary).getValue()).floatValue();
    }

    @Override
    public float getEndValue() {
        // Computed by IntrinsicWidthLambda mode 1 on first call, then cached.
        return ((Number) ((Lazy) this.quaternary).getValue()).floatValue();
    }
}
