/*
 * Supplies new CharSequenceInputStream instances that are built from this holder. setCharset
 * prepares the encoder they use, so it must be called before get.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

public final class CharsetEncoderHolder extends CharsetSupplier {
    public CharsetEncoder encoder;

    @Override
    public final Object get() {
        try {
            // The branch never runs. It only lets the checked IOException catch compile, and that
            // catch rethrows any such exception as UncheckedIOException.
            if (false) {
                throw (IOException) null;
            }
            return new CharSequenceInputStream(this);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final CharsetSupplier setCharset(Charset charset) {
        super.setCharset(charset);
        Charset current = getCharset();
        // A null charset falls back to the JVM default. The encoder replaces malformed or
        // unmappable input instead of failing on it.
        encoder = (current == null ? Charset.defaultCharset() : current)
                .newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        return this;
    }
}
