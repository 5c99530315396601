// Stand-in for the optimization library's definitions container: the type an optimization result box keeps.
package optimization.controlcenter.subcomponents;

import java.io.Serializable;

public class OptimizationDefinitionsContainer implements Serializable {

	private static final long serialVersionUID = 1L;
}
