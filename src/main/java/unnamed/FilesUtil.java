/*
 * Static wrappers over java.nio.file that build a relative path, list a directory and move a file.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.FileSystem;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public abstract class FilesUtil {
    public static Path createPath(FileSystem fileSystem, String[] segments) {
        // The "." prefix makes the path relative: segments {a, b} give ./a/b.
        return fileSystem.getPath(".", segments);
    }

    public static Stream listChildren(Path path, FileVisitOption[] options) throws IOException {
        // Depth 1 yields the directory itself first, then its direct children; close the stream to
        // release its handles.
        return Files.walk(path, 1, options);
    }

    public static void moveFile(Path source, Path target, CopyOption[] options) throws IOException {
        Files.move(source, target, options);
    }
}
