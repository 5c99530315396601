// Stand-in for the host's builder of FVASolutionDataType.
package optflux.simulation.saveload.serializers;

import metabolic.model.components.EnvironmentalConditions;
import optflux.simulation.datatypes.algorithm.fva.FVASolutionDataType;

public class FVASolutionSerializer extends ValueDataTypeSerializer<FVASolutionDataType, EnvironmentalConditions> {

	public FVASolutionSerializer() {
		super("fva", FVASolutionDataType.class, FVASolutionDataType::new);
	}
}
