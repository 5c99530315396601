// Stand-in for the evolutionary library's criterion: stop after a number of function evaluations.
package jecoli.algorithm.components.terminationcriteria;

public class NumFunctionEvaluationsListenerHybridTerminationCriteria implements ITerminationCriteria {

	private final int numberOfFunctionEvaluations;

	public NumFunctionEvaluationsListenerHybridTerminationCriteria(int numberOfFunctionEvaluations) {
		this.numberOfFunctionEvaluations = numberOfFunctionEvaluations;
	}

	public int getNumberOfFunctionEvaluations() {
		return numberOfFunctionEvaluations;
	}
}
