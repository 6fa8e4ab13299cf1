/*
 * Square genre tile. A center-cropped background image always sits at child index 0, a centered
 * name drawn as an ImageView or as a styled TextView sits at index 1, and an optional audio badge
 * sits at the bottom. setGenreInfo stores the audio flag, then passes this view with the genre id,
 * name and format to the DrawableCache. setMode builds the name view for the chosen GenreTextMode
 * and reads that flag. Touches shrink and restore the tile with a short scale animation.
 */
package com.solvirel.app.browse;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FontFace;

public class BrowseGenreView extends FrameLayout {

    private ImageView backgroundImageView;
    private ImageView textImageView;
    private TextView textTextView;

    private GenreTextMode mode;

    private DrawableCache drawableCache;

    /**
     * Read only by setMode when it builds a new name view, to decide whether to add the audio
     * badge.
     */
    private boolean audio = false;

    public BrowseGenreView(Context context) {
        super(context);
        init();
    }

    public BrowseGenreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrowseGenreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Only the background view is created up front; setMode adds the name view later, so
     * getTextImageView and getTextTextView return null until then.
     */
    private final void init() {
        backgroundImageView = new ImageView(getContext());
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(backgroundImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setGenreInfo(String name, int genreId, String formatType, boolean audio) {
        this.audio = audio;
        // drawableCache must already be set through setDrawableCache; otherwise this call throws
        // NullPointerException.
        drawableCache.loadGenreDrawables(this, genreId, name, formatType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Press feedback: ACTION_DOWN shrinks the tile to 96% over 200 ms, and ACTION_UP or
        // ACTION_CANCEL returns it to full size.
        switch (event.getAction()) {
            case (MotionEvent.ACTION_DOWN) :
                ViewPropertyAnimator.animate(this).scaleX(0.96f).scaleY(0.96f).setDuration(200).start();
                break;
            case (MotionEvent.ACTION_UP) :
            case (MotionEvent.ACTION_CANCEL):
                ViewPropertyAnimator.animate(this).scaleX(1f).scaleY(1f).setDuration(200).start();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an exact width, the height is forced to the same value, so a 300 px wide tile
        // measures 300 x 300. Any other width mode keeps the parent's height spec.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    public ImageView getTextImageView() {
        return textImageView;
    }

    public TextView getTextTextView() {
        return textTextView;
    }

    public void hideText(){
        setTextViewVisibility(INVISIBLE);
    }

    public void showText() {
        setTextViewVisibility(VISIBLE);
    }

    /**
     * Only one name view exists per mode and the other is null, so each is checked before its
     * visibility changes.
     */
    private void setTextViewVisibility(int visibility) {
        if (textImageView != null) {
            textImageView.setVisibility(visibility);
        }
        if (textTextView != null) {
            textTextView.setVisibility(visibility);
        }
    }

    void setMode(GenreTextMode mode) {
        // Same mode as before: the existing name view is reused and made visible again.
        if (this.mode == mode) {
            showText();
        } else {
            // The old name view sits at index 1, directly above the background, and is removed
            // before its replacement is created.
            if (textImageView != null || textTextView != null) {
                removeViewAt(1); // backgroundImageView is 0
            }
            textImageView = null;
            textTextView = null;
            this.mode = mode;
            if (mode == GenreTextMode.TEXT_AS_IMAGEVIEW) {
                textImageView = new ImageView(getContext());
                // Inserted at index 1 so the name draws above the background and stays where
                // removeViewAt(1) expects it.
                this.addView(textImageView, 1, centeredLayoutParams());
            } else if (mode == GenreTextMode.TEXT_AS_TEXTVIEW) {
                textTextView = new TextView(getContext());
                textTextView.setTextColor(getResources().getColor(R.color.browse_genre_fallback_text_color));
                textTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.browse_genre_name_fallback_text_size));
                textTextView.setGravity(Gravity.CENTER);
                final int textPadding = getResources().getDimensionPixelSize(R.dimen.browse_genre_name_fallback_text_padding);
                textTextView.setPadding(textPadding, textPadding, textPadding, textPadding);
                textTextView.setTypeface(FontFace.getTypeface(FontFace.SERIF, getContext()));
                this.addView(textTextView, 1, centeredLayoutParams());
            }
            // The badge is appended after the name view and pinned bottom-center, with padding
            // below it.
            if (audio) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.ic_badge_audio);
                imageView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.browse_home_audio_padding));
                this.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            }
        }
    }

    /**
     * Wrap-content params centered in the tile, shared by both kinds of name view.
     */
    private static FrameLayout.LayoutParams centeredLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public void setDrawableCache(DrawableCache drawableCache) {
        this.drawableCache = drawableCache;
    }
}
