/*
 * A lifecycle callback that is also told whenever its Compose NodeCoordinator changes.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

public interface DrawModifier extends LifecycleCallbacks2 {
   void onNodeCoordinatorChanged(NodeCoordinator coordinator);
}
