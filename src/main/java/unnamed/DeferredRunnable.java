/*
 * Runnable with two jobs chosen by kind over a ConnectionController and a ConnectionState. Kind 0
 * stores the state on the controller, calls onConnected if a connection is pending, then schedules
 * a kind-1 copy of itself through an ExecutorSwitch. Any other kind cancels the state if the
 * controller's state is by then a CancelledState.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final ConnectionController target;
    public final ConnectionState callback;

    public DeferredRunnable(ConnectionController controller, ConnectionState response, int kind) {
        this.kind = kind;
        this.target = controller;
        this.callback = response;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ConnectionController connection = this.target;
                ConnectionState source = this.callback;
                connection.connectionState = source;
                if (connection.pending) {
                    connection.onConnected(source);
                }
                // The cancellation check is queued as its own task, so it sees the controller
                // state as it is when that task runs, not as it was here.
                connection.schedule(new DeferredRunnable(connection, source, 1), new ExecutorSwitch(1, connection));
                return;
            }
            default: {
                // Read through the ControllerBase type to reach its state field.
                ControllerBase connection = this.target;
                ConnectionState source = this.callback;
                if (connection.state instanceof CancelledState) {
                    source.cancel();
                }
                return;
            }
        }
    }
}
