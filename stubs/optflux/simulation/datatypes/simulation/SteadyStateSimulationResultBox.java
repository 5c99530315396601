// Stand-in for the host's steady-state simulation result datatype.
package optflux.simulation.datatypes.simulation;

import metabolic.simulation.components.SteadyStateSimulationResult;
import optflux.core.datatypes.project.interfaces.ISimulationResult;
import optflux.core.datatypes.project.Project;
import optflux.simulation.datatypes.ValueDataType;

public class SteadyStateSimulationResultBox extends ValueDataType<SteadyStateSimulationResult> implements ISimulationResult {

	public SteadyStateSimulationResultBox(String name, Project ownerProject, SteadyStateSimulationResult value) {
		super(name, ownerProject, value);
	}
}
