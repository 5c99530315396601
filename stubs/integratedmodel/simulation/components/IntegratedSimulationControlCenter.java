// Stand-in for the integrated-model library's INTEGRATED_BRN simulation: synchronous regulatory network to its attractor, then FBA or pFBA without the reactions of the metabolic genes OFF in every attractor state.
package integratedmodel.simulation.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import container.components.VariableCI;
import genenetworkmodel.components.RegulatoryRule;
import integratedmodel.components.VariablesContainer;
import integratedmodel.model.IIntegratedStedystateModel;
import integratedmodel.simulation.results.IntegratedSimulationResult;
import metabolic.model.components.EnvironmentalConditions;
import metabolic.simulation.components.GeneticConditions;
import metabolic.simulation.components.SimulationSteadyStateControlCenter;
import metabolic.simulation.components.SteadyStateSimulationResult;

public class IntegratedSimulationControlCenter {

	private final IIntegratedStedystateModel model;
	private final EnvironmentalConditions environmentalConditions;
	private final VariablesContainer variables;
	private final Collection<String> initialFalseNodes;
	private final Collection<String> falseTFs;
	private final String method;
	private final String metabolicMethod;

	public IntegratedSimulationControlCenter(IIntegratedStedystateModel model, EnvironmentalConditions environmentalConditions,
			VariablesContainer variables, Collection<String> initialFalseNodes, Collection<String> falseTFs, String method,
			String metabolicMethod) {
		this.model = model;
		this.environmentalConditions = environmentalConditions;
		this.variables = variables == null ? model.getVariablescontainer() : variables;
		this.initialFalseNodes = initialFalseNodes == null ? List.of() : initialFalseNodes;
		this.falseTFs = falseTFs == null ? List.of() : falseTFs;
		this.method = method;
		this.metabolicMethod = metabolicMethod;
	}

	public IntegratedSimulationResult simulate(List<String> knockouts) {
		ArrayList<String> names = variables.getALLVariablesList();
		Map<String, Integer> indexes = new HashMap<>();
		for (int i = 0; i < names.size(); i++)
			indexes.put(names.get(i), i);
		ArrayList<Boolean> state = new ArrayList<>();
		for (String name : names)
			state.add(variables.getVarType(name) == VariableCI.CONDITION ? variables.isActive(name)
					: !knockouts.contains(name) && !initialFalseNodes.contains(name) && !falseTFs.contains(name));
		Map<List<Boolean>, Integer> seen = new HashMap<>();
		ArrayList<ArrayList<Boolean>> trajectory = new ArrayList<>();
		while (!seen.containsKey(state)) {
			seen.put(state, trajectory.size());
			trajectory.add(state);
			ArrayList<Boolean> current = state;
			state = new ArrayList<>();
			for (int i = 0; i < names.size(); i++) {
				RegulatoryRule rule = model.getRegulatoryNet().getGeneRegRules().get(names.get(i));
				boolean updated = variables.getVarType(names.get(i)) == VariableCI.GENE && rule != null && !knockouts.contains(names.get(i));
				state.add(updated ? rule.evaluate(name -> current.get(indexes.get(name))) : current.get(i));
			}
		}
		ArrayList<ArrayList<Boolean>> attractor = new ArrayList<>(trajectory.subList(seen.get(state), trajectory.size()));
		Set<String> offGenes = new TreeSet<>();
		for (String gene : model.getGenes()) {
			Integer index = indexes.get(gene);
			if (knockouts.contains(gene) || index != null && attractor.stream().noneMatch(values -> values.get(index)))
				offGenes.add(gene);
		}
		GeneticConditions geneticConditions = new GeneticConditions(offGenes, model);
		SteadyStateSimulationResult metabolic = new SimulationSteadyStateControlCenter(environmentalConditions,
				geneticConditions, model, metabolicMethod).simulate();
		IntegratedSimulationResult result = new IntegratedSimulationResult(model, environmentalConditions, geneticConditions,
				method, metabolic.getFluxValues(), metabolic.getSolverOutput(), metabolic.getOFvalue(), metabolic.getOFString(),
				metabolic.getSolutionType(), attractor, variables, metabolicMethod);
		result.setOldRegulatoryGeneticConditions(new RegulatoryGeneticConditions(knockouts));
		return result;
	}
}
