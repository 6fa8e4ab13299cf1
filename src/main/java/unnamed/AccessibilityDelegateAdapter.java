/*
 * An accessibility delegate whose behaviour depends on mode. With mode 0 it wraps a
 * ListItemLayout: each usable child of its A and B reveal layouts is offered as a custom node
 * action, and an action with a matching ID becomes a click on that child. Any other mode treats
 * the view as a RatingBar and reports its rating as a state description instead of as a range.
 * announceClickableChildren keys each action by the child's view ID, and clickChildWithId searches
 * by that same ID, so the two must stay in step.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RatingBar;

import com.google.android.material.listitem.ListItemLayout;
import com.google.android.material.listitem.ListItemRevealLayout;
import com.solvirel.app.reader0.R;

public final class AccessibilityDelegateAdapter extends View.AccessibilityDelegate {
  /**
   * Mode 0 selects list item handling and every other value falls to the rating bar branch, so
   * view must be of the matching type or the casts below throw ClassCastException.
   */
  public final int mode;
  public final View view;

  public AccessibilityDelegateAdapter(int mode, View view) {
    super();
    this.mode = mode;
    this.view = view;
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
    final int m = this.mode;
    final View v = this.view;
    switch (m) {
      case 0:
        {
          View target = v;
          // The default node data is filled in first, and the child actions are then added on top
          // of it.
          super.onInitializeAccessibilityNodeInfo(host, info);

          // Expose the clickable children as accessibility actions if they exist.
          NodeInfo nodeInfoCompat = new NodeInfo(info);
          ListItemLayout listItem = (ListItemLayout) target;
          ListItemRevealLayout startViewLayout = listItem.A;
          // The A layout is scanned before B, so its actions come first in the list; a null layout
          // adds nothing.
          announceClickableChildren(startViewLayout, nodeInfoCompat);
          ListItemRevealLayout endViewLayout = listItem.B;
          announceClickableChildren(endViewLayout, nodeInfoCompat);
          return;
        }
      default:
        {
          RatingBar ratingBar = (RatingBar) v;
          host.getClass();
          info.getClass();
          super.onInitializeAccessibilityNodeInfo(host, info);
          // With the plain View class name and no range info, the node is not described as a
          // rating bar with a value range; the rating text goes into the state description
          // instead.
          info.setClassName("android.view.View");
          info.setRangeInfo(null);
          Object[] objArray = new Object[1];
          Resources resources = ratingBar.getResources();
          // getRating returns a float, which is boxed here so it can serve as the format argument;
          // a rating of 3.5 is passed as 3.5 to the string resource.
          Object rating = ratingBar.getRating();
          objArray[0] = rating;
          String contentDescription = resources.getString(
                  R.string.rating_bar_other_content_description,
                  objArray
          );
          // API 30 added a state description field to the node; older versions keep the text in
          // the node extras under the AndroidX compat key, where AccessibilityNodeInfoCompat looks
          // for it.
          if (Build.VERSION.SDK_INT >= 30) {
            AccessibilityApi30.setStateDescription(info, contentDescription);
          }
          else {
            Bundle extras = info.getExtras();
            extras.putCharSequence(
                    "androidx.view.accessibility.AccessibilityNodeInfoCompat.STATE_DESCRIPTION_KEY",
                    contentDescription
            );
          }
          // The role description extra is set to an empty string on every API level.
          info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", "");
          return;
        }
    }
  }

  @Override
  public boolean performAccessibilityAction(View host, int action, Bundle bundle) {
    final int m = this.mode;
    final View v = this.view;
    switch (m) {
      case 0:
        {
          // The start layout is tried before the end layout; the first child whose ID equals the
          // action wins, and its click result is returned.
          ListItemRevealLayout startViewLayout = ((ListItemLayout) v).A;
          boolean startActionClicked = clickChildWithId(startViewLayout, action);
          if (startActionClicked) {
            return true;
          }
          ListItemRevealLayout endViewLayout = ((ListItemLayout) v).B;
          boolean endActionClicked = clickChildWithId(endViewLayout, action);
          if (endActionClicked) {
            return true;
          }
          // An action that matches no child ID, such as a standard focus or click action, gets the
          // default handling.
          return super.performAccessibilityAction(host, action, bundle);
        }
      default:
        {
          // Rating bar mode adds no custom actions to handle.
          return super.performAccessibilityAction(host, action, bundle);
        }
    }
  }

  /**
   * Adds one action for each child that is clickable, enabled, visible and has a content
   * description, using the child's view ID as the action ID and its description as the label. A
   * child that fails any of these checks is skipped, so hidden or disabled buttons are not
   * announced.
   */
  public static void announceClickableChildren(ListItemRevealLayout viewLayout, NodeInfo nodeInfo) {
    if (viewLayout == null) {
      return;
    }

    for (int index = 0; index < viewLayout.getChildCount(); index++) {
      View actionView = viewLayout.getChildAt(index);
      if (actionView.isClickable()
              && actionView.getContentDescription() != null
              && actionView.isEnabled()
              && actionView.getVisibility() == View.VISIBLE) {
        nodeInfo.addAction(new NodeAction(actionView.getId(), actionView.getContentDescription()));
      }
    }
  }

  /**
   * Given a viewLayout clicks the child whose view ID matches viewId
   *
   * @return true if the click was performed, else false
   */
  public static boolean clickChildWithId(ListItemRevealLayout viewLayout, int viewId) {
    if (viewLayout == null) {
      return false;
    }

    // Only the first child with the ID is clicked, and children are not filtered by visibility or
    // enabled state here; the result of performClick is returned, or false when no child matches.
    for (int i = 0; i < viewLayout.getChildCount(); i++) {
      View actionView = viewLayout.getChildAt(i);
      if (actionView.getId() == viewId) {
        return actionView.performClick();
      }
    }
    return false;
  }
}
