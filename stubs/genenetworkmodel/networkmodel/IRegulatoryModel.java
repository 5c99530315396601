// Stand-in for the regulatory library's IRegulatoryModel: rules by target gene and every variable of the network.
package genenetworkmodel.networkmodel;

import java.io.Serializable;

import genenetworkmodel.components.RegulatoryRule;
import genenetworkmodel.components.RegulatoryVariable;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

public interface IRegulatoryModel extends Serializable {

	IndexedHashMap<String, RegulatoryRule> getGeneRegRules();

	IndexedHashMap<String, RegulatoryVariable> getVariablesRegNetwork();
}
