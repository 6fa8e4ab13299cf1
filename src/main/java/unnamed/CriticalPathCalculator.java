/*
 * Propagates positions through a graph of nodes grouped into runs, finding the lowest position
 * (computeEarliest) or the highest (computeLatest) reachable from a node. Each walks dependents
 * owned by other runs and also crosses its own run, end to start or start to end, by the run's
 * extent. A HelperRun owner stops the walk.
 */
package unnamed;

import java.util.ArrayList;

public final class CriticalPathCalculator {
   public RunSegment rootNode;
   public ArrayList nodeList;

   public static long computeEarliest(GraphNode node, long position) {
      RunSegment owner = node.owner;
      ArrayList dependents = node.dependents;
      if (owner instanceof HelperRun) {
         return position;
      } else {
         int count = dependents.size();
         long earliest = position;

         for (int i = 0; i < count; ++i) {
            NodeLink link = (NodeLink) dependents.get(i);
            if (link instanceof GraphNode) {
               GraphNode target = (GraphNode) link;
               if (target.owner != owner) {
                  // A dependent's position is this position shifted by its offset; links within
                  // the same run are skipped, and that run is crossed only through its start and
                  // end nodes below.
                  earliest = Math.min(earliest, computeEarliest(target, target.offset + position));
               }
            }
         }

         GraphNode endNode = owner.endNode;
         GraphNode startNode = owner.startNode;
         if (node == endNode) {
            // Example: position 100, extent 30 and startNode.offset 5 give start 70 and a
            // candidate of 65. The recursion keeps no visited set, so the links it follows must
            // not form a cycle.
            long start = position - owner.extent();
            return Math.min(Math.min(earliest, computeEarliest(startNode, start)), start - startNode.offset);
         } else {
            return earliest;
         }
      }
   }

   public static long computeLatest(GraphNode node, long position) {
      RunSegment owner = node.owner;
      ArrayList dependents = node.dependents;
      if (owner instanceof HelperRun) {
         return position;
      } else {
         int count = dependents.size();
         long latest = position;

         for (int i = 0; i < count; ++i) {
            NodeLink link = (NodeLink) dependents.get(i);
            if (link instanceof GraphNode) {
               GraphNode target = (GraphNode) link;
               if (target.owner != owner) {
                  latest = Math.max(latest, computeLatest(target, target.offset + position));
               }
            }
         }

         GraphNode startNode = owner.startNode;
         GraphNode endNode = owner.endNode;
         if (node == startNode) {
            long end = owner.extent() + position;
            return Math.max(Math.max(latest, computeLatest(endNode, end)), end - endNode.offset);
         } else {
            return latest;
         }
      }
   }
}
