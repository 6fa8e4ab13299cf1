/*
 * TextView that keeps the full text it was given and displays a copy cut to maxDisplayLines lines,
 * with an ellipsis appended to the last line. Each text change or width change recomputes the
 * display text from StaticLayout measurements. isSettingText stops the shortened copy from
 * replacing fullText. Subclasses can supply their own ellipsis and a part of it to underline.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import component.TextView;

public class MultilineEllipseTextView
extends TextView {
    public CharSequence ellipsisText;
    public CharSequence fullText;
    public int availableWidth;
    public boolean isSettingText;
    public int maxDisplayLines;

    public MultilineEllipseTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MultilineEllipseTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private CharSequence getEllipsisText() {
        // Computed once from getCustomEllipsisText and cached.
        if (this.ellipsisText == null) {
            this.ellipsisText = this.getCustomEllipsisText();
        }
        return this.ellipsisText;
    }

    /**
     * Returns empty text until onMeasure has found a positive width, and returns the text
     * unchanged when it fits within the line limit.
     */
    public final SpannableString ellipsizeText(CharSequence text) {
        if (this.availableWidth <= 0) {
            return new SpannableString("");
        }
        StaticLayout staticLayout = new StaticLayout(text, this.getPaint(), this.availableWidth, Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
        if (staticLayout.getLineCount() <= this.maxDisplayLines) {
            return new SpannableString(text);
        }
        int lastLine = this.maxDisplayLines;
        // Start and end offsets of the last line allowed; with a limit of 2, that is line index 1.
        int lineEnd = staticLayout.getLineEnd(lastLine - 1);
        int lineStart = staticLayout.getLineStart(this.maxDisplayLines - 1);
        int length = lineEnd - lineStart;
        // Shorten the last visible line until it fits on one line together with the ellipsis.
        while (length >= 0 && new StaticLayout(TextUtils.concat(text.subSequence(lineStart, lineStart + length), this.getEllipsisText()), this.getPaint(), this.availableWidth, Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false).getLineCount() > 1) {
            --length;
        }
        // Everything before the last line is kept, and the shortened line is appended with the
        // ellipsis; converting to String drops any spans of the original text.
        String truncated = TextUtils.concat(text.subSequence(0, lineStart + length), this.getEllipsisText()).toString();
        SpannableString spannableString = new SpannableString(truncated);
        // The last occurrence of the underlined part gets an UnderlineSpan.
        int underlineStart = truncated.lastIndexOf(this.getEllipsisUnderlinedText());
        if (underlineStart != -1) {
            spannableString.setSpan(new UnderlineSpan(), underlineStart, underlineStart + this.getEllipsisUnderlinedText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public CharSequence getCustomEllipsisText() {
        // The HTML ellipsis entity, rendered as a single character.
        return Html.fromHtml("&#8230;");
    }

    public SpannableString getDisplayText() {
        return this.ellipsizeText(this.getFullText());
    }

    public String getEllipsisUnderlinedText() {
        return "";
    }

    public CharSequence getFullText() {
        return this.fullText;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int previousWidth = this.availableWidth;
        // Width available for text, excluding horizontal padding. The display text is rebuilt only
        // when this width changes, and before super measures, so the new text is measured.
        this.availableWidth = View.MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        if (previousWidth != this.availableWidth) {
            this.setDisplayText(this.getDisplayText());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(charSequence, start, lengthBefore, lengthAfter);
        // Skipped for the shortened text this view sets itself, so fullText keeps the caller's
        // text.
        if (!this.isSettingText) {
            this.fullText = charSequence;
            this.setDisplayText(this.getDisplayText());
        }
    }

    public void setDisplayText(SpannableString spannableString) {
        // Equal text is not set again, which avoids a relayout. The flag brackets setText because
        // setText triggers onTextChanged.
        if (!spannableString.equals(this.getText())) {
            this.isSettingText = true;
            this.setText(spannableString);
            this.isSettingText = false;
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Only stores the limit used for ellipsizing. Super is not called, so TextView's own line
        // limit is left as is, and the current text is not recomputed until the next text or width
        // change.
        this.maxDisplayLines = maxLines;
    }
}
