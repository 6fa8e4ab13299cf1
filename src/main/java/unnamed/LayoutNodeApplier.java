/*
 * Applies tree edits to LayoutNode trees by tracking a current node and a stack of the nodes above
 * it. e descends by pushing the current node, k goes back up by popping, and the insert, move and
 * remove calls act on whichever node is current. b resets to the root with an empty stack.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;

import java.util.ArrayList;

public final class LayoutNodeApplier implements Applier {
    public final Object root;
    /**
     * Holds the path of nodes above current; it is empty while current is the root.
     */
    public final ArrayList stack;
    public Object current;

    public LayoutNodeApplier(LayoutNode root) {
        this.root = root;
        this.stack = new ArrayList();
        this.current = root;
    }

    @Override // androidx.compose.runtime.Applier
    public final Object o() {
        return this.current;
    }

    @Override // androidx.compose.runtime.Applier
    public final void f() {
        ((LayoutNode) this.current).c();
    }

    public final void b() {
        // The stack is cleared and current reset together so the two stay consistent. The root's L
        // is then called.
        this.stack.clear();
        this.current = this.root;
        ((LayoutNode) this.root).L();
    }

    @Override // androidx.compose.runtime.Applier
    public final void m(int index, Object o) {
        LayoutNode layoutNode = (LayoutNode) o;
    }

    @Override // androidx.compose.runtime.Applier
    public final void d(int index, Object obj) {
        ((LayoutNode) this.current).y(index, (LayoutNode) obj);
    }

    @Override // androidx.compose.runtime.Applier
    public final void e(Object current) {
        // Each push here must be matched by one k call, or later edits land on the wrong node.
        this.stack.add(this.current);
        this.current = current;
    }

    @Override // androidx.compose.runtime.Applier
    public final void h(int from, int to, int count) {
        ((LayoutNode) this.current).H(from, to, count);
    }

    @Override // androidx.compose.runtime.Applier
    public final void i(int index, int count) {
        ((LayoutNode) this.current).M(index, count);
    }

    @Override // androidx.compose.runtime.Applier
    public final void k() {
        final ArrayList stack = this.stack;
        // Popping an empty stack throws IndexOutOfBoundsException, because remove receives index
        // -1.
        this.current = stack.remove(stack.size() - 1);
    }

    @Override // androidx.compose.runtime.Applier
    public final void n() {
        final Owner owner = ((LayoutNode) this.root).getOwner$ui();
        // The root may have no Owner yet; in that case nothing is called.
        if (owner != null) {
            owner.u();
        }
    }
}
