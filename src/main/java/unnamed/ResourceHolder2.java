/*
 * Pairs a TaskExecutor with a HolderCache created for this holder.
 */
package unnamed;

public final class ResourceHolder2 {

    public final TaskExecutor source;
    public final HolderCache cache;

    public ResourceHolder2(TaskExecutor source) {
        this.source = source;
        this.cache = new HolderCache(19);
    }
}
