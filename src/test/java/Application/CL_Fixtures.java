package Application;

import Constants.CL_Constants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helpers: scheduler files in XMLIAVISIO/, the components of a window, and the modal dialogs
 * that a job opens.
 */
public final class CL_Fixtures {

	public static final File FOLDER = new File(CL_Constants.PATH_IAXML);

	/**
	 * The application replaces the bracketed placeholder with the folder path. Tests expect "Hello
	 * world in <folder>/".
	 */
	private static final String DESCRIPTION = "<p>Hello <b>world</b> in [###MY_PATH_IAVISIO###]</p>";

	public static void removeFolder() throws IOException {
		if (FOLDER.exists()) {
			try (Stream<Path> paths = Files.walk(FOLDER.toPath())) {
				// Reverse order deletes the files before their folders, since a folder must be
				// empty to go. Failed deletes are ignored.
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	/** Fills a fresh XMLIAVISIO/ with one scheduler file a title. */
	public static void schedulers(String... _titles) throws IOException {
		removeFolder();
		for (int i = 0; i < _titles.length; i++) {
			// IDs start at 1, so the first title gets ID 1 in IA0.xml.
			write("IA" + i + ".xml", record(String.valueOf(i + 1), _titles[i]));
		}
	}

	/** Writes a scheduler file holding these elements under its root. */
	public static File write(String _sName, String _sRecords) throws IOException {
		FOLDER.mkdirs();
		// Creates or overwrites the file, with no trailing newline.
		return Files.writeString(new File(FOLDER, _sName).toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SCHEDULERS>" + _sRecords + "</SCHEDULERS>").toFile();
	}

	public static String record(String _sID, String _sTitle) {
		return "<RECORD><SCH_ID>" + _sID + "</SCH_ID><SCH_DATE>2026-06-01</SCH_DATE><SCH_TITLE>" + _sTitle
				+ "</SCH_TITLE><SCH_DESCRIPTION><![CDATA[" + DESCRIPTION + "]]></SCH_DESCRIPTION></RECORD>";
	}

	public static <T> List<T> find(Container _container, Class<T> _class) {
		List<T> found = new ArrayList<>();
		// Depth-first in component order, the order that button indexes rely on.
		for (Component c : _container.getComponents()) {
			if (_class.isInstance(c)) {
				found.add(_class.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, _class));
			}
		}
		return found;
	}

	/**
	 * Waits on another thread for a shown modal dialog whose title holds _sTitle, then presses its
	 * button named _sButton; gives the dialog's option pane, if it has one, as the dialog empties it
	 * once closed.
	 */
	public static CompletableFuture<JOptionPane> press(String _sTitle, String _sButton) {
		return CompletableFuture.supplyAsync(() -> {
			// Gives up after 600 x 100 ms = 60 s and fails the future.
			for (int i = 0; i < 600; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing() && ((JDialog) w).getTitle().contains(_sTitle)) {
						for (AbstractButton b : find((JDialog) w, AbstractButton.class)) {
							if (_sButton.equals(b.getText())) {
								List<JOptionPane> panes = find((JDialog) w, JOptionPane.class);
								// Queued on the event thread without waiting, so this thread never
								// blocks in the modal loop.
								SwingUtilities.invokeLater(b::doClick);
								return panes.isEmpty() ? null : panes.get(0);
							}
						}
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// An interrupt stops the wait and fails the future as if no dialog came.
					break;
				}
			}
			throw new IllegalStateException("no dialog " + _sTitle);
		});
	}
}
