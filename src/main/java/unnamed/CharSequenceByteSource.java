/*
 * Exposes an origin object, cast to CharSequence, as bytes, channels, streams and readers. Byte
 * and channel access encode the text with the platform default charset through getByteArray.
 * openStream instead hands the text to a CharSequenceStream whose encoder substitutes replacement
 * output for bad input. asCharSequence and openReader ignore their charset argument. Each accessor
 * casts origin, so a non-CharSequence origin fails with ClassCastException on first use.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.channels.Channel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Objects;

public final class CharSequenceByteSource extends ByteSourceBase
{
    public CharSequenceByteSource(final Object origin) {
        super(origin);
    }
    
    @Override
    public final CharSequence asCharSequence(final Charset charset) {
        return (CharSequence)super.origin;
    }
    
    @Override
    public final Channel newChannel(final OpenOption... array) {
        // Any WRITE among the options is rejected. Other options, including none, yield a channel
        // over the encoded bytes.
        for (int length = array.length, i = 0; i < length; ++i) {
            if (array[i] == StandardOpenOption.WRITE) {
                ErrorReporter.fail(Arrays.toString(array), "Only READ is supported for CharSequence origins: ");
                return null;
            }
        }
        final byte[] bytes = this.getByteArray();
        Objects.requireNonNull(bytes, "bytes");
        return new ByteArrayChannel(bytes);
    }
    
    @Override
    public final InputStream openStream(final OpenOption... array) {
        final int bufferSize = CharSequenceStream.BUFFER_SIZE;
        final CharSequenceStreamBuilder builder = new CharSequenceStreamBuilder();
        final Charset charset = builder.getCharset();
        final int defaultSize = StreamConstants.DEFAULT_SIZE;
        // Falls back to the platform charset when the builder has none
        final CharsetEncoder encoder = (charset == null ? Charset.defaultCharset() : charset).newEncoder();
        final CodingErrorAction action = CodingErrorAction.REPLACE;
        // REPLACE on both malformed and unmappable input means that characters the charset cannot
        // encode become replacement output instead of raising an error while the stream is read.
        builder.charsetEncoder = encoder.onMalformedInput(action).onUnmappableCharacter(action);
        Charset.defaultCharset();
        final CharSequenceStreamBuilder configured = (CharSequenceStreamBuilder)builder.setCharSequence((CharSequence)super.origin);
        try {
            if (false) {
                throw (IOException) null;
            }
            return new CharSequenceStream(configured);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    
    @Override
    public final Reader openReader(final Charset charset) {
        return new CharSequenceReader((CharSequence)super.origin);
    }
    
    @Override
    public final byte[] getByteArray() {
        // Encodes afresh on each call, so devices with different default charsets can return
        // different bytes for the same text.
        return ((CharSequence)super.origin).toString().getBytes(Charset.defaultCharset());
    }
}
