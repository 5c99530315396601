/*
 * Runs the regulatory plug-in end to end on the toy model outside the full workbench. It imports
 * the model through the configured SBML reader, shows the two operation dialogs, and runs a short
 * SPEA2 knockout optimization. It then blocks until the solutions window is closed and saves the
 * project into the workspace. Swing work goes through invokeAndWait, and a latch keeps the main
 * thread from saving before the window closes.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import dortatia.datatypes.solutions.RegulatoryGeneKnockoutOptimizationResultBox;
import dortatia.gui.integratedmodel.IntegratedSimulationGUI;
import dortatia.gui.integratedmodel.RegulatoryGeneKnockoutOptimizationGUI;
import dortatia.io.readers.OptfluxIntegratedFlatFilesModelReader;
import dortatia.io.readers.OptfluxIntegratedSBMLModelReader;
import dortatia.lifecycle.Lifecycle;
import dortatia.views.integratedmodel.optimization.ViewRegulatorySolutionKnockouts;
import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.ParamSpec;
import es.uvigo.ei.aibench.core.operation.OperationDefinition;
import es.uvigo.ei.aibench.workbench.InputGUI;
import integratedmodel.components.VariablesContainer;
import integratedmodel.model.IIntegratedStedystateModel;
import jecoli.algorithm.AlgorithmTypeEnum;
import jecoli.algorithm.components.terminationcriteria.NumFunctionEvaluationsListenerHybridTerminationCriteria;
import metabolic.optimization.objectivefunctions.BPCYObjectiveFunction;
import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;
import optflux.core.datatypes.project.Project;
import optflux.core.operations.GenericOperation;
import optflux.core.saveloadproject.SaveLoadManager;
import optimization.controlcenter.RegulatoryGeneKnockoutOptimizationControlCenter;
import solvers.SolverType;
import utilities.io.FileUtils;
import utils.iowizard.IReader;
import utils.iowizard.ReadersList2;

/**
 * Plays the host's part for the toy model: starts the plug-in, imports the toy model, opens the
 * two input dialogs, shows the solutions of a short optimization and, once that window closes,
 * saves the project as toyReg under the workspace folder given as argument.
 */
public class IntegratedModelToyHost {

