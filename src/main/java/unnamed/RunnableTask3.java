/*
 * Kind 0 hands a kind-1 copy to BundleUtils.postToHandler with the handler of the owner's state,
 * and any other kind calls the owner's dispatchPending directly.
 */
package unnamed;

public final class RunnableTask3 implements Runnable {

    public final int kind;
    public final TaskHost owner;


    public RunnableTask3(TaskHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BundleUtils.postToHandler(this.owner.state.handler, new RunnableTask3(this.owner,1));
                break;
            default:
                this.owner.dispatchPending();
        }
    }
}
