// Stand-in for the container library's reader type: the reactions and objective a metabolic model file holds.
package container.io.readers;

import java.util.Map;

import metabolic.model.components.Reaction;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

public interface IContainerBuilder {

	IndexedHashMap<String, Reaction> getReactions();

	Map<String, Double> getObjective();
}
