// Stand-in for the optimization library's control center: SPEA2 (MOEA Framework) over sets of regulatory network genes to knock out, scored by the integrated simulation.
package optimization.controlcenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.moeaframework.algorithm.SPEA2;
import org.moeaframework.core.NondominatedPopulation;
import org.moeaframework.core.Solution;
import org.moeaframework.core.variable.EncodingUtils;
import org.moeaframework.problem.AbstractProblem;

import container.components.VariableCI;
import integratedmodel.components.VariablesContainer;
import integratedmodel.model.IIntegratedStedystateModel;
import integratedmodel.simulation.components.IntegratedSimulationControlCenter;
import integratedmodel.simulation.results.IntegratedSimulationResult;
import jecoli.algorithm.AlgorithmTypeEnum;
import jecoli.algorithm.components.terminationcriteria.ITerminationCriteria;
import metabolic.model.components.EnvironmentalConditions;
import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;
import optimization.components.criticalgenes.CriticalRegulatoryGenesResults;
import optimization.results.IntegratedOptimizationResult;
import solvers.SolverType;

public class RegulatoryGeneKnockoutOptimizationControlCenter {

	private final IIntegratedStedystateModel model;
	private final int maximumNumberOfKnockouts;
	private final List<IObjectiveFunction> objectiveFunctions;
	private final IntegratedSimulationControlCenter simulation;
	private final List<String> candidateGenes = new ArrayList<>();
	private final Map<List<String>, IntegratedSimulationResult> simulated = new HashMap<>();
	private ITerminationCriteria terminationCriteria;
	private NondominatedPopulation archive;

	public RegulatoryGeneKnockoutOptimizationControlCenter(IIntegratedStedystateModel model, boolean isOverUnderExpression,
			boolean isVariableSizeGenome, int maximumNumberOfKnockouts, AlgorithmTypeEnum algorithmType, SolverType solver,
			EnvironmentalConditions environmentalConditions, Map<String, Double> overUnderReference,
			CriticalRegulatoryGenesResults criticalGenes, List<IObjectiveFunction> objectiveFunctions, String simulationMethod,
			String metabolicSimulationMethod, String regulatoryNetworkSimulationMethod, HashSet<String> initialFalseNodes,
			VariablesContainer variables, ArrayList<String> falseTFs) {
		this.model = model;
		this.maximumNumberOfKnockouts = maximumNumberOfKnockouts;
		this.objectiveFunctions = objectiveFunctions;
		this.simulation = new IntegratedSimulationControlCenter(model, environmentalConditions, variables, initialFalseNodes,
				falseTFs, simulationMethod, metabolicSimulationMethod);
		VariablesContainer all = model.getVariablescontainer();
		for (String variable : all.getALLVariablesList())
			if (all.getVarType(variable) == VariableCI.GENE && (criticalGenes == null || !criticalGenes.getCriticalGenes().contains(variable)))
				candidateGenes.add(variable);
	}

	public void setSolver(SolverType solver) {
	}

	public void setTerminationCriteria(ITerminationCriteria terminationCriteria) {
		this.terminationCriteria = terminationCriteria;
	}

	public void configureDefaultArchive() {
		archive = new NondominatedPopulation();
	}

	public IntegratedOptimizationResult run() {
		SPEA2 algorithm = new SPEA2(new AbstractProblem(1, objectiveFunctions.size()) {
			public Solution newSolution() {
				Solution solution = new Solution(1, objectiveFunctions.size());
				solution.setVariable(0, EncodingUtils.newSubset(1, Math.min(maximumNumberOfKnockouts, candidateGenes.size()), candidateGenes.size()));
				return solution;
			}

			public void evaluate(Solution solution) {
				ArrayList<Double> fitness = fitness(simulate(solution));
				for (int i = 0; i < fitness.size(); i++)
					solution.setObjective(i, -fitness.get(i));
				if (archive != null)
					archive.add(solution.copy());
			}
		});
		algorithm.run(terminationCriteria.getNumberOfFunctionEvaluations());
		IntegratedOptimizationResult result = new IntegratedOptimizationResult(model, objectiveFunctions);
		if (archive != null)
			for (Solution solution : archive) {
				IntegratedSimulationResult simulationResult = simulate(solution);
				result.addOptimizationResult(simulationResult, fitness(simulationResult));
			}
		return result;
	}

	private IntegratedSimulationResult simulate(Solution solution) {
		List<String> knockouts = new ArrayList<>();
		for (int gene : EncodingUtils.getSubset(solution.getVariable(0)))
			knockouts.add(candidateGenes.get(gene));
		knockouts.sort(null);
		return simulated.computeIfAbsent(knockouts, simulation::simulate);
	}

	private ArrayList<Double> fitness(IntegratedSimulationResult simulationResult) {
		ArrayList<Double> fitness = new ArrayList<>();
		for (IObjectiveFunction objectiveFunction : objectiveFunctions)
			fitness.add(objectiveFunction.evaluate(simulationResult));
		return fitness;
	}
}
