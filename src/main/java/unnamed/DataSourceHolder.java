/*
 * Holds one IterablePushController; the getClass call in the constructor throws on null.
 */
package unnamed;

public final class DataSourceHolder {

    public final IterablePushController controller;

    public DataSourceHolder(IterablePushController iterablePushController) {
        iterablePushController.getClass();
        this.controller = iterablePushController;
    }
}
