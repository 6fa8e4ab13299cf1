/*
 * Holds three shared singletons: this class's own instance, a default MotionSpec from
 * AnalyticsMapper.createSpec, and a default AnimationDefaultsState.
 */
package unnamed;

public final class AnimationDefaults {
    public static final AnimationDefaults instance = new AnimationDefaults();
    public static final MotionSpec defaultSpec = AnalyticsMapper.createSpec(0.0F, 0.0F, null, 7);
    public static final AnimationDefaultsState defaultState = new AnimationDefaultsState();
}
