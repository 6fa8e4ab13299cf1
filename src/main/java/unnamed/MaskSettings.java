/*
 * Mutable mask options, with nullable apply and invert flags and CssLength start and end, named
 * "mask".
 */
package unnamed;

public final class MaskSettings extends MaskBase implements MaskOptions {
    public Boolean applyMask;
    public Boolean invertMask;
    public CssLength maskEnd;
    public CssLength maskStart;

    @Override
    public final String maskName() {
        return "mask";
    }
}