	public static void main(String[] args) throws Exception {
		String workspace = args.length > 0 ? args[0] : "/home/user/RegWorkspace";
		File toy = new File("example/IntegratedModelToy");
		new Lifecycle().start();

		IReader reader = null;
		// Keeps the last reader that reads integrated SBML but is not the flat-files variant.
		for (IReader candidate : ReadersList2.getReadersList().getReaders())
			if (candidate instanceof OptfluxIntegratedSBMLModelReader && !(candidate instanceof OptfluxIntegratedFlatFilesModelReader))
				reader = candidate;
		File rules = new File(toy, "toy_reg_model.csv");
		JPanel configuration = reader.getConfigurationPanel(rules);
		// The boxes come back in depth-first component order, so the indexes below follow the
		// panel's layout order.
		List<JComboBox<?>> columns = comboBoxes(configuration);
		// The toy's rules are in column 3 and the gene names in column 2.
		columns.get(1).setSelectedItem(3);
		columns.get(2).setSelectedItem("2");
		JOptionPane.showMessageDialog(null, configuration, reader.getName(), JOptionPane.PLAIN_MESSAGE);
		Project project = reader.read("toyReg", new File(toy, "SBML_Metab_model.xml"), rules);
		// Both the project and its model box are put in the clipboard before any dialog is opened.
		Core.getInstance().getClipboard().putItem(project, project.getName());
		Core.getInstance().getClipboard().putItem(project.getModelBox(), project.getModelBox().getName());

		open(IntegratedSimulationGUI::new, "Integrated simulation");
		open(RegulatoryGeneKnockoutOptimizationGUI::new, "Regulatory gene knockout optimization");

		IIntegratedStedystateModel model = (IIntegratedStedystateModel) project.getModelBox().getModel();
		List<IObjectiveFunction> objectives = List.of(new BPCYObjectiveFunction("R_Biomass", "R_P1", "R_Substrate"),
				new BPCYObjectiveFunction("R_Biomass", "R_Biomass", "R_Substrate"));
		// The optimization and the saved result share this clone, and the condition activated here
		// uses the same reaction>threshold form that VariablesPanel reads.
		VariablesContainer variables = (VariablesContainer) model.getVariablescontainer().clone();
		variables.setVariablesssToActive(new ArrayList<String>(List.of("R_Substrate>0")));
		RegulatoryGeneKnockoutOptimizationControlCenter optimization = new RegulatoryGeneKnockoutOptimizationControlCenter(model,
				false, true, 3, AlgorithmTypeEnum.SPEA2, SolverType.CLP, null, null, null, objectives, "INTEGRATED_BRN", "FBA",
				"BRNV", null, variables, null);
		// The run stops after 1000 objective function evaluations.
		optimization.setTerminationCriteria(new NumFunctionEvaluationsListenerHybridTerminationCriteria(1000));
		// The archive is configured before run is called.
		optimization.configureDefaultArchive();
		RegulatoryGeneKnockoutOptimizationResultBox result = new RegulatoryGeneKnockoutOptimizationResultBox("Optimization1",
				project, optimization.run());
		// The box's constructor only stores the name, project and solutions, so the algorithm and
		// variables are set afterwards; the definitions container stays null.
		result.setAlgorithmType(AlgorithmTypeEnum.SPEA2);
		result.setVarscontainer(variables);
		GenericOperation.addOptimizationResult(project, RegulatoryGeneKnockoutOptimizationResultBox.class, result,
				"Regulatory Genes Optimization");

		// One count is enough: the main thread waits on it, and windowClosed releases it.
		CountDownLatch closed = new CountDownLatch(1);
		// The frame is built on the event thread, and invokeAndWait returns once it is shown, not
		// once it is closed.
		SwingUtilities.invokeAndWait(() -> {
			try {
				JFrame frame = new JFrame("Regulatory gene knockout solutions");
				// DISPOSE_ON_CLOSE makes closing the frame fire windowClosed, which is what
				// releases the latch.
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				frame.add(new ViewRegulatorySolutionKnockouts(result));
				frame.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosed(WindowEvent event) {
						closed.countDown();
					}
				});
				frame.setSize(900, 700);
				frame.setVisible(true);
			} catch (Exception e) {
				// Wraps checked exceptions, since the Runnable cannot throw them; invokeAndWait
				// passes the failure back to main.
				throw new IllegalStateException(e);
			}
		});
		closed.await();

		SaveLoadManager.getInstance().setWorkspace(workspace);
		// Any earlier folder of this project is removed first, so the save starts from an empty
		// folder.
		FileUtils.remove(workspace + File.separator + project.getProjectFolderName());
		SaveLoadManager.getInstance().saveProject(project);
		System.out.println("Saved " + new File(workspace, project.getProjectFolderName()));
		// The dialogs made their owner frames displayable; disposing them lets the program end.
		for (Window window : Window.getWindows())
			window.dispose();
	}

	/**
	 * Opens an input dialog as the host does; its receiver prints each parameter and closes it.
	 */
	private static void open(Supplier<InputGUI> dialogs, String operation) throws Exception {
		// The dialog is built and initialised on the event thread, and main continues once init
		// returns.
		SwingUtilities.invokeAndWait(() -> {
			InputGUI dialog = dialogs.get();
			// This receiver plays the host's part: it prints each parameter name and value under
			// the operation's name and disposes the dialog rather than running an operation.
			dialog.init(params -> {
				System.out.println(operation + ":");
				for (ParamSpec param : params)
					System.out.println("  " + param.getName() + " = " + param.getValue());
				((JDialog) dialog).dispose();
			}, new OperationDefinition<Object>(operation));
		});
	}

	/**
	 * Collects combo boxes depth-first in component order, descending into any child that is a
	 * container. For a panel holding a box, then a subpanel with two boxes, the result is the
	 * outer box followed by the inner two.
	 */
	private static List<JComboBox<?>> comboBoxes(Container parent) {
		List<JComboBox<?>> found = new ArrayList<JComboBox<?>>();
		for (Component child : parent.getComponents())
			if (child instanceof JComboBox)
				found.add((JComboBox<?>) child);
			else if (child instanceof Container)
				found.addAll(comboBoxes((Container) child));
		return found;
	}
}
