/*
 * Exposes a RandomAccessFile held in origin through the byte-source interface. Channels, streams,
 * readers, writers and whole-content reads all use that same file object. Readers and writers wrap
 * the streams in the given charset, or in the platform default when it is null. Whole-content
 * reads seek to offset 0 first, which moves the file pointer that the channel-based streams share.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.nio.channels.Channel;
import java.nio.charset.Charset;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;

public abstract class RandomAccessFileSource extends ByteSourceBase {

    @Override
    public final Channel getChannel2(OpenOption... options) {
        // The options are ignored and the file's own channel is returned; its position is tied to
        // the file pointer.
        return ((RandomAccessFile) this.origin).getChannel();
    }

    @Override
    public final CharSequence asCharSequence(Charset charset) throws IOException {
        // Decodes the full contents from getByteArray, so it fails in the same ways on oversized
        // or short files.
        return new String(getByteArray(), charset);
    }

    @Override
    public final InputStream openInputStream(OpenOption... options) throws IOException {
        ChannelInputStreamBuilder builder = new ChannelInputStreamBuilder();
        // The input stream reads through the file's channel, and the options are ignored.
        builder.channel = ((RandomAccessFile) this.origin).getChannel();
        return new ChannelInputStream(builder);
    }

    @Override
    public final OutputStream openOutputStream(OpenOption... options) throws IOException {
        OutputStreamAdapterBuilder builder = new OutputStreamAdapterBuilder();
        // Output always goes to the same file with WRITE, whatever options the caller passed.
        builder.setOpenOptions(StandardOpenOption.WRITE);
        OutputStreamAdapterBuilder fileBuilder =
                (OutputStreamAdapterBuilder) builder.setRandomAccessFile((RandomAccessFile) this.origin);
        fileBuilder.getClass();
        return new OutputStreamAdapter(fileBuilder);
    }

    @Override
    public final RandomAccessFile asRandomAccessFile(OpenOption... options) {
        // Returns origin itself rather than a new handle, so closing it closes this source's file.
        return (RandomAccessFile) this.origin;
    }

    @Override
    public final Reader openReader(Charset charset) throws IOException {
        InputStream inputStream = openInputStream();
        Charset charset2 = charset == null ? Charset.defaultCharset() : charset;
        return new InputStreamReader(inputStream, charset2);
    }

    @Override
    public final byte[] getByteArray() throws IOException {
        RandomAccessFile file = (RandomAccessFile) this.origin;
        long length = file.length();
        // A file longer than Integer.MAX_VALUE bytes cannot fit in one Java array, so it is
        // reported as too large.
        if (length <= Integer.MAX_VALUE) {
            int size = (int) length;
            // Seeks to the start so that content is read from byte 0, whatever the previous
            // position was.
            file.seek(0L);
            if (size >= 0) {
                if (size == 0) {
                    // An empty file returns the shared empty array without any read.
                    return ByteArrays.EMPTY;
                }
                byte[] bytes = new byte[size];
                int offset;
                int read;
                // Read until the buffer is full or the file ends early
                for (offset = 0; offset < size; offset += read) {
                    read = file.read(bytes, offset, size - offset);
                    if (read == -1) {
                        break;
                    }
                }
                // A short read throws EOFException. For example, if size is 100 but the file ends
                // after 60 bytes, the message reports expected 100 and actual 60.
                if (offset != size) {
                    throw new EOFException(String.format("Expected read size: %,d, actual: %,d", Integer.valueOf(size),
                            Integer.valueOf(offset)));
                }
                return bytes;
            }
            ResultCallback7.failFormatted("size < 0, size = %,d", new Object[]{size});
            return null;
        }
        ErrorReporter.fail("Origin too large.");
        return null;
    }

    @Override
    public final Writer openWriter(Charset charset, OpenOption... options) throws IOException {
        // The options are passed to openOutputStream, which opens with WRITE whatever they say.
        OutputStream outputStream = openOutputStream(options);
        Charset charset2 = charset == null ? Charset.defaultCharset() : charset;
        return new OutputStreamWriter(outputStream, charset2);
    }

    public RandomAccessFileSource(Object obj) {
        super(obj);
    }
}
