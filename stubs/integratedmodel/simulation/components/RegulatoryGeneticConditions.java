// Stand-in for the integrated-model library's RegulatoryGeneticConditions: the genes a simulation was asked to knock out.
package integratedmodel.simulation.components;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegulatoryGeneticConditions implements Serializable {

	private static final long serialVersionUID = 1L;
	private final ArrayList<String> genes;

	public RegulatoryGeneticConditions(List<String> genes) {
		this.genes = new ArrayList<>(genes);
	}

	public List<String> getAllContainedGenes() {
		return genes;
	}
}
