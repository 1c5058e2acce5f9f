/*
 * Drives CL_Application through its Swing components, from the scheduler files that CL_Fixtures
 * writes into XMLIAVISIO before each start. Helpers act on the event dispatch thread with
 * invokeAndWait, so the assertions that follow see what the event handlers did. A modal dialog
 * blocks the call that opens it, so press starts watching on another thread before that call. Rows
 * are expected as "n) [date] title", where n is the scheduler's place in m_arlSchedulers, not its
 * row in the filtered list.
 */
package Application;

import static Application.CL_Fixtures.FOLDER;
import static Application.CL_Fixtures.find;
import static Application.CL_Fixtures.press;
import static Application.CL_Fixtures.record;
import static Application.CL_Fixtures.removeFolder;
import static Application.CL_Fixtures.schedulers;
import static Application.CL_Fixtures.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Constants.CL_Constants;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The jobs of the program, each through new CL_Application() as main starts it. A job stuck in a
 * modal dialog fails on the timeout.
 */
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class CL_ApplicationTest {

	/** Indexes of a scheduler window's buttons: browse, copy, print 1, print X, open, delete. */
	private static final int COPY = 1, PRINT_ONE_PAGE = 2, PRINT_PAGES = 3, DELETE = 5;

	@AfterEach
	void disposeWindows() throws Exception {
		// Disposes every window so that no dialog from this test is still visible when the next
		// test scans Window.getWindows in shownDialogs or press.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	private static List<String> rows(CL_Application _app) {
		// Copies the list model's current rows into a List so that they compare with assertEquals
		// and containsAll.
		return Collections.list(_app.modTitles.elements());
	}

	/** The row that the list shows for this title: its number is its place among all files. */
	private static String row(CL_Application _app, String _sTitle) {
		int i = 0;
		// Walks m_arlSchedulers until the title matches; a title that is not there runs past the
		// end and throws.
		while (!_app.m_arlSchedulers.get(i).getTitle().equals(_sTitle)) {
			i++;
		}
		// For example, if "Backup" sits at index 1, the row is "2) [2026-06-01] Backup"; the date
		// is the one that CL_Fixtures.record writes.
		return (i + 1) + ") [2026-06-01] " + _sTitle;
	}

	/** Selects the row and clicks it once, as the mouse does. */
	private static void click(CL_Application _app, int _iRow) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			_app.lstTitles.setSelectedIndex(_iRow);
			// setSelectedIndex fires no mouse event, so a one-click MOUSE_CLICKED is dispatched
			// straight to the list, which is the event that opens the scheduler window.
			_app.lstTitles.dispatchEvent(new MouseEvent(_app.lstTitles, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
	}

	private static void search(CL_Application _app, String _sText) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			_app.m_txtSearch.setText(_sText);
			// doClick runs the search just as a press of the button does, on the event thread.
			_app.m_btnSearch.doClick();
		});
	}

	private static JButton button(CL_Application _app, int _iRow, int _iButton) {
		// The scroll bars' arrow buttons have no icon.
		return find(_app.m_arlDialogs.get(_iRow), JButton.class).stream().filter(b -> b.getIcon() != null).collect(Collectors.toList()).get(_iButton);
	}

	private static Set<Window> shownDialogs() {
		// Keeps only visible JDialogs, because Window.getWindows still returns windows that are
		// hidden or disposed.
		return Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isVisible()).collect(Collectors.toSet());
	}

	@Test
	void startCopiesTheSamplesIntoAMissingFolderAndListsThem() throws Exception {
		removeFolder();
		CL_Application app = new CL_Application();
		// The start is expected to create the missing folder and fill it with the two sample
		// files.
		assertEquals(Set.of("IA00001.XML", "IA00002.XML"), Set.of(FOLDER.list()));
		assertEquals(2, app.modTitles.size());
		assertEquals("2 / 2", app.m_lblSearch.getText());
	}

	@Test
	void listShowsARowForEachFileAndReportsOneThatFailsToParse() throws Exception {
		schedulers("Mail digest", "Backup");
		write("bad.xml", record("abc", "Broken"));
		// Started before the constructor, because the parse-error dialog is modal and blocks the
		// start until OK is pressed.
		CompletableFuture<JOptionPane> error = press("IAVisio", "OK");
		CL_Application app = new CL_Application();
		String message = (String) error.get().getMessage();
		assertTrue(message.endsWith("[bad.xml]"), message);
		// The file that failed to parse is still expected to yield a row, so there are three rows
		// in all.
		assertEquals(3, app.modTitles.size());
		assertTrue(rows(app).containsAll(List.of(row(app, "Mail digest"), row(app, "Backup"))), rows(app).toString());
		assertEquals("3 / 3", app.m_lblSearch.getText());
	}

	@Test
	void anExistingEmptyFolderStaysEmpty() throws Exception {
		removeFolder();
		FOLDER.mkdirs();
		CL_Application app = new CL_Application();
		// A folder that already exists gets no samples, even when it is empty.
		assertEquals(0, FOLDER.list().length);
		assertEquals("0 / 0", app.m_lblSearch.getText());
	}

	@Test
	void searchKeepsTheTitlesHoldingTheTextAndHidesTheOpenWindow() throws Exception {
		schedulers("Mail digest", "Sales REPORT", "Backup");
		CL_Application app = new CL_Application();
		click(app, 0);
		JDialog open = app.m_arlDialogs.get(0);
		assertTrue(open.isVisible());
		search(app, "report");
		assertFalse(open.isVisible());
		// "report" is expected to match "Sales REPORT", so the search ignores case.
		assertEquals(List.of(row(app, "Sales REPORT")), rows(app));
		assertEquals("1 / 3", app.m_lblSearch.getText());
		search(app, "");
		assertEquals("3 / 3", app.m_lblSearch.getText());
	}

	@Test
	void clickingARowShowsItsWindowAloneWithTheFolderInTheDescription() throws Exception {
		// Both titles are over 75 characters long, which exercises the tooltip line break checked
		// at the end of this test.
		schedulers("Sales report " + "x".repeat(70), "Mail digest " + "y".repeat(70));
		CL_Application app = new CL_Application();
		click(app, 0);
		click(app, 1);
		assertEquals(Set.of(app.m_arlDialogs.get(1)), shownDialogs());
		// Keeps the second scheduler alone, so that its row index differs from its place among all.
		String title = app.m_arlSchedulers.get(1).getTitle();
		search(app, title);
		click(app, 0);
		JDialog dialog = app.m_arlDialogs.get(0);
		assertEquals(title, dialog.getTitle());
		assertEquals(Set.of(dialog), shownDialogs());
		String text = find(dialog, JEditorPane.class).get(0).getText();
		assertTrue(text.contains(" in " + CL_Constants.PATH_IAXML + "/"), text);
		// "N° 2/2" gives the scheduler's place among all the files, not its row in the filtered
		// list.
		assertTrue(find(dialog, JLabel.class).stream().anyMatch(l -> "N\u00b0 2/2".equals(l.getText())));
		// The tooltip is expected to break after 75 characters; an 82-character title yields 75
		// characters, then <br/>, then 7.
		assertEquals("<html>" + title.substring(0, 75) + "<br/>" + title.substring(75) + "</html>", app.lstTitles.getToolTipText());
	}

	@Test
	void copyPutsThePlainTextOfTheDescriptionOnTheClipboard() throws Exception {
		schedulers("Mail digest");
		CL_Application app = new CL_Application();
		button(app, 0, COPY).doClick();
		String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		// Tags are expected to be dropped and the [###MY_PATH_IAVISIO###] marker replaced by
		// PATH_IAXML followed by "/".
		assertEquals("Hello world in " + CL_Constants.PATH_IAXML + "/", copied.trim());
	}

	@Test
	void printOnePageMakesAPdf() throws Exception {
		print(PRINT_ONE_PAGE);
	}

	@Test
	void printSeveralPagesMakesAPdf() throws Exception {
		print(PRINT_PAGES);
	}

	/** Presses a print button, then Print in the print dialog; the CUPS PDF printer writes to ~/PDF. */
	private static void print(int _iButton) throws Exception {
		schedulers("Mail digest");
		CL_Application app = new CL_Application();
		// Taken before printing, so that only PDFs modified from this moment on are counted.
		long start = System.currentTimeMillis();
		CompletableFuture<JOptionPane> dialog = press("Print", "Print");
		button(app, 0, _iButton).doClick();
		dialog.get();
		File pdfs = new File(System.getProperty("user.home"), "PDF");
		// Polls for up to 600 × 100 ms = 60 s, which stays inside the 90 s class timeout.
		for (int i = 0; i < 600 && newPdfs(pdfs, start) == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(1, newPdfs(pdfs, start));
	}

	private static long newPdfs(File _folder, long _lSince) {
		File[] files = _folder.listFiles((dir, name) -> name.endsWith(".pdf"));
		// listFiles gives null when ~/PDF does not exist, and that counts as no new PDF.
		return files == null ? 0 : Arrays.stream(files).filter(f -> f.lastModified() >= _lSince).count();
	}

	@Test
	void deleteRemovesTheFileAndRebuildsTheList() throws Exception {
		schedulers("Mail digest", "Backup");
		CL_Application app = new CL_Application();
		// The path is read before the delete, while the first scheduler is still in the list.
		File file = new File(app.m_arlSchedulers.get(0).getXMLFILE());
		String kept = app.m_arlSchedulers.get(1).getTitle();
		button(app, 0, DELETE).doClick();
		assertFalse(file.exists());
		// The remaining scheduler is renumbered 1, because numbers follow the places in the
		// rebuilt list.
		assertEquals(List.of("1) [2026-06-01] " + kept), rows(app));
		assertEquals("1 / 1", app.m_lblSearch.getText());
	}

	@Test
	void fontSpinnerSetsTheListFontSize() throws Exception {
		schedulers("Mail digest");
		CL_Application app = new CL_Application();
		Font before = app.lstTitles.getFont();
		// The two sizes differ, so each setValue changes the font and the bold style and family
		// must survive both changes.
		for (int size : new int[] {11, 9}) {
			SwingUtilities.invokeAndWait(() -> app.m_spinSize.setValue(size));
			Font font = app.lstTitles.getFont();
			assertEquals(size, font.getSize());
			assertTrue(font.isBold());
			assertEquals(before.getFamily(), font.getFamily());
		}
	}
}
