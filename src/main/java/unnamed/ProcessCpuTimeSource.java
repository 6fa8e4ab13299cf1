/*
 * Reads the process's own stat text from procfs on every getValue call. Each file step goes
 * through a helper that is given the logger, and one field of the text is turned into a Double.
 */
package unnamed;

import java.io.File;
import java.util.List;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Читает значение из файла <code>/proc/self/stat</code>; если файл недоступен или значения нет,
 * возвращает <code>null</code>.
 */
public final class ProcessCpuTimeSource implements DoubleProvider {
  public static final File PROC_STAT_FILE = new File("/proc/self/stat");

  public final File file;
  public final Logger22 logger;

  public ProcessCpuTimeSource(Logger22 safeLogger) {
    // Every instance reads the same fixed procfs path; only the logger differs between instances.
    this.file = PROC_STAT_FILE;
    this.logger = safeLogger;
  }

  @Override
  public final Double getValue() {
    File file = this.file;
    Logger22 logger = this.logger;
    if (ImageUrlBuilder.existsSafely(file, logger) && ImageUrlBuilder.canReadSafely(file, logger)) {
      String content = ImageUrlBuilder.readTextSafely(file, Charsets.UTF_8, logger);
      if (content != null) {
        List fields = StringsKt.R(content, new char[]{' '});
        // The 14th space-separated field of the stat line.
        if (fields.size() > 13) {
          return DoubleStringParser.parseDoubleOrNull((String) fields.get(13));
        }
      }
    }
    // Reached when the file fails the existence or read check, when reading returns null, or when
    // there are 13 fields or fewer.
    return null;
  }
}
