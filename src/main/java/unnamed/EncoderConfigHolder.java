/*
 * Builds one shared encoder configuration when the class loads, registering the same AutoEncoder
 * instance for this class and for EncodedRecord before wrapping the builder.
 */
package unnamed;

public abstract class EncoderConfigHolder {
    public static final DelegatingCallbacks encoderConfig;

    static {
        EncoderRegistryBuilder builder = new EncoderRegistryBuilder();
        AutoEncoder encoder = AutoEncoder.INSTANCE;
        builder.registerEncoder(EncoderConfigHolder.class, encoder);
        builder.registerEncoder(EncodedRecord.class, encoder);
        encoderConfig = new DelegatingCallbacks(builder);
    }
}
