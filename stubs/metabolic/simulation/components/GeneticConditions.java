// Stand-in for the metabolic library's GeneticConditions: knocked-out genes and the reactions whose gene rule they make false.
package metabolic.simulation.components;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

import genenetworkmodel.components.RegulatoryRule;
import metabolic.model.components.Reaction;
import metabolic.model.steadystatemodel.ISteadyStateModel;

public class GeneticConditions implements Serializable {

	private static final long serialVersionUID = 1L;
	private final TreeSet<String> genes;
	private final TreeSet<String> reactions = new TreeSet<>();

	public GeneticConditions(Set<String> genes, ISteadyStateModel model) {
		this.genes = new TreeSet<>(genes);
		for (Reaction reaction : model.getReactions().values())
			if (!new RegulatoryRule(reaction.getGeneRule()).evaluate(gene -> !genes.contains(gene)))
				reactions.add(reaction.getId());
	}

	public TreeSet<String> getReactionList() {
		return reactions;
	}

	@Override
	public String toString() {
		return "genes=" + genes + " reactions=" + reactions;
	}
}
