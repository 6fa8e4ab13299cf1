/*
 * Runnable that applies one of three actions to a DocumentSession, chosen by mode.
 */
package unnamed;

public final class StateRunnable implements Runnable {
    public final int mode;
    public final DocumentSession doc;

    public StateRunnable(DocumentSession doc, int mode) {
        this.mode = mode;
        this.doc = doc;
    }

    @Override
    public final void run() {
        int caseIndex = this.mode;
        DocumentSession receiver = this.doc;
        switch(caseIndex) {
            default:
                // The default mode dispatches the session only while it is not released; a
                // released session is skipped without error.
                if(!receiver.released) {
                    Dispatcher dispatcher = receiver.dispatcher;
                    dispatcher.getClass();
                    dispatcher.dispatch(receiver);
                }
                return;
            case 1:
                receiver.refresh();
                return;
            case 0:
                // Mode 0 only sets pendingFlag and calls nothing on the session.
                receiver.pendingFlag = true;
                return;
        }
    }
}
