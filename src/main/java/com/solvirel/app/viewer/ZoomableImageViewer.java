/*
 * Shows an image full screen, opening from a rectangle on the page passed in the intent. onCreate
 * records the screen size and that start rectangle, fades the background in, and starts
 * CheckForUpdatesTask with the image url. animateClose fades the background out, swaps photoView
 * for zoomImageView and animates it back onto initialRect at the current scale, with
 * ZoomAnimatorListener attached. onConfigurationChanged re-measures the screen and picks a new
 * close target. onDestroy releases imageLoader when one was set, and both opening and finishing
 * suppress window transitions.
 */
package com.solvirel.app.viewer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvirel.app.reader0.R;

import unnamed.AnalyticsEventHub;
import unnamed.AppHelpers3;
import unnamed.BackPressCallback;
import unnamed.CheckForUpdatesTask;
import unnamed.DocumentMapper;
import unnamed.ImageZoomAttacher;
import unnamed.ZoomAnimatorListener;

public class ZoomableImageViewer extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    // Reference to the imageLoader responsible for loading the embedded images (the zoom attacher
    // CheckForUpdatesTask puts on the photo view)
    public ImageZoomAttacher imageLoader;

    // Running close animation
    public AnimatorSet currentAnimator;

    public ImageView photoView;
    public ImageView zoomImageView;

    /**
     * Target position of the close animation, taken from the intent's left, top, right and bottom
     * extras.
     */
    public final Rect initialRect = new Rect();
    public final Rect tempRect = new Rect();
    /**
     * The width comes from DocumentMapper and the height from the default display's metrics. Both
     * are recomputed on configuration changes.
     */
    public int screenWidth;
    public int screenHeight;
    public int initialOrientation;
    public RectF currentBounds;
    /**
     * End scale of the close animation. If it is still 0 at close time, the image shrinks to
     * nothing.
     */
    public float scale = 0;

    /**
     * Values that onConfigurationChanged restores when the orientation matches the one at open.
     */
    public final Rect savedRect = new Rect();
    public float savedScale;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 and 0 suppresses the window enter animation, leaving only the background fade
        // below.
        overridePendingTransition(0, 0);
        setContentView(R.layout.reader_imageviewer);

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = DocumentMapper.getScreenWidth(this);

        String imageUrl = getIntent().getStringExtra("url");
        // A missing coordinate defaults to the screen centre. With all four missing on a 1080x1920
        // screen the rectangle collapses to the point (540, 960, 540, 960).
        initialRect.left = getIntent().getIntExtra("left", screenWidth / 2);
        initialRect.top = getIntent().getIntExtra("top", screenHeight / 2);
        initialRect.right = getIntent().getIntExtra("right", screenWidth / 2);
        initialRect.bottom = getIntent().getIntExtra("bottom", screenHeight / 2);

        // Stored for comparison in onConfigurationChanged.
        initialOrientation = getResources().getConfiguration().orientation;

        photoView = (ImageView)findViewById(R.id.photoView);
        // Starts invisible, and animateClose later sets it to GONE.
        photoView.setVisibility(View.INVISIBLE);
        zoomImageView = (ImageView) findViewById(R.id.imageZoom);

        // Start the background fade animation
        Animation backgroundFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_quickly);
        backgroundFadeIn.setDuration(300L);
        backgroundFadeIn.setInterpolator(new LinearInterpolator());
        View viewBackground = findViewById(R.id.viewBackground);
        viewBackground.startAnimation(backgroundFadeIn);

        CheckForUpdatesTask task = new CheckForUpdatesTask(this, imageUrl);
        // The task receives this activity and the url, and runs with an empty argument array.
        task.execute(new Void[0]);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(16, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before imageLoader has been assigned.
        if (imageLoader != null) {
            imageLoader.release();
        }
    }

    public final void animateClose(int deltaX, float scaleFactor, int deltaY) {
        String eventName = "IMAGE_ZOOM_OPENED";
        // Ends the timed open event so its duration spans the time the viewer stayed open.
        AnalyticsEventHub.endTimedEvent(eventName);

        String closeEventName = "IMAGE_ZOOM_CLOSED";
        String methodKey = "method";
        // The gesture is derived from the sum of the deltas. For example deltaX -40 and deltaY 30
        // sum to -10, which counts as a tap even though both deltas are non-zero.
        String method = deltaX + deltaY > 0 ? "pinch" : "tap";
        AnalyticsEventHub.logTimedEvent(closeEventName, AppHelpers3.createParamsMap(methodKey, method), false);

        // Cancels any earlier close animation so two animator sets never drive zoomImageView at
        // once.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        // Start the background fade animation
        Animation backgroundFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_quickly);
        backgroundFadeOut.setDuration(300L);
        View viewBackground = findViewById(R.id.viewBackground);
        viewBackground.startAnimation(backgroundFadeOut);

        photoView.setVisibility(View.GONE);
        zoomImageView.setVisibility(View.VISIBLE);

        // Build animation
        AnimatorSet set = new AnimatorSet();
        // With a positive sum the animation starts from the given deltas and scaleFactor.
        // Otherwise each property animates from zoomImageView's current value.
        if (deltaX + deltaY > 0) {
            set.play(ObjectAnimator.ofFloat(zoomImageView, "x", deltaX, initialRect.left))
                    .with(ObjectAnimator.ofFloat(zoomImageView, "y", deltaY, initialRect.top))
                    .with(ObjectAnimator.ofFloat(zoomImageView, "scaleX", scaleFactor, scale))
                    .with(ObjectAnimator.ofFloat(zoomImageView, "scaleY", scaleFactor, scale));
        } else {
            set.play(ObjectAnimator.ofFloat(zoomImageView, "x", initialRect.left))
                    .with(ObjectAnimator.ofFloat(zoomImageView, "y",  initialRect.top))
                    .with(ObjectAnimator.ofFloat(zoomImageView, "scaleX",  scale))
                    .with(ObjectAnimator.ofFloat(zoomImageView, "scaleY", scale));
        }

        set.setDuration(300L);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new ZoomAnimatorListener(this, 1));

        set.start();
        // Kept so that a repeated close can cancel this animation first.
        currentAnimator = set;
    }

    @Override
    public final void onConfigurationChanged(Configuration intent) {
        super.onConfigurationChanged(intent);

        // Retake the screen dimensions
        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = DocumentMapper.getScreenWidth(this);

        // Bounds computed for the old screen size no longer apply, so they are cleared.
        currentBounds = null;
        // Returning to the opening orientation restores the saved scale and rectangle. Any other
        // orientation targets scale 0.01 at a point in the new centre, for example (960, 540) on a
        // 1920x1080 landscape screen.
        if (initialOrientation == intent.orientation) {
            scale = savedScale;
            initialRect.set(savedRect);
        } else {
            scale = 0.01F;

            // Set to tiny area in the center of the screen on orientation changes.
            initialRect.set(screenWidth / 2, screenHeight /2, screenWidth / 2, screenHeight / 2);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Suppresses the exit transition, because animateClose already provides the visual close.
        overridePendingTransition(0, 0);
    }
}
