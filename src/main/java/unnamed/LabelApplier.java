/*
 * Rebuilds a chain of widget references in ConstraintState from the inherited items list. Every
 * reference is reset first. Then each reference is linked end-to-start with its neighbour, and the
 * first and last ones are attached to an override target, an alternate target or target 0. Weights
 * are copied from the weights map by item name. Bias and chain style go only onto the first
 * reference. items, weights and chainStyle are dereferenced unconditionally, so they must be
 * non-null before apply runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class LabelApplier extends  ChainBase
{
    @Override
    public final void apply()
    {
        final ArrayList items = this.items;
        final Iterator iterator = (Iterator) items.iterator();

        final ConstraintState constraintState = this.constraintState;

        // The reset pass finishes before any linking begins, so no reference is reset after a
        // neighbour has already been linked to it.
        while (iterator.hasNext())
        {
            final Object item = iterator.next();
            final WidgetReference rootConstraint = constraintState.getOrCreateReference(item);
            rootConstraint.reset();
        }

        // Despite the names, chainBegin holds the previous item's reference as the loop advances
        // and ends as the last one, while chainEnd is set once, to the first item's reference.
        WidgetReference chainBegin = null;
        WidgetReference chainEnd = null;

        for(final Object item : items)
        {
            final WidgetReference rootConstraint = constraintState.getOrCreateReference(item);

            // trace first chain segment
            if(chainEnd == null)
            {
                // The first item's start goes to firstOverride if set, otherwise to
                // firstAlternate, otherwise to target 0 with anchor and margin looked up by the
                // item's key name.
                if(firstOverride != null)
                {
                    rootConstraint.attachStartTo(firstOverride);

                    final int firstSide = startSide;
                    rootConstraint.margin(firstSide).goneMargin(startMargin);
                }
                else if (firstAlternate != null)
                {
                    final Object selfRef = firstAlternate;
                    final int alternative = 10;

                    // Connection type 10 with startTarget is the same pairing used below to link
                    // an item's start to the previous item.
                    rootConstraint.connectionType = alternative;
                    rootConstraint.startTarget = selfRef;

                    final int firstSide = startSide;
                    rootConstraint.margin(firstSide).goneMargin(startMargin);
                }
                else
                {
                    final String name = rootConstraint.key.toString();

                    final int target = 0;
                    rootConstraint.attachStartTo(target);

                    final int firstAnchor = startAnchorFor(name);
                    final int firstMargin = startMarginFor(name);

                    rootConstraint.marginOf(firstAnchor).goneMarginOf(firstMargin);
                }

                chainEnd = rootConstraint;
            }

            // attach to previous section
            if (chainBegin != null)
            {
                // For each adjacent pair, the previous reference gets type 12 with endTarget set
                // to the current key, and the current reference gets type 10 with startTarget set
                // to the previous key. Each side takes margins looked up by its own name. For
                // example, items A, B, C give A→B, B←A, B→C, C←B.
                final String chainName = chainBegin.key.toString();
                final String name = rootConstraint.key.toString();

                final Object nextRef = rootConstraint.key;

                chainBegin.connectionType = 12;
                chainBegin.endTarget = nextRef;

                final int prevAnchor = endAnchorFor(chainName);
                final int prevMargin = endMarginFor(chainName);
                chainBegin.marginOf(prevAnchor).goneMarginOf(prevMargin);

                final Object prevRef = chainBegin.key;

                rootConstraint.connectionType = 10;
                rootConstraint.startTarget = prevRef;

                final int name2 = startAnchorFor(name);
                final int nextMarginSide2 = startMarginFor(name);
                rootConstraint.marginOf(name2).goneMarginOf(nextMarginSide2);
            }

            final String weightName = item.toString();

            // Weights are keyed by item.toString(). A missing key yields -1, and -1 means no
            // weight, so the reference's weight is left unchanged in that case.
            final boolean hasWeight = weights.containsKey(weightName);

            final float weightValue = hasWeight ? (Float)weights.get(weightName) : -1f;

            if (weightValue != -1f)
            {
                rootConstraint.weight = weightValue;
            }

            chainBegin = rootConstraint;
        }

        // trace last chain peace
        if (chainBegin != null){
            if (lastOverride != null){
                final Object selfRef = lastOverride;
                final int viewIndex = 12;

                chainBegin.connectionType = viewIndex;
                chainBegin.endTarget = selfRef;

                final int lastSide = endSide;
                chainBegin.margin(lastSide).goneMargin(endMargin);
            }
            else if (lastAlternate != null){
                final Object altRef = lastAlternate;

                chainBegin.attachEndTo(altRef);

                final int lastSide = endSide;
                chainBegin.margin(lastSide).goneMargin(endMargin);
            }
            else{
                final String name = chainBegin.key.toString();
                final int pos = 0;
                chainBegin.attachEndTo(pos);

                final int endAnchor = endAnchorFor(name);
                final int endMargin = endMarginFor(name);

                chainBegin.marginOf(endAnchor).goneMarginOf(endMargin);
            }
        }

        // apply attributes
        if (chainEnd != null){
            final float bias = this.bias;

            final float defaultBias = 0.5f;

            if(bias != defaultBias) {
                chainEnd.bias = bias;
            }

            final ChainStyle currentStyle = chainStyle;
            final int ordinal = currentStyle.ordinal();

            switch (ordinal)
            {
                case 0:
                {
                    chainEnd.chainStyle = 0;
                    break;
                }
                case 1:
                {
                    chainEnd.chainStyle = 1;
                    break;
                }
                case 2:
                {
                    chainEnd.chainStyle = 2;
                    break;
                }
            }
        }
    }

    public LabelApplier(final ConstraintState t_state, final int t_side)
    {
        super(t_state, t_side);
    }
}
