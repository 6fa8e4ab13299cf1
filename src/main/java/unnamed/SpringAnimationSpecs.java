/*
 * Holds shared spring specs that use the same first two arguments and differ in the threshold
 * (none, offset or size). It also builds fade transitions and vertical expand and shrink
 * transitions; the vertical ones map the requested alignment onto a centered edge.
 */
package unnamed;

import java.util.Map;

public abstract class SpringAnimationSpecs {

    public static final ValueConverter converter = new ValueConverter(LayoutLambdaSingletons.unpackPoint, LayoutLambdaSingletons.packOffset);

    public static final AnimationTarget defaultSpring;

    public static final AnimationTarget offsetSpring;

    public static final AnimationTarget sizeSpring;

    static {
        int i = 5;
        defaultSpring = AnimationSpecFactory.springSpec(0.0f, 400.0f, null, i);
        AnimationSpecFactory.springSpec(0.0f, 400.0f, null, i);
        int i2 = 1;
        Map map = VisibilityThresholds.thresholds;
        // 4294967297L packs the pair (1, 1) into one long
        offsetSpring = AnimationSpecFactory.springSpec(0.0f, 400.0f, new ColorOffset(4294967297L), i2);
        sizeSpring = AnimationSpecFactory.springSpec(0.0f, 400.0f, new PackedSize(4294967297L), i2);
    }

    // Top maps to top-center, bottom to bottom-center, anything else to center
    public static EnterAnimation expandVertically(AnimationTarget animationSpec, VerticalAlign alignment) {
        return new EnterAnimation(new TransitionData(null, null, new ChangeSizeParams(alignment.equals(Alignment.top) ? Alignment.topCenter : alignment.equals(Alignment.bottom) ? Alignment.bottomCenter : Alignment.center, new MappingFunction3(1, 15), animationSpec), null, null, 123));
    }

    public static EnterAnimation fadeIn(AnimationTarget animationSpec, int mask) {
        // Bit 0 of the mask replaces the given spec with a fresh default spring; for example, mask
        // 0 keeps the caller's spec and mask 1 uses the default.
        if ((mask & 1) != 0) {
            animationSpec = AnimationSpecFactory.springSpec(0.0f, 400.0f, null, 5);
        }
        return new EnterAnimation(new TransitionData(new FadeParams(animationSpec), null, null, null, null, 126));
    }

    public static ExitAnimation fadeOut(AnimationTarget animationSpec, int mask) {
        // Follows the same default rule as fadeIn; fade in and fade out build the same FadeParams
        // and differ only in the wrapper type.
        if ((mask & 1) != 0) {
            animationSpec = AnimationSpecFactory.springSpec(0.0f, 400.0f, null, 5);
        }
        return new ExitAnimation(new TransitionData(new FadeParams(animationSpec), null, null, null, null, 126));
    }

    public static ExitAnimation shrinkVertically(AnimationTarget animationSpec, VerticalAlign alignment) {
        // Mirrors expandVertically with the same alignment mapping, but uses MappingFunction3 case
        // 16 instead of 15.
        return new ExitAnimation(new TransitionData(null, null, new ChangeSizeParams(alignment.equals(Alignment.top) ? Alignment.topCenter : alignment.equals(Alignment.bottom) ? Alignment.bottomCenter : Alignment.center, new MappingFunction3(1, 16), animationSpec), null, null, 123));
    }
}
