/*
 * A SurfaceControllerBase subclass that passes all eleven constructor arguments to the parent
 * unchanged and adds no behavior of its own.
 */
package unnamed;

import kotlin.Pair;

public final class PlayerSurfaceController extends SurfaceControllerBase {
    public PlayerSurfaceController(ControllerScope scope, ControllerOptions options, SurfaceBinder binder, EventDispatcher dispatcher, boolean primaryFlag, StateStore store, RenderPolicy policy, LayoutTracker tracker, int mode, boolean secondaryFlag, Pair pair) {
        super(scope, options, binder, dispatcher, primaryFlag, store, policy, tracker, mode, secondaryFlag, pair);
    }
}
