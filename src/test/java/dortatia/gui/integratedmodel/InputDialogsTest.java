/*
 * Drives the integrated-model simulation dialog and the regulatory gene knockout optimization
 * dialog the way a user would, on the Swing event thread, and checks the parameter arrays each
 * dialog hands to its receiver. Each test puts a toy project on the shared AIBench clipboard
 * through toyOnClipboard and builds a dialog with onEdt. It opens the dialog through open, which
 * calls init on the event thread and polls until the dialog shows, then clicks through widgets
 * found by type with find and by label with button. Widgets are picked by their position in layout
 * order, so the indexes used here follow the dialogs' layout. Clipboard items added by a test are
 * taken off again after it.
 */
package dortatia.gui.integratedmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import container.IntegratedMRContainer;
import dortatia.datatypes.integratedmodel.IntegratedSteadyStateModelBox;
import dortatia.datatypes.regulatorynetwork.NodesValuesDataType;
import dortatia.datatypes.solutions.CriticalRegulatotyGenesBox;
import dortatia.gui.integratedmodel.subcomponents.SelectRegulatorySimulationMethodPanel;
import dortatia.gui.regulatorynetwork.components.FirstStepSimulationAibench;
import dortatia.lifecycle.SaveLoadProjectTest;
import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.ParamSpec;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;
import es.uvigo.ei.aibench.core.operation.OperationDefinition;
import es.uvigo.ei.aibench.workbench.InputGUI;
import es.uvigo.ei.aibench.workbench.ParamsReceiver;
import integratedmodel.components.VariablesContainer;
import integratedmodel.model.IntegratedSteadyStateModel;
import jecoli.algorithm.AlgorithmTypeEnum;
import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.components.ReactionConstraint;
import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;
import optflux.core.datatypes.project.Project;
import optflux.core.operations.GenericOperation;
import optflux.simulation.datatypes.EnvironmentalConditionsDataType;

public class InputDialogsTest {

	/**
	 * Clipboard entries added by toyOnClipboard during one test. The clipboard belongs to the Core
	 * singleton, so entries not removed would still be there when the next test builds its
	 * dialogs.
	 */
	private final List<ClipboardItem> items = new ArrayList<>();

	@AfterEach
	public void clearClipboard() {
		// Runs after every test, including failed ones, so projects put on the clipboard by one
		// test do not reach the next.
		items.forEach(Core.getInstance().getClipboard()::removeItem);
	}

	/**
	 * Runs task on the Swing event thread, blocks until it ends and returns its result on the
	 * calling thread. An Exception from the task is rethrown here as it is. Anything else thrown
	 * there, such as a failed assertion, which is an Error, leaves invokeAndWait wrapped in an
	 * InvocationTargetException, so the test still fails.
	 */
	public static <T> T onEdt(Callable<T> task) throws Exception {
		// Holders let the lambda, which can only capture effectively final locals, pass the result
		// and the error back out.
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		// Checked before returning, so a failing task is not mistaken for one that returned null.
		if (error.get() != null)
			throw error.get();
		return result.get();
	}

	/** Every component of a type inside a container, in layout order. */
	public static <T> List<T> find(Component parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Depth-first, with the parent added before its children. A matching parent is included,
		// so find(table, JTable.class) returns that table itself.
		if (type.isInstance(parent))
			found.add(type.cast(parent));
		if (parent instanceof Container)
			for (Component child : ((Container) parent).getComponents())
				found.addAll(find(child, type));
		return found;
	}

