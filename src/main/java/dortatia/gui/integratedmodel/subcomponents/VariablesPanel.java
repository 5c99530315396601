package dortatia.gui.integratedmodel.subcomponents;

import container.components.VariableCI;

import integratedmodel.components.VariablesContainer;
import integratedmodel.model.IIntegratedStedystateModel;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.components.ReactionConstraint;

import optflux.core.gui.genericpanel.tablesearcher.TableSearchPanel;

/**
 * Panel with the variables of an integrated model: the conditions the user sets, the conditions
 * tied to reactions, read from their bounds, and the transcriptional factors.
 */
public class VariablesPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private TableSearchPanel userConditionsTable = new TableSearchPanel();
	private TableSearchPanel modelConditionsTable = new TableSearchPanel();
	private TableSearchPanel tfsTable = new TableSearchPanel();

	/**
	 * The model whose variables are shown, null until setModel is called.
	 */
	private IIntegratedStedystateModel model;

	public VariablesPanel() {
		super(new BorderLayout());
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab("Conditions (user)", userConditionsTable);
		tabbedPane.addTab("Conditions (in model)", modelConditionsTable);
		tabbedPane.addTab("Transcriptional Factors", tfsTable);
		this.setBorder(BorderFactory.createTitledBorder("Variables"));
		this.add(tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * Lists the variables of a model. User conditions start OFF, TFs ON, and the conditions tied
	 * to reactions follow the reactions' bounds.
	 * 
	 * @param model the integrated model.
	 */
	public void setModel(IIntegratedStedystateModel model) {
		// The model is stored first because setEnvironmentalConditions, called at the end, reads
		// its reactions.
		this.model = model;
		VariablesContainer variables = model.getVariablescontainer();
		DefaultTableModel user = createTableModel("Condition", true);
		DefaultTableModel inModel = createTableModel("Condition", false);
		DefaultTableModel tfs = createTableModel("TF", true);
		// All TFs start ON. Conditions with a null reaction index, and variables of other types,
		// are not listed. Index -1 marks a user condition, and any other index a condition tied to
		// a reaction.
		for (String variable : variables.getALLVariablesList()) {
			if (variables.getVarType(variable) == VariableCI.TF)
				tfs.addRow(new Object[] { variable, true });
			else if (variables.getVarType(variable) == VariableCI.CONDITION && variables.getIndexReactionForVariable(variable) != null)
				(variables.getIndexReactionForVariable(variable) == -1 ? user : inModel).addRow(new Object[] { variable, false });
		}
		userConditionsTable.setModel(user);
		modelConditionsTable.setModel(inModel);
		tfsTable.setModel(tfs);
		// This replaces the false placeholders of the in-model table with values read from the
		// model's bounds.
		setEnvironmentalConditions(null);
	}

	/**
	 * Recomputes the conditions tied to reactions. A condition such as "R>t" is ON when the
	 * reaction's upper limit lies above t, and "R<t" when its lower limit lies below t. The
	 * environmental conditions' bounds take precedence over the model's.
	 * 
	 * @param env the environmental conditions, or null for the model's bounds alone.
	 */
	public void setEnvironmentalConditions(EnvironmentalConditions env) {
		TableModel table = modelConditionsTable.getModel();
		for (int row = 0; row < table.getRowCount(); row++) {
			String variable = (String) table.getValueAt(row, 0);
			// The part before the comparison sign is used as the reaction id.
			String reaction = VariablesContainer.getOnlyVarName(variable);
			ReactionConstraint bounds = env != null && env.getReactionConstraint(reaction) != null
					? env.getReactionConstraint(reaction) : model.getReaction(reaction).getConstraints();
			// "R_Substrate>0" splits into "R_Substrate" and "0", giving a threshold of 0. "R_X<-5"
			// gives -5. A name with no sign or no number after it throws here.
			double threshold = Double.parseDouble(variable.split("[<>]")[1]);
			// The comparisons are strict. With "R>0", an upper limit of 10 is ON, while an upper
			// limit of exactly 0 is OFF.
			table.setValueAt(variable.contains(">") ? bounds.getUpperLimit() > threshold : bounds.getLowerLimit() < threshold, row, 1);
		}
	}

	/**
	 * @return true once a model was set.
	 */
	public boolean getmodelAlreadyset() {
		return model != null;
	}

	/**
	 * @return the ticked conditions, those tied to reactions first.
	 */
	public ArrayList<String> getTrueVariables() {
		// Conditions tied to reactions come first, then user conditions.
		ArrayList<String> variables = getVariablesWithValue(modelConditionsTable, true);
		variables.addAll(getVariablesWithValue(userConditionsTable, true));
		return variables;
	}

	/**
	 * @return the unticked TFs.
	 */
	public ArrayList<String> getFalseTFVariables() {
		return getVariablesWithValue(tfsTable, false);
	}

	private static ArrayList<String> getVariablesWithValue(TableSearchPanel table, boolean value) {
		ArrayList<String> variables = new ArrayList<String>();
		for (int row = 0; row < table.getModel().getRowCount(); row++)
			if (table.getModel().getValueAt(row, 1).equals(value))
				variables.add((String) table.getModel().getValueAt(row, 0));
		return variables;
	}

	/**
	 * Column 1 holds Booleans, so it renders as check boxes. Only the table built with editable
	 * true can be ticked, so the in-model values change only through setEnvironmentalConditions.
	 */
	private static DefaultTableModel createTableModel(String name, final boolean editable) {
		return new DefaultTableModel(new Object[] { name, "Value (√=ON)" }, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public Class<?> getColumnClass(int column) {
				return column == 0 ? String.class : Boolean.class;
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				return editable && column == 1;
			}
		};
	}
}
