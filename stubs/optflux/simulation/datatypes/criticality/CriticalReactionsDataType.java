// Stand-in for the host's critical reactions datatype.
package optflux.simulation.datatypes.criticality;

import java.util.TreeSet;

import optflux.core.datatypes.project.Project;
import optflux.simulation.datatypes.ValueDataType;

public class CriticalReactionsDataType extends ValueDataType<TreeSet<String>> {

	public CriticalReactionsDataType(String name, Project ownerProject, TreeSet<String> value) {
		super(name, ownerProject, value);
	}
}
