// Stand-in for the host's named datatype base.
package optflux.core.datatypes.project;

public abstract class AbstractOptFluxDataType {

	protected String name;

	public AbstractOptFluxDataType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean canDelete() {
		return true;
	}
}
