// Stand-in for the host's error: no builder is registered for a class or file prefix.
package optflux.core.saveloadproject;

public class SerializerNotRegistered extends Exception {

	private static final long serialVersionUID = 1L;

	public SerializerNotRegistered(String message) {
		super(message);
	}
}
