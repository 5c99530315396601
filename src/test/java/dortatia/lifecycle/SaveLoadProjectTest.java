/*
 * Starts the plug-in lifecycle once, then builds a toy project holding one saved element of each
 * kind. Tests check that the plug-in's readers are registered, that a saved project loads back
 * whole, that a serializer removes only its own file, that an unknown file prefix stops loading,
 * and that the operations follow what lies on the clipboard. toyProjectWithResults and optimize
 * are shared with the dialog tests: the toy is read through IntegratedModelReadersTest.readToy,
 * one integrated simulation and one short optimization are run, and false nodes, critical genes
 * and a network result are added. SaveLoadManager is reached through getInstance, so each save
 * test sets its workspace before saving.
 */
package dortatia.lifecycle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dortatia.datatypes.integratedmodel.IntegratedSteadyStateModelBox;
import dortatia.datatypes.regulatorynetwork.NodesValuesDataType;
import dortatia.datatypes.regulatorynetwork.RegulatoryNetworkSimulationResultsBOX;
import dortatia.datatypes.solutions.CriticalRegulatotyGenesBox;
import dortatia.datatypes.solutions.IntegratedNetworkSimulationResultBox;
import dortatia.datatypes.solutions.RegulatoryGeneKnockoutOptimizationResultBox;
import dortatia.io.readers.IntegratedModelReadersTest;
import dortatia.io.readers.OptfluxIntegratedFlatFilesModelReader;
import dortatia.io.readers.OptfluxIntegratedSBMLModelReader;
import dortatia.serializers.regulatorynetwork.NodesValuesDataTypeSerializer;
import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;
import integratedmodel.components.VariablesContainer;
import integratedmodel.model.IIntegratedStedystateModel;
import integratedmodel.simulation.components.IntegratedSimulationControlCenter;
import integratedmodel.simulation.results.IntegratedSimulationResult;
import jecoli.algorithm.AlgorithmTypeEnum;
import jecoli.algorithm.components.terminationcriteria.NumFunctionEvaluationsListenerHybridTerminationCriteria;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import metabolic.optimization.objectivefunctions.BPCYObjectiveFunction;
import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;
import optflux.core.datatypes.model.SteadyStateGeneReactionModelBox;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IProjectElement;
import optflux.core.operations.GenericOperation;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.SerializerNotRegistered;
import optimization.components.criticalgenes.CriticalRegulatoryGenesResults;
import optimization.controlcenter.RegulatoryGeneKnockoutOptimizationControlCenter;
import optimization.results.IntegratedOptimizationResult;
import solvers.SolverType;
import utilities.io.FileUtils;
import utils.iowizard.IReader;
import utils.iowizard.ReadersList2;

public class SaveLoadProjectTest {

	/**
	 * Operation ids under the dortatia.operations. prefix. With only a plain model on the
	 * clipboard, just the one ending in IntegratedModelProjectID is expected to be enabled.
	 */
	static final List<String> OPERATIONS = List.of("integratedmodel.IntegratedModelProjectID",
			"regulatorynetwork.RegulatoryNetworkSimulationOperation", "integratedmodel.IntegratedSimulationOperation",
			"integratedmodel.ComputeCriticalRegulatoryOperationID", "integratedmodel.optimization.RegulatoryNetworkOptimizationOperationID",
			"regulatorynetwork.NewSetOfInitialDeactivatedregulatoryGenesID", "integratedmodel.LoadCriticalRegulatoryGenesOperationID",
			"regulatorynetwork.CompareCriticalGenesWithRegulatorySimulationID");

	/**
	 * JUnit creates a fresh directory for each test and deletes it afterwards.
	 */
	@TempDir
	Path workspace;

	/**
	 * Runs once for the class, before any test. The registered readers and the save and load round
	 * trip rely on it.
	 */
	@BeforeAll
	public static void startPlugin() {
		new Lifecycle().start();
	}

