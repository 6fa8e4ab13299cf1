/*
 * Pairs an owner with its ViewModelStore in a new mja; the owner must also be an eth, or the cast
 * fails.
 */
package unnamed;

public abstract class ViewModelOwners {
    public static mja of(kea owner) {
        return new mja(owner, ((eth) owner).getViewModelStore());
    }
}
