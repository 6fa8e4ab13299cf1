// Stand-in (stubs/) for a Firebase/Play services internal task wrapper, served only under an obfuscated name:
// ExecutorWrapper (kind 2) wraps each task in it before handing it to the target executor. This one runs the
// task as given; kind is the wrapped form the caller asks for (0 is the only one used).
package unnamed;

public final class RunnableWrapper implements Runnable {
    private final Runnable task;
    public final int kind;

    public RunnableWrapper(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}
