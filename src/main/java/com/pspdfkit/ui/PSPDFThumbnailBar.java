package com.pspdfkit.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.theming.ThumbnailBarThemeConfiguration;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.events.EventBus;
import com.pspdfkit.framework.BitmapPool;
import com.pspdfkit.framework.ConfigurationHelper;
import com.pspdfkit.framework.CrossFadeDrawable;
import com.pspdfkit.framework.DeviceUtils;
import com.pspdfkit.framework.DrawableSubscriber;
import com.pspdfkit.framework.LogHelper;
import com.pspdfkit.framework.MathUtils;
import com.pspdfkit.framework.PageRenderer;
import com.pspdfkit.framework.PlaceholderDrawable;
import com.pspdfkit.framework.RenderRequest;
import com.pspdfkit.framework.ThemedViewGroup;
import com.pspdfkit.framework.ViewUtils;
import com.pspdfkit.listeners.OnVisibilityChangedListener;
import com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager;
import com.pspdfkit.utils.Size;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * A widget to display the pages of a PSPDFDocument in a thumbnail view.
 */
public class PSPDFThumbnailBar extends ThemedViewGroup implements PSPDFViews.PSPDFView, PSPDFAnnotationManager.OnAnnotationUpdatedListener {
	
	/**
	 * A callback class used to receive notifications when the user touches the thumbnail bar and a new page to display was determined.
	 */
	public interface OnPageChangedListener {
		
		/**
		 * Called when the user has touched the thumbnail bar and a new page to display was determined.
		 *
		 * @param thumbnailBar The thumbnail component with changed page index.
		 * @param newPageIndex The new page index to be displayed.
		 */
		void onPageChanged(PSPDFThumbnailBar thumbnailBar, int newPageIndex);
	}
	
	private static final float NON_RENDERED_SELECTED_THUMBNAIL_ALPHA = 0.4f;
	private static final int VIEW_PADDING_DP = 8;
	private static final int THUMBNAIL_PADDING_DP = 4;
	private static final int MAX_THUMBNAIL_COUNT = 25;
	private static final String LOG_TAG = "PSPDFKit.ThumbnailBar";
	private static final int PAGE_INDEX_NONE = -1;
	
	private PSPDFDocument document;
	private ThumbnailBarThemeConfiguration themeConfig;
	private OnPageChangedListener onPageChangedListener;
	private GestureDetector detector;
	private Paint thumbnailStrokePaint;
	private int viewPaddingPx;
	private int thumbnailPaddingPx;
	private int pageColor;
	private boolean invertColors;
	private boolean toGrayscale;
	private ArrayList<AnnotationType> excludedAnnotationTypes;
	/**
	 * This counts only the normal thumbnail children, which come before the selected image views.
	 */
	private int thumbnailCount = 0;
	private int currentPageIndex = PAGE_INDEX_NONE;
	private int currentPageSiblingIndex = PAGE_INDEX_NONE; // Only on double page mode.
	private int thumbnailWidth;
	private int thumbnailHeight;
	private int selectedThumbnailWidth;
	private int selectedThumbnailHeight;
	/**
	 * This list is ascending, and child i shows the page at position i.
	 */
	private List<Integer> shownThumbnailPages;
	private CompositeSubscription thumbnailSubscriptions = new CompositeSubscription();
	private Subscription leftSelectedImageRenderSubscription;
	private Subscription rightSelectedImageRenderSubscription;
	private Subscription currentPageDeferRenderingInitializationSubscription;
	private boolean gotoPageCallQueried = false;
	private int gotoPageCalledQueriedTargetIndex = -1;
	private boolean useDoublePageMode = false;
	private boolean firstPageSingle = false;
	
	ImageView leftSelectedImage;
	ImageView rightSelectedImage;
	
	/**
	 * Checks if a page should be positioned on the left side when double page mode is enabled.
	 *
	 * @param pageIndex The page index to check.
	 * @return True if the page is positioned on the left side when double page mode is enabled.
	 */
	private boolean isPageOnTheLeft(final int pageIndex) {
		// In double page mode pages pair as 0|1, 2|3 and so on, so even indices sit on the left.
		// With the first page single the pairs become 1|2, 3|4, so odd indices sit on the left.
		// Page 0 counts as a left page in both layouts.
		return (pageIndex % 2 == (firstPageSingle ? 1 : 0)) || pageIndex == 0;
	}
	
	public PSPDFThumbnailBar(final Context context) {
		super(context, null, R.attr.pspdf__thumbnailBarStyle);
		init(context);
	}
	
