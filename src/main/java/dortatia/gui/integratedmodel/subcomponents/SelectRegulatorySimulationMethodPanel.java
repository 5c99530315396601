package dortatia.gui.integratedmodel.subcomponents;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Panel used to choose the integrated simulation method and the metabolic simulation method it
 * ends with.
 */
public class SelectRegulatorySimulationMethodPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * These constants are also the combo box items, and isSRFBA compares the selection against
	 * SRFBA.
	 */
	public static final String INTEGRATED_BRN = "INTEGRATED_BRN";
	public static final String SRFBA = "SRFBA";

	/**
	 * The integrated simulation methods.
	 */
	private JComboBox<String> mainMethodComboBox = new JComboBox<String>(new String[] { INTEGRATED_BRN, SRFBA });

	/**
	 * The metabolic simulation methods.
	 */
	private JComboBox<String> metabolicMethodComboBox = new JComboBox<String>(new String[] { "FBA", "pFBA" });

	public SelectRegulatorySimulationMethodPanel() {
		super(new GridLayout(1, 2));
		mainMethodComboBox.setBorder(BorderFactory.createTitledBorder("Simulation method"));
		metabolicMethodComboBox.setBorder(BorderFactory.createTitledBorder("Metabolic simulation method"));
		// Listeners can tell this combo box's events apart by this action command.
		mainMethodComboBox.setActionCommand("changeSelectedMethod");
		this.add(mainMethodComboBox);
		this.add(metabolicMethodComboBox);
	}

	/**
	 * @return the selected integrated simulation method.
	 */
	public String getSelectedMainSimulationMethod() {
		return (String) mainMethodComboBox.getSelectedItem();
	}

	/**
	 * @return the selected metabolic simulation method.
	 */
	public String getMetabolicSimulationMethod() {
		return (String) metabolicMethodComboBox.getSelectedItem();
	}

	/**
	 * @return true if SRFBA is the selected integrated simulation method.
	 */
	public boolean isSRFBA() {
		// Calling equals on the constant also gives false when nothing is selected.
		return SRFBA.equals(getSelectedMainSimulationMethod());
	}

	/**
	 * Adds a listener that receives "changeSelectedMethod" when the integrated simulation method
	 * changes.
	 * 
	 * @param listener the listener.
	 */
	public void addActionListener(ActionListener listener) {
		// JComboBox fires an action event on every selection, including when the same method is
		// selected again.
		mainMethodComboBox.addActionListener(listener);
	}
}
