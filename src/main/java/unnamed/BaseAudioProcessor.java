package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Base class for audio processors that hand out a reusable direct output buffer. */
public abstract class BaseAudioProcessor implements NativeCodec {
  /** The output format of the active stream. */
  public AudioFormat activeOutputFormat;
  /** The output format for the most recent configuration. */
  public AudioFormat outputFormat;
  /** Whether the input has ended. */
  public boolean inputEnded;
  /** The direct buffer reused by {@link #replaceOutputBuffer(int)}. */
  public ByteBuffer outputBuffer;
  /** The buffer to return in the next call to {@link #getOutputBuffer()}. */
  public ByteBuffer pendingOutput;
  /** The most recently configured input format. */
  public AudioFormat inputFormat;
  /** The input format of the active stream. */
  public AudioFormat activeInputFormat;

  /** Creates a new audio processor. */
  public BaseAudioProcessor() {
    // Both buffers start as NATIVE_BUFFER, which isEnded and getOutputBuffer treat as "no pending
    // output".
    this.outputBuffer = NATIVE_BUFFER;
    this.pendingOutput = NATIVE_BUFFER;
    this.inputFormat = AudioFormat.NOT_SET;
    this.outputFormat = AudioFormat.NOT_SET;
    this.activeInputFormat = AudioFormat.NOT_SET;
    this.activeOutputFormat = AudioFormat.NOT_SET;
  }

  /**
   * Only the configured formats change here. They become active in setListener. If onConfigure
   * yields NOT_SET, the result is NOT_SET.
   */
  @Override
  public final AudioFormat process(AudioFormat format)
      throws UnsupportedInputFormatException {
    this.inputFormat = format;
    this.outputFormat = onConfigure(format);
    return hasOutput() ? outputFormat : AudioFormat.NOT_SET;
  }

  /** See {@link #process(AudioFormat)}. */
  public abstract AudioFormat onConfigure(AudioFormat inputFormat)
      throws UnsupportedInputFormatException;

  @Override
  public boolean hasOutput() {
    return outputFormat != AudioFormat.NOT_SET;
  }

  @Override
  public final void setListener(OutputListener outputListener) {
    this.pendingOutput = NATIVE_BUFFER;
    this.inputEnded = false;
    this.activeInputFormat = inputFormat;
    this.activeOutputFormat = outputFormat;
    onFlush();
  }

  @Override
  public final void flush() {
    this.inputEnded = true;

    onQueueEndOfStream();
  }

  @Override
  public ByteBuffer getOutputBuffer() {
    // Each pending buffer is handed out once; later calls get NATIVE_BUFFER until new output is
    // written.
    ByteBuffer outputBuffer = this.pendingOutput;
    this.pendingOutput = NATIVE_BUFFER;
    return outputBuffer;
  }

  @Override
  public boolean isEnded() {
    // True only after flush() has run and the last pending buffer has been taken.
    return inputEnded && pendingOutput == NATIVE_BUFFER;
  }

  @Override
  public final void reset() {
    pendingOutput = NATIVE_BUFFER;
    inputEnded = false;
    outputBuffer = NATIVE_BUFFER;
    inputFormat = AudioFormat.NOT_SET;
    outputFormat = AudioFormat.NOT_SET;
    activeInputFormat = AudioFormat.NOT_SET;
    activeOutputFormat = AudioFormat.NOT_SET;
    onReset();
  }

  /** See {@link #setListener}. */
  public void onFlush() {
    // Do nothing
  }

  /** See {@link #flush()}. */
  public void onQueueEndOfStream() {
    // Do nothing
  }

  /** See {@link #reset()}. */
  public void onReset() {
    // Do nothing
  }

  /**
   * Replaces the current {@link #outputBuffer} with a buffer of at least {@code size} bytes and
   * returns it. Callers of this methods are responsible for populating the returned buffer.
   */
  public final ByteBuffer replaceOutputBuffer(int size) {
    // Reuses the buffer when it is large enough. For example, a 4096-byte buffer is cleared and
    // reused for a 1024-byte request, while an 8192-byte request allocates a new direct buffer in
    // native order.
    if (outputBuffer.capacity() >= size) {
      ((Buffer) outputBuffer).clear();
    } else {
      outputBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }
    pendingOutput = outputBuffer;
    return outputBuffer;
  }
}
