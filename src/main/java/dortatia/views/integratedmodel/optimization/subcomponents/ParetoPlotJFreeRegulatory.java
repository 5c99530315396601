package dortatia.views.integratedmodel.optimization.subcomponents;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;

import optimization.results.IntegratedOptimizationResult;

import dortatia.datatypes.solutions.RegulatoryGeneKnockoutOptimizationResultBox;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Shows the solutions of a regulatory gene knockout optimization as a 2D scatter plot, one point
 * per solution, with the unnormalized fitnesses of two objectives as coordinates. One point can
 * be highlighted, and each point can be mapped to its solution id and back.
 */
public class ParetoPlotJFreeRegulatory extends ChartPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The solution id of each plotted point. XYSeries stores and returns copies of its items, so
	 * the keys are compared with equals. Each item also holds its solution id, so two solutions
	 * with equal fitnesses still have different keys.
	 */
	protected Map<XYDataItem, String> item_2_id_mapper = new HashMap<XYDataItem, String>();

	/**
	 * The plotted point of each solution id.
	 */
	protected Map<String, XYDataItem> id_2_item_mapper = new HashMap<String, XYDataItem>();

	/**
	 * The renderer of the plot, which draws the highlighted point.
	 */
	private HighlightRenderer renderer = new HighlightRenderer();

	/**
	 * Constructor for the class. An objective index that is not below the number of objectives
	 * is replaced by the last objective, so a one-objective result is plotted against itself.
	 *
	 * @param result the optimization result whose solutions are plotted.
	 * @param xObjective the index of the objective on the x axis.
	 * @param yObjective the index of the objective on the y axis.
	 * @param listener the listener of the mouse events on the chart.
	 */
	public ParetoPlotJFreeRegulatory(RegulatoryGeneKnockoutOptimizationResultBox result, int xObjective, int yObjective, ChartMouseListener listener) {
		// ChartPanel needs a chart argument, but the chart is only built below, so null is passed
		// and setChart supplies it.
		super(null);
		IntegratedOptimizationResult optimizationResult = result.getOptimizationResult();
		List<IObjectiveFunction> objectiveFunctions = optimizationResult.getObjectiveFunctionsList();
		// Example: with one objective and xObjective 1, min(1, 0) gives 0. An empty objective list
		// gives -1, and get throws.
		int xIndex = Math.min(xObjective, objectiveFunctions.size() - 1);
		int yIndex = Math.min(yObjective, objectiveFunctions.size() - 1);
		IObjectiveFunction xFunction = objectiveFunctions.get(xIndex);
		IObjectiveFunction yFunction = objectiveFunctions.get(yIndex);

		// autoSort false keeps the items in insertion order, so item indices follow the key order
		// of the fitness map. Duplicate x values are allowed, so solutions with equal x fitness
		// all appear.
		XYSeries series = new XYSeries("Solutions", false, true);
		for (String id : optimizationResult.getFitnessesMap().keySet()) {
			// The fitness list is read with the objective's index, so it must hold one value per
			// objective, in the same order.
			ArrayList<Double> fitness = optimizationResult.getFitnessForOptimizationResult(id);
			XYDataItem item = new SolutionDataItem(xFunction.getUnnormalizedFitness(fitness.get(xIndex)),
					yFunction.getUnnormalizedFitness(fitness.get(yIndex)), id);
			series.add(item);
			// Keyed by the item holding the id, so solutions with equal fitnesses do not overwrite
			// each other.
			item_2_id_mapper.put(item, id);
			id_2_item_mapper.put(id, item);
		}

		// No title, legend, tooltips or URLs.
		JFreeChart chart = ChartFactory.createScatterPlot(null, xFunction.getShortString(), yFunction.getShortString(),
				new XYSeriesCollection(series), PlotOrientation.VERTICAL, false, false, false);
		// The default renderer is replaced so the highlight can be drawn.
		chart.getXYPlot().setRenderer(renderer);
		setChart(chart);
		addChartMouseListener(listener);
	}

	/**
	 * @return the solution id of each plotted point, found with the item given by the series'
	 * getDataItem.
	 */
	public Map<XYDataItem, String> getItem_2_id_mapper() {
		return item_2_id_mapper;
	}

	/**
	 * @return the plotted point of each solution id.
	 */
	public Map<String, XYDataItem> getId_2_item_mapper() {
		return id_2_item_mapper;
	}

	/**
	 * Highlights a point, drawn red and larger, and repaints the chart. The values -1, -1 clear
	 * the highlight.
	 *
	 * @param series the index of the series of the point.
	 * @param item the index of the point in its series.
	 */
	public void setHighLightedItemThroughRenderer(int series, int item) {
		renderer.setHighlightedItem(series, item);
	}

	/**
	 * Data item that also holds the id of its solution. XYSeries copies items with clone, which
	 * keeps the id, so equals and hashCode include it.
	 */
	private static class SolutionDataItem extends XYDataItem {

		private static final long serialVersionUID = 1L;

		/**
		 * The id of the solution of this point.
		 */
		private final String id;

		private SolutionDataItem(double x, double y, String id) {
			super(x, y);
			this.id = id;
		}

		@Override
		public boolean equals(Object obj) {
			// super.equals compares x and y, and the id is compared only when both items are
			// SolutionDataItems.
			return super.equals(obj) && obj instanceof SolutionDataItem && id.equals(((SolutionDataItem) obj).id);
		}

		@Override
		public int hashCode() {
			// The hash combines the coordinates and the id, matching equals.
			return 31 * super.hashCode() + id.hashCode();
		}
	}

	/**
	 * Renderer that draws only the points, blue, and the highlighted point red and larger.
	 */
	private static class HighlightRenderer extends XYLineAndShapeRenderer {

		private static final long serialVersionUID = 1L;

		/**
		 * The shape of the highlighted point.
		 */
		private static final Shape HIGHLIGHT_SHAPE = new Ellipse2D.Double(-6, -6, 12, 12);

		/**
		 * The series of the highlighted point, or -1 when no point is highlighted.
		 */
		private int highlightedSeries = -1;

		/**
		 * The index of the highlighted point in its series, or -1 when no point is highlighted.
		 */
		private int highlightedItem = -1;

		private HighlightRenderer() {
			// Draws shapes only, with no lines between points.
			super(false, true);
			// The plot has a single series, index 0.
			setSeriesPaint(0, Color.BLUE);
		}

		/**
		 * Highlights a point, or none with -1, -1, and notifies the plot so the chart repaints.
		 */
		public void setHighlightedItem(int series, int item) {
			highlightedSeries = series;
			highlightedItem = item;
			// Without this event the plot would not redraw until something else changed.
			fireChangeEvent();
		}

		@Override
		public Paint getItemPaint(int series, int item) {
			// -1 never matches a real index, so -1, -1 highlights nothing.
			if (series == highlightedSeries && item == highlightedItem)
				return Color.RED;
			return super.getItemPaint(series, item);
		}

		@Override
		public Shape getItemShape(int series, int item) {
			if (series == highlightedSeries && item == highlightedItem)
				return HIGHLIGHT_SHAPE;
			return super.getItemShape(series, item);
		}
	}
}
