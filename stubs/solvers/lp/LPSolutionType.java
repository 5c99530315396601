// Stand-in for the solvers library's LPSolutionType: the state a linear program ended in.
package solvers.lp;

public enum LPSolutionType {
	OPTIMAL, FEASIBLE, INFEASIBLE, UNBOUNDED, ERROR
}
