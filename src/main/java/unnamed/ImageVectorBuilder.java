/*
 * Collects a vector image's name, default size, viewport, tint and mirroring settings, plus a
 * stack of groups whose bottom entry is the root group. build() pops each group above the root,
 * adds it as a ParagraphList to a group read from the remaining stack, and then wraps the root and
 * the settings into a LayoutKey. After a successful build the builder is marked as used, and any
 * later build() call throws an IllegalStateException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ImageVectorBuilder {
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    public final long tintColor;
    public final int tintBlendMode;
    public final boolean autoMirror;
    public final ArrayList groupStack = new ArrayList();
    public final GroupBuilder rootGroup;
    public boolean built;

    /**
     * Sizes and viewport values are always kept as given; defaultsMask bits 1, 32, 64 and 128
     * choose the defaults. For example, mask 33 sets bits 1 and 32, so name becomes an empty
     * string and the tint becomes ColorSpec.UNSPECIFIED, while the blend mode and mirroring keep
     * their passed values.
     */
    public ImageVectorBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror, int defaultsMask) {
        // bits of defaultsMask select the default for an omitted argument
        long resolvedTint = (defaultsMask & 32) != 0 ? ColorSpec.UNSPECIFIED : tintColor;
        String resolvedName = (defaultsMask & 1) != 0 ? "" : name;
        // With bit 64 set, the blend mode becomes 5 whatever tintBlendMode holds.
        int resolvedBlendMode = (defaultsMask & 64) != 0 ? 5 : tintBlendMode;
        boolean resolvedAutoMirror = (defaultsMask & 128) != 0 ? false : autoMirror;
        this.name = resolvedName;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.tintColor = resolvedTint;
        this.tintBlendMode = resolvedBlendMode;
        this.autoMirror = resolvedAutoMirror;
        GroupBuilder groupBuilder = new GroupBuilder(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023);
        this.rootGroup = groupBuilder;
        // The root is both the bottom of groupStack and kept in rootGroup, so build() can still
        // reach it once the stack is folded.
        this.groupStack.add(groupBuilder);
    }

    public final LayoutKey build() {
        if (this.built) {
            ThrowHelpersKt.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        // Loops until only the root remains, so groups that were never closed still end up in the
        // tree.
        while (this.groupStack.size() > 1) {
            if (this.built) {
                ThrowHelpersKt.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            }
            ArrayList stack = this.groupStack;
            // The top group is removed first, so the group it is attached to is read from the
            // shorter stack.
            GroupBuilder groupBuilder = (GroupBuilder) stack.remove(stack.size() - 1);
            ArrayList parentChildren = ((GroupBuilder) StringBuilderUtils.elementAt(1, this.groupStack)).children;
            // The popped group becomes a ParagraphList holding its rotation, pivot, scale,
            // translation, clip path and children.
            parentChildren.add(new ParagraphList(groupBuilder.name, groupBuilder.rotate, groupBuilder.pivotX, groupBuilder.pivotY, groupBuilder.scaleX, groupBuilder.scaleY, groupBuilder.translationX, groupBuilder.translationY, groupBuilder.clipPathData, groupBuilder.children));
        }
        int i = LayoutKey.instanceCounter;
        GroupBuilder groupBuilder2 = this.rootGroup;
        LayoutKey layoutKey = new LayoutKey(this.name, this.defaultWidth, this.defaultHeight, this.viewportWidth, this.viewportHeight, new ParagraphList(groupBuilder2.name, groupBuilder2.rotate, groupBuilder2.pivotX, groupBuilder2.pivotY, groupBuilder2.scaleX, groupBuilder2.scaleY, groupBuilder2.translationX, groupBuilder2.translationY, groupBuilder2.clipPathData, groupBuilder2.children), this.tintColor, this.tintBlendMode, this.autoMirror);
        // The flag is set only after the LayoutKey is created, so an exception thrown while it is
        // built leaves the builder usable.
        this.built = true;
        return layoutKey;
    }
}
