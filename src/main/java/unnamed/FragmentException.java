package unnamed;

import androidx.fragment.app.Fragment;

/**
 * An exception thrown by a {@link Fragment} during its lifecycle.
 */
public abstract class FragmentException extends RuntimeException {
  /** The fragment that threw this exception. */
  public final Fragment fragment;

  /**
   * Constructor.
   *
   * @param fragment that caused the exception.
   * @param message describing the exception.
   */
  public FragmentException(Fragment fragment, String message) {
    super(message);
    // Kept as given, with no null check, so handlers can see which fragment failed.
    this.fragment = fragment;
  }
}