	/** Runs a short optimization of a project's model with the given objective functions. */
	public static RegulatoryGeneKnockoutOptimizationResultBox optimize(Project project, List<IObjectiveFunction> objectives) {
		IIntegratedStedystateModel model = (IIntegratedStedystateModel) project.getModelBox().getModel();
		// Activates R_Substrate>0 on a clone of the model's container. The clone is stored with
		// the result box at 506, and the save test expects it to still be active after loading.
		VariablesContainer variables = (VariablesContainer) model.getVariablescontainer().clone();
		variables.setVariablesssToActive(new ArrayList<>(List.of("R_Substrate>0")));
		RegulatoryGeneKnockoutOptimizationControlCenter optimization = new RegulatoryGeneKnockoutOptimizationControlCenter(model,
				false, false, 6, AlgorithmTypeEnum.SPEA2, SolverType.CPLEX3, null, null, null, objectives, "INTEGRATED_BRN", "FBA",
				"BRNV", null, variables, null);
		// Stops the run after 300 function evaluations, keeping it short.
		optimization.setTerminationCriteria(new NumFunctionEvaluationsListenerHybridTerminationCriteria(300));
		optimization.configureDefaultArchive();
		// The algorithm type and the container are set on the box so that both can be saved and
		// compared after loading.
		RegulatoryGeneKnockoutOptimizationResultBox box = new RegulatoryGeneKnockoutOptimizationResultBox("optimization", project,
				optimization.run());
		box.setAlgorithmType(AlgorithmTypeEnum.SPEA2);
		box.setVarscontainer(variables);
		return box;
	}

	/** The toy project holding one element of each kind that the plug-in saves. */
	public static Project toyProjectWithResults(String name) throws Exception {
		// The name becomes the project's name, which is also its folder under the workspace when
		// saved.
		Project project = IntegratedModelReadersTest.readToy(new OptfluxIntegratedSBMLModelReader(), "SBML_Metab_model.xml", name);
		IIntegratedStedystateModel model = (IIntegratedStedystateModel) project.getModelBox().getModel();
		// One simulation, using INTEGRATED_BRN with pFBA, serves both the integrated result box
		// and the network result box.
		IntegratedSimulationResult simulation = new IntegratedSimulationControlCenter(model, null, null, Set.of("r2"), null,
				"INTEGRATED_BRN", "pFBA").simulate(List.of("r1", "g4"));
		GenericOperation.addSimulationResult(project, IntegratedNetworkSimulationResultBox.class,
				new IntegratedNetworkSimulationResultBox("simulation", project, simulation), "Integrated Model Simulation");
		GenericOperation.addOptimizationResult(project, RegulatoryGeneKnockoutOptimizationResultBox.class,
				optimize(project, List.of(new BPCYObjectiveFunction("R_Biomass", "R_P1", "R_Substrate"))), "Optimization");
		// A mutable HashSet of r2 and TF2. The name "false nodes" shows up as false_nodes in the
		// saved file name checked in the remove test.
		NodesValuesDataType nodes = new NodesValuesDataType(new HashSet<>(Set.of("r2", "TF2")), project);
		nodes.setName("false nodes");
		GenericOperation.addProjectElement(project, NodesValuesDataType.class, nodes, "Nodes");
		GenericOperation.addProjectElement(project, CriticalRegulatotyGenesBox.class,
				new CriticalRegulatotyGenesBox("critical", project, new CriticalRegulatoryGenesResults(List.of("g1"))), "Critical");
		GenericOperation.addSimulationResult(project, RegulatoryNetworkSimulationResultsBOX.class,
				new RegulatoryNetworkSimulationResultsBOX("network", project, simulation), "Network");
		return project;
	}

	@SuppressWarnings("unchecked")
	private static <T> T only(Project project, Class<T> type) {
		// First element of that class in the project, cast without a check.
		return (T) project.getElementListByClass(type).getElement(0);
	}

	/**
	 * Keys fitnesses by the list of knocked-out genes rather than by solution id, so the
	 * comparison at 577 does not depend on the ids. Two solutions with the same gene list keep the
	 * later one's fitnesses.
	 */
	private static Map<List<String>, List<Double>> fitnessesByKnockouts(IntegratedOptimizationResult result) {
		Map<List<String>, List<Double>> fitnesses = new HashMap<>();
		for (String id : result.getFitnessesMap().keySet())
			fitnesses.put(((IntegratedSimulationResult) result.getSimulationResult(id)).getOldRegulatoryGeneticConditions()
					.getAllContainedGenes(), result.getFitnessesMap().get(id));
		return fitnesses;
	}

