/*
 * Tests regulatory-metabolic integration end to end. Gene knockout optimization on the toy SBML
 * model must beat the wild type's BPCY, and regulatory rules must parse and evaluate as Boolean
 * expressions. A two-gene oscillating network must give a cyclic attractor whose knockout stops
 * the gated reaction, and pFBA must keep FBA's optimum with the least total flux. The small models
 * are written as flat reaction lines, plus CSV rule lines for the integrated one, into a JUnit
 * temporary folder.
 */
package tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import container.Container;
import container.IntegratedMRContainer;
import container.RegulatoryContainer;
import container.io.readers.FlatReactionsFileReader;
import container.io.readers.regulatorynetwork.CSVRegulatoryNetworkModelReader;
import container.io.readers.regulatorynetwork.auxiliar.RegModelInfoContainer;
import converters.ConvertToIntegratedModel;
import dortatia.datatypes.solutions.RegulatoryGeneKnockoutOptimizationResultBox;
import dortatia.io.readers.IntegratedModelReadersTest;
import dortatia.io.readers.OptfluxIntegratedSBMLModelReader;
import dortatia.lifecycle.SaveLoadProjectTest;
import genenetworkmodel.components.RegulatoryRule;
import integratedmodel.components.VariablesContainer;
import integratedmodel.model.IIntegratedStedystateModel;
import integratedmodel.simulation.components.IntegratedSimulationControlCenter;
import integratedmodel.simulation.results.IntegratedSimulationResult;
import metabolic.model.steadystatemodel.SteadyStateModel;
import metabolic.optimization.objectivefunctions.BPCYObjectiveFunction;
import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;
import metabolic.simulation.components.SimulationSteadyStateControlCenter;
import metabolic.simulation.components.SteadyStateSimulationResult;
import optflux.core.datatypes.project.Project;
import optimization.results.IntegratedOptimizationResult;

public class IntegratedOptimizationTest {

	/**
	 * JUnit gives each test a fresh folder. model() always writes reactions.txt and rules.csv
	 * under it, so a second call within one test overwrites the first model's files.
	 */
	@TempDir
	Path folder;

	/** Builds an integrated model from flat reaction lines and gene;rule lines. */
	private IIntegratedStedystateModel model(String reactions, String rules) throws Exception {
		// Each reaction line is parsed by position. For example, "bio;B --> ;0;1000;;1" consumes B
		// with bounds 0 to 1000, has no gene rule, and makes bio the objective with coefficient 1.
		Path reactionsFile = Files.writeString(folder.resolve("reactions.txt"), reactions);
		Path rulesFile = Files.writeString(folder.resolve("rules.csv"), rules);
		IntegratedMRContainer container = new IntegratedMRContainer(new Container(new FlatReactionsFileReader(reactionsFile.toString())));
		// The layout puts the gene in column 0 and the rule in column 1, uses -1 for no names
		// column so the gene id doubles as the name, and splits each line on ";" into at most 2
		// columns. The null map of known types leaves the variables to be typed from their names.
		CSVRegulatoryNetworkModelReader reader = new CSVRegulatoryNetworkModelReader(rulesFile.toFile(), null,
				new RegModelInfoContainer(0, 1, -1, 2, ";"));
		// This fills the reader's rule and variable maps, which the RegulatoryContainer then takes
		// over.
		reader.readRegulatoryRules();
		container.setRegcontainer(new RegulatoryContainer(reader));
		return new ConvertToIntegratedModel(container).convertToIntegratedModel();
	}

	@Test
	public void optimizationFindsKnockoutsThatRaiseTheToyModelsBpcy() throws Exception {
		Project project = IntegratedModelReadersTest.readToy(new OptfluxIntegratedSBMLModelReader(), "SBML_Metab_model.xml", "toy");
		// The model is kept so the test can check below that the optimization left its variables
		// untouched.
		IIntegratedStedystateModel model = (IIntegratedStedystateModel) project.getModelBox().getModel();
		List<IObjectiveFunction> objectives = List.of(new BPCYObjectiveFunction("R_Biomass", "R_P1", "R_Substrate"));
		RegulatoryGeneKnockoutOptimizationResultBox box = SaveLoadProjectTest.optimize(project, objectives);
		// These variables, which carry the activated conditions, are reused below so the wild type
		// is simulated under the same conditions as the optimized solutions.
		VariablesContainer variables = box.getVarscontainer();
		assertFalse(model.getVariablescontainer().isActive("R_Substrate>0"), "activation is made on the clone");
		IntegratedOptimizationResult result = box.getOptimizationResult();

		// The wild type is an integrated simulation with an empty knockout list, the
		// INTEGRATED_BRN regulatory method and FBA, scored by the same BPCY objective.
		double wildType = objectives.get(0).evaluate(new IntegratedSimulationControlCenter(model, null, variables, null, null,
				"INTEGRATED_BRN", "FBA").simulate(List.of()));
		// Starting from negative infinity means the first fitness always replaces it.
		double best = Double.NEGATIVE_INFINITY;
		for (String id : result.getFitnessesMap().keySet()) {
			SteadyStateSimulationResult simulation = result.getSimulationResult(id);
			// Every stored fitness must match a fresh evaluation of the objective on its stored
			// simulation, to within 1e-9.
			assertEquals(objectives.get(0).evaluate(simulation), result.getFitnessesMap().get(id).get(0), 1e-9);
			best = Math.max(best, result.getFitnessesMap().get(id).get(0));
		}
		// The comparison is strict, so a best solution that only ties the wild type fails.
		assertTrue(best > wildType, best + " should beat the wild type's " + wildType);
	}

