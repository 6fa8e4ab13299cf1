/*
 * Shows its full text ellipsized while collapsed, ending in an ellipsis followed by a "more" label
 * in the link colour, and unshortened once collapsed is false. Both constructors attach a
 * ClickActionListener2 with this view as its target.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.solvirel.app.reader0.R;

import java.util.Locale;

import unnamed.ClickActionListener2;
import unnamed.CollapsedStateListener;

public class ExpandingTextView extends MultilineEllipseTextView {
    public CollapsedStateListener collapsedStateListener;
    public boolean collapsed = true;

    public ExpandingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new ClickActionListener2(5, this));
    }

    public ExpandingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickActionListener2(5, this));
    }

    @Override
    public String getEllipsisUnderlinedText() {
        return getResources().getString(R.string.more_lowercase);
    }

    @Override
    public CharSequence getCustomEllipsisText() {
        // Masking with 0x00FFFFFF drops the alpha byte so the colour formats as six hex digits:
        // opaque 0xFF123456 becomes #123456.
        final int linkTextColor = getResources().getColor(R.color.spl_color_mobile_text_link_primary) & (0x00FFFFFF);
        final String hexLinkColor = String.format(Locale.US, "#%06x", linkTextColor);
        // The non-breaking space keeps the ellipsis joined to the label so they do not split
        // across lines.
        return Html.fromHtml("&#8230;&nbsp;" + "<font color=\"" + hexLinkColor + "\">" + getEllipsisUnderlinedText() + "</font>");
    }

    public void setCollapsedStateChangedListener(CollapsedStateListener collapsedStateListener) {
        this.collapsedStateListener = collapsedStateListener;
    }

    @Override
    public SpannableString getDisplayText() {
        // The collapsed flag alone decides between the ellipsized form and the full text wrapped
        // unchanged.
        return collapsed ? ellipsizeText(getFullText()) : new SpannableString(getFullText());
    }
}