	@Test
	public void startRegistersReadersAndBuildersSoAProjectSavesAndLoadsWhole() throws Exception {
		// Collects the class of every registered reader, so the check does not depend on reader
		// instances.
		List<Class<?>> readers = new ArrayList<>();
		for (IReader reader : ReadersList2.getReadersList().getReaders())
			readers.add(reader.getClass());
		assertTrue(readers.containsAll(List.of(OptfluxIntegratedSBMLModelReader.class, OptfluxIntegratedFlatFilesModelReader.class)));

		SaveLoadManager.getInstance().setWorkspace(workspace.toString());
		Project saved = toyProjectWithResults("toy");
		SaveLoadManager.getInstance().saveProject(saved);
		// The project is loaded back from the folder named after it inside the workspace.
		Project loaded = SaveLoadManager.getInstance().getProjectFromFolder(workspace.resolve("toy").toFile());

		assertEquals("toy", loaded.getName());
		ISteadyStateModel model = (ISteadyStateModel) loaded.getModelBox().getModel();
		assertEquals(((ISteadyStateModel) saved.getModelBox().getModel()).getReactions().keySet(), model.getReactions().keySet());
		IntegratedSteadyStateModelBox box = (IntegratedSteadyStateModelBox) loaded.getModelBox();
		IntegratedSteadyStateModelBox savedBox = (IntegratedSteadyStateModelBox) saved.getModelBox();
		// Compares rule text gene by gene, since the rule objects themselves are rebuilt on load.
		savedBox.getRegulatoryBox2().getRegulatoryRules().getRegulatoryRules().forEach((gene, rule) -> assertEquals(rule.getRule(),
				box.getRegulatoryBox2().getRegulatoryRules().getRegulatoryRules().get(gene).getRule()));
		assertEquals(savedBox.getRegulatoryBox2().getRegulatoryVariables().getRegulatoryvariables().keySet(),
				box.getRegulatoryBox2().getRegulatoryVariables().getRegulatoryvariables().keySet());
		// After loading, the regulatory box must point to the loaded project, not the saved one.
		assertEquals(loaded, box.getRegulatoryBox2().getOwnerProject());

		IntegratedSimulationResult before = only(saved, IntegratedNetworkSimulationResultBox.class).getSimulationResult();
		IntegratedSimulationResult after = only(loaded, IntegratedNetworkSimulationResultBox.class).getSimulationResult();
		assertEquals(before.getFluxValues(), after.getFluxValues());
		assertEquals(before.getOFvalue(), after.getOFvalue());
		assertEquals(before.getRegulatoryAtractor(), after.getRegulatoryAtractor());
		assertEquals(before.getOldRegulatoryGeneticConditions().getAllContainedGenes(),
				after.getOldRegulatoryGeneticConditions().getAllContainedGenes());
		assertEquals(before.getGeneticConditions().getReactionList(), after.getGeneticConditions().getReactionList());
		assertEquals(loaded, only(loaded, IntegratedNetworkSimulationResultBox.class).getOwnerProject());

		RegulatoryGeneKnockoutOptimizationResultBox optimization = only(loaded, RegulatoryGeneKnockoutOptimizationResultBox.class);
		// Fitnesses before and after saving are compared through fitnessesByKnockouts.
		assertEquals(fitnessesByKnockouts(only(saved, RegulatoryGeneKnockoutOptimizationResultBox.class).getOptimizationResult()),
				fitnessesByKnockouts(optimization.getOptimizationResult()));
		assertEquals(AlgorithmTypeEnum.SPEA2, optimization.getAlgorithmType());
		assertTrue(optimization.getVarscontainer().isActive("R_Substrate>0"));

		assertEquals(Set.of("r2", "TF2"), only(loaded, NodesValuesDataType.class).getNodesWithFalseValues());
		assertEquals("false nodes", only(loaded, NodesValuesDataType.class).getName());
		assertEquals(List.of("g1"), only(loaded, CriticalRegulatotyGenesBox.class).getCriticalGenesResults().getCriticalGenes());
		assertEquals(before.getRegulatoryAtractor(),
				only(loaded, RegulatoryNetworkSimulationResultsBOX.class).getSimulationResults().getRegulatoryAtractor());
	}

