package unnamed;

/**
 * A stream of samples that can be read into a {@link SampleBuffer}.
 */
public interface SampleStream {

  /**
   * Returns whether the stream is ready to be read.
   */
  boolean isReady();

  /**
   * Throws the stream's pending error, if there is one.
   */
  void maybeThrowError() throws OutOfSpaceException;

  /**
   * Attempts to read from the stream.
   *
   * @param events The holder to read into.
   * @param outputBuffer The buffer to read into.
   * @param readFlags Flags controlling the behavior of this read operation.
   * @return The result of the read.
   */
  int readData(TypedHolder events, SampleBuffer outputBuffer, int readFlags);

  /**
   * Attempts to skip data up to the specified position.
   *
   * @param positionUs The position to skip to.
   * @return The result of the skip.
   */
  int skipData(long positionUs);
}
