/*
 * Writes files and directory trees into a caller-supplied ZipOutputStream, naming each entry by
 * the chain of directory names from the top-level file downward, skipping directories that hold no
 * files, and reporting per-file percent progress to an optional listener. The optional filter
 * limits which children are listed; when null, listFiles returns every child.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipCompressor {

	FileFilter filter;
	private final ProgressListener listener;
	int totalFiles;
	private int copiedFiles = 0;

	public ZipCompressor(final ProgressListener listener) {
		totalFiles = 0;
		this.listener = listener;
	}

	/**
	 * Counts regular files reachable through filter, recursing into directories; a directory whose
	 * listFiles returns null adds nothing.
	 */
	final int countFiles(final File[] inputFiles) {
		int count = 0;
		for (final File file : inputFiles) {
			if (file.isDirectory()) {
				final File[] files = file.listFiles(filter);
				if (files != null) {
					count += countFiles(files);
				}
			} else {
				++count;
			}
		}
		return count;
	}

	final void addToZip(final ZipOutputStream out, final File file,
			final String dir) throws Exception {
		if (file.isDirectory()) {
			if (isEmptyDirectory(file)) {
				return;
			}
			// With dir null the directory's own name starts the path; e.g. top dir a holding
			// b/c.txt yields entry a/b/c.txt joined with File.separator.
			final String path = dir != null ? dir + File.separator
					+ file.getName() : file.getName();
			final File[] files = file.listFiles(filter);

			if (files != null) {
				for (final File f : files) {
					addToZip(out, f, path);
				}
			}
		} else {
			out.putNextEntry(dir == null ? new ZipEntry(file.getName())
					: new ZipEntry(dir + File.separator + file.getName()));
			final byte[] buf = new byte[1024 * 10];
			int len;
			final BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(file));
			try {
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
			} finally {
				in.close();
			}
			out.closeEntry();
			if (this.listener != null) {
				++copiedFiles;
				// Percent done as a float ratio: 3 of 12 files gives 3f/12*100 = 25.
				final int status = (int) (Float.valueOf(copiedFiles)
						/ totalFiles * 100);
				this.listener.onProgress(status);
			}
		}
	}

	final boolean isEmptyDirectory(final File file) {
		if (file.isDirectory()) {
			final File[] files = file.listFiles(filter);
			if (files != null) {
				for (File f : files) {
					if (f.isFile()) {
						return false;
					}
					if (f.isDirectory() && !isEmptyDirectory(f)) {
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}

	public interface ProgressListener {
		void onProgress(final int percent);
	}

}