	/**
	 * First button whose label equals text exactly, in the order find gives. get throws
	 * NoSuchElementException when no label matches, which fails the calling test.
	 */
	public static AbstractButton button(Component parent, String text) {
		return find(parent, AbstractButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
	}

	/** The toy project with environmental conditions that close the substrate, put on the clipboard. */
	private Project toyOnClipboard(String name) throws Exception {
		// Built fresh for each call, so every test gets its own project under its own name.
		Project project = SaveLoadProjectTest.toyProjectWithResults(name);
		EnvironmentalConditions closed = new EnvironmentalConditions();
		// A 0..0 constraint shuts R_Substrate. The simulation test later expects the condition
		// R_Substrate>0 to turn false once these conditions are applied.
		closed.put("R_Substrate", new ReactionConstraint(0, 0));
		GenericOperation.addProjectElement(project, EnvironmentalConditionsDataType.class,
				new EnvironmentalConditionsDataType("closed", project, closed), "Environmental conditions");
		// putItem returns the entry; keeping it lets clearClipboard remove it after the test.
		items.add(Core.getInstance().getClipboard().putItem(project, name));
		return project;
	}

	/** Opens a modal dialog through init and returns what its receiver gets. */
	private static List<ParamSpec[]> open(InputGUI dialog) throws Exception {
		// Each array that reaches the receiver is added once, so an empty list means the dialog
		// handed nothing on.
		List<ParamSpec[]> received = new ArrayList<>();
		open(dialog, received::add);
		return received;
	}

	/**
	 * init is queued with invokeLater, so this thread is free to poll for the dialog while the
	 * event thread shows it.
	 */
	private static void open(InputGUI dialog, ParamsReceiver receiver) throws Exception {
		SwingUtilities.invokeLater(() -> dialog.init(receiver, new OperationDefinition<Object>("operation")));
		// isShowing is read through onEdt every 20 ms. Those reads still run while the modal
		// dialog is open, because a showing modal dialog keeps dispatching events on the event
		// thread.
		while (!onEdt(((Component) dialog)::isShowing))
			Thread.sleep(20);
	}

	/** What a step on the event thread prints to System.err. */
	private static String errorsOf(Callable<?> step) throws Exception {
		// System.err is swapped for a buffer only around the step and restored in finally, even
		// when the step throws, so later output goes to the real stream.
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer at once.
		System.setErr(new PrintStream(errors, true));
		try {
			onEdt(step);
		} finally {
			System.setErr(err);
		}
		return errors.toString();
	}

	/**
	 * Keys the parameters by name, so the assertions do not depend on the order of the array. If a
	 * name appears twice, the later value wins.
	 */
	private static Map<String, Object> values(ParamSpec[] params) {
		Map<String, Object> values = new HashMap<>();
		for (ParamSpec param : params)
			values.put(param.getName(), param.getValue());
		return values;
	}

	/**
	 * Reads the table model, not the view, so the values come back in model row order whatever
	 * sorting the view applies.
	 */
	private static List<Object> column(JTable table, int column) {
		List<Object> values = new ArrayList<>();
		for (int row = 0; row < table.getModel().getRowCount(); row++)
			values.add(table.getModel().getValueAt(row, column));
		return values;
	}

	/**
	 * Checks that OK stays disabled until an integrated model is on the clipboard, then drives
	 * each input of the simulation dialog and checks every parameter it hands on.
	 */
	@Test
	public void simulationDialogHandsOnTheChosenSettings() throws Exception {
		// Built before any project is on the clipboard, this dialog has no integrated model to
		// offer.
		IntegratedSimulationGUI empty = onEdt(IntegratedSimulationGUI::new);
		assertFalse(button(empty, "OK").isEnabled(), "no integrated model on the clipboard");

		Project project = toyOnClipboard("toySimulation");
		IntegratedSimulationGUI dialog = onEdt(IntegratedSimulationGUI::new);
		List<ParamSpec[]> received = open(dialog);
		// Tables in layout order: 0 is the objective table (used at 171), 1 the user-set
		// variables, 2 the conditions tied to model reactions, and 3 the TF list.
		List<JTable> tables = find(dialog, JTable.class);
		JTable user = tables.get(1), inModel = tables.get(2), tfs = tables.get(3);
		// All widget reads and writes run in one event-thread task, so the dialog's listeners fire
		// in the order these steps give.
		Map<String, Object> params = onEdt(() -> {
			assertEquals(List.of("pH>7"), column(user, 0));
			assertEquals(List.of("R_Substrate>0"), column(inModel, 0));
			assertEquals(List.of(true), column(inModel, 1), "the substrate reaction is open");
			assertEquals(List.of("TF1", "TF2"), column(tfs, 0));
			JComboBox<?> method = find(find(dialog, SelectRegulatorySimulationMethodPanel.class).get(0), JComboBox.class).get(0);
			// Choosing SRFBA disables the first-step panel. Switching back to INTEGRATED_BRN
			// before OK is what makes RegulatorysimulationMethod come out as INTEGRATED_BRN.
			method.setSelectedItem("SRFBA");
			assertFalse(find(dialog, FirstStepSimulationAibench.class).get(0).isEnabled(), "initial false nodes are for INTEGRATED_BRN");
			method.setSelectedItem("INTEGRATED_BRN");
			// Applies the closed conditions added by toyOnClipboard; their 0..0 bound on
			// R_Substrate flips R_Substrate>0 to false.
			button(dialog, "Use environmental conditions").doClick();
			assertEquals(List.of(false), column(inModel, 1), "the chosen conditions close it");

			JList<?> genes = find(dialog.geneselectionpanel, JList.class).get(0);
			// Gene list rows 3 and 4 are moved across with Add >>. The assertion at 179 expects
			// them to arrive as g4 and r1.
			genes.setSelectedIndices(new int[] { 3, 4 });
			button(dialog, "Add >>").doClick();
			// Ticking pH>7 (row 0, column 1) puts it in variablestrueValues. Unticking TF2 (row 1)
			// puts it in tfswithfalsestate.
			user.getModel().setValueAt(true, 0, 1);
			tfs.getModel().setValueAt(false, 1, 1);
			// The first combo box with exactly two items whose second is a NodesValuesDataType
			// chooses the false nodes. Index 1 picks the project's saved set, which is checked as
			// FalseValues.
			find(dialog, JComboBox.class).stream().filter(c -> c.getItemCount() == 2 && c.getItemAt(1) instanceof NodesValuesDataType)
					.findFirst().get().setSelectedIndex(1);
			JTable objective = tables.get(0);
			// Sets column 1 of R_P1's row to 1.0. Since R_Biomass already holds 1.0, the objective
			// map at 180 holds both entries.
			objective.getModel().setValueAt(1.0, column(objective, 0).indexOf("R_P1"), 1);
			button(dialog, "OK").doClick();
			// finish closes the dialog inside the same task, so no window is left open.
			dialog.finish();
			return values(received.get(0));
		});
		// Ten named parameters. A parameter added to or dropped from the dialog changes this
		// count.
		assertEquals(10, received.get(0).length);
		assertEquals(project.getModelBox(), params.get("modelBox"));
		assertEquals(List.of("g4", "r1"), params.get("genesKnockout"));
		assertEquals(Map.of("R_Biomass", 1.0, "R_P1", 1.0), params.get("objectiveFunction"));
		assertEquals(List.of("pH>7"), params.get("variablestrueValues"));
		assertEquals("INTEGRATED_BRN", params.get("RegulatorysimulationMethod"));
		assertEquals("FBA", params.get("metabolicsimulationMethod"));
		// An upper limit of 0.0 shows that the chosen closed conditions were handed on, not the
		// model's own bounds.
		assertEquals(0.0, ((EnvironmentalConditions) params.get("envConditions")).getReactionConstraint("R_Substrate").getUpperLimit());
		assertEquals(true, params.get("ismaximation"));
		assertEquals(List.of("TF2"), params.get("tfswithfalsestate"));
		assertEquals(project.getElementListByClass(NodesValuesDataType.class).getElement(0), params.get("FalseValues"));
	}

	/**
	 * Drives each section of the optimization dialog and checks all 18 parameters it hands on.
	 */
	@Test
	public void optimizationDialogHandsOnTheChosenSettings() throws Exception {
		Project project = toyOnClipboard("toyOptimization");
		// A second project gives the project chooser something to switch to at 221.
		toyOnClipboard("otherToy");
		RegulatoryGeneKnockoutOptimizationGUI dialog = onEdt(RegulatoryGeneKnockoutOptimizationGUI::new);
		List<ParamSpec[]> received = open(dialog);
		Map<String, Object> params = onEdt(() -> {
			// Three reaction choosers in layout order: biomass, product and substrate. The loop
			// adds one BPCY function per product, expected back in order as BPCY(R_P1) and
			// BPCY(R_D).
			List<JComboBox> reactions = find(dialog.objectiveFunctionsPanel, JComboBox.class);
			for (String product : List.of("R_P1", "R_D")) {
				reactions.get(0).setSelectedItem("R_Biomass");
				reactions.get(1).setSelectedItem(product);
				reactions.get(2).setSelectedItem("R_Substrate");
				button(dialog, "Add BPCY").doClick();
			}
			List<JSpinner> spinners = find(dialog.optimizationSetupPanel, JSpinner.class);
			// Spinner 0 sets the number of function evaluations and spinner 1 the knockout limit,
			// read back at 240 and 241.
			spinners.get(0).setValue(1234);
			spinners.get(1).setValue(3);
			// Each click toggles an option. Afterwards the test expects variableSizedGenome to be
			// false and useCriticalInfo to be true.
			button(dialog, "Variable size genome").doClick();
			button(dialog, "Do not knock out critical genes").doClick();
			List<JTable> tables = find(dialog.variablesPanel, JTable.class);
			// Ticks row 0 of table 0 and unticks row 0 of table 2. The lists expected back are
			// tffalse TF1 and truevariables R_Substrate>0 and pH>7.
			tables.get(0).getModel().setValueAt(true, 0, 1);
			tables.get(2).getModel().setValueAt(false, 0, 1);

			JComboBox<?> method = find(dialog.selectSimulationMethodPanel, JComboBox.class).get(0);
			method.setSelectedItem("SRFBA");
			assertFalse(dialog.firstStepSimulationPanel.isEnabled());
			method.setSelectedItem("INTEGRATED_BRN");
			assertTrue(dialog.firstStepSimulationPanel.isEnabled());
			// Index 1 chooses the project's saved false nodes, read back as falsenodes.
			find(dialog.firstStepSimulationPanel, JComboBox.class).get(0).setSelectedIndex(1);

			// OK is clicked before the project switch, so the array already received keeps the toy
			// project and useCriticalInfo true. The switch only resets the panel.
			button(dialog, "OK").doClick();
			find(dialog.projectModelSelectionPanel, JComboBox.class).get(0).setSelectedItem("otherToy");
			assertFalse(dialog.criticalRegulatoryGenesPanel.useCritialGenes(), "a new project unticks the critical genes");
			dialog.finish();
			return values(received.get(0));
		});
		// Eighteen named parameters.
		assertEquals(18, received.get(0).length);
		assertEquals(project, params.get("project"));
		assertEquals(project.getModelBox().getModel(), params.get("model"));
		assertEquals("INTEGRATED_BRN", params.get("simulationMethod"));
		assertEquals("FBA", params.get("metabolicsimulationMethod"));
		assertEquals("BRNV", params.get("regulatorynetworksimulationmethod"));
		List<String> objectives = new ArrayList<>();
		for (Object function : (List<?>) params.get("objectiveFunctions"))
			objectives.add(((IObjectiveFunction) function).getShortString());
		assertEquals(List.of("BPCY(R_P1)", "BPCY(R_D)"), objectives);
		// No environmental conditions were chosen, so null is handed on.
		assertEquals(null, params.get("environmentalConditions"));
		assertEquals(AlgorithmTypeEnum.SPEA2, params.get("algorithmType"));
		assertEquals(false, params.get("isOverUnderOpt"));
		// Over/under optimization is off, and the reference comes through as an empty map.
		assertEquals(Map.of(), params.get("overUnderReference"));
		assertEquals(1234, params.get("numberOfFunctionEvaluations"));
		assertEquals(3, params.get("maximumNumberOfKnockouts"));
		assertEquals(false, params.get("variableSizedGenome"));
		assertEquals(true, params.get("useCriticalInfo"));
		assertEquals(((CriticalRegulatotyGenesBox) project.getElementListByClass(CriticalRegulatotyGenesBox.class).getElement(0))
				.getCriticalGenesResults(), params.get("criticalGenes"));
		assertEquals(((NodesValuesDataType) project.getElementListByClass(NodesValuesDataType.class).getElement(0))
				.getNodesWithFalseValues(), params.get("falsenodes"));
		assertEquals(List.of("TF1"), params.get("tffalse"));
		assertEquals(List.of("R_Substrate>0", "pH>7"), params.get("truevariables"));
	}

	/**
	 * Clicking OK with no objective function defined is expected to print a message, hand nothing
	 * on and leave the dialog open.
	 */
	@Test
	public void optimizationDialogRefusesToStartWithoutObjectiveFunction() throws Exception {
		toyOnClipboard("toyNoObjective");
		RegulatoryGeneKnockoutOptimizationGUI dialog = onEdt(RegulatoryGeneKnockoutOptimizationGUI::new);
		List<ParamSpec[]> received = open(dialog);
		// If any exception escaped the click here, onEdt would rethrow it and fail the test. The
		// refusal is expected only as text on System.err.
		String errors = errorsOf(() -> {
			button(dialog, "OK").doClick();
			return null;
		});
		assertTrue(errors.contains("Please define an objective function"), errors);
		assertTrue(received.isEmpty());
		// The dialog must still be showing, so it is closed explicitly afterwards.
		assertTrue(onEdt(dialog::isShowing), "the dialog stays open");
		onEdt(() -> {
			dialog.finish();
			return null;
		});
	}

	/**
	 * A receiver that throws stands for an operation that rejects the parameters. Its message is
	 * expected on System.err, and no exception should escape onEdt.
	 */
	@Test
	public void simulationDialogReportsAStepThatFails() throws Exception {
		toyOnClipboard("toyRefused");
		IntegratedSimulationGUI dialog = onEdt(IntegratedSimulationGUI::new);
		open(dialog, params -> {
			throw new IllegalStateException("the operation refuses these parameters");
		});
		String errors = errorsOf(() -> {
			button(dialog, "OK").doClick();
			dialog.finish();
			return null;
		});
		assertTrue(errors.contains("the operation refuses these parameters"), errors);
	}

	/** Gene g1 tied to a reaction and condition pH>7 with no reaction index known. */
	@Test
	public void dialogsListOnlyTheConditionsTiedToReactions() throws Exception {
		// The project's model is swapped for one whose variables container reports altered
		// reaction indexes, and both dialogs are checked against it.
		Project project = toyOnClipboard("toyOddVariables");
		IntegratedSteadyStateModelBox box = (IntegratedSteadyStateModelBox) project.getModelBox();
		IntegratedSteadyStateModel toy = (IntegratedSteadyStateModel) box.getModel();
		// The container maps g1 to reaction 0 and gives pH>7 no reaction index (null). Every other
		// variable is looked up as the real container does.
		VariablesContainer variables = new VariablesContainer(toy.getRegulatoryNet(), toy) {
			@Override
			public Integer getIndexReactionForVariable(String variable) {
				return variable.equals("g1") ? Integer.valueOf(0) : variable.equals("pH>7") ? null : super.getIndexReactionForVariable(variable);
			}
		};
		// Wraps the toy's reactions, objective function and network, but returns the altered
		// container. The box set at 303 puts it into the project already on the clipboard.
		IntegratedSteadyStateModel model = new IntegratedSteadyStateModel(toy.getReactions(), toy.getObjectiveFunction(), toy.getRegulatoryNet()) {
			@Override
			public VariablesContainer getVariablescontainer() {
				return variables;
			}
		};
		project.setModelBox(new IntegratedSteadyStateModelBox(model, project, (IntegratedMRContainer) box.getContainer()));

		onEdt(() -> {
			IntegratedSimulationGUI simulation = new IntegratedSimulationGUI();
			List<JTable> tables = find(simulation, JTable.class);
			// pH>7 and g1 are expected in neither table, while R_Substrate>0 keeps its row and its
			// true default, and OK stays enabled.
			assertEquals(List.of(), column(tables.get(1), 0));
			assertEquals(List.of("R_Substrate>0"), column(tables.get(2), 0));
			assertEquals(List.of(true), column(tables.get(2), 1));
			assertTrue(button(simulation, "OK").isEnabled());
			// The optimization dialog's variable tables are expected to list the same rows.
			List<JTable> optimization = find(new RegulatoryGeneKnockoutOptimizationGUI().variablesPanel, JTable.class);
			assertEquals(List.of(), column(optimization.get(0), 0));
			assertEquals(List.of("R_Substrate>0"), column(optimization.get(1), 0));
			return null;
		});
	}
}
