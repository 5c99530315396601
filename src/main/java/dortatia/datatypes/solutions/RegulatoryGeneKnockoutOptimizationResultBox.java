package dortatia.datatypes.solutions;

import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import integratedmodel.components.VariablesContainer;

import jecoli.algorithm.AlgorithmTypeEnum;

import optflux.core.datatypes.project.AbstractOptFluxDataType;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IOptimizationResult;

import optimization.controlcenter.subcomponents.OptimizationDefinitionsContainer;
import optimization.results.IntegratedOptimizationResult;

/**
 * namingMethod and setNameMethod name the inherited getName and setName.
 */
@Datatype(structure = Structure.SIMPLE,namingMethod = "getName",setNameMethod = "setName",
viewable=true)
/**
 * Class that defines the box of a regulatory gene knockout optimization result, with the
 * settings the optimization ran with.
 *
 */
public class RegulatoryGeneKnockoutOptimizationResultBox extends AbstractOptFluxDataType implements IOptimizationResult {

	/**
	 * The project that owns this optimization result.
	 */
	protected Project ownerProject;

	/**
	 * The solutions of the optimization.
	 */
	protected IntegratedOptimizationResult result;

	/**
	 * The algorithm used in the optimization.
	 */
	protected AlgorithmTypeEnum algorithmType;

	/**
	 * The definitions of the optimization.
	 */
	protected OptimizationDefinitionsContainer optimizationDefinitionsContainer;

	/**
	 * The variables container used in the simulations of the optimization.
	 */
	protected VariablesContainer varscontainer;

	/**
	 * Constructor for the class.
	 *
	 * @param id the name of the result.
	 * @param ownerProject the project that owns the result.
	 * @param result the solutions of the optimization.
	 */
	public RegulatoryGeneKnockoutOptimizationResultBox(String id, Project ownerProject, IntegratedOptimizationResult result) {
		// Only the name, project and result are set here. The algorithm type, definitions
		// container and variables container stay null until their setters are called.
		super(id);
		this.ownerProject = ownerProject;
		this.result = result;
	}

	/**
	 * @return the solutions of the optimization.
	 */
	public IntegratedOptimizationResult getOptimizationResult() {
		return result;
	}

	/**
	 * @return the project that owns this optimization result.
	 */
	public Project getOwnerProject() {
		return ownerProject;
	}

	public AlgorithmTypeEnum getAlgorithmType() {
		// Null unless setAlgorithmType was called.
		return algorithmType;
	}

	public void setAlgorithmType(AlgorithmTypeEnum algorithmType) {
		this.algorithmType = algorithmType;
	}

	public OptimizationDefinitionsContainer getOptimizationDefinitionsContainer() {
		// Null unless setOptimizationDefinitionsContainer was called.
		return optimizationDefinitionsContainer;
	}

	public void setOptimizationDefinitionsContainer(OptimizationDefinitionsContainer optimizationDefinitionsContainer) {
		this.optimizationDefinitionsContainer = optimizationDefinitionsContainer;
	}

	public VariablesContainer getVarscontainer() {
		// Null unless setVarscontainer was called.
		return varscontainer;
	}

	public void setVarscontainer(VariablesContainer varscontainer) {
		// The container is stored as given. The host passes a clone, so the model's own container
		// is not shared.
		this.varscontainer = varscontainer;
	}
}
