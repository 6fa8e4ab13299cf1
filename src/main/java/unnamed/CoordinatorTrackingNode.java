/*
 * Stores the NodeCoordinator last passed to D0 in coordinatorState, a bic built with a null start
 * value and DefaultSettingsTransform as its policy.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

public final class CoordinatorTrackingNode extends lq5 implements ag4, ad8 {

    public apg modifierProvider;
    // Latest coordinator this node was placed with
    public final bic coordinatorState;

    public CoordinatorTrackingNode(apg contentSupplier) {
        modifierProvider = contentSupplier;
        DefaultSettingsTransform policy = DefaultSettingsTransform.INSTANCE;
        coordinatorState = new bic(null, policy);

        // Built with selector 6 and this node, then wrapped in an oeg passed to T0.
        OnAuthFailureListener requestor = new OnAuthFailureListener(6, this);
        pxc selection = keg.a;

        T0(new oeg(null, null, requestor));
    }

    @Override
    public final void D0(NodeCoordinator coordinator) {
        coordinatorState.setValue(coordinator);
    }
}
