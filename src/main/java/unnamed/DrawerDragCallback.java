/*
 * Drag callback for one drawer gravity in a DrawerLayout. It decides which child may be captured
 * and keeps the child's horizontal position between fully hidden and fully shown. As the child
 * moves it reports the on-screen fraction, and on release it settles the child open or closed.
 * dragHelper must be assigned before edge drags, drag state changes or releases, since those
 * methods call it.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerDragCallback extends DateFormatter {
	public final DispatchRunnable6 closeRunnable;

	public final int gravity;
	public DragHelper dragHelper;
	public final DrawerLayout drawerLayout;

	public DrawerDragCallback(DrawerLayout drawerLayout, int gravity) {
		this.drawerLayout = drawerLayout;
		this.closeRunnable = new DispatchRunnable6(17, this);
		this.gravity = gravity;
	}

	@Override
	public final boolean tryCaptureView(int pointerId, View child) {
		// Only capture drawers of this gravity whose lock mode is 0
		return DrawerLayout.k(child) &&
				drawerLayout.b(this.gravity, child) &&
				drawerLayout.g(child) == 0;
	}

	@Override
	public final int clampViewPositionHorizontal(int left, View child) {
		// Make sure we lock the drawer to the edge
		if (drawerLayout.b(3, child)) {
			// In the gravity-3 branch, left stays between minus the child width and 0; for a 300
			// px child, -350 becomes -300 and 40 becomes 0.
			return Math.max(-child.getWidth(), Math.min(left, 0));
		} else {
			final int width = drawerLayout.getWidth();
			// Otherwise left stays between parent width minus child width and parent width; with a
			// 1080 px parent and a 300 px child, 700 becomes 780.
			return Math.max(width - child.getWidth(), Math.min(left, width));
		}
	}

	@Override
	public final int getViewTop(View clampedChild, int top) {
		// lock drawer to top.
		return clampedChild.getTop();
	}

	@Override
	public final int getViewHorizontalDragRange(View child) {
		// The range is the child's width, or 0 when the static check fails, so such children can't
		// be dragged sideways.
		if (DrawerLayout.k(child)) {
			return child.getWidth();
		} else {
			return 0;
		}
	}

	@Override
	public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
		final View toCapture;
		// Edge bit 1 picks the drawer looked up with 3, and any other edge the one looked up with
		// 5; it is captured only if found and the g check returns 0.
		if ((edgeFlags & 1) == 1) {
			toCapture = drawerLayout.e(3);
		} else {
			toCapture = drawerLayout.e(5);
		}

		if (toCapture != null && drawerLayout.g(toCapture) == 0) {
			dragHelper.captureChildView(pointerId, toCapture);
		}
	}

	@Override
	public final void onDragStateChanged(int state) {
		// Each call schedules closeRunnable 160 ms later.
		drawerLayout.postDelayed(closeRunnable, 160L);
	}

	@Override
	public final void onViewCaptured(View capturedChild, int activePointerId) {
		((DrawerLayoutParams) capturedChild.getLayoutParams()).isPeeking = false;

		// Close the drawer on the opposite side.
		final int oppositeGravity = gravity == 3 ? 5 : 3;
		final View otherDrawer = drawerLayout.e(oppositeGravity);
		if (otherDrawer != null) {
			drawerLayout.c(otherDrawer, true);
		}
	}

	@Override
	public final void onViewDragStateChanged(int state) {
		final View child = dragHelper.capturedView;
		drawerLayout.q(state, child);
	}

	@Override
	public final void onViewPositionChanged(View changedView, int left, int top) {
		// change the percent on-screen
		final int childWidth = changedView.getWidth();

		final float offset;
		if (drawerLayout.b(3, changedView)) {
			// For gravity 3 the fraction is (width + left) / width, so left -150 on a 300 px child
			// gives 0.5; otherwise it is (parent width - left) / width, so left 930 in a 1080 px
			// parent gives 0.5.
			offset = (float) (childWidth + left) / childWidth;
		} else {
			final int width = drawerLayout.getWidth();
			offset = (float) (width - left) / childWidth;
		}

		drawerLayout.n(changedView, offset);
		// Only an offset of exactly 0 makes the drawer invisible.
		changedView.setVisibility(offset == 0 ? View.INVISIBLE : View.VISIBLE);
		drawerLayout.invalidate();
	}

	@Override
	public final void onViewReleased(View releasedChild, float xvel, float yvel) {
		// Settle open or closed by velocity, or by the on-screen part when at rest.
		final float offset = ((DrawerLayoutParams) releasedChild.getLayoutParams()).onScreen;
		final int childWidth = releasedChild.getWidth();
		final int left;
		if (drawerLayout.b(3, releasedChild)) {
			// For example, gravity 3 with xvel 0 and onScreen 0.6 settles at left 0, while any
			// negative xvel settles at minus the child width.
			left = (xvel > 0 || xvel == 0 && offset > .5f) ? 0 : -childWidth;
		} else {
			final int width = drawerLayout.getWidth();
			left = (xvel < 0 || xvel == 0 && offset > .5f) ? width - childWidth : width;
		}
		dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
		drawerLayout.invalidate();
	}
}
