// Stand-in for the host's flux variability solution datatype.
package optflux.simulation.datatypes.algorithm.fva;

import metabolic.model.components.EnvironmentalConditions;
import optflux.core.datatypes.project.Project;
import optflux.simulation.datatypes.ValueDataType;

public class FVASolutionDataType extends ValueDataType<EnvironmentalConditions> {

	public FVASolutionDataType(String name, Project ownerProject, EnvironmentalConditions value) {
		super(name, ownerProject, value);
	}
}
