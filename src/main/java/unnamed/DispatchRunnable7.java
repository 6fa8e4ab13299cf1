/*
 * Reports that a decoder has been initialized, to an audio or a video listener chosen by kind. The
 * listener is read from the target's listener field. It receives the init time, duration and
 * decoder name stored at construction.
 */
package unnamed;

public final class DispatchRunnable7 implements Runnable {
    public final int kind;
    public final Object target;
    public final String decoderName;
    public final long initializedAt;
    public final long duration;

    public DispatchRunnable7(int kind, long initializedAt, long duration, Object target, String decoderName) {
        this.kind = kind;
        this.target = target;
        this.decoderName = decoderName;
        this.initializedAt = initializedAt;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // Kind 0 treats target as a ReflectiveHolder holding an AudioDecoderListener. Every other
        // kind treats it as a FeatureHelper holding a VideoDecoderListener, so a target of the
        // wrong type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                AudioDecoderListener listener = (AudioDecoderListener) ((ReflectiveHolder) this.target).listener;
                String description = BundleUtils.DESCRIPTION;
                listener.onDecoderInitialized(this.initializedAt, this.duration, this.decoderName);
                return;
            }
            default: {
                VideoDecoderListener listener = (VideoDecoderListener) ((FeatureHelper) this.target).listener;
                String description = BundleUtils.DESCRIPTION;
                listener.onDecoderInitialized(this.initializedAt, this.duration, this.decoderName);
                return;
            }
        }
    }
}
