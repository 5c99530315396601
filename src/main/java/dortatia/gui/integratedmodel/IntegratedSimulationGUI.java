/*
 * A modal AIBench input dialog that gathers every parameter for an integrated regulatory and
 * metabolic steady-state simulation and passes them to the workbench as named ParamSpecs. The
 * constructor builds the layout, registers the dialog as listener on its sub-panels, then fills
 * the variable tables from the selected model. actionPerformed routes each sub-panel command: a
 * project or model change rebuilds all tables, an environmental-condition change recomputes only
 * the in-model condition column, OK gathers the inputs and Cancel disposes the dialog. init must
 * run before OK is pressed, because it stores the receiver that termination writes to.
 */
package dortatia.gui.integratedmodel;

import container.components.VariableCI;

import es.uvigo.ei.aibench.core.ParamSpec;
import es.uvigo.ei.aibench.core.operation.OperationDefinition;
import es.uvigo.ei.aibench.workbench.InputGUI;
import es.uvigo.ei.aibench.workbench.ParamsReceiver;
import es.uvigo.ei.aibench.workbench.Workbench;
import es.uvigo.ei.aibench.workbench.utilities.Utilities;

import integratedmodel.components.VariablesContainer;
import integratedmodel.model.IntegratedSteadyStateModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.components.IModel;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.gui.genericpanel.okcancel.OkCancelMiniPanel;
import optflux.core.gui.genericpanel.tablesearcher.TableSearchPanel;
import optflux.simulation.gui.subcomponents.aibench.ObjectiveFunctionCreationAibench;
import optflux.simulation.gui.subcomponents.aibench.UseEnvironmentalConditionAibench;

import dortatia.datatypes.regulatorynetwork.NodesValuesDataType;
import dortatia.gui.integratedmodel.subcomponents.SelectRegulatorySimulationMethodPanel;
import dortatia.gui.regulatorynetwork.components.FirstStepSimulationAibench;
import dortatia.gui.regulatorynetwork.components.RegulatoryModelGeneKnockoutSelectionPanel;
import dortatia.gui.subcomponents.IntegratedProjectAndModelSelectionAibench;

