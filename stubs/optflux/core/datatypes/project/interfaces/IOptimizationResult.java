// Stand-in for the host's optimization result type.
package optflux.core.datatypes.project.interfaces;

public interface IOptimizationResult extends IProjectElement {
}
