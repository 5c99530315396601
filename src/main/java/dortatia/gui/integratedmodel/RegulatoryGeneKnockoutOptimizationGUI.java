/*
 * Builds a modal dialog that gathers the settings for a regulatory gene knockout optimization on
 * an integrated steady-state model and passes them to a workbench operation as named parameters.
 * The constructor lays out the sub-panels, registers this dialog as the action listener on several
 * of them, and then fills the panels from the currently selected project. actionPerformed
 * dispatches on action-command strings. A project change refreshes every panel,
 * environmental-condition events push conditions into the variables panel, a simulation-method
 * change enables or disables the first-step simulation panel, and OK validates before calling
 * termination. init must run before OK is pressed, because termination sends the parameters
 * through the receiver stored there.
 */
package dortatia.gui.integratedmodel;

import es.uvigo.ei.aibench.core.ParamSpec;
import es.uvigo.ei.aibench.core.operation.OperationDefinition;
import es.uvigo.ei.aibench.workbench.InputGUI;
import es.uvigo.ei.aibench.workbench.ParamsReceiver;
import es.uvigo.ei.aibench.workbench.Workbench;
import es.uvigo.ei.aibench.workbench.utilities.Utilities;

import integratedmodel.model.IIntegratedStedystateModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JPanel;

import jecoli.algorithm.AlgorithmTypeEnum;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.Project;
import optflux.core.gui.genericpanel.okcancel.OkCancelMiniPanel;
import optflux.optimization.gui.subcomponents.OptimizationSetupMiniPanel;
import optflux.optimization.gui.subcomponents.multiobjective.MultiobjectiveOptimizationAlgorithmMiniPanel;
import optflux.simulation.gui.subcomponents.aibench.UseEnvironmentalConditionAibench;

import dortatia.datatypes.regulatorynetwork.NodesValuesDataType;
import dortatia.gui.integratedmodel.subcomponents.CriticalRegulatoryGenesFilterAibench;
import dortatia.gui.integratedmodel.subcomponents.MOObjectiveFunctionsMiniPanelToIntegratedOptimization;
import dortatia.gui.integratedmodel.subcomponents.SelectRegulatorySimulationMethodPanel;
import dortatia.gui.integratedmodel.subcomponents.VariablesPanel;
import dortatia.gui.regulatorynetwork.components.FirstStepSimulationAibench;
import dortatia.gui.subcomponents.IntegratedProjectAndModelSelectionAibench;

import optimization.components.criticalgenes.CriticalRegulatoryGenesResults;

public class RegulatoryGeneKnockoutOptimizationGUI extends JDialog implements ActionListener, InputGUI {

	/**
	 * Source of the selected project id and model box for every update method; when it reports a
	 * null project id, those methods leave their panels unchanged.
	 */
	protected IntegratedProjectAndModelSelectionAibench projectModelSelectionPanel;

	protected SelectRegulatorySimulationMethodPanel selectSimulationMethodPanel;

	protected UseEnvironmentalConditionAibench useEnvironmentalConditionsPanel;

	protected MOObjectiveFunctionsMiniPanelToIntegratedOptimization objectiveFunctionsPanel;
	/**
	 * Receives the model and the environmental conditions from this dialog; termination later
	 * reads the true variables and the false transcription-factor variables from it.
	 */
	protected VariablesPanel variablesPanel;

	protected MultiobjectiveOptimizationAlgorithmMiniPanel optimizationAlgorithmPanel;

	protected OptimizationSetupMiniPanel optimizationSetupPanel;

	protected OkCancelMiniPanel buttonPanel;

	protected CriticalRegulatoryGenesFilterAibench criticalRegulatoryGenesPanel;

	/**
	 * Enabled only while the main simulation method is INTEGRATED_BRN; its node values supply the
	 * initial false nodes passed to the operation.
	 */
	protected FirstStepSimulationAibench firstStepSimulationPanel;
	private JPanel jPanelInitialgenestate;


	/**
	 * Stored by init and used only by termination to deliver the parameters; it stays null until
	 * init has run.
	 */
	private ParamsReceiver rec;


	private static final long serialVersionUID = 1L;

	private JPanel mainPanel;


	private JPanel jPanelVariables;
	private JPanel jPanelSimu;


