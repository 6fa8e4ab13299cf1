package unnamed;

/** A set of renderers. */
public final class RendererSet {

  public final CodedStream[] renderers;

  /**
   * Constructs an instance with the given renderers.
   *
   * @param renderers The renderers.
   */
  public RendererSet(CodedStream... renderers) {
    // The array is kept as given, so later writes to it by the caller show here.
    this.renderers = renderers;
  }
}
