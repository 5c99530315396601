// Stand-in for the evolutionary library's termination criteria.
package jecoli.algorithm.components.terminationcriteria;

public interface ITerminationCriteria {

	int getNumberOfFunctionEvaluations();
}
