// Stand-in for the host's environmental conditions chooser: the project's conditions and a check box to use them.
package optflux.simulation.gui.subcomponents.aibench;

import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import metabolic.model.components.EnvironmentalConditions;
import optflux.core.operations.GenericOperation;
import optflux.simulation.datatypes.EnvironmentalConditionsDataType;

public class UseEnvironmentalConditionAibench extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JCheckBox useConditions = new JCheckBox("Use environmental conditions");
	private final JComboBox<EnvironmentalConditionsDataType> conditions = new JComboBox<>();

	public UseEnvironmentalConditionAibench() {
		useConditions.setActionCommand("switchEnvConditionsComand");
		conditions.setActionCommand("useEnvConditionsActionCommand");
		add(useConditions);
		add(conditions);
	}

	public void setEnvironmentalConditions(String projectId) {
		conditions.removeAllItems();
		for (Object element : GenericOperation.getProjectByID(projectId)
				.getElementListByClass(EnvironmentalConditionsDataType.class).getElementList())
			conditions.addItem((EnvironmentalConditionsDataType) element);
	}

	public void addEnvironmentalConditionsActionListener(ActionListener listener) {
		conditions.addActionListener(listener);
	}

	public void addUseConditionsActionListener(ActionListener listener) {
		useConditions.addActionListener(listener);
	}

	public boolean isUseConditionsCheckBoxSelected() {
		return useConditions.isSelected();
	}

	public EnvironmentalConditions getEnvironmentalConditions() {
		if (!useConditions.isSelected() || conditions.getSelectedItem() == null)
			return null;
		return ((EnvironmentalConditionsDataType) conditions.getSelectedItem()).getValue();
	}
}
