// Stand-in for the host's builder of ReferenceFluxDistributionDatatype.
package optflux.simulation.saveload.serializers;

import metabolic.simulation.components.FluxValueMap;
import optflux.simulation.datatypes.ReferenceFluxDistributionDatatype;

public class ReferenceFluxDistributionSerializer extends ValueDataTypeSerializer<ReferenceFluxDistributionDatatype, FluxValueMap> {

	public ReferenceFluxDistributionSerializer() {
		super("refFlux", ReferenceFluxDistributionDatatype.class, ReferenceFluxDistributionDatatype::new);
	}
}
