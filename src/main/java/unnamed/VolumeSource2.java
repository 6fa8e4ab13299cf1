package unnamed;

/**
 * Exposes one integer reading through getValue.
 */
public interface VolumeSource2 {
   int getValue();
}
