// Stand-in for the host's builder of EnvironmentalConditionsDataType.
package optflux.simulation.saveload.serializers;

import metabolic.model.components.EnvironmentalConditions;
import optflux.simulation.datatypes.EnvironmentalConditionsDataType;

public class EConditionsSerializator extends ValueDataTypeSerializer<EnvironmentalConditionsDataType, EnvironmentalConditions> {

	public EConditionsSerializator() {
		super("envCond", EnvironmentalConditionsDataType.class, EnvironmentalConditionsDataType::new);
	}
}
