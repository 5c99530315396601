// Stand-in for the host's project element type.
package optflux.core.datatypes.project.interfaces;

import optflux.core.datatypes.project.Project;

public interface IProjectElement {

	String getName();

	void setName(String name);

	Project getOwnerProject();

	boolean canDelete();
}
