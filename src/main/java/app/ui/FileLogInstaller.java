/*
 * Builds a FileLogger for the file, installs it into Logger and returns it. An IOException is
 * logged instead of thrown; if the FileLogger constructor raised it, the result is null.
 */
package app.ui;

import java.io.File;
import java.io.IOException;

/**
 * Class for installing a {@link Logger.AppLogEntry}
 */
public final class FileLogInstaller {

  public static Logger.AppLogEntry installFileLogger(File file) {
    Logger.AppLogEntry tree = null;
    try {
      tree = new FileLogger(file);
      Logger.install(tree);
      return tree;
    } catch (IOException e) {
      final String warning = "Could not install file tree '" + file.getName() + "' : " + e.getMessage();
      Logger.getLogger("Logger").error(e, warning);
      return tree;
    }
  }
}
