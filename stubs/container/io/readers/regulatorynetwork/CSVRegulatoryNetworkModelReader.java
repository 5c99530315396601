// Stand-in for the container library's CSV regulatory reader: a rule per line; targets are genes, names with '>' or '<' conditions, other regulators TFs (and left unknown unless typed by the caller).
package container.io.readers.regulatorynetwork;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Pattern;

import container.components.VariableCI;
import container.io.readers.regulatorynetwork.auxiliar.RegModelInfoContainer;
import genenetworkmodel.components.RegulatoryRule;
import genenetworkmodel.components.RegulatoryVariable;

public class CSVRegulatoryNetworkModelReader extends AbstractRegulatoryNetworkModelReader {

	private final Map<String, VariableCI> knownVariableTypes;
	private final RegModelInfoContainer info;

	public CSVRegulatoryNetworkModelReader(File regulatoryFile, Map<String, VariableCI> knownVariableTypes, RegModelInfoContainer info) {
		this.regulatoryFile = regulatoryFile;
		this.knownVariableTypes = knownVariableTypes;
		this.info = info;
	}

	@Override
	public void readRegulatoryRules() throws Exception {
		for (String line : Files.readAllLines(regulatoryFile.toPath())) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			String[] columns = line.split(Pattern.quote(info.getDelimiter()), info.getTotalColumns());
			String gene = columns[info.getGeneColumn()].trim();
			String name = info.getNamesColumn() < 0 ? gene : columns[info.getNamesColumn()].trim();
			rules.put(gene, new RegulatoryRule(info.getRuleColumn() < columns.length ? columns[info.getRuleColumn()] : ""));
			variables.put(gene, new RegulatoryVariable(gene, name, VariableCI.GENE));
		}
		for (RegulatoryRule rule : rules.values())
			for (String variable : rule.getVariables())
				if (!variables.containsKey(variable))
					variables.put(variable, new RegulatoryVariable(variable, variable, typeOf(variable)));
	}

	private VariableCI typeOf(String variable) {
		if (knownVariableTypes != null && knownVariableTypes.containsKey(variable))
			return knownVariableTypes.get(variable);
		if (variable.contains(">") || variable.contains("<"))
			return VariableCI.CONDITION;
		remainingUnknownVars.add(variable);
		return VariableCI.TF;
	}
}
