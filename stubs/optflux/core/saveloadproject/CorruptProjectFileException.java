// Stand-in for the host's error: a project folder holds no project file.
package optflux.core.saveloadproject;

public class CorruptProjectFileException extends Exception {

	private static final long serialVersionUID = 1L;

	public CorruptProjectFileException(String message) {
		super(message);
	}
}
