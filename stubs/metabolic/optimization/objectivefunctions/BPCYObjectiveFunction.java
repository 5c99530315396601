// Stand-in for the metabolic library's BPCY: biomass flux times product flux over substrate uptake.
package metabolic.optimization.objectivefunctions;

import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;
import metabolic.simulation.components.FluxValueMap;
import metabolic.simulation.components.SteadyStateSimulationResult;

public class BPCYObjectiveFunction implements IObjectiveFunction {

	private static final long serialVersionUID = 1L;
	private final String biomassId;
	private final String productId;
	private final String substrateId;

	public BPCYObjectiveFunction(String biomassId, String productId, String substrateId) {
		this.biomassId = biomassId;
		this.productId = productId;
		this.substrateId = substrateId;
	}

	public double evaluate(SteadyStateSimulationResult simulationResult) {
		FluxValueMap fluxes = simulationResult.getFluxValues();
		double substrate = Math.abs(fluxes.getOrDefault(substrateId, 0.0));
		if (substrate == 0)
			return 0;
		return fluxes.getOrDefault(biomassId, 0.0) * fluxes.getOrDefault(productId, 0.0) / substrate;
	}

	public double getUnnormalizedFitness(double fitness) {
		return fitness;
	}

	public String getShortString() {
		return "BPCY(" + productId + ")";
	}
}
