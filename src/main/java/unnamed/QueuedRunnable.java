/*
 * Runs one controller command through the session. The command queue first decides whether the
 * controller may execute the command code, and a refusal is sent at once as result -4 under the
 * sequence number. An allowed command notifies the session and then either resolves the task
 * immediately (code 27) or queues it for later.
 */
package unnamed;

public final class QueuedRunnable implements Runnable {
    public final SessionStub stub;
    public final ControllerRecord controller;
    public final int command;
    public final PlaybackSession session;
    public final int sequence;
    public final ValueResolver task;

    public QueuedRunnable(SessionStub stub, ControllerRecord controller, int command, PlaybackSession session, int sequence, ValueResolver task) {
        this.stub = stub;
        this.controller = controller;
        this.command = command;
        this.session = session;
        this.sequence = sequence;
        this.task = task;
    }

    @Override
    public final void run() {
        boolean z;
        ControllerCommandQueue commandQueue = this.stub.controllers;
        ControllerRecord controllerRecord = this.controller;
        int i2 = this.command;
        // Permission is checked before onControllerCommand, so a refused command never reaches the
        // session callback.
        boolean allowed = commandQueue.canExecute(controllerRecord, i2);
        PlaybackSession playbackSession = this.session;
        int i = this.sequence;
        if (!allowed) {
            SessionStub.sendSessionResult(playbackSession, controllerRecord, i, new CommandResult(-4));
            return;
        }
        SessionPlayerHolder playerHolder = playbackSession.playerHolder;
        playbackSession.onControllerCommand(controllerRecord);
        // Throws NullPointerException when the session has no player holder, before any request is
        // queued.
        playerHolder.getClass();
        if (i2 == 27) {
            z = true;
        } else {
            z = false;
        }
        ValueResolver valueResolver = this.task;
        if (z) {
            // This command runs right away; the queue only records a finished request.
            valueResolver.resolve(playbackSession, controllerRecord, i);
            commandQueue.addCommandRequest(controllerRecord, i2, new EmptyFutureSupplier());
        } else {
            // The lambda captures the session, controller and sequence from this run, and the task
            // resolves only when the queue runs the request.
            commandQueue.addCommandRequest(controllerRecord, i2, () -> valueResolver.resolve(playbackSession, controllerRecord, i));
        }
    }
}
