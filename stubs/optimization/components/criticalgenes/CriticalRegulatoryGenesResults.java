// Stand-in for the optimization library's critical regulatory genes: genes an optimization leaves out of its knockouts.
package optimization.components.criticalgenes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CriticalRegulatoryGenesResults implements Serializable {

	private static final long serialVersionUID = 1L;
	private final ArrayList<String> criticalGenes;

	public CriticalRegulatoryGenesResults(List<String> criticalGenes) {
		this.criticalGenes = new ArrayList<>(criticalGenes);
	}

	public List<String> getCriticalGenes() {
		return criticalGenes;
	}
}
