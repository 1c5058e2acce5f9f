package SplashScreen;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * The start window, shown while the application starts; CL_AsyncImageLoader puts its picture in.
 */
public class CL_SplashScreen extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * To size the window and place it at the centre of the screen
	 *
	 * @param _iWidth
	 *            : width of the window
	 * @param _iHeight
	 *            : height of the window
	 */
	public void positionAtCenter(int _iWidth, int _iHeight) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Splits the spare room evenly: a 1920x1080 screen and a 600x400 picture give x 660, y
		// 340.
		setBounds((screen.width - _iWidth) / 2, (screen.height - _iHeight) / 2, _iWidth, _iHeight);
	}
}
