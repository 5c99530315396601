// Stand-in for the container library's RegulatoryContainer: the regulatory network a reader read.
package container;

import container.io.readers.regulatorynetwork.AbstractRegulatoryNetworkModelReader;
import genenetworkmodel.components.RegulatoryRule;
import genenetworkmodel.components.RegulatoryVariable;
import genenetworkmodel.networkmodel.IRegulatoryModel;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

public class RegulatoryContainer implements IRegulatoryModel {

	private static final long serialVersionUID = 1L;
	private final IndexedHashMap<String, RegulatoryRule> rules;
	private final IndexedHashMap<String, RegulatoryVariable> variables;

	public RegulatoryContainer(AbstractRegulatoryNetworkModelReader reader) {
		this.rules = reader.getRules();
		this.variables = reader.getVariables();
	}

	public IndexedHashMap<String, RegulatoryRule> getGeneRegRules() {
		return rules;
	}

	public IndexedHashMap<String, RegulatoryVariable> getVariablesRegNetwork() {
		return variables;
	}
}
