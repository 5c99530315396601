/*
 * Checks the regulatory knockout solutions view against a real optimization of the toy integrated
 * model. The tests cover the solutions table and its decoded knockouts, chart clicks that select a
 * row and highlight a point, switching between the 2D and 3D Pareto plots, and adding selected
 * solutions to the project as simulation results. Each test builds an optimization with
 * optimizeToy and a view with view(), whose option dialog returns a fixed answer. The test then
 * drives the Swing components only inside onEdt blocks, reading the view's fields straight after
 * each action.
 */
package dortatia.views.integratedmodel.optimization;

import static dortatia.gui.integratedmodel.InputDialogsTest.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.jupiter.api.Test;

import dortatia.datatypes.solutions.IntegratedNetworkSimulationResultBox;
import dortatia.datatypes.solutions.RegulatoryGeneKnockoutOptimizationResultBox;
import dortatia.io.readers.IntegratedModelReadersTest;
import dortatia.io.readers.OptfluxIntegratedSBMLModelReader;
import dortatia.lifecycle.SaveLoadProjectTest;
import integratedmodel.model.IIntegratedStedystateModel;
import integratedmodel.simulation.results.IntegratedSimulationResult;
import metabolic.optimization.objectivefunctions.BPCYObjectiveFunction;
import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;
import optflux.core.datatypes.project.Project;
import optimization.results.IntegratedOptimizationResult;

public class ViewRegulatorySolutionKnockoutsTest {

	/** An optimization of the toy model trading product (BPCY of R_P1) against biomass, and more objectives. */
	private static RegulatoryGeneKnockoutOptimizationResultBox optimizeToy(String... moreProducts) throws Exception {
		// Reads the toy integrated SBML model into a project named toy, which the optimization
		// then runs on.
		Project project = IntegratedModelReadersTest.readToy(new OptfluxIntegratedSBMLModelReader(), "SBML_Metab_model.xml", "toy");
		List<IObjectiveFunction> objectives = new ArrayList<>();
		// The first two objectives are always BPCY of R_P1 and of R_Biomass, so a call with no
		// arguments gives two objectives and optimizeToy("R_D") gives three, which is the count
		// the 3D plot needs.
		for (String product : List.of("R_P1", "R_Biomass"))
			objectives.add(new BPCYObjectiveFunction("R_Biomass", product, "R_Substrate"));
		for (String product : moreProducts)
			objectives.add(new BPCYObjectiveFunction("R_Biomass", product, "R_Substrate"));
		return SaveLoadProjectTest.optimize(project, objectives);
	}

	/** A view whose question is answered with the given option. */
	private static ViewRegulatorySolutionKnockouts view(RegulatoryGeneKnockoutOptimizationResultBox box, int answer) throws Exception {
		// The anonymous subclass replaces the option dialog so nothing modal blocks the test.
		// Every question gets the same answer, whatever the options or default are.
		return onEdt(() -> new ViewRegulatorySolutionKnockouts(box) {
			private static final long serialVersionUID = 1L;

			@Override
			public int getOptionDialog(String title, String question, Object[] options, int defaultOpt) {
				return answer;
			}
		});
	}

	@Test
	public void tableListsTheSolutionsAndSelectingOneDecodesItsKnockouts() throws Exception {
		RegulatoryGeneKnockoutOptimizationResultBox box = optimizeToy();
		IntegratedOptimizationResult result = box.getOptimizationResult();
		IIntegratedStedystateModel model = result.getModel();
		ViewRegulatorySolutionKnockouts view = view(box, 0);
		onEdt(() -> {
			// With two objectives only the 2D plot exists, so the toggle must stay off.
			assertFalse(view.toogle3D.isEnabled(), "two objectives give no 3D plot");
			// There is one table row per optimization result.
			assertEquals(result.getNumberOfResults(), view.solutionsTable.getModel().getRowCount());
			// Column 0 holds the solution id, and the fitness columns follow it. The objective at
			// index i sits in column i + 1, so BPCY(R_Biomass), at index 1, heads column 2.
			assertEquals("BPCY(R_Biomass)", view.solutionsTable.getModel().getColumnName(2));
			for (int row = 0; row < result.getNumberOfResults(); row++) {
				String id = (String) view.solutionsTable.getModel().getValueAt(row, 0);
				// This compares the second fitness value, at index 1, of the row's solution with
				// the cell in column 2, the pairing checked on the header just above.
				assertEquals(result.getFitnessForOptimizationResult(id).get(1), view.solutionsTable.getModel().getValueAt(row, 2));
				// Selecting a row must update the decoded field at once, because the assertion
				// runs in the same block with no wait.
				view.solutionsTable.getMainTable().setRowSelectionInterval(row, row);
				StringBuilder decoded = new StringBuilder();
				// The expected text has one newline-terminated line per gene of the old regulatory
				// genetic conditions. Each line is the gene, a tab, and "Metabolic gene" or
				// "Regulatory gene" as the model classifies it, in the order getAllContainedGenes
				// returns them.
				for (String gene : ((IntegratedSimulationResult) result.getSimulationResult(id)).getOldRegulatoryGeneticConditions()
						.getAllContainedGenes())
					decoded.append(gene + "\t" + (model.isMetabolicGene(gene) ? "Metabolic gene" : "Regulatory gene") + "\n");
				assertEquals(decoded.toString(), view.decodedSolutionField.getText());
			}
			return null;
		});
	}

