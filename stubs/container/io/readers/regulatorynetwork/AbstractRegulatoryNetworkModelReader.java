// Stand-in for the container library's regulatory reader base: rules and typed variables read from a file.
package container.io.readers.regulatorynetwork;

import java.io.File;
import java.util.HashSet;

import genenetworkmodel.components.RegulatoryRule;
import genenetworkmodel.components.RegulatoryVariable;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

public abstract class AbstractRegulatoryNetworkModelReader {

	protected File regulatoryFile;
	protected IndexedHashMap<String, RegulatoryRule> rules = new IndexedHashMap<>();
	protected IndexedHashMap<String, RegulatoryVariable> variables = new IndexedHashMap<>();
	protected HashSet<String> remainingUnknownVars = new HashSet<>();

	public void setRegulatoryFile(File regulatoryFile) {
		this.regulatoryFile = regulatoryFile;
	}

	public abstract void readRegulatoryRules() throws Exception;

	public HashSet<String> getRemainingunknownVars() {
		return remainingUnknownVars;
	}

	public IndexedHashMap<String, RegulatoryRule> getRules() {
		return rules;
	}

	public IndexedHashMap<String, RegulatoryVariable> getVariables() {
		return variables;
	}
}
