package Util;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CL_OptionPane {

	/**
	 * To show a modal message dialog; returns once it is closed
	 *
	 * @param _frame
	 *            : owner, or null
	 * @param _message
	 *            : text or component shown
	 * @param _sTitle
	 *            : title of the dialog
	 * @param _iType
	 *            : JOptionPane message type
	 */
	public static void showMessageDialog(JFrame _frame, Object _message, String _sTitle, int _iType) {
		// Blocks the calling thread until closed; with a null owner the dialog takes a shared
		// default frame.
		JOptionPane.showMessageDialog(_frame, _message, _sTitle, _iType);
	}
}
