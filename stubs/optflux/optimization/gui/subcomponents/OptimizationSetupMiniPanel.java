// Stand-in for the host's optimization setup: evaluations, maximum knockouts and variable-size genome.
package optflux.optimization.gui.subcomponents;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class OptimizationSetupMiniPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JSpinner evaluations = new JSpinner(new SpinnerNumberModel(50000, 1, Integer.MAX_VALUE, 1000));
	private final JSpinner knockouts = new JSpinner(new SpinnerNumberModel(1, 1, 1, 1));
	private final JCheckBox variableSizeGenome = new JCheckBox("Variable size genome", true);

	public OptimizationSetupMiniPanel() {
		add(new JLabel("Function evaluations"));
		add(evaluations);
		add(new JLabel("Maximum knockouts"));
		add(knockouts);
		add(variableSizeGenome);
	}

	public void initializeSpinnerModel(int numberOfFluxes) {
		knockouts.setModel(new SpinnerNumberModel(Math.min(6, numberOfFluxes), 1, numberOfFluxes, 1));
	}

	public int getMaximumNumberOfSolutionsEvaluations() {
		return (Integer) evaluations.getValue();
	}

	public int getMaximumNumberOfKnockouts() {
		return (Integer) knockouts.getValue();
	}

	public boolean isVariableSizeGenome() {
		return variableSizeGenome.isSelected();
	}
}
