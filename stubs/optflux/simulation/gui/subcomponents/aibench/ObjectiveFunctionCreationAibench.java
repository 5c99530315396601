// Stand-in for the host's objective function editor: a coefficient per reaction, starting from the model's objective, and max or min.
package optflux.simulation.gui.subcomponents.aibench;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import metabolic.model.steadystatemodel.ISteadyStateModel;
import optflux.core.datatypes.model.ModelBox;

public class ObjectiveFunctionCreationAibench extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JTable coefficients = new JTable();
	private final JRadioButton maximization = new JRadioButton("Maximization", true);

	public ObjectiveFunctionCreationAibench() {
		super(new BorderLayout());
		JRadioButton minimization = new JRadioButton("Minimization");
		ButtonGroup group = new ButtonGroup();
		group.add(maximization);
		group.add(minimization);
		JPanel direction = new JPanel();
		direction.add(maximization);
		direction.add(minimization);
		add(new JScrollPane(coefficients), BorderLayout.CENTER);
		add(direction, BorderLayout.SOUTH);
	}

	public void setFluxes(ModelBox<?> modelBox) {
		ISteadyStateModel model = (ISteadyStateModel) modelBox.getModel();
		DefaultTableModel table = new DefaultTableModel(new Object[] { "Reaction", "Coefficient" }, 0) {
			private static final long serialVersionUID = 1L;

			public Class<?> getColumnClass(int column) {
				return column == 0 ? String.class : Double.class;
			}

			public boolean isCellEditable(int row, int column) {
				return column == 1;
			}
		};
		for (String reaction : model.getReactions().keySet())
			table.addRow(new Object[] { reaction, model.getObjectiveFunction().getOrDefault(reaction, 0.0) });
		coefficients.setModel(table);
	}

	public Map<String, Double> getObjectiveFunction() {
		Map<String, Double> objective = new LinkedHashMap<>();
		for (int row = 0; row < coefficients.getRowCount(); row++)
			if ((Double) coefficients.getModel().getValueAt(row, 1) != 0)
				objective.put((String) coefficients.getModel().getValueAt(row, 0), (Double) coefficients.getModel().getValueAt(row, 1));
		return objective;
	}

	public boolean isMaximizationSelected() {
		return maximization.isSelected();
	}
}
