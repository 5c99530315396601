// Stand-in for the host's analysis result type.
package optflux.core.datatypes.project.interfaces;

public interface IAnalysisResult extends IProjectElement {
}
