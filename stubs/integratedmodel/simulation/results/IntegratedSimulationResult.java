// Stand-in for the integrated-model library's simulation result: the metabolic result with the regulatory attractor behind it.
package integratedmodel.simulation.results;

import java.util.ArrayList;

import genenetworkmodel.simulation.results.IRegulatoryNetworkSimulationResult;
import integratedmodel.components.VariablesContainer;
import integratedmodel.simulation.components.RegulatoryGeneticConditions;
import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import metabolic.simulation.components.FluxValueMap;
import metabolic.simulation.components.GeneticConditions;
import metabolic.simulation.components.SteadyStateSimulationResult;
import solvers.lp.LPSolutionType;

public class IntegratedSimulationResult extends SteadyStateSimulationResult implements IRegulatoryNetworkSimulationResult {

	private static final long serialVersionUID = 1L;
	private final ArrayList<ArrayList<Boolean>> regulatoryAtractor;
	private final VariablesContainer initialUsedVariablesContainer;
	private final String metSimulMethod;
	private RegulatoryGeneticConditions oldRegulatoryGeneticConditions;

	public IntegratedSimulationResult(ISteadyStateModel model, EnvironmentalConditions environmentalConditions,
			GeneticConditions geneticConditions, String method, FluxValueMap fluxValues, String solverOutput,
			Double OFvalue, String OFString, LPSolutionType solutionType, ArrayList<ArrayList<Boolean>> regulatoryAtractor,
			VariablesContainer initialUsedVariablesContainer, String metSimulMethod) {
		super(model, environmentalConditions, geneticConditions, method, fluxValues, solverOutput, OFvalue, OFString, solutionType);
		this.regulatoryAtractor = regulatoryAtractor;
		this.initialUsedVariablesContainer = initialUsedVariablesContainer;
		this.metSimulMethod = metSimulMethod;
	}

	public ArrayList<ArrayList<Boolean>> getRegulatoryAtractor() {
		return regulatoryAtractor;
	}

	public VariablesContainer getInitialUsedVariablesContainer() {
		return initialUsedVariablesContainer;
	}

	public String getMetSimulMethod() {
		return metSimulMethod;
	}

	public RegulatoryGeneticConditions getOldRegulatoryGeneticConditions() {
		return oldRegulatoryGeneticConditions;
	}

	public void setOldRegulatoryGeneticConditions(RegulatoryGeneticConditions oldRegulatoryGeneticConditions) {
		this.oldRegulatoryGeneticConditions = oldRegulatoryGeneticConditions;
	}
}
