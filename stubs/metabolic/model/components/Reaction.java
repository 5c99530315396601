// Stand-in for the metabolic library's Reaction: stoichiometry (negative for consumed metabolites), bounds and gene rule.
package metabolic.model.components;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class Reaction implements Serializable {

	private static final long serialVersionUID = 1L;
	private final String id;
	private final LinkedHashMap<String, Double> stoichiometry;
	private final ReactionConstraint constraints;
	private final String geneRule;

	public Reaction(String id, LinkedHashMap<String, Double> stoichiometry, ReactionConstraint constraints, String geneRule) {
		this.id = id;
		this.stoichiometry = stoichiometry;
		this.constraints = constraints;
		this.geneRule = geneRule == null ? "" : geneRule.trim();
	}

	public String getId() {
		return id;
	}

	public LinkedHashMap<String, Double> getStoichiometry() {
		return stoichiometry;
	}

	public ReactionConstraint getConstraints() {
		return constraints;
	}

	public String getGeneRule() {
		return geneRule;
	}
}
