/*
 * One comparator class where the kind picks one of several unrelated orderings: overriding members
 * by return-type subtyping, focus targets by tree position, rectangles by their edges,
 * declarations by priority and then name, layout nodes by R with a hash tie-break, names, views by
 * elevation and prefetch tasks. The companion holds shared ViewOrderComparator instances of kinds
 * 0 to 6, plus the declaration priority that kind 3 uses. A kind with no arm treats every pair as
 * equal.
 */
package unnamed

import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.LayoutNode
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Library twin, kept out of the build: the kinds of ViewOrderComparator
 * that copy library code and that no app file builds, moved here word for word from
 * unnamed/ViewOrderComparator.kt with its companion (the named instances of kinds 0 to 6 and
 * classKindOf): 0, 3 and 12 (kotlin-reflect: intersection overrides, declaration order, class
 * names), 15 (kotlin-reflect parameter names; only the DescriptorBase twin builds it), 1, 2, 4, 5,
 * 6 and 14 (Compose UI focus targets, bounds and layout nodes), 13 (androidx: views by elevation),
 * 27 (androidx RecyclerView: prefetch tasks). The app's kinds stay in ViewOrderComparator.
 */
class ViewOrderComparatorLibraryCases(@JvmField val kind: Int) : Comparator<Any?> {
    /**
     * These constants are ViewOrderComparator instances, not instances of this class, so sorting
     * with them runs that class's compare.
     */
    companion object {
        @JvmField
        val OVERRIDE_ORDER = ViewOrderComparator(0)

        @JvmField
        val FOCUS_ORDER = ViewOrderComparator(1)

        @JvmField
        val LEFT_TO_RIGHT_ORDER = ViewOrderComparator(2)

        @JvmField
        val DECLARATION_ORDER = ViewOrderComparator(3)

        @JvmField
        val ENTRY_ORDER = ViewOrderComparator(4)

        @JvmField
        val TOP_ORDER = ViewOrderComparator(5)

        @JvmField
        val CHAPTER_ORDER = ViewOrderComparator(6)

        /** Sort priority of a declaration; higher values come first in [DECLARATION_ORDER]. */
        @JvmStatic
        fun classKindOf(declaration: ContainingDeclaration): Int {
            // The checks run in this order, so an enum entry ranks 8 whatever else it matches.
            // Plain members rank above extensions: property 6 against 5, function 4 against 3. A
            // declaration matching no check ranks 0.
            return when {
                DeclarationUtils.isKindOf(declaration, DeclarationKind.ENUM_ENTRY) -> 8
                declaration is ConstructorDeclaration -> 7
                declaration is PropertyDeclaration -> if (declaration.extensionReceiver() == null) 6 else 5
                declaration is FunctionDeclaration -> if (declaration.extensionReceiver() == null) 4 else 3
                declaration is ClassDeclaration -> 2
                declaration is TypeAliasDeclaration -> 1
                else -> 0
            }
        }
    }

