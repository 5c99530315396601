// Stand-in for the metabolic library's IObjectiveFunction: a fitness computed from a simulation, to be maximized.
package metabolic.optimization.objectivefunctions.interfaces;

import java.io.Serializable;

import metabolic.simulation.components.SteadyStateSimulationResult;

public interface IObjectiveFunction extends Serializable {

	double evaluate(SteadyStateSimulationResult simulationResult);

	double getUnnormalizedFitness(double fitness);

	String getShortString();
}
