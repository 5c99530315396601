// Stand-in for the host's simulation result type, kept among the project's analysis results.
package optflux.core.datatypes.project.interfaces;

public interface ISimulationResult extends IAnalysisResult {
}
