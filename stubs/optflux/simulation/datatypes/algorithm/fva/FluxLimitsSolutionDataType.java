// Stand-in for the host's flux limits solution datatype.
package optflux.simulation.datatypes.algorithm.fva;

import metabolic.model.components.EnvironmentalConditions;
import optflux.core.datatypes.project.Project;
import optflux.simulation.datatypes.ValueDataType;

public class FluxLimitsSolutionDataType extends ValueDataType<EnvironmentalConditions> {

	public FluxLimitsSolutionDataType(String name, Project ownerProject, EnvironmentalConditions value) {
		super(name, ownerProject, value);
	}
}
