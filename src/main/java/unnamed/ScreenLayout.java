/*
 * Holds a fixed measurement result whose width, height, attribute map and transform function are
 * returned exactly as stored. notifyListener passes the owner coordinator's lookahead helper to
 * the listener function.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ScreenLayout implements PlaceableResult {
  public final int width;
  public final int height;
  public final Map attributes;
  public final Function1 transform;
  public final Function1 listener;
  public final AbstractNodeCoordinator owner;

  public ScreenLayout(
    int width, int height, Map map,
    Function1 transform, Function1 listener, AbstractNodeCoordinator owner) {
    this.width = width;
    this.height = height;
    this.attributes = map;
    this.transform = transform;
    this.listener = listener;
    this.owner = owner;
  }

  @Override
  public final Map getAttributes() {
    return this.attributes;
  }

  @Override
  public final void notifyListener() {
    // The helper is read from owner at call time, not at construction, so the listener gets
    // whatever value owner holds when notified.
    LookaheadHelper var1 = this.owner.lookaheadHelper;
    listener.invoke(var1);
  }

  @Override
  public final int getWidth() {
    return this.width;
  }

  @Override
  public final Function1 getTransform() {
    return this.transform;
  }

  @Override
  public final int getHeight() {
    return this.height;
  }
}
