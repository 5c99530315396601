// Stand-in for the host's error for a model type a builder cannot load.
package optflux.core.saveloadproject.serializers;

public class UnsuportedModelTypeException extends Exception {

	private static final long serialVersionUID = 1L;
}
