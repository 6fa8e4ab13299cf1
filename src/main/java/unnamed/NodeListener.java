/*
 * Two callbacks: binding a value by type, and passing event data between tree nodes.
 */
package unnamed;

import java.util.ArrayList;

public interface NodeListener {
    void bindValue(ApiHelper callbackType, Object value);

    void notifyChildren(TreeNode direction, int eventType, ArrayList eventData, TreeNode target);
}
