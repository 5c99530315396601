package dortatia.gui.integratedmodel.subcomponents;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import metabolic.model.steadystatemodel.ISteadyStateModel;
import metabolic.optimization.objectivefunctions.BPCYObjectiveFunction;
import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;

/**
 * Panel used to define the objective functions of an optimization: each one a BPCY of a biomass,
 * a product and a substrate reaction of the model.
 */
public class MOObjectiveFunctionsMiniPanelToIntegratedOptimization extends JPanel {

	private static final long serialVersionUID = 1L;

	private JComboBox<String> biomassComboBox = new JComboBox<String>();
	private JComboBox<String> productComboBox = new JComboBox<String>();
	private JComboBox<String> substrateComboBox = new JComboBox<String>();
	private JButton addButton = new JButton("Add BPCY");

	/**
	 * The objective functions defined, and their short strings as listed.
	 */
	private List<IObjectiveFunction> objectiveFunctions = new ArrayList<IObjectiveFunction>();
	private DefaultListModel<String> listed = new DefaultListModel<String>();

	public MOObjectiveFunctionsMiniPanelToIntegratedOptimization() {
		super(new BorderLayout());
		this.setBorder(BorderFactory.createTitledBorder("Objective functions"));
		biomassComboBox.setBorder(BorderFactory.createTitledBorder("Biomass"));
		productComboBox.setBorder(BorderFactory.createTitledBorder("Product"));
		substrateComboBox.setBorder(BorderFactory.createTitledBorder("Substrate"));
		// One row: three reaction combo boxes and the add button.
		JPanel reactions = new JPanel(new GridLayout(1, 4));
		reactions.add(biomassComboBox);
		reactions.add(productComboBox);
		reactions.add(substrateComboBox);
		reactions.add(addButton);
		this.add(reactions, BorderLayout.NORTH);
		this.add(new JScrollPane(new JList<String>(listed)), BorderLayout.CENTER);

		// Each click appends a new function, even one equal to an earlier function. Before
		// updatePanel the combo boxes are empty, and the reaction ids passed are null.
		addButton.addActionListener(event -> {
			IObjectiveFunction function = new BPCYObjectiveFunction((String) biomassComboBox.getSelectedItem(),
					(String) productComboBox.getSelectedItem(), (String) substrateComboBox.getSelectedItem());
			// objectiveFunctions and listed grow together, so index i of one matches index i of
			// the other.
			objectiveFunctions.add(function);
			listed.addElement(function.getShortString());
		});
	}

	/**
	 * Offers the reactions of a model, and clears the objective functions defined before.
	 * 
	 * @param model the model.
	 */
	public void updatePanel(ISteadyStateModel model) {
		// Both lists are cleared together to keep their indices aligned.
		objectiveFunctions.clear();
		listed.clear();
		for (JComboBox<String> comboBox : List.of(biomassComboBox, productComboBox, substrateComboBox)) {
			comboBox.removeAllItems();
			// Every combo box gets the same reactions, in the key-set order of the model's
			// reaction map.
			for (String reaction : model.getReactions().keySet())
				comboBox.addItem(reaction);
		}
	}

	/**
	 * @return the objective functions defined.
	 */
	public List<IObjectiveFunction> getObjectiveFunctions() {
		// The list is copied, so callers cannot change the panel's list. The functions themselves
		// are shared.
		return new ArrayList<IObjectiveFunction>(objectiveFunctions);
	}
}
