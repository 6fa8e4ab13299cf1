/*
 * Deferred handling of one session request. The request is dropped when it is no longer registered
 * with the dispatcher's holder. It is answered with a result coded -4 when the command check
 * fails. Otherwise it is handed to the resolver.
 */
package unnamed;

public final class RequestRunnable implements Runnable {
    public final int flags;
    public final ValueResolver handler;
    public final n2b callback;
    public final r3b request;
    public final int requestId;
    public final q5f filter;
    public final SessionRequestDispatcher owner;

    public RequestRunnable(SessionRequestDispatcher owner, r3b request, q5f sessionCommand, n2b callback,
            int requestId, int flags, ValueResolver handler) {
        this.owner = owner;
        this.request = request;
        this.filter = sessionCommand;
        this.callback = callback;
        this.requestId = requestId;
        this.flags = flags;
        this.handler = handler;
    }

    @Override
    public final void run() {
        SessionRequestDispatcher owner = this.owner;
        MultiHolder holder = owner.controllers;
        r3b request = this.request;
        // An unregistered request gets no reply at all, not even the error result.
        if (!holder.isRegistered(request)) {
            return;
        }
        q5f filter = this.filter;
        n2b callback = this.callback;
        int requestId = this.requestId;
        // A non-null filter is checked as a specific command; with null, the check uses flags
        // through hasCustomCommand instead.
        if (filter != null) {
            if (!holder.hasCommand(request, filter)) {
                // Both failing checks send the same -4 result and return before the handler is
                // reached.
                SessionRequestDispatcher.sendResult(callback, request, requestId, new y6f(-4));
                return;
            }
        } else {
            if (!holder.hasCustomCommand(request, this.flags)) {
                SessionRequestDispatcher.sendResult(callback, request, requestId, new y6f(-4));
                return;
            }
        }
        this.handler.resolve(callback, request, requestId);
    }
}
