// Stand-in for the solvers library's SolverType: every type is solved by ojAlgo here.
package solvers;

public enum SolverType {
	CLP, CPLEX3
}
