/*
 * Names two modes, SAMPLE and PREVIEW, with ordinals 0 and 1 in that order.
 */
package unnamed;

public enum PreviewMode {
  SAMPLE,
  PREVIEW;

  private PreviewMode() {
  }
}
