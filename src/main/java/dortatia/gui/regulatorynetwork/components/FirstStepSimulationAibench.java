package dortatia.gui.regulatorynetwork.components;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import optflux.core.operations.GenericOperation;

import dortatia.datatypes.regulatorynetwork.NodesValuesDataType;

/**
 * Panel used to choose a set of nodes that start the regulatory network simulation with false
 * values.
 */
public class FirstStepSimulationAibench extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The entry that chooses no set of nodes.
	 */
	public static final String NONE = "None";

	/**
	 * The sets of nodes of the project, after the NONE entry.
	 */
	private JComboBox<Object> nodesValuesComboBox = new JComboBox<Object>();

	public FirstStepSimulationAibench() {
		super(new GridLayout(1, 1));
		this.setBorder(BorderFactory.createTitledBorder("Initial false nodes"));
		this.add(nodesValuesComboBox);
	}

	/**
	 * Lists the sets of nodes of a project.
	 * 
	 * @param projectId the id of the project.
	 */
	public void populatePanel(String projectId) {
		nodesValuesComboBox.removeAllItems();
		// NONE is added first, so it is selected after every repopulation.
		nodesValuesComboBox.addItem(NONE);
		for (Object nodesValues : GenericOperation.getProjectByID(projectId)
				.getElementListByClass(NodesValuesDataType.class).getElementList())
			nodesValuesComboBox.addItem(nodesValues);
	}

	/**
	 * @return the chosen set of nodes, or null when none is chosen.
	 */
	public NodesValuesDataType getNodesValues() {
		Object selected = nodesValuesComboBox.getSelectedItem();
		// Choosing NONE, or having no selection, gives null.
		return selected instanceof NodesValuesDataType ? (NodesValuesDataType) selected : null;
	}

	/**
	 * Enables or disables the panel together with its combo box.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// JPanel.setEnabled does not reach the panel's children, so the combo box is set as well.
		super.setEnabled(enabled);
		nodesValuesComboBox.setEnabled(enabled);
	}
}
