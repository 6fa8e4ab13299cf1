/*
 * Session task that applies a stored string and bundle options to a controller's session handler.
 * Kind 0 calls subscribe and any other kind calls search, and apply returns that call's result.
 * The int passed to apply is not read.
 */
package unnamed;

public final class ParamBoundAction implements SessionTask {

    public final int kind;
    public final String value;
    public final BundleOptions options;

    public ParamBoundAction(int i, BundleOptions bundleOptions, String str) {
        this.kind = i;
        this.value = str;
        this.options = bundleOptions;
    }

    @Override
    public final Object apply(LibrarySessionHandler sessionHandler, SessionControllerInfo controllerInfo, int i) {
        switch (this.kind) {
            case 0:
                return sessionHandler.subscribe(controllerInfo, this.value, this.options);
            default:
                return sessionHandler.search(controllerInfo, this.value, this.options);
        }
    }
}
