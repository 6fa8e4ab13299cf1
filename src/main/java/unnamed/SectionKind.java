/*
 * Nine constant instances of a kfe subtype with no state of their own; each constant is a separate
 * object.
 */
package unnamed;

public final class SectionKind extends kfe {
    /**
     * All nine are created in declaration order when the class is initialized.
     */
    public static final SectionKind KIND_1 = new SectionKind();
    public static final SectionKind KIND_2 = new SectionKind();
    public static final SectionKind KIND_3 = new SectionKind();
    public static final SectionKind KIND_4 = new SectionKind();
    public static final SectionKind KIND_5 = new SectionKind();
    public static final SectionKind KIND_6 = new SectionKind();
    public static final SectionKind KIND_7 = new SectionKind();
    public static final SectionKind KIND_8 = new SectionKind();
    public static final SectionKind KIND_9 = new SectionKind();
}
