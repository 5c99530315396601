package dortatia.views.integratedmodel.optimization.subcomponents;

import java.util.ArrayList;
import java.util.List;

import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;

import optimization.results.IntegratedOptimizationResult;

import dortatia.datatypes.solutions.RegulatoryGeneKnockoutOptimizationResultBox;

import org.math.plot.Plot3DPanel;

/**
 * Shows the solutions of a regulatory gene knockout optimization as a 3D scatter plot, one point
 * per solution, with the unnormalized fitnesses of three objectives as coordinates.
 */
public class ParetoPlotJMathRegulatory extends Plot3DPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the class.
	 *
	 * @param result the optimization result whose solutions are plotted.
	 * @param xObjective the index of the objective on the x axis.
	 * @param yObjective the index of the objective on the y axis.
	 * @param zObjective the index of the objective on the z axis.
	 */
	public ParetoPlotJMathRegulatory(RegulatoryGeneKnockoutOptimizationResultBox result, int xObjective, int yObjective, int zObjective) {
		IntegratedOptimizationResult optimizationResult = result.getOptimizationResult();
		List<IObjectiveFunction> objectiveFunctions = optimizationResult.getObjectiveFunctionsList();
		// Unlike the 2D plot, these indices are not clamped. Each must be below the number of
		// objectives and of fitness values.
		int[] objectives = {xObjective, yObjective, zObjective};

		// One row per solution, with columns x, y and z.
		double[][] points = new double[optimizationResult.getFitnessesMap().size()][3];
		int i = 0;
		// Rows follow the key order of the fitness map. i counts the rows.
		for (String id : optimizationResult.getFitnessesMap().keySet()) {
			ArrayList<Double> fitness = optimizationResult.getFitnessForOptimizationResult(id);
			for (int j = 0; j < 3; j++)
				points[i][j] = objectiveFunctions.get(objectives[j]).getUnnormalizedFitness(fitness.get(objectives[j]));
			i++;
		}

		addScatterPlot("Solutions", points);
		// The labels use the same indices as the coordinates, so each axis is named after its
		// objective.
		setAxisLabels(objectiveFunctions.get(xObjective).getShortString(), objectiveFunctions.get(yObjective).getShortString(),
				objectiveFunctions.get(zObjective).getShortString());
	}
}
