package dortatia.datatypes.solutions;

import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import integratedmodel.simulation.results.IntegratedSimulationResult;

import java.io.Serializable;

import optflux.core.datatypes.project.AbstractOptFluxDataType;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.ISimulationResult;

/**
 * viewable is true for simulation results, unlike the critical genes box.
 */
@Datatype(structure = Structure.SIMPLE,namingMethod = "getName",setNameMethod = "setName",
viewable=true)
/**
 * Class that defines the box of an integrated model simulation result.
 *
 */
public class IntegratedNetworkSimulationResultBox extends AbstractOptFluxDataType implements ISimulationResult,
																			Serializable {

	/**
	 * Changing this value makes boxes serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The project that owns this simulation result.
	 */
	protected Project ownerProject;

	/**
	 * The integrated simulation result.
	 */
	protected IntegratedSimulationResult result;

	/**
	 * Constructor for the class.
	 *
	 * @param id the name of the result.
	 * @param ownerProject the project that owns the result.
	 * @param result the integrated simulation result.
	 */
	public IntegratedNetworkSimulationResultBox(String id, Project ownerProject, IntegratedSimulationResult result) {
		super(id);
		this.ownerProject = ownerProject;
		// The result is stored as given, with no copy and no null check.
		this.result = result;
	}

	/**
	 * Method to get the integrated simulation result.
	 * @return the integrated simulation result.
	 */
	public IntegratedSimulationResult getSimulationResult() {
		return result;
	}

	/**
	 * Method to get the project that owns this simulation result.
	 * @return the project that owns this simulation result.
	 */
	public Project getOwnerProject() {
		return ownerProject;
	}
}