	public PSPDFThumbnailBar(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.pspdf__thumbnailBarStyle);
		init(context);
	}
	
	public PSPDFThumbnailBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PSPDFThumbnailBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	
	// Constructor code
	private void init(final Context context) {
		detector = new GestureDetector(context, new GestureListener());
		// With long press off, the detector keeps reporting scrolls after the finger rests, so
		// dragging can continue.
		detector.setIsLongpressEnabled(false);
		
		// Convert padding dimensions from dp to px.
		final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		final float scaleFactor = displayMetrics.density;
		thumbnailStrokePaint = new Paint();
		thumbnailStrokePaint.setStyle(Paint.Style.STROKE);
		// The border stroke is 1 dp wide.
		thumbnailStrokePaint.setStrokeWidth(scaleFactor);
		// This truncates. Example: density 2.625 turns 4 dp into 10.5 and then 10 px.
		thumbnailPaddingPx = (int)(THUMBNAIL_PADDING_DP * scaleFactor);
		viewPaddingPx = (int)(VIEW_PADDING_DP * scaleFactor);
		
		// Set clipToPadding to false so children are clipped but the animations are visible outside the padding area.
		setClipToPadding(false);
		
		// Apply theme config and default values should theme config be null.
		applyTheme();
	}
	
	// Sets the theme configuration values including
	// the background color, the border stroke color and the
	// initial sizes for thumbnails and selected thumbnail images.
	private void applyTheme() {
		// Set default values in case the given theme config is null.
		if (themeConfig == null) {
			// A default theme is built on first use, so the sizes below are set even if no
			// configuration was ever given.
			themeConfig = new ThumbnailBarThemeConfiguration.Builder(getContext()).build();
		}
		
		// Cancel rendering of the selected pages before the theme changes.
		cancelAllRenderingSubscriptions();
		
		setBackgroundColor(themeConfig.getBackgroundColor());
		thumbnailStrokePaint.setColor(themeConfig.getThumbnailBorderColor());
		
		// Cache calculations for theme config values.
		thumbnailWidth = themeConfig.getThumbnailWidth();
		thumbnailHeight = themeConfig.getThumbnailHeight();
		// Selected thumbnails have some extra space (equal to thumbnailPadding) on each edge.
		selectedThumbnailWidth = thumbnailWidth + thumbnailPaddingPx * 2;
		selectedThumbnailHeight = thumbnailHeight + thumbnailPaddingPx * 2;
	}
	
	/**
	 * Registers a callback to be invoked when a page changed event occurs because of the user touching the thumbnail bar.
	 *
	 * @param onPageChangedListener The callback to invoke when a page changed event occurs.
	 */
	public final void setOnPageChangedListener(final OnPageChangedListener onPageChangedListener) {
		this.onPageChangedListener = onPageChangedListener;
	}
	
	OnPageChangedListener getOnPageChangedListener() {
		return onPageChangedListener;
	}
	
	/**
	 * Sets the theme configuration to be applied to the components of PSPDFThumbnailBar.
	 */
	public void setThemeConfiguration(ThumbnailBarThemeConfiguration themeConfiguration) {
		this.themeConfig = themeConfiguration;
		applyTheme();
	}
	
	@Override
	@TargetApi(21)
	protected boolean fitSystemWindows(Rect insets) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// Pass a copy on older platforms so the original insets are not modified.
			insets = new Rect(insets);
		}
		super.fitSystemWindows(insets);
		
		// Returning false leaves the insets unconsumed for other views.
		return false;
	}
	
	@Override
	public void addOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
		// No-op.
	}
	
	@Override
	public void removeOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
		// No-op.
	}
	
	@Override
	public void show() {
		// No-op.
	}
	
	@Override
	public void hide() {
		// No-op.
	}
	
	@Override
	public void setDocument(PSPDFDocument document, PSPDFConfiguration configuration, EventBus fragmentEventBus) {
		// Fields stay unset here, so the null document checks turn the rest of the bar into
		// no-ops.
		if (getVisibility() == GONE) {
			// The component is hidden by configuration.
			return;
		}
		
		this.document = document;
		
		pageColor = configuration.getBackgroundColor();
		invertColors = configuration.isInvertColors();
		toGrayscale = configuration.isToGrayscale();
		// Documents always start on the first page.
		currentPageIndex = 0;
		excludedAnnotationTypes = ConfigurationHelper.getAnnotationConfiguration(getContext(), configuration).getExcludedAnnotationTypes();
		
		useDoublePageMode = configuration.getLayoutMode() == PageLayoutMode.DOUBLE
			|| (configuration.getLayoutMode() == PageLayoutMode.AUTO && DeviceUtils.isTablet(getContext()));
		firstPageSingle = configuration.isFirstPageAlwaysSingle();
		if (!firstPageSingle && document.getPageCount() > 1) {
			currentPageSiblingIndex = 1;
		}
		
		// Remove the old layout and make sure it is replaced with a new one.
		removeAllViews();
		
		// Before the first layout the width is 0, and the selectors would return an empty list.
		if (getWidth() > 0 && getHeight() > 0) {
			createThumbnailsAfterLayout();
			
			// New document and first page to display - always needs thumbnail rendering before page change events.
			updateCurrentlySelectedPageView(true);
		} else {
			// Wait for the first layout before creating the thumbnails.
			getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Remove the listener to prevent re-entering this function.
					ViewUtils.removeOnGlobalLayoutListener(getViewTreeObserver(), this);
					
					createThumbnailsAfterLayout();
					
					// New document and first page to display - always needs thumbnail rendering before page change events.
					updateCurrentlySelectedPageView(true);
				}
			});
		}
	}
	
	@Override
	public void onAnnotationUpdated(Annotation annotation) {
		// Re-render the changed page.
		onPageUpdated(annotation.getPageIndex());
	}
	
	@Override
	public void onPageChanged(final PSPDFDocument document, final int pageIndex) {
		
		// After a touch, the selection was already moved locally in scrollToPage. Page change
		// events are ignored until the one for the requested target arrives, so intermediate pages
		// from the host cannot pull the selection back.
		if (gotoPageCallQueried) {
			if (gotoPageCalledQueriedTargetIndex == pageIndex) {
				// The queued page change has arrived.
				gotoPageCallQueried = false;
			}
		} else {
			// Cancel any pending currently selected page view updates.
			if (currentPageDeferRenderingInitializationSubscription != null) {
				currentPageDeferRenderingInitializationSubscription.unsubscribe();
			}
			
			// Example: without a single first page, page 5 selects 4|5. With a single first page,
			// page 5 selects 5|6 and page 4 selects 3|4.
			if (useDoublePageMode) {
				// Handle plain and first page single setting.
				if (pageIndex == 0) {
					// Update the left and right selected thumbnail to page 0 and 1.
					currentPageIndex = 0;
					currentPageSiblingIndex = !firstPageSingle && document.getPageCount() > 1 ? 1 : PAGE_INDEX_NONE;
					
					// Page 1 is paired with page 0 unless the first page is single.
				} else if (pageIndex == 1 && !firstPageSingle) {
					// Update the left and right selected thumbnail to page 0 and 1.
					currentPageIndex = 0;
					currentPageSiblingIndex = document.getPageCount() > 1 ? 1 : PAGE_INDEX_NONE;
					
					// Handle non-corner-cases.
				} else if (isPageOnTheLeft(pageIndex)) {
					// Update the left and right selected thumbnail to pageIndex and pageIndex + 1.
					currentPageIndex = pageIndex;
					// A left page that is the last page has no partner. Example: 5 pages with page
					// 4 selected give no sibling.
					currentPageSiblingIndex = document.getPageCount() - 1 > currentPageIndex ? currentPageIndex + 1 : PAGE_INDEX_NONE;
				} else {
					// Update the left and right selected thumbnail to pageIndex - 1 and pageIndex.
					currentPageIndex = pageIndex - 1;
					currentPageSiblingIndex = pageIndex;
				}
			} else {
				// Single page mode, update the left selected view to the new page and hide the right one.
				currentPageIndex = pageIndex;
				currentPageSiblingIndex = PAGE_INDEX_NONE;
			}
			
			// Page changed, needs thumbnail rendering before page change events.
			updateCurrentlySelectedPageView(true);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is determined by the thumbnail layout - the width takes everything.
		int height = MeasureSpec.makeMeasureSpec(thumbnailHeight + viewPaddingPx * 2 + getPaddingBottom(), MeasureSpec.EXACTLY);
		setMeasuredDimension(widthMeasureSpec, height);
	}
	
	@Override
	protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
		// Only react on following layouts.
		if (document != null && newWidth > 0 && newHeight > 0 && (oldWidth != newWidth || oldHeight != newHeight)) {
			// Reinitializing the child views.
			createThumbnailsAfterLayout();
			
			// Size changed, re-render the selected thumbnails.
			updateCurrentlySelectedPageView(true);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Nothing to lay out without a document.
		if (document == null) {
			return;
		}
		
		// Horizontal padding is fixed.
		int availableWidth = (r - l) - viewPaddingPx * 2;
		
		// Sum of thumbnails widths and paddings between them - in pixels.
		int pageCountInRow = useDoublePageMode ? 2 : 1;
		// In double mode gaps only separate pairs. Example: 6 thumbnails give 5 gaps in single
		// mode but 5 / 2 = 2 in double mode. With 60 px thumbnails and 4 px gaps that is 6 * 60 +
		// 2 * 4 = 368 px.
		int paddingCount = Math.max(0, thumbnailCount - 1) / pageCountInRow;
		int thumbnailsWidthSum = thumbnailCount * thumbnailWidth + paddingCount * thumbnailPaddingPx;
		
		// Calculate centered initial child position.
		int initialPadding = (availableWidth - thumbnailsWidthSum) / 2;
		
		// Layout each normal child.
		int thumbnailIndex = 0;
		for (int i = 0; i < thumbnailCount; i++) {
			View child = getChildAt(i);
			// Layout normal children only.
			if (child == leftSelectedImage || child == rightSelectedImage) {
				continue;
			}
			
			int currentLeft = 0;
			if (useDoublePageMode) {
				// Double page mode layout, no padding between the two pages of a pair.
				if (isPageOnTheLeft(i)) {
					// A right page gets the same number of gaps as its left partner, so the two
					// touch. Example: thumbnail 60, gap 4, initialPadding 10, viewPadding 16 puts
					// index 2 at 10 + 120 + 4 + 16 = 150 and index 3 at 210, which is exactly 60
					// further.
					currentLeft = initialPadding + (thumbnailWidth * thumbnailIndex)
						+ ((int)Math.ceil(thumbnailIndex / 2.f) * thumbnailPaddingPx) + viewPaddingPx;
				} else {
					currentLeft = initialPadding + (thumbnailWidth * thumbnailIndex)
						+ ((int)Math.ceil((thumbnailIndex - 1) / 2.f) * thumbnailPaddingPx) + viewPaddingPx;
				}
			} else {
				// Single page mode layout code.
				currentLeft = initialPadding + (thumbnailWidth + thumbnailPaddingPx) * thumbnailIndex + viewPaddingPx;
			}
			int childRight = currentLeft + thumbnailWidth;
			// Top bound is the same for all thumbnails.
			int childTop = viewPaddingPx;
			child.layout(currentLeft, childTop, childRight, childTop + thumbnailHeight);
			
			// Only increase index for non-selected children since they are included as part of the normal
			// list and thus overlap with normal thumbnail children.
			thumbnailIndex++;
		}
		
		// Layout the "oversized" selected child thumbnails.
		if (leftSelectedImage != null) {
			// Selected images are larger than normal thumbnails.
			leftSelectedImage.getLayoutParams().width = selectedThumbnailWidth;
			leftSelectedImage.getLayoutParams().height = selectedThumbnailHeight;
			
			// The selected view extends by the thumbnail padding above the normal thumbnails.
			int left = 0;
			// The selected images always sit at x = 0 in layout. Their horizontal place comes only
			// from setTranslationX, so a relayout does not move them. The top reaches
			// thumbnailPaddingPx above the thumbnails, which clipToPadding(false) keeps visible.
			int top = viewPaddingPx - thumbnailPaddingPx;
			int right = left + selectedThumbnailWidth;
			int bottom = top + selectedThumbnailHeight;
			leftSelectedImage.layout(left, top, right, bottom);
			
			// Refresh the selection if a selected image view was not visible prior to this layout pass.
			boolean rightImageVisibilityCompromised = false;
			// A selected image created before the first layout pass gets a negative offset,
			// because its thumbnails still report a left of 0, and is therefore hidden. Rerunning
			// the update after layout recomputes the offset from the real positions.
			boolean leftImageVisibilityCompromised = leftSelectedImage.getVisibility() != VISIBLE;
			if (rightSelectedImage != null) {
				rightSelectedImage.getLayoutParams().width = selectedThumbnailWidth;
				rightSelectedImage.getLayoutParams().height = selectedThumbnailHeight;
				// The right image is laid out one selected width further right, so it can share
				// the left page's translation and still sit next to it.
				rightSelectedImage.layout(right, top, right + selectedThumbnailWidth, bottom);
				
				rightImageVisibilityCompromised =
					(rightSelectedImage.getVisibility() != VISIBLE && currentPageSiblingIndex != PAGE_INDEX_NONE);
			}
			
			// Need to update because the visibility of 1 or both selected images was incorrect before.
			if (leftImageVisibilityCompromised || rightImageVisibilityCompromised) {
				updateCurrentlySelectedPageView(true);
			}
		}
	}
	
	/**
	 * Returns the horizontal thumbnail offset from the left side of the bar for given page index.
	 *
	 * @param pageIndex Page index to calculate the offset for.
	 * @return The absolute thumbnail offset in pixels.
	 */
	int getThumbnailOffsetX(final int pageIndex) {
		if (shownThumbnailPages == null || getChildCount() == 0) {
			return 0;
		}
		
		// Binary search needs shownThumbnailPages to be ascending, and child i must show
		// shownThumbnailPages.get(i). Both hold because both selectors return ascending lists and
		// the thumbnails are added in list order before the selected views.
		int index = Collections.binarySearch(shownThumbnailPages, pageIndex);
		if (index >= 0) {
			// We found a thumbnail at the desired index.
			return getChildAt(index).getLeft() - thumbnailPaddingPx;
		} else {
			// Real index is the insertion point.
			int realIndex = -index - 1;
			// Index that we want is the thumbnail located one to the left.
			int leftIndex = realIndex - 1;
			// We don't want any of the elements to the right if we are bordered by something to the left.
			if (leftIndex >= 0) {
				if (leftIndex + 1 < shownThumbnailPages.size()) {
					// We have a thumbnail page to the left and right, this defines a full segment.
					
					final int segmentStartPos = getChildAt(leftIndex).getLeft();
					final int segmentEndPos = getChildAt(leftIndex + 1).getLeft();
					
					int segmentLength = segmentEndPos - segmentStartPos;
					int segmentIndexDifference = shownThumbnailPages.get(leftIndex + 1) - shownThumbnailPages.get(leftIndex);
					// Pages between two shown thumbnails are spread linearly, and integer division
					// truncates. Example: lefts 16 and 80 for pages 0 and 10 give 64 / 10 = 6 px
					// per page, so page 4 starts at 16 + 4 * 6 = 40, and 36 after the centering
					// shift.
					int individualSegmentLength = segmentLength / segmentIndexDifference;
					final int positionWithinSection = pageIndex - shownThumbnailPages.get(leftIndex);
					int thumbnailOffsetFromLeftBoundOfScreen = segmentStartPos + positionWithinSection * individualSegmentLength;
					
					// Substract thumbnail padding to compensate for padding added to the right.
					return thumbnailOffsetFromLeftBoundOfScreen - thumbnailPaddingPx;
				} else {
					// We have a thumbnail page to the left but none to the right, this is end section, until infinity.
					return getChildAt(leftIndex).getLeft() - thumbnailPaddingPx;
				}
			} else {
				// The shown list always starts at page 0, so only a negative page index gets here.
				return 0;
			}
		}
	}
	
	/**
	 * Returns the horizontal thumbnail offset from the left side of the bar for given page index
	 * when double page mode is used.
	 *
	 * @param pageIndex Page index to calculate the offset for.
	 * @return The absolute thumbnail offset in pixels.
	 */
	int getDoublePageThumbnailOffsetX(final int pageIndex) {
		if (shownThumbnailPages == null || getChildCount() == 0) {
			return 0;
		}
		
		int appliedPageIndex = pageIndex;
		if (!isPageOnTheLeft(appliedPageIndex)) {
			// The pageIndex is on the right side - we move applied page index to left side,
			// since when we search for the view in the visible list, we use the left implicitly.
			appliedPageIndex--;
		}
		
		int pageIndexOfLeft = Collections.binarySearch(shownThumbnailPages, appliedPageIndex);
		if (pageIndexOfLeft >= 0) {
			// The two selected images together are 4 * thumbnailPaddingPx wider than a pair of
			// thumbnails, so shifting by 2 * thumbnailPaddingPx centers the pair.
			return getChildAt(pageIndexOfLeft).getLeft() - thumbnailPaddingPx * 2;
		} else {
			// Real index is the insertion point.
			int realIndex = -pageIndexOfLeft - 1;
			// Indexes that we want are the second to the left, and 2 to the right from that index.
			int leftIndex = realIndex - 2;
			int rightIndex = leftIndex + 2;
			// We don't want to calculate indexes to the right if we are not bordered by 2 pages indexes to the left.
			if (leftIndex >= -1) {
				// An insertion point of 1 means the page lies between the first entry and the
				// second, so the segment runs from child 0 to child 1.
				if (leftIndex == -1) {
					rightIndex = 1;
					leftIndex = 0;
				}
				
				if (leftIndex + 2 < shownThumbnailPages.size()) {
					// We have page thumbnails to the left and right, this defines a full segment.
					
					int segmentStartPos = getChildAt(leftIndex).getLeft();
					int segmentEndPos = getChildAt(rightIndex).getLeft();
					
					int segmentLength = segmentEndPos - segmentStartPos;
					int segmentIndexDifference = shownThumbnailPages.get(rightIndex) - shownThumbnailPages.get(leftIndex);
					int individualSegmentLength = segmentLength / segmentIndexDifference;
					int positionWithinSection = appliedPageIndex - shownThumbnailPages.get(leftIndex);
					int thumbnailOffsetFromLeftBoundOfScreen =
						segmentStartPos + positionWithinSection * individualSegmentLength;
					
					// Substract thumbnail padding to compensate for padding added to the right.
					return thumbnailOffsetFromLeftBoundOfScreen - thumbnailPaddingPx * 2;
				} else {
					// We have a thumbnail page to the left but none to the right, this is end section, until infinity.
					return getChildAt(leftIndex).getLeft() - thumbnailPaddingPx * 2;
				}
			} else {
				return 0;
			}
		}
	}
	
	// Converts a rendered bitmap into a drawable, optionally cross-fading from the placeholder.
	static final class ConvertToDrawable implements Func1<Bitmap, Drawable> {
		private final Resources resources;
		private final boolean crossFade;
		private final long renderStartTime;
		private final Drawable placeholder;
		
		ConvertToDrawable(Resources resources, boolean crossFade, long renderStartTime, Drawable placeholder) {
			this.resources = resources;
			this.crossFade = crossFade;
			this.renderStartTime = renderStartTime;
			this.placeholder = placeholder;
		}
		
		@Override
		public final Drawable call(Bitmap bitmap) {
			final Drawable result;
			if (crossFade) {
				// Tell the drawable whether rendering took longer than 150 ms.
				final long renderDurationMs = SystemClock.uptimeMillis() - renderStartTime;
				final boolean setAlpha = renderDurationMs > 150;
				
				result = new CrossFadeDrawable(resources, bitmap, placeholder, setAlpha);
			} else {
				// Fast path for which cross fading was disabled.
				result = new BitmapDrawable(resources, bitmap);
			}
			
			return result;
		}
	}
	
	static final class AddBorderToBitmap implements Func1<Bitmap, Bitmap> {
		private final Paint strokePaint;
		
		AddBorderToBitmap(Paint strokePaint) {
			this.strokePaint = strokePaint;
		}
		
		@Override
		public final Bitmap call(final Bitmap bitmap) {
			final Canvas canvas = new Canvas(bitmap);
			// The border is drawn into the rendered bitmap itself, so the bitmap must be mutable.
			// The stroke is centered on the edge, so half of its width falls outside the bitmap.
			canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), strokePaint);
			return bitmap;
		}
	}
	
	/**
	 * Asynchronously renders a bitmap and assigns it to the given ImageView instance.
	 */
	private Subscription renderThumbnailIntoImageView(
		final ImageView imageView, final int pageIndex,
		final boolean animateOnRestoreFromSavedInstanceState) {
		if (document == null) {
			// Document might have been closed while rendering - can react in call sites and display a placeholder or return.
			return Observable.empty().subscribe();
		}
		
		Size pageSizeD = document.getInternal().getPageSize(pageIndex);
		
		// The bitmap width follows the page aspect ratio at the thumbnail height. Example: a
		// 612x792 page at height 80 gets a width of 61. The minimum of 1 keeps very narrow pages
		// from asking for an empty bitmap.
		final double ratio = (double)pageSizeD.width / pageSizeD.height;
		final int height = thumbnailHeight;
		final int width = Math.max((int)(ratio * height), 1);
		// The start time is taken before the request is queued, so the measured duration includes
		// waiting time.
		final long renderStartTimeMs = SystemClock.uptimeMillis();
		final Drawable placeholder = imageView.getDrawable();
		
		// Release old bitmap back into the pool. We must do this
		// after pinning the placeholder drawable to avoid having
		// a null placeholder instance.
		BitmapPool.getInstance().recycle((Bitmap)imageView.getTag(R.id.pspdf__tag_key_bitmap));
		
		Bitmap bitmap = BitmapPool.getInstance().obtain(width, height);
		imageView.setTag(R.id.pspdf__tag_key_bitmap, bitmap);
		// The page index tag lets onPageUpdated find every view that shows a page, selected images
		// included.
		imageView.setTag(R.id.pspdf__tag_key_page_index, pageIndex);
		
		// Initialize request too fill bitmap
		final RenderRequest request = new RenderRequest.RenderRequestBuilder(document.getInternal(), pageIndex)
			.setPriority(10)
			.setTargetBitmap(bitmap)
			.setWidth(bitmap.getWidth())
			.setHeight(bitmap.getHeight())
			.setBackgroundColor(pageColor)
			.setInvertColors(invertColors)
			.setToGrayscale(toGrayscale)
			.setExcludedAnnotationTypes(excludedAnnotationTypes).build();
		
		// The weak reference keeps a pending render from holding the view alive. A view that is
		// gone when the drawable arrives is skipped.
		final WeakReference<ImageView> weakImageView = new WeakReference<>(imageView);
		final Observable<Bitmap> renderObservable = PageRenderer.render(request);
		BitmapPool.flush();
		return renderObservable
			.subscribeOn(rx.schedulers.Schedulers.computation())
			.map(new AddBorderToBitmap(thumbnailStrokePaint))
			.map(new ConvertToDrawable(imageView.getResources(), animateOnRestoreFromSavedInstanceState, renderStartTimeMs, placeholder))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new DrawableSubscriber<Drawable>() {
				
				@Override
				public void onError(final Throwable t) {
					LogHelper.log(Log.ASSERT, LOG_TAG, "Failed to render thumbnail image!", t);
				}
				
				@Override
				public void onNext(final Drawable drawable) {
					final ImageView imageView = weakImageView.get();
					if (imageView != null) {
						boolean animateScrollAfterImageChange =
							(imageView == leftSelectedImage && pageIndex == currentPageIndex)
								|| (imageView == rightSelectedImage && pageIndex == currentPageSiblingIndex);
						
						// Set the drawable and optionally pan the currently selected image
						// to the given position on the timeline - should happen only after
						// image has been changed since scrolling can delay the change.
						imageView.setImageDrawable(drawable);
						if (animateScrollAfterImageChange) {
							float positionX;
							if (useDoublePageMode) {
								// The right image is also positioned from currentPageIndex,
								// because its layout already adds one selected width.
								positionX = getDoublePageThumbnailOffsetX(currentPageIndex);
							} else {
								positionX = getThumbnailOffsetX(currentPageIndex);
							}
							
							float centeringMarginOffset = 0;
							if (imageView == leftSelectedImage) {
								Size renderedThumbnailSize =
									getRenderedThumbnailImageSize(currentPageIndex, selectedThumbnailWidth, selectedThumbnailHeight);
								if (renderedThumbnailSize != null && useDoublePageMode) {
									// FIT_CENTER leaves equal empty margins beside a page inside
									// the selected box. Moving the left image right and the right
									// image left by that margin makes the two pages meet in the
									// middle. Example: a 500x800 page in a 68x88 box scales to 55
									// px wide, which gives a margin of 6.5.
									centeringMarginOffset = (selectedThumbnailWidth - renderedThumbnailSize.width) / 2.f;
								}
								leftSelectedImage.setTranslationX(positionX + centeringMarginOffset);
							} else {
								Size renderedThumbnailSize =
									getRenderedThumbnailImageSize(currentPageSiblingIndex, selectedThumbnailWidth, selectedThumbnailHeight);
								if (renderedThumbnailSize != null && useDoublePageMode) {
									centeringMarginOffset = (selectedThumbnailWidth - renderedThumbnailSize.width) / 2.f;
								}
								rightSelectedImage.setTranslationX(positionX - centeringMarginOffset);
							}
							ViewCompat.animate(imageView).alpha(1.f).setDuration(100L)
								.setInterpolator(new AccelerateDecelerateInterpolator());
						}
					}
				}
			});
	}
	
	/**
	 * Returns the size of the thumbnail image for a page given by pageIndex.
	 *
	 * @param pageIndex        The page index to calculate thumbnail image size for.
	 * @param thumbnailWidth   The thumbnail width to calculate thumbnail image size for.
	 * @param thumbnailHeight  The thumbnail height to calculate thumbnail image size for.
	 * @return The size of thumbnail image, or null if there is no such page.
	 */
	private Size getRenderedThumbnailImageSize(final int pageIndex, final int thumbnailWidth, final int thumbnailHeight) {
		final Size thumbnailSize;
		if (document == null || pageIndex < 0 || pageIndex >= document.getPageCount()) {
			thumbnailSize = null;
		} else {
			final Size pageSize = document.getPageSize(pageIndex);
			// This is the fit-inside scale, the smaller of the two ratios, so the result never
			// exceeds the given box.
			final float scaleFactor = Math.min(((float)thumbnailWidth) / ((float)pageSize.width), ((float)thumbnailHeight) / ((float)pageSize.height));
			thumbnailSize = new Size(pageSize.width * scaleFactor, pageSize.height * scaleFactor);
		}
		return thumbnailSize;
	}
	
	private void updateCurrentlySelectedPageView(boolean wipeCurrentImmediately) {
		if (document == null || leftSelectedImage == null || getChildCount() == 0
			|| currentPageIndex == PAGE_INDEX_NONE) {
			return;
		}
		
		// Cancel old animations that might be in place.
		ViewCompat.animate(leftSelectedImage).cancel();
		if (rightSelectedImage != null) {
			ViewCompat.animate(rightSelectedImage).cancel();
		}
		
		// Unsubscribe from old deferred rendering update subscriptions.
		if (currentPageDeferRenderingInitializationSubscription != null) {
			currentPageDeferRenderingInitializationSubscription.unsubscribe();
		}
		
		// Cancel rendering of the previously selected images.
		cancelAllRenderingSubscriptions();
		
		Size pageSize = document.getInternal().getPageSize(currentPageIndex);
		if (pageSize != null) {
			Size currentPageSiblingSize = null;
			if (currentPageSiblingIndex != PAGE_INDEX_NONE && currentPageSiblingIndex < document.getPageCount()) {
				currentPageSiblingSize = document.getInternal().getPageSize(currentPageSiblingIndex);
			}
			
			if (wipeCurrentImmediately) {
				leftSelectedImage.setImageDrawable(
					new PlaceholderDrawable(
						invertColors ? pageColor ^ 0xffffff : pageColor, (int)pageSize.width, (int)pageSize.height, thumbnailStrokePaint));
				// If we have a sibling page (double page mode)
				// we fill the right page with the placeholder page color.
				if (rightSelectedImage != null && currentPageSiblingSize != null) {
					rightSelectedImage.setImageDrawable(
						new PlaceholderDrawable(
							invertColors ? pageColor ^ 0xffffff : pageColor, (int)currentPageSiblingSize.width, (int)currentPageSiblingSize.height,
							thumbnailStrokePaint));
				}
			}
			
			// Render both thumbnails in a deferred manner.
			currentPageDeferRenderingInitializationSubscription = Observable.defer(new Func0<Observable<Object>>() {
				@Override
				public Observable<Object> call() {
					// These calls read currentPageIndex and currentPageSiblingIndex when the
					// deferred body runs, not when it is created. Later updates and page changes
					// unsubscribe it first.
					leftSelectedImageRenderSubscription = renderThumbnailIntoImageView(leftSelectedImage, currentPageIndex, !wipeCurrentImmediately);
					if (rightSelectedImage != null && currentPageSiblingIndex != PAGE_INDEX_NONE) {
						rightSelectedImageRenderSubscription = renderThumbnailIntoImageView(rightSelectedImage, currentPageSiblingIndex, !wipeCurrentImmediately);
					}
					return Observable.just(new Object());
				}
			}).subscribe();
			
			float positionX;
			if (useDoublePageMode) {
				positionX = getDoublePageThumbnailOffsetX(currentPageIndex);
			} else {
				positionX = getThumbnailOffsetX(currentPageIndex);
			}
			
			leftSelectedImage.setContentDescription(getResources()
				.getString(R.string.pspdf__page_with_number, currentPageIndex + 1));
			leftSelectedImage.setTranslationX(positionX);
			// A negative offset means the thumbnails have not been laid out yet, and onLayout
			// reruns this update once they are.
			leftSelectedImage.setVisibility(currentPageIndex < 0 || positionX < 0 ? INVISIBLE : VISIBLE);
			// Selected images stay dimmed until their render finishes.
			leftSelectedImage.setAlpha(NON_RENDERED_SELECTED_THUMBNAIL_ALPHA);
			
			if (rightSelectedImage != null) {
				rightSelectedImage.setContentDescription(getResources()
					.getString(R.string.pspdf__page_with_number, currentPageSiblingIndex + 1));
				rightSelectedImage.setTranslationX(positionX);
				rightSelectedImage.setVisibility(currentPageSiblingIndex != PAGE_INDEX_NONE ? VISIBLE : INVISIBLE);
				rightSelectedImage.setAlpha(NON_RENDERED_SELECTED_THUMBNAIL_ALPHA);
			}
		}
	}
	
	private boolean scrollToPage(final int touchX) {
		if (document == null || getChildCount() == 0) {
			return false;
		}
		
		int pageCountInRow = useDoublePageMode ? 2 : 1;
		int paddingCount = Math.max(0, thumbnailCount - 1) / pageCountInRow;
		int thumbnailsWidthSum = thumbnailCount * thumbnailWidth;
		int sumWithPaddigns = thumbnailsWidthSum + paddingCount * thumbnailPaddingPx;
		int initialPadding = (getWidth() - sumWithPaddigns) / 2;
		int pageCount = document.getPageCount();
		// The touch position maps linearly across the whole thumbnail strip and is clamped to
		// 0..pageCount - 1. Example: 100 pages, a 500 px strip, initialPadding 50 and touchX 300
		// give 250 / 5 = page 50.
		int targetDocIndex = (int)Math.min(Math.max(touchX - initialPadding, 0) / (sumWithPaddigns / (float)pageCount), pageCount - 1);
		
		// In double page mode, a touch on a right page selects its left partner.
		if (useDoublePageMode && !isPageOnTheLeft(targetDocIndex) && targetDocIndex > 0) {
			--targetDocIndex;
		}
		
		// Returning true even when nothing changes matters, because a false result from onDown
		// makes the view stop receiving the rest of the gesture.
		if (targetDocIndex == currentPageIndex || (gotoPageCallQueried && gotoPageCalledQueriedTargetIndex == targetDocIndex)) {
			// No need to recreate the selected views if we are at already in the right page.
			return true;
		}
		
		// The order matters. The flag is cleared so the local onPageChanged call moves the
		// selection at once. It is set again before notifying the listener, so the events that
		// follow are filtered until the target page is reached.
		gotoPageCalledQueriedTargetIndex = targetDocIndex;
		if (onPageChangedListener != null) {
			gotoPageCallQueried = false;
			onPageChanged(document, targetDocIndex);
			gotoPageCallQueried = true;
			onPageChangedListener.onPageChanged(this, targetDocIndex);
		}
		
		return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// This keeps a scrolling parent from taking horizontal drags away from the bar.
		getParent().requestDisallowInterceptTouchEvent(true);
		return detector.onTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		getParent().requestDisallowInterceptTouchEvent(true);
		return detector.onTouchEvent(event);
	}
	
	private void onPageUpdated(int pageIndex) {
		int thumbnailCount = getChildCount();
		for (int i = 0; i < thumbnailCount; i++) {
			// Every child created by this class is an ImageView.
			ImageView imageView = (ImageView)getChildAt(i);
			// Selected images have no page index tag until they were rendered once.
			Object pageIndexTag = imageView.getTag(R.id.pspdf__tag_key_page_index);
			if (pageIndexTag != null && (int)pageIndexTag == pageIndex) {
				renderThumbnailIntoImageView(imageView, pageIndex, false);
			}
		}
	}
	
	private void createThumbnailsAfterLayout() {
		if (document != null) {
			removeChildViews(); // Clear old layout
			
			// Calculate how much thumbnails we can have.
			int availableWidth = getWidth() - viewPaddingPx - viewPaddingPx;
			int thumbnailAreaWidth = thumbnailWidth + thumbnailPaddingPx;
			// Example: a 1080 px width with 24 px view padding and 60 + 12 px per thumbnail gives
			// 1032 / 72 = 14 slots.
			int maxThumbnailCount = availableWidth / thumbnailAreaWidth;
			
			// Create a list of thumbnails that should be shown.
			if (useDoublePageMode) {
				shownThumbnailPages = selectDoublePagesToShowInThumbnails(document.getPageCount(), maxThumbnailCount, firstPageSingle);
			} else {
				shownThumbnailPages = selectPagesToShowInThumbnails(document.getPageCount(), maxThumbnailCount);
			}
			
			Context context = getContext();
			// Create ImageViews for each thumbnail.
			thumbnailCount = 0;
			for (int pageIndex : shownThumbnailPages) {
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ScaleType.FIT_CENTER);
				ViewUtils.applyThumbnailDefaults(imageView);
				Size pageSize = document.getInternal().getPageSize(pageIndex);
				
				// Render the placeholder while the actual preview is being rendered.
				PlaceholderDrawable drawable = new PlaceholderDrawable(
					invertColors ? pageColor ^ 0xffffff : pageColor, (int)pageSize.width, (int)pageSize.height, thumbnailStrokePaint);
				drawable.setBounds(0, 0, (int)pageSize.width, (int)pageSize.height);
				imageView.setImageDrawable(drawable);
				imageView.setContentDescription(getResources().getString(R.string.pspdf__page_with_number, pageIndex + 1));
				
				LayoutParams lp = new ViewGroup.LayoutParams(thumbnailWidth, thumbnailHeight);
				// Thumbnails come first so child index matches list index. The selected views are
				// added last so they draw on top. addViewInLayout defers layout to the single
				// requestLayout at the end.
				addViewInLayout(imageView, getChildCount(), lp, true);
				
				Subscription subscription = renderThumbnailIntoImageView(imageView, pageIndex, true);
				thumbnailSubscriptions.add(subscription);
				
				thumbnailCount++;
			}
			
			// Create a special selected thumbnail image view for the left page.
			LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			leftSelectedImage = new ImageView(context);
			leftSelectedImage.setVisibility(INVISIBLE); // Shown once the selected page view has been positioned.
			ViewUtils.applyThumbnailDefaults(leftSelectedImage);
			leftSelectedImage.setAdjustViewBounds(true);
			leftSelectedImage.setScaleType(ScaleType.FIT_CENTER);
			leftSelectedImage.setImageDrawable(new ColorDrawable(pageColor));
			leftSelectedImage.setFocusable(false);
			leftSelectedImage.setFocusableInTouchMode(false);
			addViewInLayout(leftSelectedImage, getChildCount(), lp);
			
			// Create an optional special selected thumbnail image view for the right page.
			if (useDoublePageMode) {
				rightSelectedImage = new ImageView(context);
				rightSelectedImage.setVisibility(INVISIBLE); // Shown once the selected page view has been positioned.
				ViewUtils.applyThumbnailDefaults(rightSelectedImage);
				rightSelectedImage.setAdjustViewBounds(true);
				rightSelectedImage.setScaleType(ScaleType.FIT_CENTER);
				rightSelectedImage.setImageDrawable(new ColorDrawable(pageColor));
				rightSelectedImage.setFocusable(false);
				rightSelectedImage.setFocusableInTouchMode(false);
				addViewInLayout(rightSelectedImage, getChildCount(), lp);
			}
			
			requestLayout();
		}
	}
	
	private void removeChildViews() {
		// In-flight renders are stopped before their bitmaps go back to the pool.
		thumbnailSubscriptions.unsubscribe();
		thumbnailSubscriptions = new CompositeSubscription();
		
		// Free all bitmaps reserved by previous subviews.
		for (int i = 0; i < getChildCount(); i++) {
			View childView = getChildAt(i);
			if (childView instanceof ImageView) {
				ImageView childImageView = (ImageView)childView;
				childImageView.setImageDrawable(null);
				Bitmap bitmap = (Bitmap)childView.getTag(R.id.pspdf__tag_key_bitmap);
				if (bitmap != null) {
					BitmapPool.getInstance().recycle(bitmap);
				}
				childView.setTag(R.id.pspdf__tag_key_page_index, PAGE_INDEX_NONE);
			}
		}
		
		removeAllViewsInLayout();
	}
	
	/**
	 * Whether this view is displayed or not.
	 *
	 * @return Always false for the thumbnail bar.
	 */
	@Override
	public boolean isDisplayed() {
		return false;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// We will want all image rendering stopped, since we won't need the images anymore.
		thumbnailSubscriptions.unsubscribe();
		thumbnailSubscriptions = new CompositeSubscription();
		
		// Stop rendering the left and right selected images as well.
		cancelAllRenderingSubscriptions();
	}
	
	/**
	 * Selects thumbnail pages to show when in single page mode - only up to a maximum.
	 *
	 * @param pageCount         Total number of available pages.
	 * @param maxThumbnailCount Defines how many pages we can fit in available thumbnail area.
	 * @return The page indexes to show, or an empty list if either count is zero.
	 */
	static List<Integer> selectPagesToShowInThumbnails(final int pageCount, final int maxThumbnailCount) {
		List<Integer> shownPages;
		if (maxThumbnailCount == 0 || pageCount == 0) {
			LogHelper.w(LOG_TAG, "Tried to render thumbnails before layout!");
			shownPages = Collections.emptyList();
		} else {
			// No more than MAX_THUMBNAIL_COUNT thumbnails are shown, however wide the bar is.
			int thumbnailCount = Math.min(maxThumbnailCount, MAX_THUMBNAIL_COUNT);
			shownPages = new ArrayList<>(thumbnailCount);
			if (pageCount <= thumbnailCount) {
				// Return all pages, not enough pages to sample.
				for (int i = 0; i < pageCount; ++i) {
					shownPages.add(i);
				}
			} else {
				if (thumbnailCount == 1) {
					shownPages.add(0);
				} else {
					// Take thumbnailCount - 1 evenly spread pages, and add the last page.
					float step = (pageCount - 1) / (float)(thumbnailCount - 1);
					for (int i = 0; i < thumbnailCount - 1; ++i) {
						int pageIndex = (int)Math.ceil(i * step);
						shownPages.add(MathUtils.clamp(pageIndex, 0, pageCount - 1));
					}
					// Last page is added manually - not forcing it could result in missing it because of precision error.
					// Additionally one check has to be done to make sure double pages aren't occurring in the array.
					if (!shownPages.contains(pageCount - 1)) {
						shownPages.add(pageCount - 1);
					}
				}
			}
		}
		
		return shownPages;
	}
	
	/**
	 * Selects thumbnail pages to show when in double page mode - only up to a maximum.
	 *
	 * @param pageCount              Total number of available pages.
	 * @param maxThumbnailCount      Defines how many pages we can fit in available thumbnail area.
	 * @param displayFirstPageSingle When true, we will not consider the first page as a partner to second page.
	 * @return The page indexes to show, or an empty list if either count is zero or the first page doesn't fit.
	 */
	static List<Integer> selectDoublePagesToShowInThumbnails(
		final int pageCount, final int maxThumbnailCount, boolean displayFirstPageSingle) {
		List<Integer> shownPages;
		
		if (maxThumbnailCount == 0 || pageCount == 0) {
			LogHelper.w(LOG_TAG, "Tried to render thumbnails before layout!");
			shownPages = Collections.emptyList();
		} else {
			int thumbnailCount = Math.min(maxThumbnailCount, MAX_THUMBNAIL_COUNT);
			shownPages = new ArrayList<>(thumbnailCount);
			
			// We always display the first two pages (if the pageCount > 1, if not, then we still display the first page).
			shownPages.add(0);
			int addedPageCount = 1;
			if (!displayFirstPageSingle && pageCount > 1) {
				// The second page is shown immediately next to the first page.
				shownPages.add(1);
				addedPageCount++;
			}
			
			if (thumbnailCount < addedPageCount) {
				LogHelper.w(LOG_TAG, "Not enough space in thumbnail bar to even display the first page.");
				shownPages = Collections.emptyList();
			} else {
				// If the last page is needed, take it together with its partner page when it has one.
				boolean lastIsSinglePage = displayFirstPageSingle ? pageCount % 2 == 0 : pageCount % 2 == 1;
				int startingIndex;
				if (lastIsSinglePage) {
					startingIndex = pageCount - 1;
				} else {
					startingIndex = pageCount - 2;
				}
				
				// This is skipped when the last page or pair is already among the first pages, for
				// example with two pages.
				if (startingIndex > shownPages.get(shownPages.size() - 1)) {
					// Check if we are able to show the last page (and its pair when needed).
					final boolean canIncludeMinPageCount = thumbnailCount >= addedPageCount + (lastIsSinglePage ? 1 : 2);
					if (canIncludeMinPageCount) {
						// Add the last page and its partner.
						shownPages.add(startingIndex);
						addedPageCount++;
						if (!lastIsSinglePage) {
							shownPages.add(startingIndex + 1);
							addedPageCount++;
						}
					} else {
						LogHelper.w(LOG_TAG, "Not enough space in thumbnail bar to display last page and its pair.");
						// The list then holds only the first page or pair.
						return shownPages;
					}
				}
				
				int remainingSpaceSlots = thumbnailCount - addedPageCount;
				// Reduce this number to even so we have as many left as right images.
				if (remainingSpaceSlots % 2 == 1) {
					remainingSpaceSlots--;
				}
				if (remainingSpaceSlots == 0) {
					return shownPages;
				}
				
				// Calculate the distribution of the thumbnails, stepping through the document and adding page pairs.
				float startingSegment = 0;
				// Example: 10 pages and 8 slots give a step of 2 * 10 / 8 = 2.5.
				float step = (2.f * pageCount) / (addedPageCount + remainingSpaceSlots);
				// startingSegment grows by a positive step on every pass, skipped ones included,
				// so newIndex eventually reaches pageCount and the loop ends.
				do {
					float newSegmentIndex = startingSegment + step;
					int newIndex = (int)Math.ceil(newSegmentIndex);
					startingSegment = newSegmentIndex;
					if (newIndex >= pageCount) {
						break;
					}
					if (shownPages.contains(newIndex) || shownPages.contains(newIndex + 1)) {
						continue;
					}
					
					shownPages.add(newIndex);
					shownPages.add(newIndex + 1);
					addedPageCount += 2;
				} while (addedPageCount < thumbnailCount);
				
				// Sort the final result
				Collections.sort(shownPages);
			}
		}
		
		return shownPages;
	}
	
	@Override
	public void clearDocument() {
		// The document is cleared first so that later render or layout calls see null and return
		// early.
		document = null;
		cancelAllRenderingSubscriptions();
		removeChildViews();
		removeAllViews();
	}
	
	private void cancelAllRenderingSubscriptions() {
		if (leftSelectedImageRenderSubscription != null) {
			leftSelectedImageRenderSubscription.unsubscribe();
			leftSelectedImageRenderSubscription = null;
		}
		if (rightSelectedImageRenderSubscription != null) {
			rightSelectedImageRenderSubscription.unsubscribe();
			rightSelectedImageRenderSubscription = null;
		}
	}
	
	@Override
	public PSPDFViews.Type getPSPDFViewType() {
		return PSPDFViews.Type.VIEW_THUMBNAIL_BAR;
	}
	
	// Gesture listener used to recognize scroll events on the thumbnail list, should the user press/scroll on the list
	// the document will be jumped forward according to that position in the thumbnail list.
	class GestureListener extends GestureDetector.SimpleOnGestureListener {
		private GestureListener() {
		}
		
		@Override
		public boolean onDown(MotionEvent motionEvent) {
			return scrollToPage((int)motionEvent.getX());
		}
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return scrollToPage((int)e2.getX());
		}
	}
	
	// Saving and restoring state.
	
	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}
			
			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
		ThumbnailBarThemeConfiguration themeConfig;
		
		SavedState(Parcelable superState) {
			super(superState);
		}
		
		SavedState(Parcel in) {
			super(in);
			themeConfig = in.readParcelable(ThumbnailBarThemeConfiguration.class.getClassLoader());
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeParcelable(themeConfig, 0);
		}
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable parcelable = super.onSaveInstanceState();
		SavedState state = new SavedState(parcelable);
		// Only the theme configuration is saved. The page selection comes back through setDocument
		// and page change events.
		state.themeConfig = themeConfig;
		return state;
	}
	
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		
		SavedState savedState = (SavedState)state;
		super.onRestoreInstanceState(savedState.getSuperState());
		themeConfig = savedState.themeConfig;
		applyTheme();
	}
}
