/*
 * Refreshes the owner and then calls getClass on its host, which throws NullPointerException when
 * the host is null. Kind 0 and every other kind take the same path, so kind does not change the
 * result.
 */
package unnamed;

public final class ActionRunner implements ActionCallback {

    public final int kind;

    public final ActionOwner owner;

    public ActionRunner(ActionOwner actionOwner, int i) {
        this.kind = i;
        this.owner = actionOwner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ActionOwner owner = this.owner;
        switch (kind) {
            case 0:
                owner.refresh();
                owner.host.getClass();
                return;
            default:
                owner.refresh();
                owner.host.getClass();
                return;
        }
    }
}
