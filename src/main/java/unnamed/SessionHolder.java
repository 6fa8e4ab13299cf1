/*
 * Keeps the package mapper and one PlayerRegistry built from it together with the given action,
 * coroutine context and id.
 */
package unnamed;

public final class SessionHolder {
  public final PackageMapper source;
  public final PlayerRegistry tracker;

  public SessionHolder(long id, Action2 lookupber, PackageMapper source, kotlin.coroutines.CoroutineContext scope) {
    this.source = source;
    this.tracker = new PlayerRegistry(source, lookupber, scope, id);
  }
}
