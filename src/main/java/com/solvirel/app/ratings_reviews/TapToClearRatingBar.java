/*
 * A rating bar that, in each constructor, installs its own touch listener and an internal change
 * listener on the base class. A listener set by a caller is only stored in changeListener and is
 * not registered with the base class. The getter returns that stored listener rather than the
 * internal one.
 */
package com.solvirel.app.ratings_reviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import unnamed.RatingClearedListener;
import unnamed.TapToClearTouchListener;
import unnamed.RatingChangeListener2;

public class TapToClearRatingBar extends AppCompatRatingBar {
    public RatingClearedListener clearedListener;
    public OnRatingBarChangeListener changeListener;
    public int pendingRating;

    public TapToClearRatingBar(Context context) {
        super(context);
        initListeners();
    }

    public TapToClearRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public TapToClearRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    /**
     * Calls the super setters so the internal listeners reach the base class and skip this class's
     * overriding setter.
     */
    public final void initListeners() {
        super.setOnTouchListener(new TapToClearTouchListener(2, this));
        super.setOnRatingBarChangeListener(new RatingChangeListener2(2, this));
    }

    @Override
    public OnRatingBarChangeListener getOnRatingBarChangeListener() {
        return this.changeListener;
    }

    /**
     * Stores the listener without registering it, so the internal listener from initListeners
     * stays installed on the base class.
     */
    @Override
    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnRatingClearedListener(RatingClearedListener listener) {
        this.clearedListener = listener;
    }
}
