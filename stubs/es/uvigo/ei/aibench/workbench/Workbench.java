// Stand-in for the host's workbench: its main frame, and errors and warnings printed, never blocking.
package es.uvigo.ei.aibench.workbench;

import javax.swing.JFrame;

public class Workbench {

	private static final Workbench INSTANCE = new Workbench();
	private JFrame mainFrame;

	public static Workbench getInstance() {
		return INSTANCE;
	}

	public synchronized JFrame getMainFrame() {
		if (mainFrame == null)
			mainFrame = new JFrame("Workbench");
		return mainFrame;
	}

	public void error(Throwable error) {
		error.printStackTrace();
	}

	public void error(String message) {
		System.err.println("ERROR: " + message);
	}

	public void warn(String message) {
		System.err.println("WARNING: " + message);
	}
}
