package dortatia.gui.integratedmodel.subcomponents;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import optflux.core.operations.GenericOperation;

import dortatia.datatypes.solutions.CriticalRegulatotyGenesBox;

import optimization.components.criticalgenes.CriticalRegulatoryGenesResults;

/**
 * Panel used to choose a set of critical regulatory genes of the project, and whether the
 * optimization leaves them out of its knockouts.
 */
public class CriticalRegulatoryGenesFilterAibench extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Ticked when the critical genes are left out of the knockouts.
	 */
	private JCheckBox useCriticalGenesCheckBox = new JCheckBox("Do not knock out critical genes");

	/**
	 * The sets of critical genes of the project.
	 */
	private JComboBox<CriticalRegulatotyGenesBox> criticalGenesComboBox = new JComboBox<CriticalRegulatotyGenesBox>();

	/**
	 * The one-row grid puts the check box on the left and the combo box on the right.
	 */
	public CriticalRegulatoryGenesFilterAibench() {
		super(new GridLayout(1, 2));
		this.setBorder(BorderFactory.createTitledBorder("Critical regulatory genes"));
		this.add(useCriticalGenesCheckBox);
		this.add(criticalGenesComboBox);
	}

	/**
	 * Lists the sets of critical genes of a project.
	 * 
	 * @param projectId the id of the project.
	 */
	public void setCriticalGenes(String projectId) {
		// The combo box is cleared first, so calling this again does not list a set twice.
		criticalGenesComboBox.removeAllItems();
		for (Object criticalGenes : GenericOperation.getProjectByID(projectId)
				.getElementListByClass(CriticalRegulatotyGenesBox.class).getElementList())
			criticalGenesComboBox.addItem((CriticalRegulatotyGenesBox) criticalGenes);
	}

	public void addCrititicalGenesCheckBoxActionListener(ActionListener listener) {
		useCriticalGenesCheckBox.addActionListener(listener);
	}

	/**
	 * @param selected the new state of the check box.
	 */
	public void deactivateuseCriticalGenesCheckBox(boolean selected) {
		// setSelected fires no action event, so listeners added through
		// addCrititicalGenesCheckBoxActionListener are not told of this change.
		useCriticalGenesCheckBox.setSelected(selected);
	}

	/**
	 * @return true if the critical genes are left out of the knockouts.
	 */
	public boolean useCritialGenes() {
		return useCriticalGenesCheckBox.isSelected();
	}

	/**
	 * @return the chosen critical genes, or null when the project has none.
	 */
	public CriticalRegulatoryGenesResults getCriticalGenes() {
		// An empty combo box has no selection. The first set added is selected by default.
		CriticalRegulatotyGenesBox box = (CriticalRegulatotyGenesBox) criticalGenesComboBox.getSelectedItem();
		return box == null ? null : box.getCriticalGenesResults();
	}
}
