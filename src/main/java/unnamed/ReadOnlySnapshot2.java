/*
 * A tpf subclass whose snapshot state cannot be written: n() throws IllegalStateException for
 * every state object. f() answers true, e() hands out the read observer and i() gives none. u()
 * builds another instance under the same parent, passing on b and a with an observer joined by
 * ypf.k. Creating an instance calls parent.k(), and c() calls parent.l() once.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ReadOnlySnapshot2 extends tpf {
  public final Function1 readObserver;
  public final tpf parent;

  public ReadOnlySnapshot2(long id, xpf invalid, Function1 readObserver, tpf parent) {
    super(id, invalid);
    this.readObserver = readObserver;
    this.parent = parent;
    parent.k();
  }

  @Override
  public final boolean f() {
    return true;
  }

  @Override
  public final Function1 e() {
    return this.readObserver;
  }

  @Override
  public final Function1 i() {
    return null;
  }

  @Override
  public final void k() {
    y58.k();
    throw null;
  }

  @Override
  public final void l() {
    y58.k();
    throw null;
  }

  @Override
  public final void n(byf state) {
    gdf snapshotState = ypf.a;
    throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
  }

  @Override
  public final void m() {
  }

  @Override
  public final tpf u(Function1 function1) {
    return new ReadOnlySnapshot2(this.b, this.a, ypf.k(function1, this.readObserver, true), this.parent);
  }

  @Override
  public final void c() {
    // The c flag makes repeated calls return without touching the parent again.
    if (this.c) {
      return;
    }
    if (this.b != this.parent.g()) {
      a();
    }
    this.parent.l();
    this.c = true;
    synchronized (ypf.c) {
      o();
    }
  }
}
