package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The stream the PDF downloaders (NonStreamingDownloader, PdfDownloadWorker) write a document's
 * "content" file through. The downloaders XOR a DRM document's bytes with its derived key before
 * they write them, so the bytes go to the wrapped stream as given, a whole chunk at a time.
 */
public final class EncryptingOutputStream extends FilterOutputStream {

    public EncryptingOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }
}
