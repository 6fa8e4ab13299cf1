/*
 * Supplies accessibility behaviour for several Material and DrawerLayout widgets through one
 * AccessibilityDelegateCompat subclass. kind chooses the behaviour, and target holds the widget
 * that behaviour reads or acts on; each callback casts target to the type its kind expects. Every
 * overridden callback switches on kind, calls the superclass where the case needs it, and falls
 * back to the plain superclass behaviour for kinds it does not handle. For kinds 0 and 1, node
 * setup and action handling pair up: the action added in onInitializeAccessibilityNodeInfo is the
 * one performAccessibilityAction consumes.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.solvirel.app.reader0.R;
import com.solvirel.app.search.SearchAutoCompleteTextView;
import com.solvirel.app.ui.SolvirelToolbar;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Library twin, kept out of the build: kinds 0 to 7 of the shared delegate
 * ViewAccessibilityDelegate (unnamed/ViewAccessibilityDelegate.java), moved here word for word:
 * copies of Material's BottomSheetDialog, BottomSheetDragHandleView, CheckableImageButton,
 * MaterialButtonToggleGroup, MaterialCalendar and NavigationMenuItemView delegates and
 * DrawerLayout's ChildAccessibilityDelegate/AccessibilityDelegate, which the real libraries install
 * themselves. The app kinds (8, 9, 10, default) stay in ViewAccessibilityDelegate.
 */
final class ViewAccessibilityDelegateLibraryTwin extends androidx.core.view.AccessibilityDelegateCompat {
    /**
     * Selects the branch in every callback. Kinds 0 to 7 have their own node setup, and any other
     * value takes the default branch, which orders the node after target in traversal.
     */
    public final int kind;
    /**
     * The widget the kind works on. Its runtime type must match the cast that kind's branches
     * make, or the callback throws ClassCastException.
     */
    public final Object target;

    public ViewAccessibilityDelegateLibraryTwin(DrawerLayout drawerLayout) {
        this.kind = 4;
        this.target = drawerLayout;
        new Rect();
    }

