/*
 * Source backed by the Reader in source, offered as characters, a byte stream, a channel or a byte
 * array. Every accessor reads from that same reader and none reopens it, so what one call consumes
 * is gone for the next. The byte forms encode characters with the platform default charset.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.channels.Channel;
import java.nio.channels.Channels;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.file.OpenOption;

public final class ReaderCharSource extends ByteSourceBase {
    public ReaderCharSource(Object obj) {
        super(obj);
    }

    @Override
    public final Channel openChannel(OpenOption... openOptionArr) throws IOException {
        // The channel wraps a new openStream result, which reads the shared reader.
        return Channels.newChannel(openStream());
    }

    @Override
    public final CharSequence readString(Charset charset) throws IOException {
        // The charset argument is ignored because the data are already characters; the whole
        // reader is copied into an in-memory writer.
        Reader reader = (Reader) this.source;
        byte[] bytes = StreamCopier.BYTES;
        StringBuilderWriter writer = new StringBuilderWriter();
        StreamCopier.copy(reader, writer);
        return writer.builder.toString();
    }

    @Override
    public final InputStream openStream(OpenOption... openOptionArr) throws IOException {
        int i = ReaderInputStream.DEFAULT_BUFFER_SIZE;
        ReaderInputStreamBuilder builder = new ReaderInputStreamBuilder();
        Charset charset = builder.getCharset();
        int i2 = CharsetUtils.FLAG;
        // A null charset from the builder falls back to the default.
        if (charset == null) {
            charset = Charset.defaultCharset();
        }
        // Malformed or unmappable input is replaced instead of causing an error.
        builder.encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        ReaderInputStreamBuilder readerBuilder = (ReaderInputStreamBuilder) builder.setReader((Reader) this.source);
        readerBuilder.withCharset(Charset.defaultCharset());
        return new ReaderInputStream(readerBuilder);
    }

    @Override
    public final Reader openReader(Charset charset) {
        // Returns the stored reader itself, so reading or closing it affects every other accessor.
        return (Reader) this.source;
    }

    @Override
    public final byte[] getByteArray() throws IOException {
        Reader reader = (Reader) this.source;
        Charset defaultCharset = Charset.defaultCharset();
        byte[] bytes = StreamCopier.BYTES;
        SynchronizedByteArrayStream synchronizedByteArrayStream = new SynchronizedByteArrayStream();
        // The buffer is presized to 1024 bytes under its own lock.
        synchronized (synchronizedByteArrayStream) {
            synchronizedByteArrayStream.ensureCapacity(1024);
        }
        int i = CharsetUtils.FLAG;
        if (defaultCharset == null) {
            defaultCharset = Charset.defaultCharset();
        }
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(synchronizedByteArrayStream, defaultCharset);
        StreamCopier.copy(reader, outputStreamWriter);
        // The flush moves characters still held in the writer into the array before it is copied
        // out.
        outputStreamWriter.flush();
        return synchronizedByteArrayStream.toByteArray();
    }
}
