/*
 * Draws a banner for the end of a title. It starts out GONE, and the setup methods only fill in
 * its content. Callers pick one of four setup methods by format and series position. The two book
 * variants push the content below the action bar and status bar, while the two audiobook variants
 * switch to the pressable background instead. The two series variants share bindSeriesContent to
 * show the next volume's thumbnail and a bold "next up" line. Every variant wires the clickable
 * area to a ClickDispatcher built from the same code and this banner.
 */
package com.solvirel.app.viewer.end_of_reading;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.OldThumbnailView;

import unnamed.ClickDispatcher;
import unnamed.PresenterListener;
import unnamed.StringUtils3;

public class EndOfReadingBanner extends FrameLayout {

    public final TextView titleText;
    public final TextView ctaText;
    public final OldThumbnailView thumbnail;
    public final RelativeLayout clickableLayout;
    /**
     * Teal background applied at construction; the book setups keep it, and the audiobook setups
     * replace it with pressableBackgroundColor.
     */
    public final int backgroundColor;
    public final int pressableBackgroundColor;
    public final String endOfTitle;
    public final String endOfTitleCta;
    public final String nextUpText;

    public PresenterListener presenter;

    public EndOfReadingBanner(Context context) {
        this(context, null);
    }

    public EndOfReadingBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EndOfReadingBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToRoot true puts the inflated views inside this FrameLayout, so rootView is the
        // banner itself and findViewById searches its children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.end_of_reading_banner, this, true);
        thumbnail = rootView.findViewById(R.id.imageThumbnail);
        titleText = rootView.findViewById(R.id.textLineTitle);
        ctaText = rootView.findViewById(R.id.textLineCTA);
        clickableLayout = rootView.findViewById(R.id.layoutClickable);
        backgroundColor = ContextCompat.getColor(getContext(), R.color.spl_color_mobile_background_teal);
        pressableBackgroundColor = ContextCompat.getColor(getContext(), R.color.spl_pressable_background_color);
        endOfTitle = getResources().getString(R.string.end_of_reading_banner_end_of_title);
        endOfTitleCta = getResources().getString(R.string.end_of_reading_banner_end_of_title_cta);
        getResources().getString(R.string.end_of_reading_banner_end_of_podcast_episode_cta);
        nextUpText = getResources().getString(R.string.end_of_reading_next_up);
        setBackgroundColor(backgroundColor);
        setVisibility(GONE);
    }

    /**
     * Sets the top padding to the theme's action bar height plus the platform status bar height,
     * so the text sits below both bars. The status bar part is zero when the platform has no
     * status_bar_height dimension, and the left, right and bottom padding are reset to zero.
     */
    public final void applyStatusBarPadding() {
        Context context = getContext();
        int contentHeight = 0;
        final TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{ R.attr.actionBarSize });
        try {
            contentHeight = context.getResources().getDimensionPixelSize(arr.getResourceId(0, 0));
        } finally {
           arr.recycle();
        }
        int statusBarHeight = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        setPadding(0, contentHeight + statusBarHeight, 0, 0);
    }

    public void setPresenterListener(PresenterListener presenterListener) {
        this.presenter = presenterListener;
    }

    public void setupNonSeriesOrLastInSeriesBook() {
        applyStatusBarPadding();
        titleText.setText(endOfTitle);
        thumbnail.setVisibility(GONE);
        ctaText.setText(endOfTitleCta);
        clickableLayout.setOnClickListener(new ClickDispatcher(19, this));
    }

    public void setupSeriesBook(int currentSeriesPosition, int nextSeriesDocumentId, String nextSeriesDocumentTitle) {
        applyStatusBarPadding();
        bindSeriesContent(currentSeriesPosition, nextSeriesDocumentId, nextSeriesDocumentTitle);
    }

    /**
     * Unlike the book variant, no top padding is applied.
     */
    public void setupNonSeriesOrLastInSeriesAudiobook() {
        setBackgroundColor(pressableBackgroundColor);
        titleText.setText(endOfTitle);
        thumbnail.setVisibility(GONE);
        ctaText.setText(endOfTitleCta);
        clickableLayout.setOnClickListener(new ClickDispatcher(19, this));
    }

    public void setupSeriesAudiobook(int currentSeriesPosition, int nextSeriesDocumentId, String nextSeriesDocumentTitle) {
        setBackgroundColor(pressableBackgroundColor);
        bindSeriesContent(currentSeriesPosition, nextSeriesDocumentId, nextSeriesDocumentTitle);
    }

    /**
     * Fills the series layout shared by the book and audiobook banners. The thumbnail gets a
     * Document that carries only the next volume's server ID. The call-to-action reads nextUpText,
     * a colon and a space in bold, then the end_of_reading_banner_vol_title string formatted with
     * currentSeriesPosition plus one and the next title; a position of 2 is passed as "3".
     */
    public final void bindSeriesContent(int currentSeriesPosition, int nextSeriesDocumentId, String nextSeriesDocumentTitle) {
        titleText.setText(endOfTitle);
        thumbnail.setVisibility(VISIBLE);

        final Document nextSeriesDocument = new Document();
        nextSeriesDocument.setServerId(nextSeriesDocumentId);
        thumbnail.setDocument(nextSeriesDocument);

        titleText.setGravity(Gravity.LEFT);
        ctaText.setGravity(Gravity.LEFT);

        final String nextUpString = nextUpText + ": ";
        final String ctaString = getContext().getString(R.string.end_of_reading_banner_vol_title, String.valueOf(currentSeriesPosition + 1), nextSeriesDocumentTitle);
        final SpannableString spannableString = new SpannableString(StringUtils3.concat(nextUpString, ctaString));
        // The bold span covers exactly the prefix, including ": "; with a nextUpText of "Next up"
        // it spans characters 0 to 9.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0 , nextUpString.length(), 0);
        ctaText.setText(spannableString);
        clickableLayout.setOnClickListener(new ClickDispatcher(19, this));
    }
}
