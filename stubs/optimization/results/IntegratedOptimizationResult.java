// Stand-in for the optimization library's result: a simulation and a fitness list per solution id.
package optimization.results;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import integratedmodel.model.IIntegratedStedystateModel;
import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;
import metabolic.simulation.components.SteadyStateSimulationResult;

public class IntegratedOptimizationResult {

	private final IIntegratedStedystateModel model;
	private final List<IObjectiveFunction> objectiveFunctions;
	private final LinkedHashMap<String, SteadyStateSimulationResult> simulations = new LinkedHashMap<>();
	private final LinkedHashMap<String, ArrayList<Double>> fitnesses = new LinkedHashMap<>();

	public IntegratedOptimizationResult(IIntegratedStedystateModel model, List<IObjectiveFunction> objectiveFunctions) {
		this.model = model;
		this.objectiveFunctions = objectiveFunctions;
	}

	public void addOptimizationResult(SteadyStateSimulationResult simulation, ArrayList<Double> fitness) {
		String id = "Solution" + (simulations.size() + 1);
		simulations.put(id, simulation);
		fitnesses.put(id, fitness);
	}

	public IIntegratedStedystateModel getModel() {
		return model;
	}

	public List<IObjectiveFunction> getObjectiveFunctionsList() {
		return objectiveFunctions;
	}

	public Map<String, SteadyStateSimulationResult> getSimulationMap() {
		return simulations;
	}

	public SteadyStateSimulationResult getSimulationResult(String id) {
		return simulations.get(id);
	}

	public Map<String, ArrayList<Double>> getFitnessesMap() {
		return fitnesses;
	}

	public ArrayList<Double> getFitnessForOptimizationResult(String id) {
		return fitnesses.get(id);
	}

	public int getNumberOfResults() {
		return simulations.size();
	}
}
