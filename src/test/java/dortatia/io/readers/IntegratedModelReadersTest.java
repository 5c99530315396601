/*
 * Reads the toy integrated model from its SBML form and from its flat-file form. It checks that
 * both readers yield the regulatory rules and variables of the CSV and the same metabolic network,
 * and it checks how the column-mapping panel turns one-based choices into column indexes. readToy
 * is shared with the other test classes; it sets the rule column on the reader's configuration
 * panel and then calls read on that same reader.
 */
package dortatia.io.readers;

import static dortatia.gui.integratedmodel.InputDialogsTest.find;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import container.components.VariableCI;
import dortatia.datatypes.integratedmodel.IntegratedSteadyStateModelBox;
import dortatia.datatypes.regulatorynetwork.RegulatoryModelBox2;
import dortatia.io.readers.guisubcomponents.RegulatoryModelChooseInfoMapPanel;
import metabolic.model.components.Reaction;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import optflux.core.datatypes.project.Project;

@SuppressWarnings("rawtypes")
public class IntegratedModelReadersTest {

	/**
	 * A relative path, resolved against the working directory the tests run in.
	 */
	public static final File TOY = new File("example/IntegratedModelToy");

	/** Reads the toy files with the gene column 1 and the rule column 3, names left "Not Defined". */
	public static Project readToy(OptfluxIntegratedSBMLModelReader reader, String modelFile, String projectName) throws Exception {
		File rules = new File(TOY, "toy_reg_model.csv");
		// Combo boxes in layout order. Index 1 chooses the rule column; the one-based value 3
		// becomes column index 2, as the panel test below shows.
		List<JComboBox> combos = find(reader.getConfigurationPanel(rules), JComboBox.class);
		combos.get(1).setSelectedItem(3);
		return reader.read(projectName, new File(TOY, modelFile), rules);
	}

	@Test
	public void bothReadersBuildTheIntegratedModelOfTheToyFiles() throws Exception {
		Project sbml = readToy(new OptfluxIntegratedSBMLModelReader(), "SBML_Metab_model.xml", "toy");
		Project flat = readToy(new OptfluxIntegratedFlatFilesModelReader(), "Metab_model_reactions.txt", "toy");

		List<String> genes = new ArrayList<>();
		List<String> rules = new ArrayList<>();
		// Expected values come straight from the CSV. Lines starting with # are skipped, and the
		// line is split on ; with field 0 the gene and field 2 the rule.
		for (String line : Files.readAllLines(new File(TOY, "toy_reg_model.csv").toPath()))
			if (!line.startsWith("#")) {
				genes.add(line.split(";")[0]);
				rules.add(line.split(";")[2]);
			}
		for (Project project : List.of(sbml, flat)) {
			RegulatoryModelBox2 regulatory = ((IntegratedSteadyStateModelBox) project.getModelBox()).getRegulatoryBox2();
			// The assertion expects the rule keys in the same order as the file's lines.
			assertEquals(genes, new ArrayList<>(regulatory.getRegulatoryRules().getRegulatoryRules().keySet()));
			for (int i = 0; i < genes.size(); i++)
				assertEquals(rules.get(i), regulatory.getRegulatoryRules().getRegulatoryRules().get(genes.get(i)).getRule());
			assertEquals(genes.get(0), regulatory.getRegulatoryVariables().getRegulatoryvariables().get(genes.get(0)).getName());
			// Variables are typed: R_Substrate>0 is a CONDITION and TF1 a TF.
			assertEquals(VariableCI.CONDITION, regulatory.getRegulatoryVariables().getRegulatoryvariables().get("R_Substrate>0").getType());
			assertEquals(VariableCI.TF, regulatory.getRegulatoryVariables().getRegulatoryvariables().get("TF1").getType());
			// The regulatory box must point back to the project that read it.
			assertEquals(project, regulatory.getOwnerProject());
		}

		ISteadyStateModel fromSbml = (ISteadyStateModel) sbml.getModelBox().getModel();
		ISteadyStateModel fromFlat = (ISteadyStateModel) flat.getModelBox().getModel();
		// Both readers must give the same reaction ids and objective function. Each reaction is
		// then compared by stoichiometry, gene rule and both bounds.
		assertEquals(fromFlat.getReactions().keySet(), fromSbml.getReactions().keySet());
		assertEquals(fromFlat.getObjectiveFunction(), fromSbml.getObjectiveFunction());
		for (Reaction reaction : fromSbml.getReactions().values()) {
			Reaction other = fromFlat.getReaction(reaction.getId());
			assertEquals(other.getStoichiometry(), reaction.getStoichiometry());
			assertEquals(other.getGeneRule(), reaction.getGeneRule());
			assertEquals(other.getConstraints().getLowerLimit(), reaction.getConstraints().getLowerLimit());
			assertEquals(other.getConstraints().getUpperLimit(), reaction.getConstraints().getUpperLimit());
			// No metabolite ending in _b may remain in any reaction's stoichiometry.
			for (String metabolite : reaction.getStoichiometry().keySet())
				assertEquals(false, metabolite.endsWith("_b"), "boundary metabolites are removed");
		}
	}

	@Test
	public void panelTurnsItsOneBasedChoicesIntoColumnIndexes() {
		RegulatoryModelChooseInfoMapPanel panel = new RegulatoryModelChooseInfoMapPanel();
		// Four columns with false; the same call with true at 412 is expected to leave the
		// delimiter null after setDefaults.
		panel.initComboboxes(4, false);
		panel.setDefaults();
		List<JComboBox> combos = find(panel, JComboBox.class);
		// The first combo box is expected to hold 3 items for 4 columns.
		assertEquals(3, combos.get(0).getItemCount());
		// With no choice made, the names column is -1.
		assertEquals(-1, panel.getColumnofGeneNames());
		assertEquals(";", panel.getDelimiter());

		// Worked example: rule choice 3 gives rule column 2, names choice "2" gives column 1, the
		// untouched gene choice gives 0, and delimiter index 2 gives a tab.
		combos.get(1).setSelectedItem(3);
		combos.get(2).setSelectedItem("2");
		combos.get(3).setSelectedIndex(2);
		assertArrayEquals(new Object[] { 0, 2, 1, 4, "\t" }, new Object[] { panel.getRegModelInformation().getGeneColumn(),
				panel.getRegModelInformation().getRuleColumn(), panel.getRegModelInformation().getNamesColumn(),
				panel.getRegModelInformation().getTotalColumns(), panel.getRegModelInformation().getDelimiter() });

		panel.initComboboxes(4, true);
		panel.setDefaults();
		assertNull(panel.getDelimiter());
	}
}
