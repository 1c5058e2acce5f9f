/*
 * Builds a desktop viewer that lists the entries returned by CL_Schedulers.getAllFiles and shows
 * each entry's HTML description in its own dialog. The constructor shows a splash for three
 * seconds, seeds the XML folder on first run, builds the frame's search bar, title list and font
 * spinner, then calls refreshTitles. refreshTitles disposes the old dialogs, builds one dialog per
 * entry, and fills the list with the entries whose title matches the search text. m_arlDialogs is
 * kept parallel to the list model, so clicking list row n shows dialog n and hides the rest. Each
 * dialog can browse, copy, print in two modes, open the XML folder, or delete its file, and a
 * delete triggers another full rebuild.
 */
package Application;

import Application.Model.CL_Schedulers;

import Bean.CL_BeanScheduler;

import Constants.CL_Constants;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_AWT;
import Util.CL_File;
import Util.CL_OptionPane;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.html.HTMLEditorKit;

public class CL_Application implements CL_Constants {
	
	public static String m_sLang = "FRA";
	public static String m_sStyle = null;

	/**
	 * Holds the working directory at startup; refreshTitles puts it in place of the path
	 * placeholder in each description.
	 */
	public static String DEFAULT_JAR = System.getProperty("user.dir");

	public JButton m_btnCopy = null;
	public JSpinner m_spinSize = null;
	public JTextField m_txtSearch = null;
	public JButton m_btnSearch = null;
	public JLabel m_lblSearch = null;
	
	public JList<String> lstTitles = null;
	public DefaultListModel<String> modTitles = null;

	/**
	 * Entries from the last refresh; their order sets the dialog numbering and the index each
	 * delete button uses.
	 */
	public ArrayList<CL_BeanScheduler> m_arlSchedulers = null;
	/**
	 * One dialog per entry, at the same index as in m_arlSchedulers, whether or not it matches the
	 * search; all are disposed on each refresh.
	 */
	public ArrayList<JDialog> m_arlDialogsAll = null;
	/**
	 * Only the dialogs whose title matched the search, in the same order as the rows of modTitles,
	 * so a selected list index picks its dialog directly.
	 */
	public ArrayList<JDialog> m_arlDialogs = null;
	
	public static void main(String[] args) {
		new CL_Application();
	}
	
