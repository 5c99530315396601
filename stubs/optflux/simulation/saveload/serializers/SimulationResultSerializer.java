// Stand-in for the host's builder of SteadyStateSimulationResultBox.
package optflux.simulation.saveload.serializers;

import metabolic.simulation.components.SteadyStateSimulationResult;
import optflux.simulation.datatypes.simulation.SteadyStateSimulationResultBox;

public class SimulationResultSerializer extends ValueDataTypeSerializer<SteadyStateSimulationResultBox, SteadyStateSimulationResult> {

	public SimulationResultSerializer() {
		super("simResult", SteadyStateSimulationResultBox.class, SteadyStateSimulationResultBox::new);
	}
}
