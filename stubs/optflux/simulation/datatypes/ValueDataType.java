// Stand-in for the host's simulation datatypes: a named analysis result of a project holding one value.
package optflux.simulation.datatypes;

import java.io.Serializable;

import optflux.core.datatypes.project.AbstractOptFluxDataType;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IAnalysisResult;

public abstract class ValueDataType<V extends Serializable> extends AbstractOptFluxDataType implements IAnalysisResult {

	private final Project ownerProject;
	private final V value;

	public ValueDataType(String name, Project ownerProject, V value) {
		super(name);
		this.ownerProject = ownerProject;
		this.value = value;
	}

	public Project getOwnerProject() {
		return ownerProject;
	}

	public V getValue() {
		return value;
	}

	@Override
	public String toString() {
		return name;
	}
}
