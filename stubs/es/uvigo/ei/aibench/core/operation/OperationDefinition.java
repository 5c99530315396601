// Stand-in for the host's operation definition: the operation's name.
package es.uvigo.ei.aibench.core.operation;

public class OperationDefinition<T> {

	private final String name;

	public OperationDefinition(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