public class IntegratedSimulationGUI extends JDialog implements InputGUI,
		ActionListener {

	private static final long serialVersionUID = 1L;

	public static final String ADD_GENE_KNOCKOUT_ACTION_COMMAND = "addGeneKnockout";
	public static final String REM_GENE_KNOCKOUT_ACTION_COMMAND = "removeGeneKnockout";
	/**
	 * Receiver set by init and used only in termination to hand over the collected parameters.
	 */
	private ParamsReceiver rec;

	private IntegratedProjectAndModelSelectionAibench selectModelPanel;

	private JPanel geneKnockoutPanel;
	private OkCancelMiniPanel okCancelPanel;

	/**
	 * Set only when populateInformation finds a selected model; the table-building methods and
	 * populateVariableInModel read it.
	 */
	private IntegratedSteadyStateModel model;

	private JPanel jPanelTFs;
	private JPanel jPanel1;

	private FirstStepSimulationAibench firstStepSimulationPanel;
	private SelectRegulatorySimulationMethodPanel selectSimulationMethodMiniPanel;

	private JPanel panelRight;
	private UseEnvironmentalConditionAibench enviromentalConditions;
	private TableSearchPanel variablesModelConditionsValues;
	private TableSearchPanel variablesUserConditionsValues;
	private TableSearchPanel variablesTFsValues;

	private JTabbedPane tabbedPane;	
	protected ObjectiveFunctionCreationAibench objectiveFunctionCreationPanel;

	protected RegulatoryModelGeneKnockoutSelectionPanel geneselectionpanel;

	/**
	 * initGUI must run first because it creates every panel the listener registrations below use;
	 * populateInformation runs last so the tables reflect whatever model is preselected.
	 */
	public IntegratedSimulationGUI() {
		super(Workbench.getInstance().getMainFrame());
		initGUI();
		okCancelPanel.addButtonsActionListener(this);
		selectModelPanel.addProjectActionListener(this);
		enviromentalConditions.addEnvironmentalConditionsActionListener(this);
		enviromentalConditions.addUseConditionsActionListener(this);
		selectSimulationMethodMiniPanel.addActionListener(this);
		geneselectionpanel.addActionListener(this);
		populateInformation();
	}

	/**
	 * With no project selected the environmental-condition panel is left as it was.
	 */
	private void updateEnvironmentalConditionPanel() {
		String projectId = selectModelPanel.getSelectedProjectId();

		if (projectId != null) {
			enviromentalConditions.setEnvironmentalConditions(projectId);
		}
	}

	/**
	 * Rebuilds the dialog state for the current selection. With no model box the OK button and the
	 * user-condition table are disabled; otherwise the model is cast to IntegratedSteadyStateModel
	 * and every variable table is rebuilt. If filling the in-model values throws, OK is disabled
	 * and the error is shown, so no partial input can be submitted.
	 */
	private void populateInformation() {
		IModel model = null;
		if (selectModelPanel.getModelBox() != null) {
			model = selectModelPanel.getModelBox().getModel();
			objectiveFunctionCreationPanel.setFluxes(selectModelPanel
					.getModelBox());
			firstStepSimulationPanel.populatePanel(selectModelPanel
					.getSelectedProjectId());
		}
		if (model == null) {
			okCancelPanel.setEnabledOkButton(false);
			variablesUserConditionsValues.setEnabled(false);
		} else {
			okCancelPanel.setEnabledOkButton(true);
			geneselectionpanel.setButtonNameState(false);
			geneselectionpanel.setButtonIDState(true);
			geneselectionpanel.setModel(selectModelPanel.getModelBox());
			variablesUserConditionsValues.setEnabled(true);
			// The field must be assigned before the three calls below, which all read this.model.
			this.model = (IntegratedSteadyStateModel) model;
			populateTFsVariables();
			populateUserVariableConditions();
			updateEnvironmentalConditionPanel();
			// The in-model table is installed before populateVariableInModel because that method
			// writes values into it by row index rather than building its own rows.
			TableModel tableModel = createTableModelSearchVariablesInModel();
			variablesModelConditionsValues.setModel(tableModel);
			try {
				populateVariableInModel();
			} catch (Exception e) {
				okCancelPanel.setEnabledOkButton(false);
				Workbench.getInstance().error(e);
			}
		}
	}

	/**
	 * Lists CONDITION variables with no linked reaction, which the user switches on or off by
	 * hand; only the value column is editable and each row starts false.
	 */
	private void populateUserVariableConditions() {
		DefaultTableModel tableModel = new DefaultTableModel() {
			@Override
			public boolean isCellEditable(int rowIndex, int vColIndex) {
				if (vColIndex == 1)
					return true;
				return false;
			}

			// The column class is taken from the first row, so the Boolean values in column 1 make
			// JTable render and edit them as check boxes.
			@Override
			public Class getColumnClass(int columnIndex) {
				return getValueAt(0, columnIndex).getClass();
			}
		};

		ArrayList<String> variables = model.getVariablescontainer()
				.getALLVariablesList();

		Object[] row;
		String[] columnIdentifiers = { "Condition", "Value (√=ON)" };
		tableModel.setColumnIdentifiers(columnIdentifiers);

		for (String var : variables) {
			Integer indexVar = model.getVariablescontainer()
					.getIndexReactionForVariable(var);
			// A reaction index of exactly -1 marks a condition not tied to a reaction; a null
			// index excludes the variable from this table.
			if (indexVar != null && indexVar == -1
					&& model.getVariablescontainer().getVarType(var)
							.equals(VariableCI.CONDITION)) {
				row = new Object[2];
				row[0] = var;
				row[1] = false;
				tableModel.addRow(row);
			}
		}
		variablesUserConditionsValues.setModel(tableModel);
	}

	/**
	 * Builds the read-only table of CONDITION variables that are tied to a reaction (index neither
	 * null nor -1). The false values are placeholders that populateVariableInModel overwrites from
	 * reaction bounds, so the row order here must match the list order that method walks.
	 */
	private TableModel createTableModelSearchVariablesInModel() {
		DefaultTableModel tableModel = new DefaultTableModel() {
			@Override
			public boolean isCellEditable(int rowIndex, int vColIndex) {
				return false;
			}

			@Override
			public Class getColumnClass(int columnIndex) {
				return getValueAt(0, columnIndex).getClass();
			}
		};

		String[] columnIdentifiers = { "Condition", "Value (√=ON)" };

		tableModel.setColumnIdentifiers(columnIdentifiers);
		ArrayList<String> variables = model.getVariablescontainer()
				.getALLVariablesList();

		Object[] row;

		for (String var : variables) {
			Integer indexReaction = model.getVariablescontainer()
					.getIndexReactionForVariable(var);
			if (indexReaction != null && indexReaction != -1
					&& model.getVariablescontainer().getVarType(var)
							.equals(VariableCI.CONDITION)) {
				row = new Object[2];
				row[0] = var;
				row[1] = false;
				tableModel.addRow(row);
			}
		}
		return tableModel;
	}

	/**
	 * Lists every TF-typed variable with an editable check box that starts true (ON);
	 * getFalseTFsState later collects the ones the user clears.
	 */
	private void populateTFsVariables() {
		DefaultTableModel tableModel = new DefaultTableModel() {
			@Override
			public boolean isCellEditable(int rowIndex, int vColIndex) {
				if (vColIndex == 1)
					return true;
				return false;
			}

			@Override
			public Class getColumnClass(int columnIndex) {
				return getValueAt(0, columnIndex).getClass();
			}
		};

		ArrayList<String> variables = model.getVariablescontainer()
				.getALLVariablesList();

		Object[] row;
		String[] columnIdentifiers = { "TF", "Value (√=ON)" };
		tableModel.setColumnIdentifiers(columnIdentifiers);

		for (String var : variables) {
			if (model.getVariablescontainer().getVarType(var)
					.equals(VariableCI.TF)) {
				row = new Object[2];
				row[0] = var;
				row[1] = true;
				tableModel.addRow(row);
			}
		}
		variablesTFsValues.setModel(tableModel);
	}

	/**
	 * Builds the dialog layout and its panels.
	 */
	private void initGUI() {
		try {

			// Two equally weighted columns; row 1 takes the main vertical stretch. Row 0 holds
			// model selection across both columns, rows 1 to 3 on the left hold gene knockouts,
			// environmental conditions and the objective function, the right panel spans rows 1 to
			// 3, and row 4 holds OK and Cancel.
			GridBagLayout thisLayout = new GridBagLayout();
			thisLayout.columnWidths = new int[] { 10, 10 };
			thisLayout.rowWeights = new double[] { 0.0, 1, 0.0, 0.1, 0.0 };
			thisLayout.rowHeights = new int[] { 7, 7, 7, 7, 7 };
			thisLayout.columnWeights = new double[] { 0.5, 0.5 };
			getContentPane().setLayout(thisLayout);
			setPreferredSize(new Dimension(950, 700));

			// Select model and project Panel
			selectModelPanel = new IntegratedProjectAndModelSelectionAibench();
			getContentPane().add(
					selectModelPanel,
					new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));

			geneselectionpanel = new RegulatoryModelGeneKnockoutSelectionPanel(
					new String[0], true);
			getContentPane().add(
					geneselectionpanel,
					new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));

			okCancelPanel = new OkCancelMiniPanel();
			getContentPane().add(
					okCancelPanel,
					new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));

			enviromentalConditions = new UseEnvironmentalConditionAibench();
			getContentPane().add(
					enviromentalConditions,
					new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));
			enviromentalConditions.setBorder(BorderFactory.createTitledBorder(
					null, "Select Environmental Conditions",
					TitledBorder.LEADING,
					TitledBorder.BELOW_TOP));
			
			

			objectiveFunctionCreationPanel = new ObjectiveFunctionCreationAibench();
			getContentPane().add(
					objectiveFunctionCreationPanel,
					new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));
			
			// getPanelRight also creates the three variable tables, the method-selection panel and
			// the first-step panel, which the constructor and populateInformation use afterwards.
			getContentPane().add(
					this.getPanelRight(),
					new GridBagConstraints(1, 1, 1, 3, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));
			
			objectiveFunctionCreationPanel.setBorder(BorderFactory
					.createTitledBorder("Objective Function Definition"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides and releases the dialog; used for Cancel.
	 */
	public void finish() {
		setVisible(false);
		dispose();
	}

	@Override
	public void init(ParamsReceiver params, OperationDefinition<?> definition) {
		this.rec = params;
		this.setTitle(definition.getName());
		this.setModal(true);
		this.pack();
		this.setSize(950, 700);
		Utilities.centerOnOwner(this);
		this.setVisible(true);
	}

	@Override
	public void onValidationError(Throwable error) {
		Workbench.getInstance().error(error);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		try {
			String actionCommand = event.getActionCommand();
			if (actionCommand.equals("projectActionCommand")) {
				populateInformation();

			} else if (actionCommand
					.equals("modelActionCommand")) {
				populateInformation();
			} else if (actionCommand
					.equals("useEnvConditionsActionCommand")) {
				// Only the in-model column depends on environmental constraints, so switching or
				// toggling conditions recomputes just that column.
				populateVariableInModel();
			} else if (actionCommand
					.equals("switchEnvConditionsComand")) {
				populateVariableInModel();
			} else if (actionCommand
					.equals("okButtonActionCommand")) {
				termination();
			} else if (actionCommand
					.equals("cancelButtonActionCommand")) {
				finish();
			} else if (actionCommand
					.equals("changeSelectedMethod")) {
				// The first-step panel is enabled only while INTEGRATED_BRN, not SRFBA, is the
				// selected method.
				firstStepSimulationPanel.setEnabled(!selectSimulationMethodMiniPanel.isSRFBA());
			}
		} catch (Exception e) {
			Workbench.getInstance().error(e);
		}
	}

	/**
	 * Refreshes the "in model" column from the current constraints. Rows are matched by position,
	 * not by name: index moves on once for each condition tied to a reaction, in the same list
	 * order used to build the table.
	 */
	private void populateVariableInModel() throws Exception {
		TableModel tableModel = variablesModelConditionsValues.getOriginalTableModel();
		ArrayList<String> variables = this.model.getVariablescontainer().getALLVariablesList();
		// May be null, in which case each reaction's own constraints from the model are used.
		EnvironmentalConditions env = enviromentalConditions.getEnvironmentalConditions();
		int index = 0;
		for (String var : variables) {
			Integer indexReaction = this.model.getVariablescontainer().getIndexReactionForVariable(var);
			String varname = VariablesContainer.getOnlyVarName(var);
			if (indexReaction != null && indexReaction != -1
					&& this.model.getVariablescontainer().getVarType(var).equals(VariableCI.CONDITION)) {
				Boolean value = null;
				// Environmental bounds win only when they define a constraint for this reaction;
				// otherwise the model's reaction constraints are read below. A name holding
				// neither '>' nor '<' leaves value null.
				if (env != null && env.getReactionConstraint(varname)!=null) {					
					if (var.contains(">")) {						
						String data[] = var.split(">");						
						// ON when the upper limit lies above the threshold. For example, "R>0.5"
						// with an upper limit of 10 gives 10 > 0.5, so the value is true.
						value =	env.getReactionConstraint(varname)
										.getUpperLimit() > Double.parseDouble(data[1]);
						
					} else if (var.contains("<")) {						
						String data[] = var.split("<");											
						// ON when the lower limit lies below the threshold. For example, "R<10"
						// with a lower limit of 0 gives true.
						value = env.getReactionConstraint(varname)
										.getLowerLimit() < Double.parseDouble(data[1]);
						
					}
				} else {
					// Same threshold test against the model's bounds. For example, "R<10" with a
					// model lower limit of -1000 gives -1000 < 10, so the value is true.
					if (var.contains(">")) {						
						String data[] = var.split(">");						
						 value = this.model.getReaction(varname)
				      		  .getConstraints()
				      		  .getUpperLimit() > Double.parseDouble(data[1]);
						
					} else if (var.contains("<")) {						
						String data[] = var.split("<");
						 value = this.model.getReaction(varname)
				      		  .getConstraints()
				      		  .getLowerLimit() < Double.parseDouble(data[1]);
					}
				}
				// index counts only rows added by createTableModelSearchVariablesInModel, so it
				// stays aligned with those rows.
				tableModel.setValueAt(value, index, 1);
				index++;
			}
		}
		// Setting the model again makes the search panel show the updated values.
		variablesModelConditionsValues.setModel(tableModel);		
	}

	/**
	 * Collects every input from the sub-panels and passes them to the receiver in one
	 * paramsIntroduced call; each ParamSpec name is the key under which its value is delivered.
	 */
	private void termination() {

		ModelBox modelBox = selectModelPanel.getModelBox();
		ArrayList<String> knockoutGenes = geneselectionpanel.getKnockoutgenes();
		EnvironmentalConditions envConditions = enviromentalConditions
				.getEnvironmentalConditions();
		ArrayList<String> vartrueValues = getTrueVariables();
		NodesValuesDataType nodeValues = firstStepSimulationPanel.getNodesValues();
		Map<String, Double> objectiveFunction = objectiveFunctionCreationPanel.getObjectiveFunction();
		boolean ismaximation = objectiveFunctionCreationPanel.isMaximizationSelected();
		String RegulatorysimulationMethod = selectSimulationMethodMiniPanel
				.getSelectedMainSimulationMethod();
		String simulationmethod = selectSimulationMethodMiniPanel
				.getMetabolicSimulationMethod();
		
		ArrayList<String>TfsWithFalseState=null;
		
		
		// When every TF stays checked the list is empty, so null is passed instead. For example,
		// three TFs all ON give size 0 and tfswithfalsestate is null.
		if (getFalseTFsState().size()>0) {
			TfsWithFalseState=getFalseTFsState();
		}	

		rec.paramsIntroduced( new ParamSpec[] { 
				new ParamSpec("modelBox", ModelBox.class, modelBox, null), 
				new ParamSpec("genesKnockout",ArrayList.class, knockoutGenes, null),
				new ParamSpec("objectiveFunction", Map.class, objectiveFunction, null),
				new ParamSpec("variablestrueValues", ArrayList.class,vartrueValues, null),
				new ParamSpec("RegulatorysimulationMethod",String.class, RegulatorysimulationMethod, null),
				new ParamSpec("metabolicsimulationMethod",String.class, simulationmethod, null), 
				new ParamSpec("envConditions",EnvironmentalConditions.class, envConditions, null), 
				new ParamSpec("ismaximation",Boolean.class, ismaximation, null),
				new ParamSpec("tfswithfalsestate",ArrayList.class, TfsWithFalseState, null),
				new ParamSpec("FalseValues",NodesValuesDataType.class, nodeValues, null)
				});
	}

	/**
	 * Returns the names of checked conditions, first those from the in-model table and then those
	 * from the user table, reading column 1 of each table's current model.
	 */
	public ArrayList<String> getTrueVariables() {
		ArrayList<String> ret = new ArrayList<String>();
		for (int i = 0; i < variablesModelConditionsValues.getModel()
				.getRowCount(); i++) {
			Boolean value = (Boolean) variablesModelConditionsValues.getModel()
					.getValueAt(i, 1);
			if (value == true) {
				ret.add((String) variablesModelConditionsValues.getModel()
						.getValueAt(i, 0));
			}
		}
		for (int i = 0; i < variablesUserConditionsValues.getModel()
				.getRowCount(); i++) {
			Boolean value = (Boolean) variablesUserConditionsValues.getModel()
					.getValueAt(i, 1);
			if (value == true) {
				ret.add((String) variablesUserConditionsValues.getModel()
						.getValueAt(i, 0));
			}
		}
		return ret;
	}

	/**
	 * Returns the names of TFs whose check box the user cleared, in table order.
	 */
	public ArrayList<String> getFalseTFsState() {

		ArrayList<String> res = new ArrayList<String>();

		for (int i = 0; i < variablesTFsValues.getModel().getRowCount(); i++) {
			Boolean value = (Boolean) variablesTFsValues.getModel().getValueAt(
					i, 1);
			if (value == false) {
				res.add((String) variablesTFsValues.getModel().getValueAt(i, 0));
			}
		}
		return res;
	}	
	
	/**
	 * Created once on first call. The tabs take row 0 with all the vertical weight, the first-step
	 * panel row 1 and the method selector row 2; the order of the add calls does not matter
	 * because each has explicit grid constraints.
	 */
	private JPanel getPanelRight() {
		if(panelRight == null) {
			panelRight = new JPanel();
			GridBagLayout panelRightLayout = new GridBagLayout();
			panelRightLayout.rowWeights = new double[] {1.0, 0.0, 0.0};
			panelRightLayout.rowHeights = new int[] {7, 7, 7};
			panelRightLayout.columnWeights = new double[] {1.0};
			panelRightLayout.columnWidths = new int[] {0};
			panelRight.setLayout(panelRightLayout);
			tabbedPane = new JTabbedPane();
			panelRight.add(tabbedPane, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			panelRight.add(this.getSelectSimulationMethodMiniPanel(), new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			panelRight.add(this.getFirstStepSimulationPanel(), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			tabbedPane.setBorder(BorderFactory.createTitledBorder(null, "Variables", TitledBorder.LEADING, TitledBorder.BELOW_TOP));
			{
				// Tab order is user conditions, then in-model conditions, then transcription
				// factors.
				variablesUserConditionsValues = new TableSearchPanel();
				tabbedPane.addTab("Conditions (user)", null, variablesUserConditionsValues, null);
				variablesUserConditionsValues.setPreferredSize(new java.awt.Dimension(450, 422));
			}
			variablesModelConditionsValues = new TableSearchPanel();
			tabbedPane.addTab("Conditions (in model)", null, variablesModelConditionsValues, null);
			
			{
				variablesTFsValues = new TableSearchPanel();
				tabbedPane.addTab("Transcriptional Factors", null, variablesTFsValues, null);
			}	
		}
		return panelRight;
	}
	
	/**
	 * Created on first call; returned as a JPanel only so it can be added to the layout.
	 */
	private JPanel getSelectSimulationMethodMiniPanel() {
		if(selectSimulationMethodMiniPanel == null) {
			selectSimulationMethodMiniPanel = new SelectRegulatorySimulationMethodPanel();
		}
		return selectSimulationMethodMiniPanel;
	}
	
	private JPanel getFirstStepSimulationPanel() {
		if(firstStepSimulationPanel == null) {
			firstStepSimulationPanel = new FirstStepSimulationAibench();
		}
		return firstStepSimulationPanel;
	}

}
