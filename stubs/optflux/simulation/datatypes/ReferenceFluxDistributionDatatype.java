// Stand-in for the host's reference flux distribution datatype.
package optflux.simulation.datatypes;

import metabolic.simulation.components.FluxValueMap;
import optflux.core.datatypes.project.Project;
import optflux.simulation.datatypes.ValueDataType;

public class ReferenceFluxDistributionDatatype extends ValueDataType<FluxValueMap> {

	public ReferenceFluxDistributionDatatype(String name, Project ownerProject, FluxValueMap value) {
		super(name, ownerProject, value);
	}
}