	@Test
	public void rulesEvaluateOperatorsBracketsAndConditionNames() {
		// The rule mixes AND, OR, NOT and brackets, and it includes condition names that contain
		// '>'.
		RegulatoryRule rule = new RegulatoryRule("TF1 AND (R_Substrate>0 OR NOT pH>7)");
		// The eight values of bits cover every assignment. Bit 0 is TF1, bit 1 is R_Substrate>0
		// and bit 2 is pH>7; for example, bits 5 gives true && (false || !true), which is false.
		for (int bits = 0; bits < 8; bits++) {
			boolean tf = (bits & 1) != 0, substrate = (bits & 2) != 0, ph = (bits & 4) != 0;
			Map<String, Boolean> values = Map.of("TF1", tf, "R_Substrate>0", substrate, "pH>7", ph);
			// The rule reads each variable through the lookup function passed to evaluate, here
			// the map's get.
			assertEquals(tf && (substrate || !ph), rule.evaluate(values::get));
		}
		assertEquals(new HashSet<>(List.of("TF1", "R_Substrate>0", "pH>7")), rule.getVariables());
		// With a true and b false, the rule is true when AND binds first, as a or (b and not a).
		// Evaluating left to right, as (a or b) and not a, would give false. The rule also uses
		// lowercase operators.
		assertTrue(new RegulatoryRule("a or b and not a").evaluate(variable -> variable.equals("a")), "AND binds before OR");
		// An unclosed bracket must fail when the rule is built, not when it is evaluated.
		assertThrows(IllegalArgumentException.class, () -> new RegulatoryRule("a AND (b"));
	}

	@Test
	public void oscillatingNetworkGivesACyclicAttractorAndKnockoutsStopReactions() throws Exception {
		// A enters through up at up to 10 and reaches B only through r1, which gene x gates; bio
		// drains B as the objective. The rules x = NOT y and y = x form a negative loop.
		IIntegratedStedystateModel model = model("up; --> A;0;10;;0\nr1;A --> B;0;1000;x;0\nbio;B --> ;0;1000;;1\n",
				"x;NOT y\ny;x\n");
		IntegratedSimulationControlCenter simulation = new IntegratedSimulationControlCenter(model, null, null, null, null,
				"INTEGRATED_BRN", "FBA");

		IntegratedSimulationResult free = simulation.simulate(List.of());
		// With a synchronous update, (x, y) goes from (0,0) to (1,0), (1,1), (0,1) and back to
		// (0,0). That is four distinct states, which is the size and the distinct count asserted
		// here.
		assertEquals(4, free.getRegulatoryAtractor().size());
		assertEquals(4, new HashSet<>(free.getRegulatoryAtractor()).size());
		// The value 10 is up's upper bound, the most that can flow through A to bio.
		assertEquals(10, free.getOFvalue(), 1e-6, "x is ON in part of the cycle, so r1 carries flux");

		IntegratedSimulationResult knocked = simulation.simulate(List.of("x"));
		// Knocking out x must disable exactly r1, the only reaction whose rule names x.
		assertEquals(List.of("r1"), new ArrayList<>(knocked.getGeneticConditions().getReactionList()));
		assertEquals(0, knocked.getFluxValues().get("r1"), 1e-9);
		// B comes only through r1, so with r1 at zero the objective bio must be zero too.
		assertEquals(0, knocked.getOFvalue(), 1e-9);
	}

	@Test
	public void pfbaKeepsTheFbaOptimumWithTheLeastTotalFlux() throws Exception {
		// Reactions l1 and l2 both join B and C and are reversible, so they form a loop. Flux can
		// circulate in it without changing the objective, which is what pFBA must remove.
		Path file = Files.writeString(folder.resolve("loop.txt"),
				"up; --> A;0;10;;0\nr1;A --> B;0;1000;;0\nl1;B <=> C;-1000;1000;;0\nl2;C <=> B;-1000;1000;;0\nbio;B --> ;0;1000;;1\n");
		Container container = new Container(new FlatReactionsFileReader(file.toString()));
		// This is a plain metabolic model, with no regulatory layer, built from the container's
		// reactions and objective.
		SteadyStateModel model = new SteadyStateModel(container.getReactions(), container.getObjective());
		SteadyStateSimulationResult fba = new SimulationSteadyStateControlCenter(null, null, model, "FBA").simulate();
		SteadyStateSimulationResult pfba = new SimulationSteadyStateControlCenter(null, null, model, "pFBA").simulate();

		assertEquals(fba.getOFvalue(), pfba.getOFvalue(), 1e-6);
		assertEquals(10, pfba.getFluxValues().get("bio"), 1e-5);
		// The least total absolute flux is 30, from up, r1 and bio at 10 each with both loop
		// reactions at 0.
		assertEquals(30, pfba.getFluxValues().values().stream().mapToDouble(Math::abs).sum(), 1e-5);
	}
}
