/*
 * Reader seek bar that converts between touch positions in pixels and content progress from 0 to
 * maxContentProgress. It moves a pressed and an unpressed thumb with a progress fill, and shows up
 * to three markers for positions from the history list. Touches go through onTouchEvent, which
 * first feeds the GestureDetector so onScroll and onSingleTapUp can set isDragging and
 * pendingSeekAction. It then calls updateSeekPosition to clamp, snap to a nearby marker, notify
 * the HUD listener and move the thumbs. setProgress takes the same path with its own action codes
 * and no callback, and width, history and maximum changes rebuild or rescale the markers.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.ReaderBottomHUDView;

import component.SolvirelImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AnalyticsTracker3;
import unnamed.AppContainer;
import unnamed.Logger;
import unnamed.DispatchRunnable5;
import com.google.common.math.DoubleMath;
import unnamed.GlobalLayoutListener;
import unnamed.HistorySeekBarListener;
import unnamed.HistoryThumb;
import unnamed.MultiRoleHelper;
import unnamed.NamedItem2;
import unnamed.HudSeekBarListener;
import unnamed.ReaderStyle;
import unnamed.ReaderTheme;
import unnamed.ReaderSeekChangingListener;
import unnamed.ReaderSeekFinishedListener;
import unnamed.SizeChangedListener;
import unnamed.FontSizeStyleFactory;
import unnamed.ThumbLayoutListener;

public class HistorySeekBar
extends FrameLayout
implements GestureDetector.OnGestureListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shown markers in insertion order, at most three; each keeps its view and its pixel position
     * in the field named opacity.
     */
    public ArrayList<HistoryThumb> historyViews;
    /**
     * Positions in content-progress units, converted to pixels by rebuildHistoryThumbs.
     */
    public List<Double> history = new ArrayList<Double>();
    public View backgroundView;
    public View progressView;
    public GestureDetector gestureDetector;
    /**
     * Set by onScroll once the gesture becomes a drag, and cleared when updateSeekPosition handles
     * action 1.
     */
    public boolean isDragging;
    /**
     * setMaxContentProgress replaces non-positive values with 1000; until it is called the value
     * is 0 and no markers are built.
     */
    public int maxContentProgress;
    public HistorySeekBarListener seekBarChangeListener;
    /**
     * Pixel width used for every position and progress conversion; rescaleThumbs scales by this
     * over oldSeekBarWidth.
     */
    public int seekBarWidth;
    public int oldSeekBarWidth;
    /**
     * True whenever previewScale is not exactly 1.0; while true, touches do not snap to markers.
     */
    public boolean previewActive;
    public double previewScale;
    /**
     * Snap tolerance in pixels: half a history marker plus half the pressed thumb.
     */
    public int thumbRadius;
    public double thumbPosition;
    public View thumbPressedView;
    public View thumbUnpressedView;
    public ReaderStyle theme;
    public int progress;
    /**
     * Set to 2 by a single tap and to 3 by a release after a drag, and set to 1 on a snap when
     * AnalyticsTracker3.shouldTrack agrees.
     */
    public int pendingSeekAction;
    /**
     * Left null in edit mode, as the constructors skip AppContainer there.
     */
    public FontSizeStyleFactory themeSource;

    public HistorySeekBar(Context context) {
        super(context);
        if (!this.isInEditMode()) {
            this.themeSource = AppContainer.component.fontSizeStyleFactory();
        }
        this.initViews();
    }

    public HistorySeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!this.isInEditMode()) {
            this.themeSource = AppContainer.component.fontSizeStyleFactory();
        }
        this.initViews();
    }

    public HistorySeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!this.isInEditMode()) {
            this.themeSource = AppContainer.component.fontSizeStyleFactory();
        }
        this.initViews();
    }

    /**
     * Tints the progress fill, both thumbs and every shown marker with the accent colour, and the
     * track with the background colour; the style must be a ReaderTheme or the casts throw. The
     * style is kept so that markers created later get the same accent.
     */
    public final void applyTheme(ReaderStyle readerStyle) {
        this.theme = readerStyle;
        int thumbColor = ((ReaderTheme) readerStyle).getAccentArgb();
        this.progressView.getBackground().setTint(thumbColor);
        this.thumbPressedView.getBackground().setTint(thumbColor);
        this.thumbUnpressedView.getBackground().setTint(thumbColor);
        this.backgroundView.getBackground().setTint(((ReaderTheme) readerStyle).getBackgroundArgb());
        for (HistoryThumb historyThumb : this.historyViews) {
            ((SolvirelImageView) historyThumb.view).setTintColorValue(thumbColor);
        }
    }

    /**
     * Left x that centres the view on position and is never negative: a 20 px view at position 50
     * gets 40, at position 5 gets 0, and a NaN position such as 0.0 / 0 also gets 0.
     */
    public static double computeThumbX(View view, double position) {
        position -= (double) view.getWidth() / 2.0;
        double thumbX = position;
        if (Double.isNaN(position)) {
            thumbX = 0.0;
        }
        return Math.max(0.0, thumbX);
    }

    public int getMaxContentProgress() {
        return this.maxContentProgress;
    }

    public int getOldSeekBarWidth() {
        return this.oldSeekBarWidth;
    }

    public double getPreviewScale() {
        return this.previewScale;
    }

    public int getSeekBarWidth() {
        return this.seekBarWidth;
    }

    /**
     * Falls back to a theme built from a Default item and themeSource when applyTheme has not been
     * called.
     */
    private ReaderStyle getTheme() {
        if (this.theme != null) {
            return this.theme;
        }
        return new MultiRoleHelper(new NamedItem2("Default"), this.themeSource).getCurrentTheme();
    }

    public final void initViews() {
        ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(R.layout.history_seekbar, this, true);
        this.backgroundView = this.findViewById(R.id.seekBarBackground);
        this.progressView = this.findViewById(R.id.readerSeekBarProgress);
        this.thumbPressedView = this.findViewById(R.id.readerSeekBarThumbPressed);
        this.thumbUnpressedView = this.findViewById(R.id.readerSeekBarThumbUnpressed);
        // Both thumbs start at the left edge until a position is set.
        this.thumbUnpressedView.setX(0.0f);
        this.thumbPressedView.setX(0.0f);
        this.historyViews = new ArrayList<HistoryThumb>();
        int pressedThumbSize = this.getResources().getDimensionPixelSize(R.dimen.history_seek_bar_pressed_thumb_size);
        // For example, a 16 px marker and a 24 px pressed thumb give 8 + 12 = 20 px.
        this.thumbRadius = (int) Math.round(this.getResources().getDimensionPixelSize(R.dimen.history_seek_bar_history_thumb_size) / 2.0 + pressedThumbSize / 2.0);
        this.gestureDetector = new GestureDetector(this.getContext(), this);
    }

    public final void rebuildHistoryThumbs() {
        // Every marker view is detached first so the list can be rebuilt from history.
        for (int index = 0; index < this.historyViews.size(); ++index) {
            View view = this.historyViews.get(index).view;
            ((ViewGroup) view.getParent()).removeView(view);
        }
        this.historyViews.clear();
        // Skipped while maxContentProgress is 0, as it is before setMaxContentProgress is called.
        if (this.maxContentProgress > 0) {
            for (int index = 0; index < this.history.size(); ++index) {
                // With maximum 1000 and width 500, an entry of 250.0 lands at 125 px and maps back
                // to progress 250.
                double position = (double) this.history.get(index).floatValue() / this.getMaxContentProgress() * this.getSeekBarWidth();
                int thumbProgress = this.positionToProgress(position);
                boolean isNew = true;
                // An entry that rounds to the same progress as an existing marker adds no marker.
                Iterator<HistoryThumb> iterator = this.historyViews.iterator();
                while (iterator.hasNext()) {
                    if (this.positionToProgress(iterator.next().opacity.doubleValue()) != thumbProgress) continue;
                    isNew = false;
                }
                if (!isNew) continue;
                View view;
                // At most three history thumbs are shown; the oldest one is replaced.
                if (this.historyViews.size() >= 3) {
                    View oldView = this.historyViews.remove(0).view;
                    // The oldest view may not be laid out yet, so it is detached and a new view
                    // is inflated in its place.
                    ((ViewGroup) oldView.getParent()).removeView(oldView);
                }
                // Each marker is a fresh view tinted with the current accent and appended, so it
                // comes after the inflated track and thumbs in child order.
                SolvirelImageView solvirelImageView = (SolvirelImageView) ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(R.layout.history_thumb, this, false);
                view = solvirelImageView;
                solvirelImageView.setTintColorValue(((ReaderTheme) this.getTheme()).getAccentArgb());
                this.addView(view);
                // Its x is not set here; the layout listener receives the view and its pixel
                // position.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ThumbLayoutListener(this, solvirelImageView, position));
                HistoryThumb historyThumb = new HistoryThumb();
                historyThumb.view = view;
                historyThumb.opacity = position;
                this.historyViews.add(historyThumb);
            }
        }
    }

    /**
     * Scales each stored position by new width over old width, so 125 px on a 500 px bar becomes
     * 250 px on a 1000 px bar, and moves the view to match.
     */
    public final void rescaleThumbs() {
        for (int index = 0; index < this.historyViews.size(); ++index) {
            HistoryThumb historyThumb = this.historyViews.get(index);
            double position = historyThumb.opacity / this.getOldSeekBarWidth() * this.getSeekBarWidth();
            historyThumb.opacity = position;
            View view = historyThumb.view;
            view.setX((float) HistorySeekBar.computeThumbX(view, position));
        }
    }

    /**
     * Rounded pixel-to-progress conversion: 125 px on a 500 px bar with maximum 1000 gives 250.
     */
    public final int positionToProgress(double position) {
        return (int) Math.round(position / this.getSeekBarWidth() * this.getMaxContentProgress());
    }

    /**
     * Action codes as used in this class: 1 commits (touch up or cancel), 2 reports a change
     * during a move, and 4 and 5 come from setProgress and only move the thumbs.
     */
    public final void updateSeekPosition(double position, int action) {
        boolean clamped;
        // Positions at or beyond either end are clamped and never snap, so the ends stay reachable
        // even next to a marker.
        if (position <= 0.0) {
            position = 0.0;
            clamped = true;
        } else if (position >= this.getSeekBarWidth()) {
            position = this.getSeekBarWidth();
            clamped = true;
        } else {
            clamped = false;
        }
        if (!clamped) {
            // Programmatic updates and preview mode skip snapping entirely.
            boolean programmatic = action == 4 || action == 5;
            if (!this.previewActive && !programmatic) {
                boolean userAction = action == 2 || action == 1;
                double snapPosition = -1.0;
                if (!this.previewActive && userAction) {
                    for (int index = 0; index < this.historyViews.size(); ++index) {
                        double candidate = this.historyViews.get(index).opacity;
                        // The first marker within thumbRadius wins: with a 20 px radius, a touch
                        // at 190 px snaps to a marker at 200 px.
                        if (!DoubleMath.fuzzyEquals(position, candidate, this.thumbRadius)) continue;
                        if (AnalyticsTracker3.shouldTrack(2, this.pendingSeekAction)) {
                            this.pendingSeekAction = 1;
                        }
                        // A tap without a drag on a marker consumes it: the marker is removed from
                        // the list and from the view tree.
                        if (!this.isDragging) {
                            View view = this.historyViews.remove(index).view;
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        snapPosition = candidate;
                        break;
                    }
                }
                // Snap to a history thumb close to the touch position.
                if (snapPosition >= 0.0) {
                    position = snapPosition;
                }
            }
        }
        // Uses the snapped position, so the callbacks get the marker's progress rather than the
        // raw touch.
        int contentProgress = this.positionToProgress(position);
        if (contentProgress >= 0) {
            // Only actions 2 and 1 reach the HUD callbacks; 4 and 5 report nothing.
            if (action == 2) {
                HistorySeekBarListener listener = this.seekBarChangeListener;
                if (listener != null) {
                    // The listener must be a HudSeekBarListener, otherwise the cast throws.
                    ReaderSeekChangingListener onSeekBarChanging = ((HudSeekBarListener) listener).hudView.getOnSeekBarChanging();
                    if (onSeekBarChanging != null) {
                        onSeekBarChanging.onSeekBarChanging(contentProgress);
                    }
                }
            } else if (action == 1) {
                HistorySeekBarListener listener = this.seekBarChangeListener;
                if (listener != null) {
                    ReaderSeekFinishedListener onSeekBarChangeFinished = ((HudSeekBarListener) listener).hudView.getOnSeekBarChangeFinished();
                    if (onSeekBarChangeFinished != null) {
                        onSeekBarChangeFinished.onSeekBarChangeFinished(contentProgress);
                    }
                }
            }
        } else {
            // Negative progress is logged instead of reported, but the thumbs still move.
            Logger.logFatalTagged("HistorySeekBar", "The Negative ContentProgress value from TouchPostion(" + position + ") = " + contentProgress);
        }
        this.updateThumbPositions(position);
        // Clearing the flag after the callbacks lets the snap logic above still see the drag state
        // for this release.
        if (action == 1 && this.isDragging) {
            this.isDragging = false;
        }
    }

    /**
     * The fill's width equals the unpressed thumb's left x, so it ends where the thumb begins.
     */
    public final void updateThumbPositions(double position) {
        this.thumbPosition = position;
        double pressedX = HistorySeekBar.computeThumbX(this.thumbPressedView, position);
        this.thumbPressedView.setX((float) pressedX);
        double unpressedX = HistorySeekBar.computeThumbX(this.thumbUnpressedView, position);
        this.thumbUnpressedView.setX((float) unpressedX);
        ViewGroup.LayoutParams layoutParams = this.progressView.getLayoutParams();
        layoutParams.width = (int) unpressedX;
        this.progressView.setLayoutParams(layoutParams);
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Intercepts every down, and moves while dragging, so markers and other children do not
        // receive the gesture.
        return motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN || motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE && this.isDragging;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Child 0 is measured to the available width minus half the pressed thumb and the thumbs
        // offset: 400 px with a 24 px thumb and an 8 px offset gives 400 - 12 - 8 = 380 px.
        int thumbsOffset = this.getResources().getDimensionPixelOffset(R.dimen.history_seek_bar_main_thumbs_offset);
        int halfThumbSize = this.getResources().getDimensionPixelSize(R.dimen.history_seek_bar_pressed_thumb_size) / 2;
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - halfThumbSize - thumbsOffset;
        View child = this.getChildAt(0);
        if (child != null) {
            child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        this.isDragging = true;
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        this.pendingSeekAction = 2;
        return true;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The SizeChangedListener gets child 0, the new width and half the thumb size. The markers
        // are rebuilt right away with the width stored at that point.
        this.oldSeekBarWidth = this.seekBarWidth;
        int halfThumbSize = this.getResources().getDimensionPixelSize(R.dimen.history_seek_bar_pressed_thumb_size) / 2;
        View child = this.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new SizeChangedListener(this, child, width, halfThumbSize));
        this.rebuildHistoryThumbs();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // A disabled bar still consumes touches but ignores them.
        if (!this.isEnabled()) {
            return true;
        }
        // Fed first so onScroll and onSingleTapUp update isDragging and pendingSeekAction before
        // this event is handled.
        this.gestureDetector.onTouchEvent(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        double touchX = motionEvent.getX();
        // Down shows the pressed thumb without seeking. Up and cancel hide it and
        // commit with action 1. Move seeks with action 2. Anything else goes to super.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    return super.onTouchEvent(motionEvent);
                }
                this.updateSeekPosition(touchX, 2);
                return true;
            }
            this.thumbPressedView.setVisibility(View.INVISIBLE);
            if (this.isDragging) {
                // A release that ends a drag is marked 3 before the commit runs.
                this.pendingSeekAction = 3;
            }
            this.updateSeekPosition(touchX, 1);
            return true;
        }
        this.thumbPressedView.setSelected(true);
        this.thumbPressedView.setVisibility(View.VISIBLE);
        return true;
    }

    public void setHistory(List<Double> list) {
        this.history = list;
        this.rebuildHistoryThumbs();
    }

    public void setHistorySeekBarOnChangeListener(HistorySeekBarListener listener) {
        this.seekBarChangeListener = listener;
    }

    public void setMaxContentProgress(int maxContentProgress) {
        // Non-positive maximums become 1000, so 0 and -5 both give 1000.
        maxContentProgress = maxContentProgress > 0 ? maxContentProgress : 1000;
        this.maxContentProgress = maxContentProgress;
        this.rebuildHistoryThumbs();
    }

    public void setPreviewScale(double previewScale) {
        this.previewScale = previewScale;
        // Compared exactly, so any scale other than 1.0 turns preview mode on.
        boolean active = previewScale != 1.0;
        this.previewActive = active;
        DispatchRunnable5 applyScale = new DispatchRunnable5(18, this);
        // Before the first layout the width is 0, so applying the scale waits until child 0 has
        // been laid out.
        if (this.getWidth() == 0) {
            com.solvirel.app.util.ViewUtils.afterLayout(this.getChildAt(0), applyScale);
        } else {
            applyScale.run();
        }
    }

    public void setProgress(int progress) {
        this.setProgress(progress, false);
    }

    public void setProgress(int progress, boolean useAlternateAction) {
        this.progress = progress;
        // Progress 250 with maximum 1000 on a 500 px bar gives 125 px. Action 5 or 4 moves the
        // thumbs without snapping or callbacks.
        this.updateSeekPosition((double) (float) progress / this.getMaxContentProgress() * this.getSeekBarWidth(), useAlternateAction ? 5 : 4);
    }
}
