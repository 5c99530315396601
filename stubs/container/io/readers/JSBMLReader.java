// Stand-in for the container library's SBML reader, over JSBML: bounds and objective from kinetic-law parameters, genes from GENE_ASSOCIATION notes.
package container.io.readers;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.sbml.jsbml.KineticLaw;
import org.sbml.jsbml.LocalParameter;
import org.sbml.jsbml.Model;
import org.sbml.jsbml.SBMLReader;
import org.sbml.jsbml.SpeciesReference;

import metabolic.model.components.Reaction;
import metabolic.model.components.ReactionConstraint;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

public class JSBMLReader implements IContainerBuilder {

	private static final Pattern GENE_ASSOCIATION = Pattern.compile("GENE_ASSOCIATION:\\s*([^<]*)");
	private final IndexedHashMap<String, Reaction> reactions = new IndexedHashMap<>();
	private final Map<String, Double> objective = new LinkedHashMap<>();

	public JSBMLReader(String path, String organism, boolean check) throws Exception {
		Model model = SBMLReader.read(new File(path)).getModel();
		for (org.sbml.jsbml.Reaction reaction : model.getListOfReactions()) {
			LinkedHashMap<String, Double> stoichiometry = new LinkedHashMap<>();
			for (SpeciesReference reactant : reaction.getListOfReactants())
				stoichiometry.merge(reactant.getSpecies(), -reactant.getStoichiometry(), Double::sum);
			for (SpeciesReference product : reaction.getListOfProducts())
				stoichiometry.merge(product.getSpecies(), product.getStoichiometry(), Double::sum);
			KineticLaw law = reaction.getKineticLaw();
			double lower = parameter(law, "LOWER_BOUND", reaction.isReversible() ? -1000 : 0);
			double upper = parameter(law, "UPPER_BOUND", 1000);
			double coefficient = parameter(law, "OBJECTIVE_COEFFICIENT", 0);
			if (coefficient != 0)
				objective.put(reaction.getId(), coefficient);
			Matcher genes = GENE_ASSOCIATION.matcher(reaction.isSetNotes() ? reaction.getNotesString() : "");
			reactions.put(reaction.getId(), new Reaction(reaction.getId(), stoichiometry,
					new ReactionConstraint(lower, upper), genes.find() ? genes.group(1) : ""));
		}
	}

	private static double parameter(KineticLaw law, String id, double otherwise) {
		LocalParameter parameter = law == null ? null : law.getLocalParameter(id);
		return parameter == null ? otherwise : parameter.getValue();
	}

	public IndexedHashMap<String, Reaction> getReactions() {
		return reactions;
	}

	public Map<String, Double> getObjective() {
		return objective;
	}
}