	/**
	 * Saving, then removing one element's file, must delete just that file. A file whose prefix
	 * has no registered serializer must make loading throw SerializerNotRegistered.
	 */
	@Test
	public void removeDeletesOnlyItsFileAndAnUnknownPrefixIsRefused() throws Exception {
		SaveLoadManager.getInstance().setWorkspace(workspace.toString());
		Project project = toyProjectWithResults("toy");
		SaveLoadManager.getInstance().saveProject(project);
		File datatypes = workspace.resolve("toy").resolve(SaveLoadManager.BASE_DATATYPE_FOLDER).toFile();
		// A snapshot of the file names taken before the removal.
		List<String> files = new ArrayList<>(Arrays.asList(datatypes.list()));

		new NodesValuesDataTypeSerializer().remove(only(project, NodesValuesDataType.class));
		List<String> left = new ArrayList<>(Arrays.asList(datatypes.list()));
		// Taking the remaining names out of the snapshot leaves exactly the removed ones.
		files.removeAll(left);
		assertEquals(List.of("nodesValues.false_nodes.ss"), files);
		// The number of remaining files is expected to equal the project's element count.
		assertEquals(project.getAllElements().size(), left.size());

		// An empty file named with an unregistered prefix is enough to make loading fail.
		Files.writeString(datatypes.toPath().resolve("unknownPrefix.thing.ss"), "");
		assertThrows(SerializerNotRegistered.class,
				() -> SaveLoadManager.getInstance().getProjectFromFolder(workspace.resolve("toy").toFile()));
	}

	/**
	 * A plain model on the clipboard must enable only project creation. An integrated model must
	 * enable every operation in OPERATIONS, and removing it must switch them back.
	 */
	@Test
	public void clipboardModelsSwitchTheOperations() throws Exception {
		Project project = IntegratedModelReadersTest.readToy(new OptfluxIntegratedSBMLModelReader(), "SBML_Metab_model.xml", "toy");
		ISteadyStateModel model = (ISteadyStateModel) project.getModelBox().getModel();
		Core core = Core.getInstance();

		// A model box with no project around it.
		ClipboardItem plain = core.getClipboard().putItem(new SteadyStateGeneReactionModelBox(model, null), "plain");
		for (String operation : OPERATIONS)
			assertEquals(operation.endsWith("IntegratedModelProjectID"), core.isOperationEnabled("dortatia.operations." + operation));

		// With both models on the clipboard, every listed operation must be enabled.
		ClipboardItem integrated = core.getClipboard().putItem(project.getModelBox(), "integrated");
		for (String operation : OPERATIONS)
			assertTrue(core.isOperationEnabled("dortatia.operations." + operation), operation);

		core.getClipboard().removeItem(integrated);
		for (String operation : OPERATIONS)
			assertEquals(operation.endsWith("IntegratedModelProjectID"), core.isOperationEnabled("dortatia.operations." + operation));
		// Removed at the end because the clipboard is shared with the other tests.
		core.getClipboard().removeItem(plain);
	}

	/**
	 * Saves a toy project to a fixed folder, runs tests.SerializationTests.main against it, and
	 * expects no exception text and a mention of each element class except NodesValuesDataType.
	 */
	@Test
	public void serializationTestsPrintsTheLoadedResultsOfASavedProject() throws Exception {
		File folder = new File("/home/user/RegWorkspace/toyReg");
		// Remembered so that the folder is deleted at the end only when this test created it.
		boolean existed = folder.exists();
		SaveLoadManager.getInstance().setWorkspace(folder.getParent());
		Project project = toyProjectWithResults("toyReg");
		SaveLoadManager.getInstance().saveProject(project);

		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream(), errors = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(printed, true));
			System.setErr(new PrintStream(errors, true));
			// Both output streams are captured during the run and restored in finally, even when
			// main throws.
			tests.SerializationTests.main(new String[0]);
		} finally {
			System.setOut(out);
			System.setErr(err);
			if (!existed)
				FileUtils.remove(folder.getPath());
		}
		// Fails when the captured error text mentions Exception anywhere, and prints that text
		// with the failure.
		assertFalse(errors.toString().contains("Exception"), errors.toString());
		// Each element's class name, as Class.toString gives it, must appear in the printed
		// output.
		for (IProjectElement element : project.getAllElements())
			if (!(element instanceof NodesValuesDataType))
				assertTrue(printed.toString().contains(element.getClass().toString()), element.getClass() + " in " + printed);
	}
}
