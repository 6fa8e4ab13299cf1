package unnamed;

/**
 * The settings of a shimmer effect that {@link PlayerBase} (type 9) fills from layout attributes:
 * the base and highlight colours, the gradient's four colours and stop positions, direction
 * (0 left to right .. 3 bottom to top), shape (0 linear, 1 radial), size and animation timing.
 * Defaults are those of the Facebook Shimmer library this mirrors (com.facebook.shimmer.Shimmer,
 * whose fields are not visible outside its package).
 */
public final class ShimmerSpec {
    public final float[] positions = new float[4];
    public final int[] colors = new int[4];
    public int direction = 0;
    public int highlightColor = 0xFFFFFFFF;
    public int baseColor = 0x4CFFFFFF;
    public int shape = 0;
    public int fixedWidth = 0;
    public int fixedHeight = 0;
    public float widthRatio = 1.0F;
    public float heightRatio = 1.0F;
    public float intensity = 0.0F;
    public float dropoff = 0.5F;
    public float tilt = 20.0F;
    public boolean clipToChildren = true;
    public boolean autoStart = true;
    /** ValueAnimator.INFINITE. */
    public int repeatCount = -1;
    /** ValueAnimator.RESTART. */
    public int repeatMode = 1;
    public long animationDuration = 1000L;
    public long repeatDelay = 0L;
}
