package SplashScreen;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Loads the splash picture from the jar's resources and shows it in the splash, still centred.
 */
public class CL_AsyncImageLoader extends Thread {

	private final CL_SplashScreen m_splash;

	public CL_AsyncImageLoader(CL_SplashScreen _splash) {
		m_splash = _splash;
	}

	@Override
	public void run() {
		final ImageIcon icon = new ImageIcon(getClass().getResource("/Images/splash.png"));
		// The icon loads on this thread; only adding it to the frame and resizing run on the event
		// thread.
		SwingUtilities.invokeLater(() -> {
			m_splash.add(new JLabel(icon));
			m_splash.positionAtCenter(icon.getIconWidth(), icon.getIconHeight());
		});
	}
}
