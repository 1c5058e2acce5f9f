/*
 * Loads scheduler configurations from XML record files into CL_BeanScheduler beans. getAllFiles
 * scans the PATH_IAXML directory and passes each visible .xml file to getRecordByFile. That method
 * DOM-parses the file, copies the text of recognised child elements of each RECORD element into a
 * new bean, and tags the bean with the file's path. Parse and conversion errors are shown in an
 * error dialog rather than thrown, so each accepted file still yields a bean, possibly holding
 * only defaults. Both methods are static and share no state.
 */
package Application.Model;

import Bean.CL_BeanScheduler;

import Constants.CL_Constants;

import Util.CL_OptionPane;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Schedulers implements CL_Constants {

	/**
	 * To retrieve the record
	 *
	 * @param _XMLFILE
	 *            : Record file
	 * @return recorded data
	 */
	public static CL_BeanScheduler getRecordByFile(File _XMLFILE) {

		// A new bean is built on each call, so any field whose tag is absent keeps its
		// CL_BeanScheduler default; the bean is returned even when parsing stops part way.
		final CL_BeanScheduler bm = new CL_BeanScheduler();

		// Declared outside the try so the stream can still be closed after the catch block,
		// whether or not parsing succeeded.
		FileInputStream fis = null;

		try {

			// _XMLFILE must not be null: the resulting exception is caught, but the error dialog
			// then calls getName on it.
			fis = new FileInputStream(_XMLFILE);

			final InputSource src = new InputSource(fis);
			final DOMParser prsr = new DOMParser();
			// Do not resolve external entities or external DTDs
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The features only take effect because they are set before parse. With external DTD
			// loading off, a DOCTYPE that points at an unreachable DTD does not stop the record
			// from loading.
			prsr.parse(src);

			final Document doc = prsr.getDocument();

			// Only direct children of the root element are examined, so RECORD elements nested
			// deeper are ignored; the root's own name is never checked.
			final NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < rootChildren.getLength(); k++) {

				// Names are compared case-sensitively. Whitespace text nodes between elements are
				// named "#text", so they match nothing and are skipped. When a file holds several
				// RECORD elements, all of them write into the same bean, so a later RECORD
				// overwrites values an earlier one set.
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {

					final Node recordNode = rootChildren.item(k);

					final NodeList recordChildren = recordNode.getChildNodes();

					// All tag tests run for each child, and each match overwrites its field, so a
					// repeated tag keeps its last occurrence; unknown tags are ignored.
					for (int l = 0; l < recordChildren.getLength(); l++) {

						if (recordChildren.item(l).getNodeName().equals("SCH_ID")) {
							// getTextContent is not trimmed, so the ID must be bare digits.
							// "<SCH_ID>7</SCH_ID>" gives 7, while " 7 " or an empty tag makes
							// parseInt throw, which ends the scan and leaves later tags unread.
							bm.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_DATE")) {
							bm.setDate(recordChildren.item(l).getTextContent());
						}

						// Both SCH_TITLE and a plain TITLE tag fill the title; if both appear,
						// whichever comes later in the record wins.
						if (recordChildren.item(l).getNodeName().equals("SCH_TITLE") || recordChildren.item(l).getNodeName().equals("TITLE")) {
							bm.setTitle(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_IA")) {
							bm.setIA(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_STARTDATE")) {
							bm.setStartDate(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_ENDDATE")) {
							bm.setEndDate(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_STARTHOUR")) {
							bm.setStartHour(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_ENDHOUR")) {
							bm.setEndHour(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_HOUR")) {
							bm.setEndHour(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_DATELASTEXECUTION")) {
							bm.setDateLastExecution(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_HOURLASTEXECUTION")) {
							bm.setHourLastExecution(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_TYPE")) {
							bm.setPeriodType(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_VALUE")) {
							bm.setPeriodValue(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_SELECTEDDAYS")) {
							bm.setSelectedDays(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_QUESTION")) {
							bm.setQuestion(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_DATA")) {
							bm.setData(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_LINES")) {
							bm.setLines(recordChildren.item(l).getTextContent());
						}

						// As with the title, SCH_DESCRIPTION and DESCRIPTION both feed one field,
						// and the later of the two in document order wins.
						if (recordChildren.item(l).getNodeName().equals("SCH_DESCRIPTION")
								|| recordChildren.item(l).getNodeName().equals("DESCRIPTION")) {
							bm.setDescription(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_EMAIL")) {
							bm.setEmail(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_IMAPPOP")) {
							bm.setIMAPPOP(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_SERVERPOP")) {
							bm.setServerPOP(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_ACCOUNTPOP")) {
							bm.setComptePOP(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_PASSWORDPOP")) {
							bm.setPasswordPOP(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_PORTPOP")) {
							bm.setPortPOP(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_ISSSLPOP")) {
							// Boolean.parseBoolean gives true only for "true" in any letter case;
							// "1", "yes" or an empty tag give false rather than an error.
							bm.setIsSSLPOP(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_ISDELETEMAIL")) {
							bm.setIsMailDelete(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_IMAPSMTP")) {
							bm.setIMAPSMTP(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_SERVERSMTP")) {
							bm.setServerSMTP(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_ACCOUNTSMTP")) {
							bm.setCompteSMTP(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_PASSWORDSMTP")) {
							bm.setPasswordSMTP(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_PORTSMTP")) {
							bm.setPortSMTP(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_ISSSLSMTP")) {
							bm.setIsSSLSMTP(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_ISTXT")) {
							bm.setIsTXT(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_ISHTML")) {
							bm.setIsHTML(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_ISADDATEND")) {
							bm.setIsAddAtEnd(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_ISDMTA")) {
							bm.setIsDMTA(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_IMAGESIZE")) {
							// Like the ID, image size and execution count go through
							// Integer.parseInt, so non-numeric text aborts the rest of the scan;
							// when either tag is absent, the bean keeps its defaults of 100 and 1.
							bm.setImageSize(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_NUMBEROFEXECUTION")) {
							bm.setNumberOfExecution(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("SCH_PATHFILE")) {
							bm.setPathFile(recordChildren.item(l).getTextContent());
						}
					}
				}
			}

		} catch (final Exception e) {

			// Any exception from opening, parsing or number conversion is shown to the user with
			// the file name appended, and the method goes on to return the bean as filled so far.
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + _XMLFILE.getName() + "]",
					"Acme Software IAVisio v2026.5.20", JOptionPane.ERROR_MESSAGE);
		}

		// Closing happens after the catch, so it runs on both the success and the error path;
		// close errors are ignored because the bean is already built.
		if (fis != null) {
			try {
				fis.close();
			} catch (final Exception e) {

			}
			fis = null;
		}

		// Set after parsing so that the bean records its source path even when the file could not
		// be read.
		bm.setXMLFILE(_XMLFILE.getPath());

		return bm;
	}

	/**
	 * To retrieve all schedulers configurations
	 *
	 * @return list of all schedulers configurations
	 */
	public static ArrayList<CL_BeanScheduler> getAllFiles() {
		final ArrayList<CL_BeanScheduler> arlSchedulers = new ArrayList<CL_BeanScheduler>();

		// listFiles returns null when PATH_IAXML is not a readable directory; that case yields an
		// empty list rather than an error.
		File[] files = new File(PATH_IAXML).listFiles();

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				// The suffix test lowercases the whole path, so "Plan.XML" is accepted while
				// "plan.xml.bak" and directories are not; hidden files are skipped. The list
				// follows listFiles order, which is not guaranteed to be sorted.
				if (!files[i].isHidden() && files[i].isFile() && files[i].getPath().toLowerCase().endsWith(".xml")) {
					// A file that fails to parse still contributes a bean after its error dialog,
					// so the list holds one entry per matching file.
					arlSchedulers.add(getRecordByFile(files[i]));
				}
			}
		}

		files = null;

		return arlSchedulers;
	}
}
