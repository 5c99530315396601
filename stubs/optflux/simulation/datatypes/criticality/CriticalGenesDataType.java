// Stand-in for the host's critical genes datatype.
package optflux.simulation.datatypes.criticality;

import metabolic.criticality.CriticalGenes;
import optflux.core.datatypes.project.Project;
import optflux.simulation.datatypes.ValueDataType;

public class CriticalGenesDataType extends ValueDataType<CriticalGenes> {

	public CriticalGenesDataType(String name, Project ownerProject, CriticalGenes value) {
		super(name, ownerProject, value);
	}
}