	public CL_Application() {
		CL_SplashScreen splash = new CL_SplashScreen();
		splash.setUndecorated(true);
		splash.positionAtCenter(1, 1);
		splash.setVisible(true);
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splash);
		loader.start();
		try {
			// Blocks the constructor for three seconds while the loader thread runs behind the
			// visible splash.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		splash.setVisible(false);

		// Seeding happens only when the folder is missing, so a folder that exists but is empty
		// gets no sample files.
		if (!new File(PATH_IAXML).exists()) {
			new File(PATH_IAXML).mkdir();
			CL_File.copy(getClass().getResourceAsStream("/XML/IA00001.XML"), new File(PATH_IAXML + "/IA00001.XML"));
			CL_File.copy(getClass().getResourceAsStream("/XML/IA00002.XML"), new File(PATH_IAXML + "/IA00002.XML"));
		}

		// Both lists must exist before refreshTitles runs, since it loops over m_arlDialogsAll to
		// dispose the old dialogs.
		m_arlDialogsAll = new ArrayList<>();
		m_arlDialogs = new ArrayList<>();

		/******************************************************************************/
		/**********************************  JFRAME  **********************************/
		/******************************************************************************/
		/********* JFRAME VARIABLE **********/
		final JFrame frame = new JFrame();
		frame.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/iavisio.gif")));
		frame.setTitle("SampleVendor IAVisio v2026.5.20");

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		/********* CENTER NORTH VARIABLE **********/
		JPanel pnlNorth = new JPanel();
		
		// The field must be created before the first refreshTitles call, which reads its text to
		// filter titles.
		pnlNorth.add(m_txtSearch = new JTextField());
		m_txtSearch.setPreferredSize(new Dimension(365, 25));
		
		pnlNorth.add(m_btnSearch = new JButton(""));
		m_btnSearch.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/search.png"))));
		m_btnSearch.setPreferredSize(new Dimension(25, 25));
		m_btnSearch.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Hides any open dialog first, then rebuilds every dialog and the list using the
				// current search text.
				setUnvisibleDialogsAll();
				refreshTitles();
			}
		});
		
		frame.add(pnlNorth, BorderLayout.NORTH);
		
		/********* CENTER CENTER VARIABLE **********/
		JPanel pnlCenter = new JPanel();
		
		modTitles = new DefaultListModel<>();
		lstTitles = new JList<>(modTitles);
		lstTitles.setFont(CL_AWT.getFont(FONT_ARIAL_BOLD_10));
		lstTitles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		m_lblSearch = new JLabel("0");

		JScrollPane scrTitles = new JScrollPane(lstTitles);
		// The list height follows the screen; for example, a 1080-pixel-high screen gives an
		// 880-pixel list.
		scrTitles.setPreferredSize(new Dimension(400, (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() - 200)));
		scrTitles.getHorizontalScrollBar().setUnitIncrement(16);
		scrTitles.getVerticalScrollBar().setUnitIncrement(16);
		pnlCenter.add(scrTitles);
		
		frame.add(pnlCenter, BorderLayout.CENTER);
		
		lstTitles.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Reacts to single clicks only; the selected index is a row of the filtered list,
				// so it also indexes m_arlDialogs.
				if (e.getClickCount() == 1) {
					int index = lstTitles.getSelectedIndex();
					if (index != -1) {
						// The loop runs over every entry, but the size guard limits it to the
						// filtered dialogs, hiding all of them except the selected one.
						for (int i = 0; i < m_arlSchedulers.size(); i++) {
							if (i < m_arlDialogs.size()) {
								if (i != index) {
									m_arlDialogs.get(i).setVisible(false);
								} else {
									lstTitles.setToolTipText("<html>" + HTMLToolTipText(m_arlDialogs.get(index).getTitle(), 75) + "</html>");
									// Places the dialog just left of the frame: for example, with
									// a 1920-pixel screen, a 420-pixel frame and an 820-pixel
									// dialog, x is 1920-420-820-20 = 660.
									m_arlDialogs.get(index).setLocation((int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() - frame.getWidth() - m_arlDialogs.get(index).getWidth() - 20), 20);
									m_arlDialogs.get(index).setVisible(true);
								}
							}
						}
					}
				}
			}
		});
		
		/********* JFRAME SOUTH VARIABLE **********/
		JPanel pnlSouth = new JPanel();
		
		pnlSouth.add(new JLabel("www.sample-vendor.example            Font"));
		
		// Starts at 10, ranges from 6 to 24 in steps of 1; the editor's text field is made
		// read-only below, so only the arrows change the size.
		m_spinSize = new JSpinner(new SpinnerNumberModel(10, 6, 24, 1));
		m_spinSize.setFont(CL_AWT.getFont(FONT_ARIAL_PLAIN_14));
		m_spinSize.setPreferredSize(new Dimension(50, 25));
		((JSpinner.NumberEditor) m_spinSize.getEditor()).getTextField().setEditable(false);
		((JSpinner.NumberEditor) m_spinSize.getEditor()).getTextField().setHorizontalAlignment(SwingConstants.RIGHT);
		m_spinSize.addChangeListener(new ChangeListener () {
			@Override
			public void stateChanged(final ChangeEvent e){
				// Takes the size from the spinner model, 6 to 24: the editor's own listener runs
				// after this one, so its text still holds the previous value.
				lstTitles.setFont(new Font("Arial Unicode MS", Font.BOLD, (Integer) m_spinSize.getValue()));
			}
		});
		pnlSouth.add(m_spinSize);
		
		pnlSouth.add(new JLabel("          "));
		pnlSouth.add(m_lblSearch);
		
		frame.add(pnlSouth, BorderLayout.SOUTH);
		
		/********* JFRAME OPTIONS **********/
		refreshTitles();

		// Packing happens after refreshTitles, so the frame is sized with the list already filled.
		frame.pack();
		frame.setLocation((int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() - frame.getWidth() - 20), 20);
		frame.setResizable(false);
		frame.setVisible(true);

	}

	/**
	 * Inserts a line break after every _iInterval characters but never after the last one:
	 * "abcdef" with interval 3 gives "abc<br/>def". An interval of 0 throws ArithmeticException
	 * from the modulo.
	 */
	private String HTMLToolTipText(String _sText, int _iInterval) {
		StringBuilder result = new StringBuilder(); 
	    int length = _sText.length();
	    for (int i = 0; i < length; i++) {
	        result.append(_sText.charAt(i));
	        if ((i + 1) % _iInterval == 0 && i != length - 1) {
	            result.append("<br/>");
	        }
	    }
	    return result.toString();
	}
	
	@SuppressWarnings("deprecation")
	private static void printScaled(final JEditorPane editorPane) {
	    PrinterJob job = PrinterJob.getPrinterJob();
	    job.setJobName("Print - SampleVendor IAVisio v2026.5.20");
        job.setPrintable ((graphics, pageFormat, pageIndex) -> {
		    if (pageIndex > 0) 
		        return Printable.NO_SUCH_PAGE;
		    Graphics2D g2d = (Graphics2D) graphics;
		    g2d.translate (pageFormat.getImageableX(), pageFormat.getImageableY());
		    Dimension componentSize = editorPane.getPreferredSize();
		    double scaleX = pageFormat.getImageableWidth()/componentSize.width;
		    double scaleY = pageFormat.getImageableHeight()/componentSize.height;
		    double scale = Math.min (scaleX, scaleY);
		    g2d.scale (scale, scale);
		    editorPane.printAll (g2d);
		    return Printable.PAGE_EXISTS;
        });
        // printDialog returns false when the user cancels, and then nothing is sent to the
        // printer.
        boolean doPrint = job.printDialog();
        if (doPrint) {
	        try {
	            job.print();
	        } catch (PrinterException e1) {
	            e1.printStackTrace();
	            CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(e1.getMessage()), "SampleVendor IAVisio v2026.5.20", JOptionPane.ERROR_MESSAGE);
	        }
		}
	}
	
	/**
	 * Hides only the dialogs in the filtered list.
	 */
	public void setUnvisibleDialogsAll() {
		for (int i = 0; i < m_arlDialogs.size(); i++) {
			if ((m_arlDialogs != null) && (m_arlDialogs.get(i) != null)) {
				m_arlDialogs.get(i).setVisible(false);
			}
		}
	}
	
	/**
	 * Rebuilds every dialog from the files on each call, so text edited in old dialogs is dropped;
	 * the old dialogs are disposed.
	 */
	public void refreshTitles() {
		// Old windows are disposed before the lists are replaced, so their native resources are
		// released.
		for (int i = 0; i < m_arlDialogsAll.size(); i++) {
			m_arlDialogsAll.get(i).dispose();
		}
		m_arlDialogsAll = new ArrayList<>();
		m_arlDialogs = new ArrayList<>();

		modTitles.removeAllElements();
		
		// Reloads the entries on each call, so files added or deleted since the last refresh show
		// up.
		m_arlSchedulers = CL_Schedulers.getAllFiles();

		/********* FOR TITLES **********/
		for (int i = 0; i < m_arlSchedulers.size(); i++) {
			final JDialog dialog = new JDialog();
			dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/iavisio.gif")));
			dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
			dialog.setTitle(m_arlSchedulers.get(i).getTitle());
			
			/********* CENTER CENTER VARIABLE **********/
			JPanel pnlDescription = new JPanel();
			
			final JEditorPane edpDescription = new JEditorPane();
			edpDescription.setContentType("text/html;charset=UTF-8");
			HTMLEditorKit kit = new HTMLEditorKit();
			edpDescription.setEditorKit(kit);
			edpDescription.setEditable(false);
			// The placeholder token is replaced with the working directory plus the XML folder
			// name before the HTML is shown.
			edpDescription.setText(m_arlSchedulers.get(i).getDescription().replace("[###MY_PATH_IAVISIO###]", DEFAULT_JAR + "/XMLIAVISIO/"));
			
			JScrollPane scrDescription = new JScrollPane(edpDescription);
			// The dialog height follows the screen, 165 pixels less than the screen height.
			scrDescription.setPreferredSize(new Dimension(800, (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() - 165)));
			scrDescription.getHorizontalScrollBar().setUnitIncrement(16);
			scrDescription.getVerticalScrollBar().setUnitIncrement(16);
			pnlDescription.add(scrDescription);
			
			dialog.add(pnlDescription, BorderLayout.CENTER);
			
			/********* JDIALOG SOUTH WEST VARIABLE **********/
			JPanel pnlSouthWest = new JPanel();
			
			JButton btnBrowse = null;
			pnlSouthWest.add(btnBrowse = new JButton());
			btnBrowse.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/browse.png"))));
			btnBrowse.setPreferredSize(new Dimension(25, 25));
			btnBrowse.setToolTipText("https://www.sample-vendor.example/");
			btnBrowse.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				        try {
							Desktop.getDesktop().browse(new URI("https://www.sample-vendor.example/"));
						} catch (IOException e1) {
							e1.printStackTrace();
						} catch (URISyntaxException e1) {
							e1.printStackTrace();
						}
				    }
				}
			});
			
			/********* JDIALOG SOUTH CENTER VARIABLE **********/
			JPanel pnlSouthCenter = new JPanel();
			
			JButton btnCopy = null;
			pnlSouthCenter.add(btnCopy = new JButton());
			btnCopy.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/copy.png"))));
			btnCopy.setPreferredSize(new Dimension(25, 25));
			btnCopy.setToolTipText("Copy to ClipBoard !");
			btnCopy.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						// Copies the document's text content rather than the HTML source; any
						// failure is ignored, so the clipboard may be left unchanged.
						StringSelection stringSelection = new StringSelection(edpDescription.getDocument().getText(0, edpDescription.getDocument().getLength()));
						Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringSelection, null);
					} catch (Exception e1) {
					}
				}
			});
			
			pnlSouthCenter.add(new JLabel("                       "));
			
			JButton btnPrintScaled = null;
			pnlSouthCenter.add(btnPrintScaled = new JButton());
			btnPrintScaled.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/print1.png"))));
			btnPrintScaled.setPreferredSize(new Dimension(25, 25));
			btnPrintScaled.setToolTipText("Print (1 page)");
			btnPrintScaled.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Skips printing when the pane's text is empty.
					if (!edpDescription.getText().equals("")) {
						printScaled(edpDescription);
					}
				}
			});
			
			JButton btnPrint = null;
			pnlSouthCenter.add(btnPrint = new JButton());
			btnPrint.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/printX.png"))));
			btnPrint.setPreferredSize(new Dimension(25, 25));
			btnPrint.setToolTipText("Print (X pages)");
			btnPrint.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (!edpDescription.getText().equals("")) {
						try {
							// JEditorPane.print splits the content over as many pages as needed,
							// unlike the fit-to-one-page path above.
							edpDescription.print();
						} catch (PrinterException e1) {
							e1.printStackTrace();
				            CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(e1.getMessage()), "SampleVendor IAVisio v2026.5.20", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			});

			pnlSouthCenter.add(new JLabel("                       "));
			
			JButton btnOpen = null;
			pnlSouthCenter.add(btnOpen = new JButton());
			btnOpen.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/open.png"))));
			btnOpen.setPreferredSize(new Dimension(25, 25));
			btnOpen.setToolTipText(PATH_IAXML);
			btnOpen.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
				        try {
							Desktop.getDesktop().open(new File(PATH_IAXML));
						} catch (IOException e1) {
							e1.printStackTrace();
						}
				    }
				}
			});
			
			/********* JDIALOG SOUTH EAST VARIABLE **********/
			JPanel pnlSouthEast = new JPanel();
			
			JLabel lblPage = null;
			pnlSouthEast.add(lblPage = new JLabel("0"));
			// Numbered against all entries, not the filtered ones, e.g. "N° 3/12" even when fewer
			// titles are listed.
			lblPage.setText("N\u00b0 " + (i + 1) + "/" + m_arlSchedulers.size());
			
			pnlSouthEast.add(new JLabel(" "));
			
			JButton btnDelete = null;
			pnlSouthEast.add(btnDelete = new JButton());
			btnDelete.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/delete.png"))));
			btnDelete.setPreferredSize(new Dimension(25, 25));
			// A final copy of the loop index lets the listener capture it; it indexes the full
			// m_arlSchedulers list from the same refresh that built this dialog.
			final int schedulerIndex = i;
			btnDelete.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// When the file is missing or deletion fails, nothing happens and the dialog
					// stays open.
					if (new File(m_arlSchedulers.get(schedulerIndex).getXMLFILE()).exists()) {
						if (new File(m_arlSchedulers.get(schedulerIndex).getXMLFILE()).delete()) {
							dialog.setVisible(false);
							// The rebuild disposes this dialog and renumbers the remaining
							// entries.
							refreshTitles();
						}
					}
				}
			});
			
			/********* JDIALOG SOUTH VARIABLE **********/
			JPanel pnlSouth = new JPanel();
			pnlSouth.setLayout(new BorderLayout());
			
			pnlSouth.add(pnlSouthWest, BorderLayout.WEST);
			pnlSouth.add(pnlSouthCenter, BorderLayout.CENTER);
			pnlSouth.add(pnlSouthEast, BorderLayout.EAST);
			
			dialog.add(pnlSouth, BorderLayout.SOUTH);

			/********* JDIALOG OPTIONS **********/
			dialog.pack();
			dialog.setResizable(false);

			// Added for every entry whatever the search text, which keeps m_arlDialogsAll aligned
			// with m_arlSchedulers.
			m_arlDialogsAll.add(dialog);
		}

		/********* FOR SEARCH **********/
		for (int i = 0; i < m_arlSchedulers.size(); i++) {
			// The match is a case-insensitive substring test on the title only.
			if (m_arlSchedulers.get(i).getTitle().toLowerCase().contains(m_txtSearch.getText().toLowerCase())) {
				// Each row shows the entry's 1-based position in the full list, so numbers skip
				// when filtered, e.g. rows "2)" and "5)" only.
				modTitles.addElement((i + 1) + ") [" + m_arlSchedulers.get(i).getDate() + "] " + m_arlSchedulers.get(i).getTitle());
				m_arlDialogs.add(m_arlDialogsAll.get(i));
			}
		}
		// Shows matched over total, e.g. "3 / 12".
		m_lblSearch.setText(m_arlDialogs.size() + " / " + m_arlDialogsAll.size());
	}
}
