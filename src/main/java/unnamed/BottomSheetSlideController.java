/*
 * Opens a bottom sheet dialog at a given slide offset and keeps its content's top margin in step
 * with that offset. The constructor makes the sheet hideable, skips the collapsed state, sets a
 * zero peek and applies the starting offset. applySlideOffset turns an offset into a half-expanded
 * ratio of maxOffset. applyTopMargin pushes the content down by slideOffset minus topOffset.
 * onShow marks the controller attached and posts a task 100 ms later on the main looper. onHide
 * clears the flag and removes the layout-change listener and sheet callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

public final class BottomSheetSlideController implements ActionCallback {
   public final MergedSheetCallback stateCallback;
   public int topOffset;
   public final View parent;
   public final int maxOffset;
   public boolean attached;
   public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
   public float slideOffset;
   public final Handler handler;
   public final View content;
   public final DispatchRunnable6 relayoutTask;
   public final boolean expandable;
   public final MergedLayoutListener layoutChangeListener;
   public final boolean isTablet;

   public BottomSheetSlideController(com.google.android.material.bottomsheet.BottomSheetDialog sheet, int maxOffset, View content, View parent, float slideOffset, boolean expandable) {
      super();
      this.sheet = sheet;
      this.maxOffset = maxOffset;
      this.content = content;
      this.parent = parent;
      this.expandable = expandable;
      // Read once here, before applySlideOffset is called, because that method branches on it.
      this.isTablet = SolvirelApp.instance.getResources().getBoolean(R.bool.is_tablet);
      Handler handler = new Handler(Looper.getMainLooper());
      this.handler = handler;
      BottomSheetBehavior behavior = sheet.getBehavior();
      // With hiding allowed, collapsed skipped and a zero peek height, the sheet does not stop at
      // a collapsed peek on its way down.
      behavior.setHideable(true);
      behavior.setSkipCollapsed(true);
      behavior.setPeekHeight(0);
      // Safe to call before slideOffset is stored: applySlideOffset reads only maxOffset and
      // isTablet, and both are already set.
      this.applySlideOffset(slideOffset);
      this.slideOffset = slideOffset;
      this.relayoutTask = new DispatchRunnable6(16, this);
      // The callback and listener are built once so that onHide can remove the very instances that
      // were registered.
      this.stateCallback = new MergedSheetCallback(3, this);
      this.layoutChangeListener = new MergedLayoutListener(2, this);
   }

   public final BottomSheetBehavior getBehavior() {
      return this.sheet.getBehavior();
   }

   // tablets and offsets at or past the maximum open the sheet fully expanded
   public final void applySlideOffset(float offset) {
      // For example, offset 300 with maxOffset 600 gives ratio 0.5 and the half-expanded state
      // (6). An offset of 600 or more gives a ratio of 1 or above and the expanded state (3).
      float ratio = offset / (float)this.maxOffset;
      if (!(ratio >= 1.0F) && !this.isTablet) {
         this.getBehavior().setHalfExpandedRatio(ratio);
         this.getBehavior().setState(6);
      } else {
         this.getBehavior().setState(3);
      }
   }

   public final void applyTopMargin() {
      // The float is truncated before the subtraction: slideOffset 300.7 with topOffset 50 gives a
      // margin of 250.
      int margin = (int)this.slideOffset - this.topOffset;
      View content = this.content;
      ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
      boolean hasMargins = layoutParams instanceof ViewGroup.MarginLayoutParams;
      ViewGroup.MarginLayoutParams params = null;
      ViewGroup.MarginLayoutParams marginParams;
      if (hasMargins) {
         marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
      } else {
         marginParams = null;
      }

      if (marginParams != null) {
         marginParams.topMargin = margin;
         params = marginParams;
      }

      content.setLayoutParams(params);
   }

   @Override
   public final void onHide() {
      // attached is true only between onShow and onHide.
      this.attached = false;
      this.parent.removeOnLayoutChangeListener(this.layoutChangeListener);
      this.getBehavior().removeBottomSheetCallback(this.stateCallback);
   }

   @Override
   public final void onShow() {
      this.attached = true;
      DispatchRunnable5 task = new DispatchRunnable5(8, this);
      // Posted on the main-looper handler created in the constructor, 100 ms after the sheet
      // shows.
      this.handler.postDelayed(task, 100L);
   }
}