    /**
     * target is not checked against kind here, so a mismatch shows up only when a callback casts
     * it.
     */
    public ViewAccessibilityDelegateLibraryTwin(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, androidx.core.view.accessibility.AccessibilityNodeInfoCompat nodeInfo) {
        String label;
        int visibleIndex;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Bottom sheet dialog: the node offers action 1048576 and is marked dismissable only
            // while the dialog is cancelable. This matches performAccessibilityAction, which
            // cancels the dialog only in that case. unwrap gives the platform node behind the
            // compat wrapper, for the setters called on it directly.
            case 0:
                AccessibilityNodeInfo dialogInfo = nodeInfo.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                if (((BottomSheetDialog) target).cancelable) {
                    nodeInfo.addAction(1048576);
                    dialogInfo.setDismissable(true);
                    return;
                } else {
                    dialogInfo.setDismissable(false);
                    return;
                }
            // Unlike kind 0, this node is always dismissable and always offers action 1048576,
            // which performAccessibilityAction turns into dismiss on target.
            case 1:
                AccessibilityNodeInfo dismissInfo = nodeInfo.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.addAction(1048576);
                dismissInfo.setDismissable(true);
                return;
            case 2:
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) target;
                int handleConstant = BottomSheetDragHandleView.M;
                // The drag handle's description gets a sheet-state prefix only when the handle's
                // field e is set. States 3, 4 and 6 pick the expanded, collapsed and half-expanded
                // strings; any other state leaves the description as it was.
                if (bottomSheetDragHandleView.e != null) {
                    CharSequence contentDescription = bottomSheetDragHandleView.getContentDescription();
                    int state = bottomSheetDragHandleView.e.r0;
                    if (state == 3) {
                        label = bottomSheetDragHandleView.getResources().getString(R.string.bottomsheet_state_expanded);
                    } else if (state == 4) {
                        label = bottomSheetDragHandleView.getResources().getString(R.string.bottomsheet_state_collapsed);
                    } else if (state != 6) {
                        label = null;
                    } else {
                        label = bottomSheetDragHandleView.getResources().getString(R.string.bottomsheet_state_half_expanded);
                    }
                    // With label L and an existing description D, the node reads "L. D"; with an
                    // empty description it reads just L.
                    if (!TextUtils.isEmpty(label)) {
                        if (!TextUtils.isEmpty(contentDescription)) {
                            label = label + ". " + contentDescription;
                        }
                        nodeInfo.setContentDescription(label);
                        return;
                    }
                    return;
                }
                return;
            // Checkability and the checked state come from two button fields, e and d.
            // onInitializeAccessibilityEvent also reads d, so the node and its events report the
            // same checked state.
            case 3:
                AccessibilityNodeInfo checkableInfo = nodeInfo.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) target;
                checkableInfo.setCheckable(checkableImageButton.e);
                checkableInfo.setChecked(checkableImageButton.d);
                return;
            // Reports the node under the DrawerLayout class name and strips focus: the node is
            // neither focusable nor focused and loses both the focus and clear-focus actions.
            case 4:
                int[] drawerAttrs = DrawerLayout.j0;
                AccessibilityNodeInfo drawerInfo = nodeInfo.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                drawerInfo.setFocusable(false);
                drawerInfo.setFocused(false);
                nodeInfo.removeAction(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_FOCUS);
                nodeInfo.removeAction(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLEAR_FOCUS);
                return;
            case 5:
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
                int toggleGroupConstant = MaterialButtonToggleGroup.f0;
                // Position among the visible buttons of the group, or -1 if not found.
                if (view instanceof MaterialButton) {
                    // The position is used as the column index of a single-row collection item,
                    // and the button's T field is passed as the item's selected flag. For example,
                    // children [A, B gone, C] give C column 1, because B is skipped as GONE
                    // (visibility 8).
                    visibleIndex = 0;
                    for (int child = 0; child < materialButtonToggleGroup.getChildCount(); child++) {
                        if (materialButtonToggleGroup.getChildAt(child) == view) {
                            nodeInfo.setCollectionItemInfo(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, visibleIndex, 1, false, ((MaterialButton) view).T));
                            return;
                        } else if ((materialButtonToggleGroup.getChildAt(child) instanceof MaterialButton) && materialButtonToggleGroup.getChildAt(child).getVisibility() != 8) {
                            visibleIndex++;
                        }
                    }
                }
                // Reached when the loop ends without meeting view among the group's children.
                visibleIndex = -1;
                nodeInfo.setCollectionItemInfo(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, visibleIndex, 1, false, ((MaterialButton) view).T));
                return;
            case 6:
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                MaterialCalendar materialCalendar = (MaterialCalendar) target;
                // The click action's label tells what a click switches to: while N is visible (0),
                // the label offers year selection, otherwise day selection.
                if (materialCalendar.N.getVisibility() == 0) {
                    label = materialCalendar.getString(R.string.mtrl_picker_toggle_to_year_selection);
                } else {
                    label = materialCalendar.getString(R.string.mtrl_picker_toggle_to_day_selection);
                }
                nodeInfo.addAction(new androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, label));
                return;
            case 7:
                // Marks the menu item checkable from K and stores the role description in the
                // node's extras under the roleDescription key.
                AccessibilityNodeInfo menuItemInfo = nodeInfo.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) target;
                menuItemInfo.setCheckable(navigationMenuItemView.K);
                String roleDescription = navigationMenuItemView.getResources().getString(R.string.item_view_role_description);
                menuItemInfo.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", roleDescription);
                return;
            default:
                // Every other kind treats target as a View and orders this node after it in
                // traversal, before the superclass fills in the rest.
                view.getClass();
                nodeInfo.setTraversalAfter((View) target);
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                return;
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Only kind 2 adds behaviour here: after normal population, an event of type 1 (view
        // clicked) calls c() on the drag handle.
        switch (this.kind) {
            case 2:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                if (accessibilityEvent.getEventType() == 1) {
                    BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
                    int handleConstant = BottomSheetDragHandleView.M;
                    bottomSheetDragHandleView.c();
                    return;
                }
                return;
            default:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // Every kind, kind 4 included, returns the superclass result.
        switch (this.kind) {
            case 4:
                int[] drawerAttrs = DrawerLayout.j0;
                return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            default:
                return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // Kind 0 consumes action 1048576 only while the dialog is cancelable; otherwise the action
        // goes to the superclass, like every unhandled action.
        switch (this.kind) {
            case 0:
                if (action == 1048576) {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                    if (bottomSheetDialog.cancelable) {
                        bottomSheetDialog.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(view, action, bundle);
            case 1:
                if (action == 1048576) {
                    ((Dismissable) this.target).dismiss();
                    return true;
                }
                return super.performAccessibilityAction(view, action, bundle);
            default:
                return super.performAccessibilityAction(view, action, bundle);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Events mirror the node setup: kind 3 copies the button's checked field d, and kind 4
        // sets the DrawerLayout class name.
        switch (this.kind) {
            case 3:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).d);
                return;
            case 4:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        CharSequence title;
        switch (this.kind) {
            // For kind 4, a window-state-change event (type 32) gets a drawer title instead of the
            // default population. The method returns true without calling the superclass, even
            // when f() returns null or no title matches.
            case 4:
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                if (accessibilityEvent.getEventType() != 32) {
                    return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
                }
                List<CharSequence> text = accessibilityEvent.getText();
                View drawerView = drawerLayout.f();
                if (drawerView != null) {
                    int gravity = drawerLayout.h(drawerView);
                    WeakHashMap viewCompatMap = ViewCompat.a;
                    // The drawer's gravity is resolved for the layout direction, so left (3) picks
                    // b0 and right (5) picks c0. For example, a start-side drawer in a
                    // right-to-left layout resolves to 5 and uses c0; any other result adds no
                    // title.
                    int absoluteGravity = Gravity.getAbsoluteGravity(gravity, drawerLayout.getLayoutDirection());
                    if (absoluteGravity == 3) {
                        title = drawerLayout.b0;
                    } else if (absoluteGravity == 5) {
                        title = drawerLayout.c0;
                    } else {
                        title = null;
                    }
                    if (title != null) {
                        text.add(title);
                    }
                }
                return true;
            default:
                return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }
}
