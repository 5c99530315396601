// Stand-in for the host's builder of FluxLimitsSolutionDataType.
package optflux.simulation.saveload.serializers;

import metabolic.model.components.EnvironmentalConditions;
import optflux.simulation.datatypes.algorithm.fva.FluxLimitsSolutionDataType;

public class FluxLimitsSolutionSerializer extends ValueDataTypeSerializer<FluxLimitsSolutionDataType, EnvironmentalConditions> {

	public FluxLimitsSolutionSerializer() {
		super("fluxLimits", FluxLimitsSolutionDataType.class, FluxLimitsSolutionDataType::new);
	}
}