	@Test
	public void clickingAPointSelectsItsSolutionAndClickingBesideClearsTheHighlight() throws Exception {
		RegulatoryGeneKnockoutOptimizationResultBox box = optimizeToy();
		ViewRegulatorySolutionKnockouts view = view(box, 0);
		onEdt(() -> {
			XYDataset dataset = view.plot2D.getChart().getXYPlot().getDataset();
			XYItemRenderer renderer = view.plot2D.getChart().getXYPlot().getRenderer();
			// A synthetic single click at (1, 1) with no modifiers. Only its presence in the
			// ChartMouseEvent matters here, since chartMouseClicked is called directly and
			// JFreeChart's hit testing is skipped.
			MouseEvent mouse = new MouseEvent(view.plot2D, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
			// The index of the last point in series 0, so the clicked point differs from item 0
			// whenever the series has two or more points.
			int last = dataset.getItemCount(0) - 1;
			// An XYItemEntity with an empty rectangle stands for a click on that point; the view
			// has to find the point through the dataset, series and item index alone.
			view.chartMouseClicked(new ChartMouseEvent(view.plot2D.getChart(), mouse,
					new XYItemEntity(new Rectangle(), dataset, 0, last, null, null)));
			int row = view.solutionsTable.getMainTable().getSelectedRow();
			// The point is mapped to its solution id through getItem_2_id_mapper, and that id must
			// be the one in column 0 of the row the click selected.
			assertEquals(view.plot2D.getItem_2_id_mapper().get(((XYSeriesCollection) dataset).getSeries(0).getDataItem(last)),
					view.solutionsTable.getValueAt(row, 0));
			// The highlighted point must be painted differently from item 0. This holds only when
			// last is not 0, that is, when the series has at least two points.
			assertNotEquals(renderer.getItemPaint(0, 0), renderer.getItemPaint(0, last));

			// A plain ChartEntity, which is not an XYItemEntity, stands for a click beside any
			// point.
			view.chartMouseClicked(new ChartMouseEvent(view.plot2D.getChart(), mouse, new ChartEntity(new Rectangle())));
			// Once the highlight is cleared, the last point is painted like item 0 again.
			assertEquals(renderer.getItemPaint(0, 0), renderer.getItemPaint(0, last));
			return null;
		});
	}

	@Test
	public void toggleSwitchesBetweenTheTwoPlotsWithThreeObjectives() throws Exception {
		// Three objectives, with R_D added, are what turns the 3D toggle on.
		ViewRegulatorySolutionKnockouts view = view(optimizeToy("R_D"), 0);
		onEdt(() -> {
			assertTrue(view.toogle3D.isEnabled());
			view.toogle3D.doClick();
			// The plot on show sits at index 1 of paretosPanel, so each click must swap that
			// component.
			assertEquals(view.plot3D, view.paretosPanel.getComponent(1));
			view.toogle3D.doClick();
			assertEquals(view.plot2D, view.paretosPanel.getComponent(1));
			return null;
		});
	}

	@Test
	public void addingSelectedSolutionsAsksFirstWhenThereAreSeveral() throws Exception {
		RegulatoryGeneKnockoutOptimizationResultBox box = optimizeToy();
		// Each added simulation result becomes an element of the box's owner project, which the
		// counts below read.
		Project project = box.getOwnerProject();
		// Rows 0 and 1 are selected below, so the test needs at least two solutions.
		assertTrue(box.getOptimizationResult().getNumberOfResults() >= 2);
		// Each pass builds a new view on the same box with a different fixed answer, so the boxes
		// they add pile up in the one project.
		for (int answer : new int[] { 1, 0 }) {
			ViewRegulatorySolutionKnockouts view = view(box, answer);
			onEdt(() -> {
				// The first click comes before any row is selected. Only the second click, with
				// two rows selected, meets the several-solutions question.
				view.grabSimulationResultButton.doClick();
				view.solutionsTable.getMainTable().setRowSelectionInterval(0, 1);
				view.grabSimulationResultButton.doClick();
				return null;
			});
		}
		// The two passes together, empty-selection clicks included, must leave exactly two
		// simulation result boxes.
		assertEquals(2, project.getElementListByClass(IntegratedNetworkSimulationResultBox.class).getElementList().size());

		// This view answers 1, but only one row is selected below. The new box checked at index 2
		// shows that a single selection gets added whatever the dialog would answer.
		ViewRegulatorySolutionKnockouts view = view(box, 1);
		String id = onEdt(() -> {
			view.solutionsTable.getMainTable().setRowSelectionInterval(1, 1);
			view.grabSimulationResultButton.doClick();
			// The id is read from the table on the event thread and is handed back for the checks
			// made outside it.
			return (String) view.solutionsTable.getValueAt(1, 0);
		});
		List<Object> boxes = project.getElementListByClass(IntegratedNetworkSimulationResultBox.class).getElementList();
		IntegratedNetworkSimulationResultBox last = (IntegratedNetworkSimulationResultBox) boxes.get(2);
		// The third box in the project is expected to be named OPT_Simulation3.
		assertEquals("OPT_Simulation3", last.getName());
		// The box must hold the optimization's own simulation result for the chosen id.
		assertEquals(box.getOptimizationResult().getSimulationResult(id), last.getSimulationResult());
	}
}
