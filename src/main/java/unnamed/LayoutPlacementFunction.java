/*
 * One Function1 class that serves three layout callbacks; the constructor used sets caseIndex, and
 * four Object slots plus one int carry the inputs of each case. Case 0 places column children
 * across by alignment and down at given positions; case 1 records an anchor's layout coordinates
 * and works out how much vertical room is free around it; case 2 places a row of items, then start
 * and end items set against a bottom line. invoke casts the argument and the slots to the types
 * its constructor stored, so each instance must only get its own case's argument type.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.ui.layout.LayoutCoordinates;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutPlacementFunction implements Function1 {
   public final int caseIndex;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   /**
    * The int input of every case: the cross-axis space for alignment in case 0, the margin kept
    * from the visible frame's top and bottom in case 1, and the y of the bottom line in case 2.
    */
   public final int deliverAsInputEvent;

   /**
    * Case 1 constructor: an anchor view holder plus the states that receive its coordinates, width
    * and free height.
    */
   public LayoutPlacementFunction(AnchorViewHolder holder, int offset, OffsetState coordinatesState, CarouselScope widthState, CarouselScope heightState) {
      this.caseIndex = 1;
      this.first = holder;
      this.deliverAsInputEvent = offset;
      this.second = coordinatesState;
      this.third = widthState;
      this.fourth = heightState;
   }

   @Override
   public final Object invoke(Object argument) {
      // The default branch serves caseIndex 2, the only value left that a constructor sets.
      switch(this.caseIndex) {
         case 0:
            return this.placeColumn((PlacementScope)argument);
         case 1:
            return this.onPositioned((LayoutCoordinates)argument);
         default:
            return this.placeFlow((PlacementScope)argument);
      }
   }

   private Unit placeColumn(PlacementScope scope) {
      MeasuredSize[] placeables = (MeasuredSize[])this.first;
      ColumnMeasurePolicy policy = (ColumnMeasurePolicy)this.second;
      IntrinsicScope measureScope = (LayoutScope)this.third;
      // positions[i] is the y of the i-th placeable, so it needs at least as many entries as there
      // are placeables.
      int[] positions = (int[])this.fourth;
      int offset = this.deliverAsInputEvent;
      int length = placeables.length;
      int index = 0;
      int position = 0;
      while(index < length) {
         MeasuredSize placeable = placeables[index];
         // position advances together with index, so both always point at the same child.
         int nextPosition = position + 1;
         placeable.getClass();
         Object parentData = placeable.getParentData();
         CrossAxisAlignment crossAxis = null;
         RowColumnParentData rowColumnData;
         // Children without RowColumnParentData have no alignment of their own and fall back to
         // the policy's.
         if(parentData instanceof RowColumnParentData) {
            rowColumnData = (RowColumnParentData)parentData;
         } else {
            rowColumnData = null;
         }
         // In left-to-right layout with 300 of space, a 100-wide child gets x 0 when start-aligned
         // and x 100 when centered.
         Direction layoutDirection = measureScope.getLayoutDirection();
         if(rowColumnData != null) {
            crossAxis = rowColumnData.crossAxisAlignment;
         }
         // a child's own cross-axis alignment wins over the column's horizontal alignment
         PlacementScope.placeRelative(scope, placeable,
               crossAxis != null ? crossAxis.alignCross(offset, placeable.width, layoutDirection) : policy.horizontalAlignment.align(placeable.width, offset, layoutDirection),
               positions[position]);
         index++;
         position = nextPosition;
      }
      return Unit.INSTANCE;
   }

   private Unit onPositioned(LayoutCoordinates coordinates) {
      AnchorViewHolder holder = (AnchorViewHolder)this.first;
      OffsetState coordinatesState = (OffsetState)this.second;
      CarouselScope widthState = (CarouselScope)this.third;
      CarouselScope heightState = (CarouselScope)this.fourth;
      int offset = this.deliverAsInputEvent;
      // The coordinates are stored first because the bounds below are read back from this state.
      coordinatesState.setValue(coordinates);
      // The upper 32 bits of the packed value from u() become the width state.
      widthState.setIntValue((int)(coordinates.u() >> 32));
      View view = holder.view;
      Rect rect = new Rect();
      // The window's visible display frame, the area not covered by system decorations, bounds the
      // room that is measured.
      view.getWindowVisibleDisplayFrame(rect);
      int top = rect.top;
      int bottom = rect.bottom;
      LayoutCoordinates value = (LayoutCoordinates)coordinatesState.getValue();
      androidx.compose.ui.geometry.Rect bounds;
      // When there is no value or p() is false, the bounds are taken from the constant Rect.e
      // instead.
      if(value != null && value.p()) {
         bounds = ComponentGallery.toRect(value.g(0L), DensityConverter.toSize(value.u()));
      } else {
         bounds = androidx.compose.ui.geometry.Rect.e;
      }
      float boundsBottom = bounds.d;
      int minY = top + offset;
      // Example: frame 0..2000, offset 16, anchor spanning 600..700: room above is 600-16=584,
      // room below is 1984-700=1284, so the height is 1284; an anchor wholly off screen gets
      // 1984-16=1968, and a negative result becomes 0.
      int maxY = bottom - offset;
      // largest free space above or below the anchor while it is on screen, else the whole visible height
      heightState.setIntValue(Math.max(!(bounds.getTop() > bottom) && !(boundsBottom < top)
            ? MathUtils.roundToInt(Math.max(bounds.getTop() - minY, maxY - boundsBottom)) : maxY - minY, 0));
      return Unit.INSTANCE;
   }

   /**
    * Case 2 constructor for flow placement.
    */
   public LayoutPlacementFunction(ArrayList items, ArrayList startItems, ArrayList endItems, FlowState2 state, int offset) {
      this.caseIndex = 2;
      this.first = items;
      this.second = startItems;
      this.third = endItems;
      this.fourth = state;
      this.deliverAsInputEvent = offset;
   }

   private Unit placeFlow(PlacementScope scope) {
      ArrayList items = (ArrayList)this.first;
      ArrayList startItems = (ArrayList)this.second;
      ArrayList endItems = (ArrayList)this.third;
      FlowState2 state = (FlowState2)this.fourth;
      int offset = this.deliverAsInputEvent;

      // Main items go on the top row at x = itemSpacing * index, so a spacing of 40 puts the third
      // item at x 80.
      int size = items.size();
      for(int index = 0; index < size; index++) {
         PlacementScope.place(scope, (MeasuredSize)items.get(index), state.itemSpacing * index, 0);
      }

      int startSize = startItems.size();
      for(int index = 0; index < startSize; index++) {
         MeasuredSize placeable = (MeasuredSize)startItems.get(index);
         // Start items sit at x 0 with their bottom on offset: a 30-high item with offset 100 is
         // placed at y 70.
         PlacementScope.place(scope, placeable, 0, offset - placeable.height);
      }

      int endSize = endItems.size();
      for(int index = 0; index < endSize; index++) {
         MeasuredSize placeable = (MeasuredSize)endItems.get(index);
         // End items get the same x 0 and bottom alignment as start items.
         PlacementScope.place(scope, placeable, 0, offset - placeable.height);
      }

      return Unit.INSTANCE;
   }

   /**
    * Case 0 constructor for column placement; positions holds the y of each child.
    */
   public LayoutPlacementFunction(MeasuredSize[] placeables, ColumnMeasurePolicy policy, int offset, LayoutScope scope, int[] positions) {
      this.caseIndex = 0;
      this.first = placeables;
      this.second = policy;
      this.deliverAsInputEvent = offset;
      this.third = scope;
      this.fourth = positions;
   }
}