	public RegulatoryGeneKnockoutOptimizationGUI() {

		// The workbench main frame becomes the dialog's owner, which is the frame init centres the
		// dialog on.
		super(Workbench.getInstance().getMainFrame());

		//Initialize the gui (the components are added to the main panel)
		this.initGUI();
		
		// Listeners are registered only after initGUI, because initGUI is what creates these
		// panels.
		this.projectModelSelectionPanel.addProjectActionListener(this);

		this.useEnvironmentalConditionsPanel.addEnvironmentalConditionsActionListener(this);

		this.useEnvironmentalConditionsPanel.addUseConditionsActionListener(this);

		this.selectSimulationMethodPanel.addActionListener(this);

		this.buttonPanel.addButtonsActionListener(this);
		
		this.criticalRegulatoryGenesPanel.addCrititicalGenesCheckBoxActionListener(this);
		

		// Fills the panels for whatever project is already selected when the dialog opens, before
		// any project event has fired.
		updateComponents();

	}




	private void initGUI() {
		try {
			{
				mainPanel = new JPanel();
				GridBagLayout mainPanelLayout = new GridBagLayout();
				//The main panel is added to the dialog
				this.getContentPane().add(mainPanel, BorderLayout.NORTH);
				// Row 2 holds the objective functions panel; its weight of 0.8 against 0.1 for the
				// other rows gives it most of the extra vertical space.
				mainPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.8, 0.1, 0.1, 0.1};
				mainPanelLayout.rowHeights = new int[] {7, 7, 7, 7, 7, 7};
				mainPanelLayout.columnWeights = new double[] {0.1, 0.1, 0.1};
				mainPanelLayout.columnWidths = new int[] {7, 7, 7};
				mainPanel.setLayout(mainPanelLayout);
				mainPanel.setPreferredSize(new java.awt.Dimension(912, 630));
				{
					projectModelSelectionPanel = new IntegratedProjectAndModelSelectionAibench();
					// The project selector spans the whole first row.
					mainPanel.add(projectModelSelectionPanel, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					objectiveFunctionsPanel = new MOObjectiveFunctionsMiniPanelToIntegratedOptimization();
					mainPanel.add(objectiveFunctionsPanel, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					optimizationAlgorithmPanel = new MultiobjectiveOptimizationAlgorithmMiniPanel();
					mainPanel.add(optimizationAlgorithmPanel, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					optimizationSetupPanel = new OptimizationSetupMiniPanel();
					mainPanel.add(optimizationSetupPanel, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					jPanelVariables = new JPanel();
					GridBagLayout jPanelVariablesLayout = new GridBagLayout();
					// The variables column sits at grid column 2 and spans rows 1 to 4, so it runs
					// beside the simulation, objective, algorithm and setup rows.
					mainPanel.add(jPanelVariables, new GridBagConstraints(2, 1, 1, 4, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					// Inside this column the variables list takes weight 0.9 and sits above the
					// first-step simulation panel, which fills only horizontally.
					jPanelVariablesLayout.rowWeights = new double[] {0.9, 0.1};
					jPanelVariablesLayout.rowHeights = new int[] {7, 7};
					jPanelVariablesLayout.columnWeights = new double[] {0.1};
					jPanelVariablesLayout.columnWidths = new int[] {7};
					jPanelVariables.setLayout(jPanelVariablesLayout);
					{
						variablesPanel = new VariablesPanel();
						jPanelVariables.add(variablesPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					}
					{
						jPanelInitialgenestate = new JPanel();
						{
							firstStepSimulationPanel = new FirstStepSimulationAibench();
							jPanelVariables.add(firstStepSimulationPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
						}
					}
				}
				{
					jPanelSimu = new JPanel();
					GridBagLayout jPanelSimuLayout = new GridBagLayout();
					jPanelSimuLayout.rowWeights = new double[] {0.1, 0.1, 0.1};
					jPanelSimuLayout.rowHeights = new int[] {7, 7, 7};
					jPanelSimuLayout.columnWeights = new double[] {0.1, 0.1};
					jPanelSimuLayout.columnWidths = new int[] {7, 7};
					jPanelSimu.setLayout(jPanelSimuLayout);
					// The simulation group occupies row 1 across columns 0 and 1, between the
					// project selector and the objective functions.
					mainPanel.add(jPanelSimu, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					{
						selectSimulationMethodPanel = new SelectRegulatorySimulationMethodPanel();
						jPanelSimu.add(selectSimulationMethodPanel, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					}
					{
						useEnvironmentalConditionsPanel = new UseEnvironmentalConditionAibench();
						jPanelSimu.add(useEnvironmentalConditionsPanel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
						useEnvironmentalConditionsPanel.setBounds(48, 80, 278, 53);
					}
					{
						criticalRegulatoryGenesPanel = new CriticalRegulatoryGenesFilterAibench();
						jPanelSimu.add(criticalRegulatoryGenesPanel, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
						criticalRegulatoryGenesPanel.setBounds(144, 159, 316, 59);
					}
				}
				{
					buttonPanel = new OkCancelMiniPanel();
					// The OK/Cancel row spans all three columns at the bottom (row 5) and is
					// anchored east.
					mainPanel.add(buttonPanel, new GridBagConstraints(0, 5, 3, 1, 0.0, 0.0,
							GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					buttonPanel.setBounds(-245, 51, 944, 117);
				}
			}
			// init applies this same size again after pack, so the dialog opens at 944 by 662
			// regardless of the packed size.
			this.setSize(944, 662);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Each step reads the selected project on its own and skips its panel when no project is
	 * selected. With no project, the whole refresh therefore leaves every panel as it was.
	 */
	protected void updateComponents() {
		updateEnvironmentalConditionsPanel();
		updateCriticaGenesPanel();
		updateObjectiveFunctionSubComponentPanel();
		updateOptimizationAlgorithmSetup();
		updateVariablesPanel();
		updatefirstStepSimulationPanel();
	}


	/**
	 * Loads the environmental conditions stored in the selected project into the conditions panel.
	 */
	protected void updateEnvironmentalConditionsPanel() {
		String projectDataId = projectModelSelectionPanel.getSelectedProjectId();
		if (projectDataId != null)
			useEnvironmentalConditionsPanel.setEnvironmentalConditions(projectDataId);
	}

	/**
	 * Loads the critical regulatory genes results of the selected project into the filter panel.
	 */
	protected void updateCriticaGenesPanel() {
		String projectDataId = projectModelSelectionPanel.getSelectedProjectId();
		if (projectDataId != null)
			criticalRegulatoryGenesPanel.setCriticalGenes(projectDataId);
	}


	protected void updateObjectiveFunctionSubComponentPanel() {
		if (projectModelSelectionPanel.getSelectedProjectId() != null) {
			ModelBox<?> modelBox = projectModelSelectionPanel.getModelBox();
			// The same model box is cast here to ISteadyStateModel, while the other update methods
			// cast it to IIntegratedStedystateModel; the model it holds must satisfy both casts.
			ISteadyStateModel model = (ISteadyStateModel) modelBox.getModel();

			//Populate the objectiveFunctionsPanel panel with the available metabolites and reactions
			this.objectiveFunctionsPanel.updatePanel(model);
		}
	}

	protected void updateOptimizationAlgorithmSetup() {
		if (projectModelSelectionPanel.getSelectedProjectId() != null) {
			ModelBox<?> modelBox = projectModelSelectionPanel.getModelBox();
			IIntegratedStedystateModel model = (IIntegratedStedystateModel) modelBox.getModel();

			// The reaction count sizes the setup spinners. For example, a model with 95 reactions
			// passes 95 to initializeSpinnerModel.
			int numberOfFluxes = model.getNumberOfReactions();
			this.optimizationSetupPanel.initializeSpinnerModel(numberOfFluxes);
		}
	}



	/**
	 * Loads the selected project's data into the first-step simulation panel, whose node values
	 * later supply the initial false nodes.
	 */
	protected void updatefirstStepSimulationPanel() {
		String projectDataId = this.projectModelSelectionPanel.getSelectedProjectId();

		if (projectDataId != null) this.firstStepSimulationPanel.populatePanel(projectDataId);
	}

	public List<IObjectiveFunction> getObjectiveFunctions() {
		return this.objectiveFunctionsPanel.getObjectiveFunctions();
	}


	/**
	 * Gives the variables panel the integrated model of the selected project.
	 */
	protected void updateVariablesPanel() {
		if (this.projectModelSelectionPanel.getSelectedProjectId() != null) {
			ModelBox<?> modelBox = this.projectModelSelectionPanel.getModelBox();
			this.variablesPanel.setModel((IIntegratedStedystateModel) modelBox.getModel());
		}
	}


	/**
	 * There are three cases. If the checkbox is selected, the panel's conditions are pushed. If it
	 * is cleared and the variables panel already has a model, null is pushed to drop the
	 * conditions. If it is cleared and no model is set, nothing happens.
	 */
	protected void updateModelVariablesWithEnvironmentalConditions() {
		if (this.useEnvironmentalConditionsPanel.isUseConditionsCheckBoxSelected()) {
			this.variablesPanel
			.setEnvironmentalConditions(this.useEnvironmentalConditionsPanel.getEnvironmentalConditions());
		} else if (!this.useEnvironmentalConditionsPanel.isUseConditionsCheckBoxSelected()
				&& this.variablesPanel.getmodelAlreadyset()) {
			this.variablesPanel.setEnvironmentalConditions(null);
		}
	}

	/**
	 * Any value other than exactly INTEGRATED_BRN disables the panel. The argument must be
	 * non-null because equals is called on it.
	 */
	protected void updatefields(String mainsimmethod) {

		if (mainsimmethod.equals("INTEGRATED_BRN"))
			this.firstStepSimulationPanel.setEnabled(true);
		else
			this.firstStepSimulationPanel.setEnabled(false);
	}




	@Override
	public void actionPerformed(ActionEvent event) {
		// These command strings must match the ones the sub-panels emit; an unmatched command
		// falls through all branches and is ignored.
		String actionCommand = event.getActionCommand();


		// PROJECTS
		if (actionCommand.equals("projectActionCommand")) {
			this.updateComponents();
			// Runs after the refresh so that the critical-genes checkbox state is set against the
			// newly loaded project.
			this.criticalRegulatoryGenesPanel.deactivateuseCriticalGenesCheckBox(false);
		}
		// ENVIRONMENTAL CONDITIONS
		else if (actionCommand.equals("useEnvConditionsActionCommand")) {
			// Selecting other conditions and toggling their use both go through the same update,
			// which checks the checkbox state itself.
			this.updateModelVariablesWithEnvironmentalConditions();
		}
		// USE ENVIRONMENTAL CONDITIONS SWITCH
		else if (actionCommand.equals("switchEnvConditionsComand")) {
			this.updateModelVariablesWithEnvironmentalConditions();
		} else if (actionCommand.equals("changeSelectedMethod")){
			// The method name read here drives whether the first-step simulation panel is enabled.
			String mainmethod = this.selectSimulationMethodPanel.getSelectedMainSimulationMethod();

			this.updatefields(mainmethod);
		}

		//CANCEL BUTTON
		else if (actionCommand.equals("cancelButtonActionCommand")){
			this.finish();
		}

		//OK BUTTON
		else if (actionCommand.equals("okButtonActionCommand")){
			// termination is reached only when validData passes; otherwise the error is shown and
			// the dialog keeps its inputs.
			if (this.validData())
				this.termination();
		}

	}

	/**
	 * Hides the dialog, which releases the modal setVisible call in init, and then disposes of it.
	 */
	public void finish(){
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Called by the workbench to show the dialog. Because the dialog is set modal before
	 * setVisible(true), that call blocks until the dialog is hidden.
	 */
	public void init(ParamsReceiver receiver, OperationDefinition<?> operation) {
		rec = receiver;
		setTitle(operation.getName());
		setModal(true);
		// pack lays out the components first, and the fixed size that follows replaces the packed
		// size.
		pack();
		setSize(944, 662);
		Utilities.centerOnOwner(this);

		setVisible(true);
	}

	//------------------------------------------------------------------------------

	public void onValidationError(Throwable error) {
		// Forwards validation failures to the workbench's error display.
		Workbench.getInstance().error(error);
	}

	/**
	 * Only the objective function count is checked. With 0 functions it reports the error and
	 * returns false; with 1 or more it returns true.
	 */
	private boolean validData() {
		int nObjfunct = this.objectiveFunctionsPanel.getObjectiveFunctions().size();
		if (nObjfunct < 1) {
			Workbench.getInstance().error("Please define an objective function");
			return false;
		}
		return true;

	}

	private void termination() {
		Project proj = this.projectModelSelectionPanel.getSelectedProject();
		IIntegratedStedystateModel model = (IIntegratedStedystateModel) this.projectModelSelectionPanel.getModelBox().getModel();

		String mainsimulationMethod = this.selectSimulationMethodPanel.getSelectedMainSimulationMethod();
		String metabolicsimualtionmethod = this.selectSimulationMethodPanel.getMetabolicSimulationMethod();
		// Remains null unless the main method is INTEGRATED_BRN, in which case the regulatory
		// network method is BRNV.
		String regulatorynetworksimulationmethod = null;

		if (mainsimulationMethod.equals("INTEGRATED_BRN")){

			regulatorynetworksimulationmethod = "BRNV";
		}

		List<IObjectiveFunction> objectiveFunctions = this.objectiveFunctionsPanel.getObjectiveFunctions();
		EnvironmentalConditions envconditions = this.useEnvironmentalConditionsPanel.getEnvironmentalConditions();

		AlgorithmTypeEnum algorithmType = this.optimizationAlgorithmPanel.getAlgorithmType();
		// Over/under expression optimization is always off here, and its reference map is always
		// empty.
		boolean isOverUnderOpt = false;
		Map<String, Double> overUnderReference = new HashMap<>();

		int numberOfFunctionEvaluations = this.optimizationSetupPanel.getMaximumNumberOfSolutionsEvaluations();
		int maximumNumberOfKnockouts = this.optimizationSetupPanel.getMaximumNumberOfKnockouts();
		boolean variableSizedGenome = this.optimizationSetupPanel.isVariableSizeGenome();

		boolean useCriticalInfo = this.criticalRegulatoryGenesPanel.useCritialGenes();
		CriticalRegulatoryGenesResults criticalGenes = this.criticalRegulatoryGenesPanel.getCriticalGenes();

		NodesValuesDataType nodeValues = this.firstStepSimulationPanel.getNodesValues();
		// Stays null when the first-step panel has no node values, and null is what goes into the
		// falsenodes parameter.
		HashSet<String> initialFalseNodes = null;
		if (nodeValues!=null)
			initialFalseNodes = nodeValues.getNodesWithFalseValues();

		ArrayList<String> truevariables= this.variablesPanel.getTrueVariables();
		ArrayList<String> TfFalseValues = this.variablesPanel.getFalseTFVariables();


		// The operation looks up these parameters by their string names, so renaming one here
		// requires the same change on the operation side.
		this.rec.paramsIntroduced(new ParamSpec[] {
				new ParamSpec("project", Project.class, proj, null),
				new ParamSpec("model", IIntegratedStedystateModel.class, model, null),
				new ParamSpec("simulationMethod", String.class, mainsimulationMethod, null),
				new ParamSpec("metabolicsimulationMethod", String.class, metabolicsimualtionmethod, null),
				new ParamSpec("regulatorynetworksimulationmethod", String.class, regulatorynetworksimulationmethod, null),
				new ParamSpec("objectiveFunctions", List.class, objectiveFunctions, null),
				new ParamSpec("environmentalConditions", EnvironmentalConditions.class, envconditions, null),
				new ParamSpec("algorithmType", AlgorithmTypeEnum.class, algorithmType, null),

				// Over/Under flux expression
				new ParamSpec("isOverUnderOpt", Boolean.class, isOverUnderOpt, null),
				new ParamSpec("overUnderReference", Map.class, overUnderReference, null),
				new ParamSpec("numberOfFunctionEvaluations", Integer.class, numberOfFunctionEvaluations, null),
				new ParamSpec("maximumNumberOfKnockouts", Integer.class, maximumNumberOfKnockouts, null),
				new ParamSpec("variableSizedGenome", Boolean.class, variableSizedGenome, null),

				new ParamSpec("useCriticalInfo", Boolean.class, useCriticalInfo, null),
				new ParamSpec("criticalGenes", CriticalRegulatoryGenesResults.class, criticalGenes, null),

				new ParamSpec("falsenodes", HashSet.class, initialFalseNodes, null),
				new ParamSpec("tffalse", ArrayList.class, TfFalseValues, null),
				new ParamSpec("truevariables", ArrayList.class, truevariables, null)

				});

	}


}
