/*
 * Exposes a host's virtual items to Android accessibility services by forwarding each
 * AccessibilityNodeProvider callback to the Writer3 host. Node lookups return the
 * AccessibilityNodeInfo held in the host's NodeInfo, and actions go to the host's onCommand.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityProviderAdapter extends AccessibilityNodeProvider {
   public final Writer3 host;

   public AccessibilityProviderAdapter(Writer3 host) {
      this.host = host;
   }

   @Override
   public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
      NodeInfo node = this.host.getItemAt(virtualViewId);
      AccessibilityNodeInfo info;
      // An id with no item gives null instead of throwing, so the framework gets no node for it.
      if (node == null) {
         info = null;
      } else {
         info = node.info;
      }

      return info;
   }

   @Override
   public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
      this.host.getClass();
      return null;
   }

   @Override
   public final AccessibilityNodeInfo findFocus(int focus) {
      // Focus lookups use getEmptyItem rather than getItemAt, with the same null handling.
      NodeInfo node = this.host.getEmptyItem(focus);
      AccessibilityNodeInfo info;
      if (node == null) {
         info = null;
      } else {
         info = node.info;
      }

      return info;
   }

   @Override
   public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
      // The host's boolean result is passed back unchanged as whether the action was handled.
      return this.host.onCommand(virtualViewId, action, arguments);
   }
}
