/*
 * Base for types holding a final File; subclasses supply getFile.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedResource {

    public final File file;

    public FileBackedResource(File file) {
        this.file = file;
    }

    public abstract File getFile();
}
