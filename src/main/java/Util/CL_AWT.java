package Util;

import java.awt.Font;

import javax.swing.JLabel;

public class CL_AWT {

	/**
	 * To get the font that a FONT_ constant of CL_Constants names
	 *
	 * @param _sFont
	 *            : family-style-size, as Font.decode reads it
	 * @return the font
	 */
	public static Font getFont(String _sFont) {
		// Parts left out of the string default to plain style and size 12, as Font.decode reads
		// them.
		return Font.decode(_sFont);
	}

	/**
	 * To get the label that a message dialog shows as its message
	 *
	 * @param _sText
	 *            : text of the message
	 * @return the label
	 */
	public static JLabel createLabel(String _sText) {
		return new JLabel(_sText);
	}
}
