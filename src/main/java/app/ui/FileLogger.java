/*
 * Writes each log event as one line of '#'-separated fields: a timestamp, the tag, the thread name
 * and the message. The thread name is MAIN on the main looper thread. The constructor creates
 * missing parent folders and opens the file for appending, and log flushes after each line so
 * entries reach the file at once.
 */
package app.ui;

import android.os.Looper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A {@link Logger.LogWriter} implementation that appends every log event to the specified file.
 */
public final class FileLogger extends Logger.LogWriter {
  private final BufferedWriter writer;
  private final DateFormat dateFormat;
  private final Date date;

  public FileLogger(File logFile) throws IOException {
    // logFile must have a parent directory, because getParentFile returns null for a bare file
    // name.
    File file = logFile.getParentFile();
    if (file.isFile()) {
      throw new IllegalArgumentException("log file parent folder is a file: " + file.getName());
    }
    // These failures throw unchecked exceptions rather than IOException, so the catch in
    // FileLogInstaller does not handle them.
    if (!file.exists() && !file.mkdirs()) {
      throw new IllegalStateException("Could not create folder for log file " + logFile.getName());
    }
    writer = new BufferedWriter((new FileWriter(logFile, true)));
    dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss:SSS", Locale.US);
    // One Date and one SimpleDateFormat are reused for every line; neither is thread-safe, and the
    // synchronized log method keeps calls from overlapping.
    date = new Date();
  }

  @Override
  protected synchronized void log(int priority, String tag, String message) {
    date.setTime(System.currentTimeMillis());
    // Any IOException while writing or flushing is ignored, so the entry is lost and the caller
    // sees no error.
    try {
      writer.write("#");
      writer.write(dateFormat.format(date));
      writer.write("#");
      writer.write(tag);
      writer.write("#");
      boolean isMain = Looper.myLooper() == Looper.getMainLooper();
      writer.write(isMain ? "MAIN" : Thread.currentThread().getName());
      writer.write("#");
      writer.write(message);
      writer.write("#");
      writer.write("\n");
      writer.flush();
    } catch (IOException ignore) {}
  }
}
