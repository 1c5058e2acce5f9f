/*
 * Calls CL_Schedulers directly on files written by CL_Fixtures. The tests check that
 * getRecordByFile fills a single bean with the last value of each tag over every record. A bad
 * number reports the file in a modal dialog and leaves the fields after it at their defaults.
 * getAllFiles lists only shown .xml files, in any letter case.
 */
package Application.Model;

import static Application.CL_Fixtures.FOLDER;
import static Application.CL_Fixtures.press;
import static Application.CL_Fixtures.removeFolder;
import static Application.CL_Fixtures.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Bean.CL_BeanScheduler;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/**
 * The rules by which the scheduler files are read.
 */
class CL_SchedulersTest {

	@Test
	void recordsAreReadTagByTagTheLaterWinning() throws Exception {
		removeFolder();
		// Mixes tags with and without the SCH_ prefix. SCH_ISTXT appears only in the first record,
		// and SCH_HOUR comes after SCH_ENDHOUR.
		File file = write("a.xml", "<RECORD><SCH_ID>1</SCH_ID><TITLE>First</TITLE><SCH_ISTXT>true</SCH_ISTXT></RECORD>"
				+ "<RECORD><SCH_ID>2</SCH_ID><TITLE>Second</TITLE><DESCRIPTION>Text</DESCRIPTION><SCH_ENDHOUR>10:00</SCH_ENDHOUR>"
				+ "<SCH_HOUR>11:00</SCH_HOUR><SCH_ISSSLPOP>1</SCH_ISSSLPOP><SCH_ISDMTA>yes</SCH_ISDMTA></RECORD>");
		CL_BeanScheduler bean = CL_Schedulers.getRecordByFile(file);
		assertEquals(2, bean.getID());
		assertEquals("Second", bean.getTitle());
		assertEquals("Text", bean.getDescription());
		// SCH_HOUR, read after SCH_ENDHOUR, is expected to overwrite the end hour, giving 11:00.
		assertEquals("11:00", bean.getEndHour());
		assertTrue(bean.isTXT());
		// "1" and "yes" both read as false; only "true" counts as true.
		assertFalse(bean.isSSLPOP());
		assertFalse(bean.isDMTA());
	}

	@Test
	void aNonNumericImageSizeStopsTheFileAndTheRestKeepsItsDefaults() throws Exception {
		removeFolder();
		File file = write("a.xml", "<RECORD><SCH_TITLE>Title</SCH_TITLE><SCH_IMAGESIZE>big</SCH_IMAGESIZE>"
				+ "<SCH_NUMBEROFEXECUTION>5</SCH_NUMBEROFEXECUTION></RECORD>");
		// Watched before the call, since the error dialog is modal and would block
		// getRecordByFile.
		CompletableFuture<JOptionPane> error = press("IAVisio", "OK");
		CL_BeanScheduler bean = CL_Schedulers.getRecordByFile(file);
		assertTrue(((String) error.get().getMessage()).endsWith("[a.xml]"));
		assertEquals("Title", bean.getTitle());
		assertEquals(100, bean.getImageSize());
		// 100 and 1 are the expected defaults: reading stops at "big", so SCH_NUMBEROFEXECUTION is
		// never read.
		assertEquals(1, bean.getNumberOfExecution());
		assertEquals(file.getPath(), bean.getXMLFILE());
	}

	@Test
	void getAllFilesTakesTheShownXmlFilesOnly() throws Exception {
		removeFolder();
		assertTrue(CL_Schedulers.getAllFiles().isEmpty());
		// c.txt has the wrong extension, and .d.xml starts with a dot, which makes it hidden on
		// Unix-like systems.
		for (String name : new String[] {"a.xml", "b.XML", "c.txt", ".d.xml"}) {
			write(name, "<RECORD><SCH_ID>1</SCH_ID></RECORD>");
		}
		// A directory named like an XML file must not be taken as a scheduler file.
		new File(FOLDER, "e.xml").mkdir();
		List<String> names = CL_Schedulers.getAllFiles().stream().map(b -> new File(b.getXMLFILE()).getName()).sorted().collect(Collectors.toList());
		assertEquals(List.of("a.xml", "b.XML"), names);
	}
}
