// Stand-in for the metabolic library's steady-state model: reactions, objective coefficients and the genes of the reaction rules.
package metabolic.model.steadystatemodel;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import genenetworkmodel.components.RegulatoryRule;
import metabolic.model.components.Reaction;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

public class SteadyStateModel implements ISteadyStateModel {

	private static final long serialVersionUID = 1L;
	protected final IndexedHashMap<String, Reaction> reactions;
	protected final Map<String, Double> objectiveFunction;

	public SteadyStateModel(IndexedHashMap<String, Reaction> reactions, Map<String, Double> objectiveFunction) {
		this.reactions = reactions;
		this.objectiveFunction = objectiveFunction;
	}

	public IndexedHashMap<String, Reaction> getReactions() {
		return reactions;
	}

	public Reaction getReaction(String id) {
		return reactions.get(id);
	}

	public int getNumberOfReactions() {
		return reactions.size();
	}

	public Map<String, Double> getObjectiveFunction() {
		return objectiveFunction;
	}

	public Set<String> getGenes() {
		Set<String> genes = new TreeSet<>();
		for (Reaction reaction : reactions.values())
			genes.addAll(new RegulatoryRule(reaction.getGeneRule()).getVariables());
		return genes;
	}
}
