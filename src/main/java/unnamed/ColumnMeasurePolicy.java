/*
 * Measure policy for Compose children stacked along a main axis that the VerticalArrangement
 * spaces and positions. The single-letter overrides are callbacks of a shared measuring interface.
 * Method c passes this policy, the unpacked bounds and the children to a shared weighted measuring
 * routine, and d builds the final layout from the placeables. Methods e, f, g and j compute
 * intrinsic sizes: unweighted children are sized first and weighted children then share what is
 * left in proportion to their weight.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasurable;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.NodeCoordinator;

import java.util.List;

public final class ColumnMeasurePolicy implements MeasurePolicy, MeasureScope2 {
   /**
    * Its spacing() is converted to pixels at the start of every measurement and of every intrinsic
    * computation.
    */
   public final VerticalArrangement verticalArrangement;
   /**
    * Compared in equals, and hashed through its float value field rather than its hashCode.
    */
   public final HorizontalAlignment horizontalAlignment;

   public ColumnMeasurePolicy(VerticalArrangement verticalArrangement, HorizontalAlignment horizontalAlignment) {
      this.verticalArrangement = verticalArrangement;
      this.horizontalAlignment = horizontalAlignment;
   }

   /**
    * The arrangement computes main-axis positions into outPositions from the children's sizes and
    * the total size.
    */
   @Override
   public final void a(int totalSize, Constraints constraints, int[] sizes, int[] outPositions) {
      this.verticalArrangement.arrange(totalSize, constraints, sizes, outPositions);
   }

   /**
    * Both calls take the cross-axis range 0..crossAxisMax before the main-axis range
    * mainAxisMin..mainAxisMax. Exact constraints use BaseUtils.packConstraints; otherwise
    * ConstraintFactory.pack is used.
    */
   @Override
   public final long b(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean exact) {
      long result;
      if (!exact) {
         result = ConstraintFactory.pack(0, crossAxisMax, mainAxisMin, mainAxisMax);
      } else {
         result = BaseUtils.packConstraints(0, crossAxisMax, mainAxisMin, mainAxisMax);
      }

      return result;
   }

   /**
    * Unpacks the four bounds from packedConstraints and rounds the spacing to whole pixels. It
    * passes these, a new Placeable array sized to the child count, and that count to the shared
    * weighted measuring routine.
    */
   @Override
   public final MeasureResult c(Constraints constraints, List measurables, long packedConstraints) {
      return SubscriptionUtils.measureWeightedChildren(
         this,
         ConstraintsHelper.minWidth(packedConstraints),
         ConstraintsHelper.maxWidth(packedConstraints),
         ConstraintsHelper.minHeight(packedConstraints),
         ConstraintsHelper.maxHeight(packedConstraints),
         constraints.roundToPx(this.verticalArrangement.spacing()),
         constraints,
         measurables,
         new Placeable[measurables.size()],
         measurables.size()
      );
   }

   /**
    * Reports a layout crossSize by mainSize and hands the placeables, their positions and this
    * policy to a LayoutPlacementFunction for placement.
    */
   @Override
   public final MeasureResult d(Placeable[] placeables, Constraints constraints, int[] positions, int mainSize, int crossSize) {
      return Constraints.layout(
         constraints, crossSize, mainSize, new LayoutPlacementFunction(placeables, this, crossSize, constraints, positions)
      );
   }

   /**
    * Returns the largest getOffsetFor value across all children, each child using the main-axis
    * size it would get from availableSize. Example: available 100, spacing 10, three children: one
    * unweighted taking 30, and two weighted 1 and 3. Used space is 20 + 30 = 50, and the unit is
    * round(50 / 4) = 13. The weighted children get sizes 13 and 39.
    */
   @Override
   public final int e(NodeCoordinator coordinator, List measurables, int availableSize) {
      int spacing = coordinator.n0(this.verticalArrangement.spacing());
      if (measurables.isEmpty()) {
         return 0;
      } else {
         // Gaps are capped at availableSize and each unweighted child at what remains, so
         // usedSpace never exceeds a bounded availableSize.
         int usedSpace = Math.min((measurables.size() - 1) * spacing, availableSize);
         int count = measurables.size();
         int maxSize = 0;
         float totalWeight = 0.0F;

         // unweighted children take their space first
         for(int i = 0; i < count; ++i) {
            IntrinsicMeasurable child = (IntrinsicMeasurable)measurables.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.extractPayload(child));
            // A weight of 0 marks an unweighted child. A negative weight matches neither branch
            // and is ignored in both passes.
            if (weight == 0.0F) {
               int remaining;
               // An unbounded MAX_VALUE is passed on unchanged rather than reduced, so children
               // still see no limit.
               if (availableSize == Integer.MAX_VALUE) {
                  remaining = Integer.MAX_VALUE;
               } else {
                  remaining = availableSize - usedSpace;
               }

               int childSize = Math.min(child.getCountFor(Integer.MAX_VALUE), remaining);
               usedSpace += childSize;
               maxSize = Math.max(maxSize, child.getOffsetFor(childSize));
            } else if (weight > 0.0F) {
               totalWeight += weight;
            }
         }

         // space given to one unit of weight
         int weightUnitSize;
         // No weights gives a unit of 0, and unbounded space gives MAX_VALUE. Otherwise the
         // leftover space, floored at 0 so crowded content cannot go negative, is divided by the
         // total weight and rounded.
         if (totalWeight == 0.0F) {
            weightUnitSize = 0;
         } else if (availableSize == Integer.MAX_VALUE) {
            weightUnitSize = Integer.MAX_VALUE;
         } else {
            weightUnitSize = Math.round(Math.max(availableSize - usedSpace, 0) / totalWeight);
         }

         int weightedCount = measurables.size();

         for(int i = 0; i < weightedCount; ++i) {
            IntrinsicMeasurable child = (IntrinsicMeasurable)measurables.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.extractPayload(child));
            if (weight > 0.0F) {
               int childSize;
               // The unbounded marker is carried straight through, because scaling MAX_VALUE by a
               // weight below 1 would yield a finite size.
               if (weightUnitSize == Integer.MAX_VALUE) {
                  childSize = Integer.MAX_VALUE;
               } else {
                  childSize = Math.round(weightUnitSize * weight);
               }

               maxSize = Math.max(maxSize, child.getOffsetFor(childSize));
            }
         }

         return maxSize;
      }
   }

   /**
    * Two policies are equal when both the arrangement and the alignment are equal; the same
    * instance returns at once.
    */
   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this != other) {
         if (other instanceof ColumnMeasurePolicy
            && this.verticalArrangement.equals(((ColumnMeasurePolicy)other).verticalArrangement)
            && this.horizontalAlignment.equals(((ColumnMeasurePolicy)other).horizontalAlignment)) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Returns the total main-axis size for a given cross size, using getValueAt. Unweighted sizes
    * are summed, while weighted children set a size per unit of weight that is large enough for
    * the neediest child, which is then scaled by the total weight. Example: spacing 8, an
    * unweighted child of 40, and children of 30 at weight 1 and 50 at weight 2. The unit is
    * max(30, 25) = 30, the content is 30 × 3 + 40 = 130, and the result is 2 × 8 + 130 = 146.
    */
   @Override
   public final int f(NodeCoordinator coordinator, List measurables, int crossSize) {
      int spacing = coordinator.n0(this.verticalArrangement.spacing());
      if (measurables.isEmpty()) {
         return 0;
      } else {
         int count = measurables.size();
         int maxWeightUnitSize = 0;
         int fixedSize = 0;
         float totalWeight = 0.0F;

         for(int i = 0; i < count; ++i) {
            IntrinsicMeasurable child = (IntrinsicMeasurable)measurables.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.extractPayload(child));
            int childSize = child.getValueAt(crossSize);
            if (weight == 0.0F) {
               fixedSize += childSize;
            } else if (weight > 0.0F) {
               totalWeight += weight;
               maxWeightUnitSize = Math.max(maxWeightUnitSize, Math.round(childSize / weight));
            }
         }

         int contentSize = Math.round(maxWeightUnitSize * totalWeight) + fixedSize;
         // Gaps are counted once between neighbours, n - 1 in all, and unlike e and g they are not
         // capped here.
         return (measurables.size() - 1) * spacing + contentSize;
      }
   }

   /**
    * Same space split as e, but the value reported per child comes from getLimitFor instead of
    * getOffsetFor.
    */
   @Override
   public final int g(NodeCoordinator coordinator, List measurables, int availableSize) {
      int spacing = coordinator.n0(this.verticalArrangement.spacing());
      if (measurables.isEmpty()) {
         return 0;
      } else {
         int usedSpace = Math.min((measurables.size() - 1) * spacing, availableSize);
         int count = measurables.size();
         int maxSize = 0;
         float totalWeight = 0.0F;

         // unweighted children take their space first
         for(int i = 0; i < count; ++i) {
            IntrinsicMeasurable child = (IntrinsicMeasurable)measurables.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.extractPayload(child));
            if (weight == 0.0F) {
               int remaining;
               if (availableSize == Integer.MAX_VALUE) {
                  remaining = Integer.MAX_VALUE;
               } else {
                  remaining = availableSize - usedSpace;
               }

               int childSize = Math.min(child.getCountFor(Integer.MAX_VALUE), remaining);
               usedSpace += childSize;
               maxSize = Math.max(maxSize, child.getLimitFor(childSize));
            } else if (weight > 0.0F) {
               totalWeight += weight;
            }
         }

         // space given to one unit of weight
         int weightUnitSize;
         if (totalWeight == 0.0F) {
            weightUnitSize = 0;
         } else if (availableSize == Integer.MAX_VALUE) {
            weightUnitSize = Integer.MAX_VALUE;
         } else {
            weightUnitSize = Math.round(Math.max(availableSize - usedSpace, 0) / totalWeight);
         }

         int weightedCount = measurables.size();

         for(int i = 0; i < weightedCount; ++i) {
            IntrinsicMeasurable child = (IntrinsicMeasurable)measurables.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.extractPayload(child));
            if (weight > 0.0F) {
               int childSize;
               if (weightUnitSize == Integer.MAX_VALUE) {
                  childSize = Integer.MAX_VALUE;
               } else {
                  childSize = Math.round(weightUnitSize * weight);
               }

               maxSize = Math.max(maxSize, child.getLimitFor(childSize));
            }
         }

         return maxSize;
      }
   }

   @Override
   public final int h(Placeable placeable) {
      return placeable.getWidth();
   }

   /**
    * Multiplies the arrangement's hash by 31 before adding the alignment value's Float hash, so
    * the two fields weigh differently.
    */
   @Override
   public final int hashCode() {
      return Float.hashCode(this.horizontalAlignment.value)
         + this.verticalArrangement.hashCode() * 31;
   }

   @Override
   public final int i(Placeable placeable) {
      return placeable.getHeight();
   }

   /**
    * Same calculation as f, except that each child's size comes from getCountFor(crossSize)
    * instead of getValueAt.
    */
   @Override
   public final int j(NodeCoordinator coordinator, List measurables, int crossSize) {
      int spacing = coordinator.n0(this.verticalArrangement.spacing());
      if (measurables.isEmpty()) {
         return 0;
      } else {
         int count = measurables.size();
         int maxWeightUnitSize = 0;
         int fixedSize = 0;
         float totalWeight = 0.0F;

         for(int i = 0; i < count; ++i) {
            IntrinsicMeasurable child = (IntrinsicMeasurable)measurables.get(i);
            float weight = WeightUtils.weightOf(WeightUtils.extractPayload(child));
            int childSize = child.getCountFor(crossSize);
            if (weight == 0.0F) {
               fixedSize += childSize;
            } else if (weight > 0.0F) {
               totalWeight += weight;
               maxWeightUnitSize = Math.max(maxWeightUnitSize, Math.round(childSize / weight));
            }
         }

         int contentSize = Math.round(maxWeightUnitSize * totalWeight) + fixedSize;
         return (measurables.size() - 1) * spacing + contentSize;
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ColumnMeasurePolicy(verticalArrangement=");
      builder.append(this.verticalArrangement);
      builder.append(", horizontalAlignment=");
      builder.append(this.horizontalAlignment);
      builder.append(')');
      return builder.toString();
   }
}
