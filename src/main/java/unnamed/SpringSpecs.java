package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;

public final class SpringSpecs {

    /**
     * All six specs pass a null visibility threshold, so they differ only in the damping ratio
     * and stiffness.
     */
    public static final SpringSpec Default = AnimationSpecKt.spring(0.9f, 700.0f, null);

    public static final SpringSpec BouncyMedium = AnimationSpecKt.spring(0.9f, 1400.0f, null);

    public static final SpringSpec BouncyHigh = AnimationSpecKt.spring(0.9f, 300.0f, null);

    public static final SpringSpec BouncyLow = AnimationSpecKt.spring(1.0f, 1600.0f, null);

    public static final SpringSpec NoBounceMedium = AnimationSpecKt.spring(1.0f, 3800.0f, null);

    public static final SpringSpec NoBounceHigh = AnimationSpecKt.spring(1.0f, 800.0f, null);
    public static final SpringSpecs INSTANCE = new SpringSpecs();
}
