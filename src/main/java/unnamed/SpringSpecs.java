package unnamed;

public final class SpringSpecs {

    /**
     * All six specs pass null and 4 as the last two arguments, so they differ only in the first
     * two floats.
     */
    public static final AnimationTarget Default = SpringSpecFactory.spring(0.9f, 700.0f, null, 4);

    public static final AnimationTarget BouncyMedium = SpringSpecFactory.spring(0.9f, 1400.0f, null, 4);

    public static final AnimationTarget BouncyHigh = SpringSpecFactory.spring(0.9f, 300.0f, null, 4);

    public static final AnimationTarget BouncyLow = SpringSpecFactory.spring(1.0f, 1600.0f, null, 4);

    public static final AnimationTarget NoBounceMedium = SpringSpecFactory.spring(1.0f, 3800.0f, null, 4);

    public static final AnimationTarget NoBounceHigh = SpringSpecFactory.spring(1.0f, 800.0f, null, 4);
    public static final SpringSpecs INSTANCE = new SpringSpecs();
}
