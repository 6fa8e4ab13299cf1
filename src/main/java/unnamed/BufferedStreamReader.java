/*
 * Wraps an input stream in the base reader and keeps a settings object alongside it. One
 * constructor builds new settings with the value 27; the other reuses the settings of a given
 * provider, whose getInputStream may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedStreamReader extends BaseStreamReader {

    public final PlateEngineUtils settings;

    public BufferedStreamReader(InputStream inputStream) {
        super(inputStream);
        // The same settings instance is assigned both to a new provider and to this field.
        this.settings = new ReaderProvider().settings = new PlateEngineUtils(27);
    }

    @Override
    public final void close() {
        this.settings.getClass();
        // Detaches from the underlying stream instead of closing it
        this.in = EmptyStream.INSTANCE;
    }

    public BufferedStreamReader(ReaderProvider readerProvider) throws IOException {
        super(readerProvider.getInputStream());
        this.settings = readerProvider.settings;
    }
}
