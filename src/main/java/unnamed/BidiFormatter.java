/*
 * Adds invisible direction marks and embedding characters around text so it displays correctly
 * inside a paragraph of a fixed direction. getEntryDirection and getExitDirection scan text
 * forward or backward through a DirectionalityScanner while tracking embedding depth. They report
 * the direction of the first or last deciding char as -1 for left-to-right, 1 for right-to-left,
 * or 0 when nothing decides. unicodeWrap combines those results with the DirectionHeuristics
 * estimates to pick a mark before and after the text and to decide whether to wrap it. An instance
 * holds only its context direction, so LTR and RTL can be shared.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.Locale;

public final class BidiFormatter {
    public static final String LRM_MARK;
    public static final String RLM_MARK;
    /**
     * Shared formatter for a left-to-right context, returned by getDefaultTextDirection.
     */
    public static final BidiFormatter LTR;
    /**
     * Shared formatter for a right-to-left context.
     */
    public static final BidiFormatter RTL;
    /**
     * Context direction, with true meaning right-to-left. It decides which mark unicodeWrap may
     * add and whether the text needs wrapping.
     */
    public final boolean isRtl;

    static {
        MultiTypeHolder multiTypeHolder = DirectionHeuristics.DEFAULT;
        LRM_MARK = Character.toString('\u200e');
        RLM_MARK = Character.toString('\u200f');
        LTR = new BidiFormatter(false);
        RTL = new BidiFormatter(true);
    }

    public BidiFormatter(boolean z) {
        MultiTypeHolder multiTypeHolder = DirectionHeuristics.LTR;
        this.isRtl = z;
    }

    /**
     * Returns -1 when the first strong char outside any embedding is left-to-right and 1 when it
     * is right-to-left. Embedding and override markers (Character directionality 14 to 17) raise
     * the depth i2, and PDF (18) lowers it. Any other non-neutral char found at a non-zero depth
     * stops the scan and stores that depth in i. The answer then comes from the last opened
     * embedding or from a walk back. Example: for "1a", '1' (a European number) leaves i at 0,
     * then 'a' returns -1.
     */
    public static int getEntryDirection(CharSequence charSequence) {
        DirectionalityScanner scanner = new DirectionalityScanner(charSequence);
        scanner.position = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (true) {
            int i4 = scanner.position;
            // The loop stops at the end of the text or once i is non-zero.
            if (i4 >= scanner.length || i != 0) {
                break;
            }
            CharSequence charSequence2 = scanner.text;
            char cCharAt = charSequence2.charAt(i4);
            scanner.lastChar = cCharAt;
            byte directionality;
            // A high surrogate is joined with its pair, so a supplementary code point is
            // classified once and the position skips both chars.
            if (Character.isHighSurrogate(cCharAt)) {
                int codePointAt = Character.codePointAt(charSequence2, scanner.position);
                scanner.position = Character.charCount(codePointAt) + scanner.position;
                directionality = Character.getDirectionality(codePointAt);
            } else {
                scanner.position++;
                char lastChar = scanner.lastChar;
                if (lastChar < '\u0700') {
                    directionality = DirectionalityScanner.DIR_TYPE_CACHE[lastChar];
                } else {
                    directionality = Character.getDirectionality(lastChar);
                }
            }
            // Class 0 is left-to-right and 1 and 2 are right-to-left; either class decides the
            // answer only at depth 0.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    // Boundary neutrals (9) are skipped without recording the depth.
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        // A left-to-right opener remembers -1 in i3 and a right-to-left opener
                        // remembers 1. A PDF closes the level and clears i3.
                        case 14:
                        case 15:
                            i2++;
                            i3 = -1;
                            continue;
                        case 16:
                        case 17:
                            i2++;
                            i3 = 1;
                            continue;
                        case 18:
                            i2--;
                            i3 = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (i2 == 0) {
                    return 1;
                }
            } else if (i2 == 0) {
                return -1;
            }
            // Reached by other chars and by strong chars inside an embedding. A non-zero depth
            // here ends the loop.
            i = i2;
        }
        // i stays 0 when the scan reached the end without meeting a deciding char at a non-zero
        // depth, for example on empty or all-space text.
        if (i == 0) {
            return 0;
        }
        // When the last marker seen was an opener with no PDF after it, that opener's direction is
        // the answer.
        if (i3 != 0) {
            return i3;
        }
        // Otherwise this walks back from where the scan stopped. A PDF raises the depth and each
        // opener lowers it, and the opener met when the depth equals i is the one enclosing the
        // char found, so its direction is returned.
        while (scanner.position > 0) {
            switch (scanner.previousDirectionality()) {
                case 14:
                case 15:
                    if (i == i2) {
                        return -1;
                    }
                    break;
                case 16:
                case 17:
                    if (i == i2) {
                        return 1;
                    }
                    break;
                case 18:
                    i2++;
                    continue;
                default:
                    continue;
            }
            i2--;
        }
        return 0;
    }

    /**
     * Mirrors getEntryDirection from the end of the text. i is the depth, raised by PDF and
     * lowered by an opener because the scan runs backward. i2 keeps the depth of the last char
     * that is not a marker or boundary neutral. A strong char at depth 0 returns at once;
     * otherwise the opener at depth i2 gives the answer, and reaching the start returns 0.
     * Example: for "a1", '1' is recorded at depth 0, then 'a' returns -1.
     */
    public static int getExitDirection(CharSequence charSequence) {
        DirectionalityScanner scanner = new DirectionalityScanner(charSequence);
        scanner.position = scanner.length;
        int i = 0;
        outer:
        while (true) {
            // Every "continue outer" lands here and copies the current depth into i2. It is taken
            // only while i2 is still 0, so the first recorded depth is kept.
            int i2 = i;
            while (scanner.position > 0) {
                byte bA = scanner.previousDirectionality();
                if (bA != 0) {
                    if (bA != 1 && bA != 2) {
                        if (bA != 9) {
                            switch (bA) {
                                case 14:
                                case 15:
                                    if (i2 == i) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (i2 == i) {
                                        return 1;
                                    }
                                    break;
                                case 18:
                                    i++;
                                    continue;
                                default:
                                    if (i2 == 0) {
                                        continue outer;
                                    }
                                    continue;
                            }
                            i--;
                        }
                        continue;
                    }
                    // A right-to-left char inside an embedding records its depth like a neutral
                    // does; at depth 0 it returns 1.
                    if (i != 0) {
                        if (i2 == 0) {
                            continue outer;
                        }
                        continue;
                    }
                    return 1;
                }
                // A left-to-right char at depth 0 returns -1; inside an embedding it only records
                // the depth.
                if (i == 0) {
                    return -1;
                }
                if (i2 == 0) {
                    continue outer;
                }
            }
            return 0;
        }
    }

    /**
     * Picks the shared instance from the default locale, where 1 is the right-to-left layout
     * direction returned by TextUtils.getLayoutDirectionFromLocale.
     */
    public static BidiFormatter getDefaultTextDirection() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1 ? RTL : LTR;
    }

    /**
     * Returns a new builder with the text, possibly wrapped, plus at most one mark before it and
     * one after; null input gives null. zRtlText is the DEFAULT heuristic's verdict on the whole
     * text, and it also picks whether the RTL or LTR heuristic judges the marks.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        MultiTypeHolder multiTypeHolder = DirectionHeuristics.DEFAULT;
        if (charSequence == null) {
            return null;
        }
        boolean zRtlText = multiTypeHolder.isRtlText(charSequence.length(), charSequence);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean rtlBefore = (zRtlText ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtlText(charSequence.length(), charSequence);
        String markAfter = "";
        boolean z = this.isRtl;
        // In a left-to-right context, an LRM goes first when the text looks or starts
        // right-to-left. In a right-to-left context, an RLM goes first when the text doesn't look
        // right-to-left or starts left-to-right. getEntryDirection runs only when the heuristic
        // alone doesn't settle it.
        spannableStringBuilder.append(!z && (rtlBefore || getEntryDirection(charSequence) == 1) ? LRM_MARK : z && (!rtlBefore || getEntryDirection(charSequence) == -1) ? RLM_MARK : "");
        // When the text's direction differs from the context, it is enclosed between an opening
        // char chosen by zRtlText and the closing char 8236.
        if (zRtlText != z) {
            spannableStringBuilder.append(zRtlText ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        // The trailing mark follows the same rule as the leading one, but it uses
        // getExitDirection, so it depends on how the text ends.
        boolean rtlAfter = (zRtlText ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtlText(charSequence.length(), charSequence);
        if (!z && (rtlAfter || getExitDirection(charSequence) == 1)) {
            markAfter = LRM_MARK;
        } else if (z && (!rtlAfter || getExitDirection(charSequence) == -1)) {
            markAfter = RLM_MARK;
        }
        spannableStringBuilder.append(markAfter);
        return spannableStringBuilder;
    }
}