    /**
     * Each arm casts both arguments to the type its kind expects, so a null or a value of another
     * type makes the cast throw.
     */
    override fun compare(obj: Any?, obj2: Any?): Int {
        return when (kind) {
            0 -> {
                val first = obj as CallableMember
                val second = obj2 as CallableMember
                val substitutor = OverrideChecks.substitutorFor(first.typeParameters, second.typeParameters)
                // A null substitutor means the type parameters could not be matched. The pair is
                // reported and treated as equal.
                if (substitutor == null) {
                    Diagnostics.reportError(
                        "Intersection overrides can't have different type parameters sizes. It must have been reported by the compiler. The following members appear to be violating intersection overrides: '",
                        first,
                        "' '",
                        second
                    )
                    return 0
                }
                // The first return type is rewritten in terms of the second member's type
                // parameters, so the two types can be compared by subtyping.
                val firstReturnType = substitutor.substitute(first.returnType, Variance.INVARIANT).type
                    ?: OverrideChecks.failReturnTypeSubstitution(first.name)
                val secondReturnType = second.returnType
                val firstIsSubtype = TypeChecks.isSubtypeOf(firstReturnType, secondReturnType)
                val secondIsSubtype = TypeChecks.isSubtypeOf(secondReturnType, firstReturnType)
                // The more specific return type sorts first: if only the first is a subtype of the
                // other, the result is -1. Equal or unrelated types fall through to the wrapped
                // check.
                when {
                    firstIsSubtype && !secondIsSubtype -> -1
                    secondIsSubtype && !firstIsSubtype -> 1
                    else -> {
                        // Otherwise prefer the member whose return type is a wrapped type with a delegate
                        val firstWrapped = (firstReturnType as? WrappedType)?.delegate() != null
                        val secondWrapped = (secondReturnType as? WrappedType)?.delegate() != null
                        when {
                            // If only the second return type is wrapped with a delegate, -1 puts
                            // the first, unwrapped member ahead. If only the first is wrapped, it
                            // goes after.
                            secondWrapped && !firstWrapped -> -1
                            firstWrapped && !secondWrapped -> 1
                            else -> 0
                        }
                    }
                }
            }
            1 -> {
                val first = obj as FocusTarget
                val second = obj2 as FocusTarget
                // Two active targets are ordered by tree position, and a single active target
                // comes first. Two inactive targets, or two targets on the same node, compare as
                // 0.
                if (FocusChecks.isActive(first) && FocusChecks.isActive(second)) {
                    val firstNode = NodeLookup.requireLayoutNode(first)
                    val secondNode = NodeLookup.requireLayoutNode(second)
                    if (firstNode != secondNode) {
                        // Ancestor chains of both nodes, root first
                        val firstPath = ArrayList<LayoutNode>(16)
                        var node: LayoutNode? = firstNode
                        while (node != null) {
                            // Inserting at index 0 while walking up the tree builds each path root
                            // first, e.g. root, A, B for a node B under A.
                            firstPath.add(0, node)
                            node = node.parent
                        }
                        val secondPath = ArrayList<LayoutNode>(16)
                        var node1: LayoutNode? = secondNode
                        while (node1 != null) {
                            secondPath.add(0, node1)
                            node1 = node1.parent
                        }
                        // The first index where the paths differ decides the order by u() of those
                        // two entries.
                        val last = minOf(firstPath.size - 1, secondPath.size - 1)
                        for (index in 0..last) {
                            if (firstPath[index] != secondPath[index]) {
                                return firstPath[index].u().compareTo(secondPath[index].u())
                            }
                        }
                        // This is reached when one node is an ancestor of the other, because the
                        // shorter path then matches the start of the longer one.
                        throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
                    }
                } else {
                    if (FocusChecks.isActive(first)) {
                        return -1
                    }
                    if (FocusChecks.isActive(second)) {
                        return 1
                    }
                }
                0
            }
            2 -> {
                val rect: Rect = (obj as BoundedNode).bounds()
                val rect1: Rect = (obj2 as BoundedNode).bounds()
                // The order is left edge ascending, then top, then d, then c, so two rects that
                // share a left edge sort by top.
                var result = rect.left.compareTo(rect1.left)
                if (result == 0) {
                    result = rect.top.compareTo(rect1.top)
                    if (result == 0) {
                        result = rect.d.compareTo(rect1.d)
                        if (result == 0) {
                            result = rect.c.compareTo(rect1.c)
                        }
                    }
                }
                result
            }
            3 -> {
                val first = obj as ContainingDeclaration
                val second = obj2 as ContainingDeclaration
                // Subtracting first's priority from second's puts the higher priority first. For
                // example, a constructor against a class gives 2 - 7 = -5, so the constructor
                // sorts ahead.
                val priorityDiff = classKindOf(second) - classKindOf(first)
                val result: Int? = when {
                    priorityDiff != 0 -> priorityDiff
                    // Two enum entries stay equal, so a stable sort keeps their order. Other pairs
                    // with the same priority sort by name text.
                    DeclarationUtils.isKindOf(first, DeclarationKind.ENUM_ENTRY) &&
                        DeclarationUtils.isKindOf(second, DeclarationKind.ENUM_ENTRY) -> 0
                    else -> first.name.text.compareTo(second.name.text).takeIf { it != 0 }
                }
                result ?: 0
            }
            4 -> {
                val node = obj as LayoutNode
                val node1 = obj2 as LayoutNode
                // Larger R comes first, and equal R values fall back to hash codes.
                val result = node1.R.compareTo(node.R)
                if (result == 0) node.hashCode().compareTo(node1.hashCode()) else result
            }
            5 -> {
                val rect: Rect = (obj as BoundedNode).bounds()
                val rect1: Rect = (obj2 as BoundedNode).bounds()
                // Larger c comes first. Ties go to top ascending, then d ascending, then left
                // descending.
                var result = rect1.c.compareTo(rect.c)
                if (result == 0) {
                    result = rect.top.compareTo(rect1.top)
                    if (result == 0) {
                        result = rect.d.compareTo(rect1.d)
                        if (result == 0) {
                            result = rect1.left.compareTo(rect.left)
                        }
                    }
                }
                result
            }
            6 -> {
                val pair = obj as Pair<*, *>
                val pair1 = obj2 as Pair<*, *>
                // Only the rect held in each pair's d is compared: top ascending, then d.
                val result = (pair.d as Rect).top.compareTo((pair1.d as Rect).top)
                if (result == 0) (pair.d as Rect).d.compareTo((pair1.d as Rect).d) else result
            }
            // compareValues puts a null name before any non-null one.
            12 -> compareValues(
                QualifiedNames.of(obj as ClassDeclaration).name.value,
                QualifiedNames.of(obj2 as ClassDeclaration).name.value
            )
            13 -> {
                // Higher elevation first
                val z = ViewCompat.getZ(obj as View)
                val z1 = ViewCompat.getZ(obj2 as View)
                if (z > z1) -1 else if (z < z1) 1 else 0
            }
            14 -> {
                val node = obj as LayoutNode
                val node1 = obj2 as LayoutNode
                // The same as kind 4, but ascending on R.
                val result = node.R.compareTo(node1.R)
                if (result == 0) node.hashCode().compareTo(node1.hashCode()) else result
            }
            15 -> compareValues((obj as NamedEntry).name, (obj2 as NamedEntry).name)
            27 -> {
                val task = obj as PrefetchTask
                val task1 = obj2 as PrefetchTask
                val recyclerView: RecyclerView? = task.recyclerView
                // Tasks without a view go last, then immediate ones first, then by velocity and distance
                if ((recyclerView == null) != (task1.recyclerView == null)) {
                    if (recyclerView == null) 1 else -1
                } else if (task.immediate == task1.immediate) {
                    // Second minus first puts the faster task first: velocities 5 and 9 give 4, so
                    // the first task sorts after. Equal velocities sort by distance ascending.
                    val velocityDiff = task1.velocity - task.velocity
                    if (velocityDiff != 0) {
                        velocityDiff
                    } else {
                        task.distance - task1.distance
                    }
                } else if (!task.immediate) {
                    1
                } else {
                    -1
                }
            }
            // The other kinds are ViewOrderComparator's.
            else -> 0
        }
    }
}
