/*
 * Pairs an open output stream with the file it writes to, passing the stream to BaseOutputHandle
 * and exposing the file through getFile.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;

public final class FileOutputHandle extends BaseOutputHandle implements FileOutputSource {

   public final FileOutputStream outputStream;
   public final File file;

   public FileOutputHandle(FileOutputStream outputStream, File file) {
      super(outputStream);
      this.outputStream = outputStream;
      this.file = file;
   }

   @Override
   public final File getFile() {
      return this.file;
   }
}
