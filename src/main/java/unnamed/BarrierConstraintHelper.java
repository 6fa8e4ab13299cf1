/*
 * Places a guideline-like widget as a node in a dependency graph. d() makes the node depend on one
 * of the parent's nodes, either with a fixed begin or end offset or, when neither is set, to be
 * resolved later as a fraction. a() then derives that fraction from the resolved parent. e()
 * copies the final value g onto the widget.
 */
package unnamed;

public final class BarrierConstraintHelper extends k0i {
   @Override
   public final boolean k() {
      return false;
   }

   @Override
   public final void e() {
      lm4 widget = this.b;
      int orientation = ((yi8)widget).z0;
      hs5 node = this.h;
      // Orientation 1 writes b0 and any other value writes c0. This follows the same split as d(),
      // which uses the d run for 1 and the e run otherwise.
      if (orientation == 1) {
         widget.b0 = node.g;
      } else {
         widget.c0 = node.g;
      }
   }

   @Override
   public final void f() {
      this.h.c();
   }

   /**
    * Makes target depend on this node. In d() a node's l list holds what it depends on and k holds
    * its dependents, so both sides are set here.
    */
   public final void connectTo(hs5 target) {
      hs5 node = this.h;
      node.k.add(target);
      target.l.add(node);
   }

   @Override
   public final void a(ds5 dependency) {
      hs5 node = this.h;
      if (!node.c || node.j) {
         return;
      }

      hs5 parent = (hs5)node.l.get(0);
      yi8 guideline = (yi8)this.b;
      // The first entry of l is the single parent node that d() added. Adding 0.5 before the cast
      // rounds to the nearest value: with g = 300 and v0 = 0.25, 75.5 truncates to 75.
      node.d((int)(parent.g * guideline.v0 + 0.5F));
   }

   @Override
   public final void d() {
      lm4 widget = this.b;
      yi8 guideline = (yi8)widget;
      int begin = guideline.w0;
      int end = guideline.x0;
      int orientation = guideline.z0;
      hs5 node = this.h;
      if (orientation == 1) {
         if (begin != -1) {
            node.l.add(widget.W.d.h);
            this.b.W.d.h.k.add(node);
            // The offset is measured from the parent's h node, so begin = 20 gives f = 20.
            node.f = begin;
         } else if (end != -1) {
            node.l.add(widget.W.d.i);
            this.b.W.d.i.k.add(node);
            // An end distance is stored negated against the parent's i node, so end = 20 gives f =
            // -20.
            node.f = -end;
         } else {
            // When neither begin nor end is set, the node hangs off the parent's i node, and a()
            // later computes its value from v0.
            node.b = true;
            node.l.add(widget.W.d.i);
            this.b.W.d.i.k.add(node);
         }

         // The widget's own h and i nodes become dependents of this node, so they follow its
         // resolved position.
         this.connectTo(this.b.d.h);
         this.connectTo(this.b.d.i);
      } else {
         if (begin != -1) {
            node.l.add(widget.W.e.h);
            this.b.W.e.h.k.add(node);
            node.f = begin;
         } else if (end != -1) {
            node.l.add(widget.W.e.i);
            this.b.W.e.i.k.add(node);
            node.f = -end;
         } else {
            node.b = true;
            node.l.add(widget.W.e.i);
            this.b.W.e.i.k.add(node);
         }

         this.connectTo(this.b.e.h);
         this.connectTo(this.b.e.i);
      }
   }

   public BarrierConstraintHelper(lm4 widget) {
      super(widget);
   }
}
