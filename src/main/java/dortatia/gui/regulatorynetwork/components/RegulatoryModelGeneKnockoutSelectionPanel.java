package dortatia.gui.regulatorynetwork.components;

import container.components.VariableCI;

import genenetworkmodel.components.RegulatoryVariable;

import integratedmodel.model.IIntegratedStedystateModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import optflux.core.datatypes.model.ModelBox;

import dortatia.gui.integratedmodel.IntegratedSimulationGUI;

/**
 * Panel used to choose genes of the regulatory network to knock out: the genes of the model on
 * the left, the chosen knockouts on the right, shown by id or by name.
 */
public class RegulatoryModelGeneKnockoutSelectionPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private DefaultListModel<String> genes = new DefaultListModel<String>();
	private DefaultListModel<String> knockouts = new DefaultListModel<String>();
	private JList<String> genesList = new JList<String>(genes);
	private JList<String> knockoutsList = new JList<String>(knockouts);
	private JButton addButton = new JButton("Add >>");
	private JButton removeButton = new JButton("<< Remove");
	private JRadioButton nameButton = new JRadioButton("Names");
	private JRadioButton idButton = new JRadioButton("IDs", true);

	/**
	 * The gene names by id.
	 */
	private Map<String, String> names = new HashMap<String, String>();

	/**
	 * Constructor for the class.
	 * 
	 * @param genes the genes to choose from.
	 * @param multipleSelection true if several genes can be chosen at once.
	 */
	public RegulatoryModelGeneKnockoutSelectionPanel(String[] genes, boolean multipleSelection) {
		super(new BorderLayout());
		this.setBorder(BorderFactory.createTitledBorder("Gene knockouts"));
		for (String gene : genes)
			this.genes.addElement(gene);
		// Both lists use the same selection mode.
		int mode = multipleSelection ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION;
		genesList.setSelectionMode(mode);
		knockoutsList.setSelectionMode(mode);
		// The list models always hold ids. Only the display switches to names, and an id with no
		// name is shown as itself, so getKnockoutgenes returns ids in either mode.
		DefaultListCellRenderer renderer = new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
				Object shown = nameButton.isSelected() ? names.getOrDefault(value, (String) value) : value;
				return super.getListCellRendererComponent(list, shown, index, selected, focus);
			}
		};
		genesList.setCellRenderer(renderer);
		knockoutsList.setCellRenderer(renderer);

		// actionPerformed tells add from remove by these shared commands.
		addButton.setActionCommand(IntegratedSimulationGUI.ADD_GENE_KNOCKOUT_ACTION_COMMAND);
		removeButton.setActionCommand(IntegratedSimulationGUI.REM_GENE_KNOCKOUT_ACTION_COMMAND);
		// Listeners added later through addActionListener get the same events. Swing does not
		// promise whether they run before or after the genes are moved.
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		ButtonGroup group = new ButtonGroup();
		group.add(nameButton);
		group.add(idButton);
		// Only a repaint is needed, because the renderer reads the radio buttons at paint time.
		nameButton.addActionListener(event -> repaint());
		idButton.addActionListener(event -> repaint());

		JPanel lists = new JPanel(new GridLayout(1, 2));
		lists.add(new JScrollPane(genesList));
		lists.add(new JScrollPane(knockoutsList));
		JPanel buttons = new JPanel();
		buttons.add(idButton);
		buttons.add(nameButton);
		buttons.add(addButton);
		buttons.add(removeButton);
		this.add(lists, BorderLayout.CENTER);
		this.add(buttons, BorderLayout.SOUTH);
	}

	/**
	 * Lists the genes of the regulatory network of a model, with no knockout chosen.
	 * 
	 * @param modelBox the box of an integrated model.
	 */
	public void setModel(ModelBox<?> modelBox) {
		// Any knockouts chosen before are dropped.
		genes.clear();
		knockouts.clear();
		names.clear();
		IIntegratedStedystateModel model = (IIntegratedStedystateModel) modelBox.getModel();
		// Only variables of type GENE are listed, in the order of the network's variable map.
		for (RegulatoryVariable variable : model.getRegulatoryNet().getVariablesRegNetwork().values())
			if (variable.getType() == VariableCI.GENE) {
				genes.addElement(variable.getId());
				names.put(variable.getId(), variable.getName());
			}
	}

	public void setButtonNameState(boolean selected) {
		// In a ButtonGroup, false is ignored, and true deselects the IDs button. setSelected fires
		// no action event, so the lists are not repainted here.
		nameButton.setSelected(selected);
	}

	public void setButtonIDState(boolean selected) {
		idButton.setSelected(selected);
	}

	/**
	 * @return the ids of the chosen knockouts.
	 */
	public ArrayList<String> getKnockoutgenes() {
		// Returns a new list of ids in display order.
		return Collections.list(knockouts.elements());
	}

	/**
	 * Adds a listener to the add and remove buttons.
	 * 
	 * @param listener the listener.
	 */
	public void addActionListener(ActionListener listener) {
		addButton.addActionListener(listener);
		removeButton.addActionListener(listener);
	}

	/**
	 * Moves the selected genes between the two lists.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// Any command other than the add command is treated as a remove.
		boolean add = event.getActionCommand().equals(IntegratedSimulationGUI.ADD_GENE_KNOCKOUT_ACTION_COMMAND);
		JList<String> from = add ? genesList : knockoutsList;
		DefaultListModel<String> to = add ? knockouts : genes;
		// The selection is a list taken before any removal, so removing while looping is safe.
		// Moved genes go to the end of the target list.
		for (String gene : from.getSelectedValuesList()) {
			((DefaultListModel<String>) from.getModel()).removeElement(gene);
			to.addElement(gene);
		}
	}
}
