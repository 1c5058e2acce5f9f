package Constants;

/**
 * Constants shared by the application, the model and the beans.
 */
public interface CL_Constants {

	/** Folder of the scheduler XML files: XMLIAVISIO under the working directory. */
	String PATH_IAXML = System.getProperty("user.dir") + "/XMLIAVISIO";

	/** Fonts handed to CL_AWT.getFont, written as Font.decode reads them: family-style-size. */
	String FONT_ARIAL_BOLD_10 = "Arial Unicode MS-BOLD-10";
	/**
	 * Same family as the bold 10; only the style and the size differ.
	 */
	String FONT_ARIAL_PLAIN_14 = "Arial Unicode MS-PLAIN-14";
}
