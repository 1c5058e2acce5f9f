package Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CL_File {

	/**
	 * To write a stream into a file, replacing it; the stream is closed
	 *
	 * @param _is
	 *            : source, such as a bundled resource
	 * @param _file
	 *            : target file
	 */
	public static void copy(InputStream _is, File _file) {
		// The argument is closed here even when the copy fails. A failed copy is only printed, so
		// callers get no sign of it.
		try (InputStream is = _is) {
			Files.copy(is, _file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
