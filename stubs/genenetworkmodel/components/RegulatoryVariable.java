// Stand-in for the regulatory library's RegulatoryVariable: a node of the regulatory network.
package genenetworkmodel.components;

import java.io.Serializable;

import container.components.VariableCI;

public class RegulatoryVariable implements Serializable {

	private static final long serialVersionUID = 1L;
	private final String id;
	private final String name;
	private final VariableCI type;

	public RegulatoryVariable(String id, String name, VariableCI type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public VariableCI getType() {
		return type;
	}
}
