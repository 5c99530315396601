// Stand-in for the container library's flat-file reader: one reaction a line, id;equation;lower;upper;gene rule;objective coefficient.
package container.io.readers;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import metabolic.model.components.Reaction;
import metabolic.model.components.ReactionConstraint;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

public class FlatReactionsFileReader implements IContainerBuilder {

	private final IndexedHashMap<String, Reaction> reactions = new IndexedHashMap<>();
	private final Map<String, Double> objective = new LinkedHashMap<>();

	public FlatReactionsFileReader(String path) throws Exception {
		for (String line : Files.readAllLines(new File(path).toPath())) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			String[] columns = line.split(";", -1);
			String[] sides = columns[1].split("<=>|-->");
			LinkedHashMap<String, Double> stoichiometry = new LinkedHashMap<>();
			addSide(stoichiometry, sides[0], -1);
			addSide(stoichiometry, sides.length > 1 ? sides[1] : "", 1);
			String id = columns[0].trim();
			reactions.put(id, new Reaction(id, stoichiometry, new ReactionConstraint(Double.parseDouble(columns[2].trim()),
					Double.parseDouble(columns[3].trim())), columns[4]));
			double coefficient = Double.parseDouble(columns[5].trim());
			if (coefficient != 0)
				objective.put(id, coefficient);
		}
	}

	private static void addSide(Map<String, Double> stoichiometry, String side, int sign) {
		for (String term : side.trim().split("\\s+\\+\\s+")) {
			String[] parts = term.trim().split("\\s+");
			if (parts[0].isEmpty())
				continue;
			double coefficient = parts.length > 1 ? Double.parseDouble(parts[0]) : 1;
			stoichiometry.merge(parts[parts.length - 1], sign * coefficient, Double::sum);
		}
	}

	public IndexedHashMap<String, Reaction> getReactions() {
		return reactions;
	}

	public Map<String, Double> getObjective() {
		return objective;
	}
}
