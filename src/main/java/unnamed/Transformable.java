/*
 * Tree-node contract built on Candidate and ConnectivityStatusSource. A node exposes its children,
 * side nodes and styling, and yields new Transformable instances through parameter substitution or
 * snapshotting.
 */
package unnamed;

import java.util.ArrayList;

public interface Transformable extends Candidate, ConnectivityStatusSource {
   ArrayList getChildren();

   boolean isActive();

   PropertySetterDescriptor getSettings();

   NodeStyle getStyle();

   Transformable withParams(TypeSubstitutor2 typeSubstitutor);

   SurfaceRenderer getLeftNode();

   SurfaceRenderer getRightNode();

   Transformable snapshot();
}
