// Stand-in for the host's multi-objective algorithm chooser.
package optflux.optimization.gui.subcomponents.multiobjective;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import jecoli.algorithm.AlgorithmTypeEnum;

public class MultiobjectiveOptimizationAlgorithmMiniPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JComboBox<AlgorithmTypeEnum> algorithms = new JComboBox<>(AlgorithmTypeEnum.values());

	public MultiobjectiveOptimizationAlgorithmMiniPanel() {
		add(algorithms);
	}

	public AlgorithmTypeEnum getAlgorithmType() {
		return (AlgorithmTypeEnum) algorithms.getSelectedItem();
	}
}
