/*
 * Sets the cross-axis alignment in a row or column child's parent data from its HorizontalAlign.
 */
package unnamed;

public final class MappingContinuation2 extends ModifierNode implements ParentDataModifier {
    public HorizontalAlign source;

    @Override
    public final Object transform(UnitConverter measureScope, Object obj) {
        RowColumnParentData rowColumnParentData = null;
        if (obj instanceof RowColumnParentData) {
            rowColumnParentData = (RowColumnParentData)obj;
        }
        // Incoming data of any other type is replaced. Existing RowColumnParentData is updated in
        // place and keeps its other fields.
        if (rowColumnParentData == null) {
            rowColumnParentData = new RowColumnParentData();
        }
        HorizontalCrossAxisAlignment horizontalCrossAxisAlignment = new HorizontalCrossAxisAlignment(this.source);
        rowColumnParentData.crossAxisAlignment = horizontalCrossAxisAlignment;
        return rowColumnParentData;
    }
}
