// Stand-in for the metabolic library's ISteadyStateModel: reactions in order, their genes and the objective.
package metabolic.model.steadystatemodel;

import java.util.Map;
import java.util.Set;

import metabolic.model.components.IModel;
import metabolic.model.components.Reaction;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

public interface ISteadyStateModel extends IModel {

	IndexedHashMap<String, Reaction> getReactions();

	Reaction getReaction(String id);

	int getNumberOfReactions();

	Map<String, Double> getObjectiveFunction();

	Set<String> getGenes();
}
