// Stand-in for the host's environmental conditions datatype.
package optflux.simulation.datatypes;

import metabolic.model.components.EnvironmentalConditions;
import optflux.core.datatypes.project.Project;
import optflux.simulation.datatypes.ValueDataType;

public class EnvironmentalConditionsDataType extends ValueDataType<EnvironmentalConditions> {

	public EnvironmentalConditionsDataType(String name, Project ownerProject, EnvironmentalConditions value) {
		super(name, ownerProject, value);
	}
}
