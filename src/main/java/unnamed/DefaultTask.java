/*
 * Exposes one shared DefaultTask through INSTANCE, adding no members to AbstractTask.
 */
package unnamed;

public final class DefaultTask extends AbstractTask {
    public static final DefaultTask INSTANCE = new DefaultTask();
}
