// Stand-in for the container library's Container: the metabolic model as read, before it becomes a model.
package container;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import container.io.readers.IContainerBuilder;
import metabolic.model.components.Reaction;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

public class Container implements Serializable {

	private static final long serialVersionUID = 1L;
	protected final IndexedHashMap<String, Reaction> reactions;
	protected final Map<String, Double> objective;

	public Container(IContainerBuilder reader) {
		this.reactions = reader.getReactions();
		this.objective = reader.getObjective();
	}

	public Container(Container container) {
		this.reactions = container.reactions;
		this.objective = container.objective;
	}

	public IndexedHashMap<String, Reaction> getReactions() {
		return reactions;
	}

	public Map<String, Double> getObjective() {
		return objective;
	}

	public Set<String> identifyMetabolitesIdByPattern(Pattern pattern) {
		Set<String> metabolites = new TreeSet<>();
		for (Reaction reaction : reactions.values())
			for (String metabolite : reaction.getStoichiometry().keySet())
				if (pattern.matcher(metabolite).matches())
					metabolites.add(metabolite);
		return metabolites;
	}

	public void removeMetabolites(Set<String> metabolites) {
		for (Reaction reaction : reactions.values())
			reaction.getStoichiometry().keySet().removeAll(metabolites);
	}
}
