package unnamed;

/**
 * Base type of handles; Handle is the marker that extends it.
 */
public interface BaseHandle {
}
