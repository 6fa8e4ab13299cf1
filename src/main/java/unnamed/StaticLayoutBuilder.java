/*
 * Collects text layout settings with defaults and turns them into a StaticLayout. build ellipsizes
 * single-line text to the width, clamps the end index, flips the alignment for right-to-left
 * single lines, then applies alignment, padding, direction, ellipsis, line limit, spacing,
 * hyphenation and, when a host is set, the break strategy of its text field.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings({"MagicNumber", "AccessOfSystemProperties", "ConstantConditions"})
public final class StaticLayoutBuilder {
    public Layout.Alignment alignment;
    public boolean includePad;
    public final TextPaint paint;
    public int end;
    public boolean rtl;
    public LayoutConfigurer host;
    public CharSequence text;
    public float lineSpacingExtra;
    public float lineSpacingMultiplier;
    public final int width;
    public TextUtils.TruncateAt ellipsize;
    public int maxLines;
    public int hyphenationFrequency;

    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = i;
        // The end starts at the full text length; build later clamps it to the ellipsized text.
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingExtra = 0.0f;
        this.lineSpacingMultiplier = 1.0f;
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        if (this.text == null) {
            // Text set to null after construction is built as an empty string.
            this.text = "";
        }
        // A negative width is treated as 0.
        int max = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        TextPaint textPaint = this.paint;
        if (this.maxLines == 1) {
            // Only single-line text is cut to the width before layout; longer text relies on the
            // line limit and ellipsize set below.
            charSequence = TextUtils.ellipsize(this.text, textPaint, (float) max, this.ellipsize);
        }
        int end = this.end;
        int min = Math.min(charSequence.length(), end);
        // Stored back, so later builds keep the clamped end; 20 characters ellipsized to 12 give
        // an end of 12.
        this.end = min;
        if (this.rtl && this.maxLines == 1) {
            // This also changes the stored alignment, so it carries over to later builds.
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(charSequence, 0, min, textPaint, max);
        obtain.setAlignment(this.alignment);
        obtain.setIncludePad(this.includePad);
        obtain.setTextDirection(this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize ;
        if (truncateAt != null) {
            obtain.setEllipsize(truncateAt);
        }
        obtain.setMaxLines(this.maxLines);
        float f = this.lineSpacingExtra;
        // Spacing is passed only when it differs from the defaults of 0 extra and multiplier 1.
        if (f != 0.0f || this.lineSpacingMultiplier != 1.0f) {
            obtain.setLineSpacing(f, this.lineSpacingMultiplier);
        }
        // Hyphenation is applied only to multi-line layouts.
        if (this.maxLines > 1) {
            obtain.setHyphenationFrequency(this.hyphenationFrequency );
        }
        LayoutConfigurer configurer = this.host;
        if (configurer != null) {
            // The host must wrap a TextInputLayout, whose edit text's break strategy is copied
            // onto the layout.
            TextInputLayout textInputLayout = (TextInputLayout) ((ReceiverLambda) configurer).receiver;
            obtain.setBreakStrategy(textInputLayout.editText.getBreakStrategy());
        }
        return obtain.build();
    }
}
