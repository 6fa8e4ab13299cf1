/*
 * Applies window insets to a view driven by the BottomSheetBehavior held in target. It reads two
 * inset sets from the wrapped insets and always stores the top system inset on the behavior. The
 * behavior's flags then choose which sides get padding or margins. Insets are returned unchanged.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solvirel.app.viewer.ZoomableImageViewer;
import com.solvirel.presentation.document.NoteEditorFragment;

import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import org.joda.time.DateTimeUtils;

/** Library twin, Material BottomSheetBehavior window-insets listener: members moved word for word out of MultiTypeHolder.java; kept out of the build. */
public class BottomSheetBehaviorInsetsListener implements InsetsListener {
    public int tag;
    public Object target;
    public boolean finished;

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets, InitialPadding initialPadding) {
        WindowInsetsImpl src = insets.impl;
        InsetValues systemInsets = src.getInsets(519);
        InsetValues gestureInsets = src.getInsets(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
        int top = systemInsets.top;
        int right = systemInsets.right;
        int left = systemInsets.left;
        behavior.Z = top;
        boolean isRtl = ViewLayout.isLayoutRtl(view);
        // Starting from the current padding keeps a side whose flag is off as it is, instead of
        // resetting it.
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomEnabled = behavior.R;
        if (paddingBottomEnabled) {
            // The bottom inset is stored on the behavior and added to the initial bottom padding:
            // an inset of 48 and an initial 16 give 64.
            paddingBottom = (behavior.Y = insets.getBottomInset()) + initialPadding.bottom;
        }
        if (behavior.S) {
            // In right-to-left layouts the initial end padding sits on the left, so with end 8 and
            // a left inset of 0 the left padding is 8.
            paddingLeft = (isRtl ? initialPadding.end : initialPadding.start) + left;
        }
        if (behavior.T) {
            paddingRight = (isRtl ? initialPadding.start : initialPadding.end) + right;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        // Each margin is written only when it differs, and setLayoutParams runs only if one
        // changed.
        if (behavior.V && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = true;
        }
        if (behavior.W && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = true;
        }
        if (behavior.X && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestureInsets = this.finished;
        if (handleGestureInsets) {
            behavior.P = gestureInsets.bottom;
        }
        // Without bottom padding or gesture handling, behavior.I() is not called.
        if (!paddingBottomEnabled && !handleGestureInsets) {
            return insets;
        }
        behavior.I();
        return insets;
    }
}
