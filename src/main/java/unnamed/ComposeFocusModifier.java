/*
 * A Compose modifier node for an AndroidComposeView that does three jobs. It scrolls a requested
 * child rectangle onto the screen through the Android view. It measures its content and places it
 * through a shared placement block. It turns key-up events into focus moves. onKeyUp first tries
 * Compose focus search, and for vertical moves it can hand off to Android's FocusFinder so focus
 * can leave the Compose view for a neighbouring view. Key-down events and focus-state changes are
 * ignored.
 */
package unnamed;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.platform.AndroidComposeView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ComposeFocusModifier extends ModifierNode implements FocusChangeListener, ItemListener, KeyEventHandler, DrawModifier2, Attachable {
    public final AndroidComposeView view;
    /**
     * Created once per node and reused on every measure pass, so no lambda is built for each
     * layout.
     */
    public final LambdaWrapper placementBlock = new LambdaWrapper(2, this);

    public ComposeFocusModifier(AndroidComposeView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onFocusChangeEvent(SemanticsPropertyBuilder focusState) {
    }

    /**
     * The rectangle comes lazily from the supplier. A null result skips the scroll, and Unit is
     * returned either way.
     */
    @Override
    public final Object bringChildIntoView(NodeCoordinator childCoordinator, SwitchLambda rect, Continuation continuation) {
        long offset = childCoordinator.S(0L);
        Rect bounds = (Rect) rect.invoke();
        Rect translated;
        if (bounds != null) {
            translated = bounds.i(offset);
        } else {
            translated = null;
        }
        if (translated != null) {
            // The float bounds are cast to int, which drops fractional pixels before the platform
            // call. Passing false asks the view to scroll without an immediate jump.
            android.graphics.Rect androidRect = new android.graphics.Rect((int) translated.getLeft(), (int) translated.getTop(),
                    (int) translated.c, (int) translated.d);
            this.view.requestRectangleOnScreen(androidRect, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final PlaceableResult measure(LayoutScope receiver, MeasurementSource measureScope, long constraints) {
        MeasuredSize measuredSize = measureScope.createHandle(constraints);
        int width = measuredSize.width;
        int height = measuredSize.height;
        PlacementAction placementAction = new PlacementAction(measuredSize, 0);
        return LayoutScope.layout(receiver, width, height, this.placementBlock, placementAction);
    }

    @Override
    public final boolean onKeyDown(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final Object getModifierKey() {
        return "androidx.compose.ui.layout.WindowInsetsRulers";
    }

    @Override
    public final boolean onKeyUp(KeyEvent keyEvent) {
        int[] directionMap = FocusUtils.directionMap;
        long keyId = AppUtils3.keyIdOf(keyEvent);
        boolean isUp = KeyMapping.matches(keyId, KeyMapping.DPAD_UP);
        // Fallback Android direction used when FocusUtils.toAndroidDirection returns null for a
        // direction.
        int fallbackDirection = 2;
        MoveDirection focusDirection;
        // Key to direction code: Up 2, Down 1, Tab 1 or Shift+Tab 2, Right 4, Left 3, either Page
        // Up key 5, either Page Down key 6, any of the three Home keys 7, either End key 8. Any
        // other key gives null and returns false.
        if (isUp) {
            focusDirection = new MoveDirection(2);
        } else if (KeyMapping.matches(keyId, KeyMapping.DPAD_DOWN)) {
            focusDirection = new MoveDirection(1);
        } else if (KeyMapping.matches(keyId, KeyMapping.TAB)) {
            int tabDirection = keyEvent.isShiftPressed() ? 2 : 1;
            focusDirection = new MoveDirection(tabDirection);
        } else if (KeyMapping.matches(keyId, KeyMapping.DPAD_RIGHT)) {
            focusDirection = new MoveDirection(4);
        } else if (KeyMapping.matches(keyId, KeyMapping.DPAD_LEFT)) {
            focusDirection = new MoveDirection(3);
        } else if (!KeyMapping.matches(keyId, KeyMapping.PAGE_UP) && !KeyMapping.matches(keyId, KeyMapping.PAGE_UP_ALT)) {
            if (!KeyMapping.matches(keyId, KeyMapping.PAGE_DOWN) && !KeyMapping.matches(keyId, KeyMapping.PAGE_DOWN_ALT)) {
                if (!KeyMapping.matches(keyId, KeyMapping.HOME) && !KeyMapping.matches(keyId, KeyMapping.HOME_ALT) && !KeyMapping.matches(keyId, KeyMapping.HOME_ALT_2)) {
                    if (!KeyMapping.matches(keyId, KeyMapping.END) && !KeyMapping.matches(keyId, KeyMapping.END_ALT)) {
                        focusDirection = null;
                    } else {
                        focusDirection = new MoveDirection(8);
                    }
                } else {
                    focusDirection = new MoveDirection(7);
                }
            } else {
                focusDirection = new MoveDirection(6);
            }
        } else {
            focusDirection = new MoveDirection(5);
        }
        if (focusDirection != null) {
            int direction = focusDirection.value;
            // Focus moves only when mapKeyAction returns 2; any other result returns false
            // untouched.
            if (AppUtils3.mapKeyAction(keyEvent) == 2) {
                AndroidComposeView androidComposeView = this.view;
                FocusTarget focusTarget = ((FocusOwnerState) androidComposeView.getFocusOwner()).getActiveFocusTarget();
                // Compose focus search runs when there is no active target, when the target cannot
                // take focus, or when the view's T check fails for this direction. Otherwise the
                // key counts as handled and true is returned.
                if (focusTarget == null || !focusTarget.canFocus || !androidComposeView.T(direction)) {
                    Rect embeddedViewFocusRect = androidComposeView.getEmbeddedViewFocusRect();
                    FocusHost focusOwner = androidComposeView.getFocusOwner();
                    LambdaWrapper lambdaWrapper = new LambdaWrapper(1, focusDirection);
                    Boolean moved = ((FocusOwnerState) focusOwner).moveFocusWithCallback(direction, embeddedViewFocusRect, lambdaWrapper);
                    // A null result counts as handled, so only an explicit false reaches the
                    // fallback below.
                    if (moved != null ? !moved.booleanValue() : false) {
                        // Only codes 1 and 2 (Down/Tab and Up/Shift+Tab) try the Android fallback.
                        // Every other direction that Compose could not move in returns false.
                        if (direction == 1 || direction == 2) {
                            Integer androidDirection = FocusUtils.toAndroidDirection(direction);
                            int androidValue = androidDirection != null ? androidDirection.intValue() : fallbackDirection;
                            FocusFinder focusFinder = FocusFinder.getInstance();
                            View rootView = androidComposeView.getRootView();
                            View nextFocus = focusFinder.findNextFocus((ViewGroup) rootView, androidComposeView.getView(), androidValue);
                            // When FocusFinder finds some other Android view, false lets the
                            // platform move focus there. Finding nothing, or this view itself,
                            // makes Compose retry with a plain moveFocus and return its result.
                            if (nextFocus != null && !nextFocus.equals(androidComposeView)) {
                                return false;
                            }
                            return ((FocusOwnerState) androidComposeView.getFocusOwner()).moveFocus(direction);
                        }
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
}
