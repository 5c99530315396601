/*
 * Shows the outcome of a regulatory gene knockout optimization as a searchable table of solutions
 * with their unnormalized fitness per objective, a Pareto plot that can switch between 2D and 3D,
 * and a text area listing the genes knocked out in the selected solution. The result-taking
 * constructor calls initGUI first, because the later steps place their components into the split
 * panes it creates. Selecting a table row decodes that solution's knockouts. Clicking a plot point
 * selects the row with the matching solution id. The add button copies the selected solutions'
 * simulation results into the owner project as numbered simulation boxes.
 */
package dortatia.views.integratedmodel.optimization;

import es.uvigo.ei.aibench.workbench.Workbench;

import integratedmodel.model.IIntegratedStedystateModel;
import integratedmodel.simulation.components.RegulatoryGeneticConditions;
import integratedmodel.simulation.results.IntegratedSimulationResult;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;

import optflux.core.datatypes.project.InvalidElementListException;
import optflux.core.gui.genericpanel.tablesearcher.TableSearchPanel;
import optflux.core.operations.GenericOperation;

import dortatia.datatypes.solutions.IntegratedNetworkSimulationResultBox;
import dortatia.datatypes.solutions.RegulatoryGeneKnockoutOptimizationResultBox;
import dortatia.views.integratedmodel.optimization.subcomponents.ParetoPlotJFreeRegulatory;
import dortatia.views.integratedmodel.optimization.subcomponents.ParetoPlotJMathRegulatory;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Registers itself as the listener for its own buttons, for table row selection and for clicks on
 * the 2D chart.
 */
public class ViewRegulatorySolutionKnockouts extends JPanel implements ActionListener, ListSelectionListener, ChartMouseListener{

    private static final long serialVersionUID = 1L;
    /**
     * Tells the add button's events apart from the 3D toggle's in actionPerformed.
     */
    public static final String ADD_SIMULATION_ACTION_COMMAND = "addSimulationActionCommand";
    
    /**
     * Supplies the optimization result and the owner project; it stays null under the no-arg
     * constructor, which builds only the empty layout.
     */
    protected RegulatoryGeneKnockoutOptimizationResultBox result;
    protected TableSearchPanel solutionsTable;
    protected JScrollPane decodedSolutionsScrollPane;
    protected JSplitPane verticalSplit;
    protected JSplitPane horizontalSplit;
    protected JTextArea decodedSolutionField;
    protected JButton grabSimulationResultButton;
    protected BorderLayout thisLayout;
    
    /**
     * Built by the result constructor from objectives 0 and 1, and also used to map clicked chart
     * items back to solution ids.
     */
    protected ParetoPlotJFreeRegulatory plot2D = null;
    /**
     * Built only when there are at least three objectives; otherwise it stays null and the toggle
     * is disabled.
     */
    protected ParetoPlotJMathRegulatory plot3D = null;
    protected JPanel paretosPanel = null;
    protected JToggleButton toogle3D;
    /**
     * Used while decoding to tell metabolic genes from regulatory ones.
     */
    protected IIntegratedStedystateModel integratedmodel;
    
    
    public static final String TOOGLE3D_BUTTON_ACTION_COMMAND = "toogle3DButtonActionCommand";

    
    /**
     * Builds only the empty layout: no table data, plots or decoded field, and no listener on the
     * add button.
     */
    public ViewRegulatorySolutionKnockouts(){
    	initGUI();
    }
    public ViewRegulatorySolutionKnockouts(RegulatoryGeneKnockoutOptimizationResultBox result) throws Exception{
        this.result = result;
            initGUI();
            
            this.integratedmodel = result.getOptimizationResult().getModel();
            
            // The listener is attached here rather than in initGUI, so the add button does nothing
            // under the no-arg constructor.
            grabSimulationResultButton.addActionListener(this);
            
            //POPULATE TABLE
            populateTable();
            
            //add Pareto Panel
            createParetosPanel(this);
            
            // The decoded field fills the left side of the horizontal split, and
            // createParetosPanel fills the right side.
            createDecodedSolutionField();
            
            verticalSplit.setDividerLocation(0.5);
            
            horizontalSplit.setDividerLocation(0.5);
            // This call replaces the proportional one just above, so the divider ends 200 pixels
            // from the left edge.
            horizontalSplit.setDividerLocation(200);
            
            
      

        
    }

    

    // Metodo para mostrar todas las fitness de las soluciones
    private void populateTable() throws Exception {
        // With zero solutions the table stays empty, no selection listener is attached and only a
        // warning is shown.
        int numberOfSolutions = result.getOptimizationResult().getNumberOfResults();

        if (numberOfSolutions > 0) {
        	
            List<IObjectiveFunction> objectiveFunctions = result.getOptimizationResult().getObjectiveFunctionsList();

            int numberOfObjectives = objectiveFunctions.size();

            // Creamos las columnas para las funciones objetivo y otras adicionales
            Object[][] strModel = new Object[numberOfSolutions][numberOfObjectives + 1];
            String[] columnNames = new String[numberOfObjectives + 1];

            int i = 0;

            // Por cada solucion...
            for (String solID : result.getOptimizationResult().getSimulationMap().keySet()) {
            	
                strModel[i][0] = solID;

                // Por cada funcion objetivo...
                for (int j = 1; j <= numberOfObjectives; j++) {
                    // Each solution's stored fitness list is aligned with the objective list, so
                    // column j uses index j-1 in both; for example, column 2 turns fitness entry 1
                    // back into a raw value through objective 1's getUnnormalizedFitness.
                    double fit = objectiveFunctions.get(j-1).getUnnormalizedFitness(result.getOptimizationResult().getFitnessForOptimizationResult(solID).get(j-1));
                    strModel[i][j] = fit;
                }

                i++;
            }

            
         // Ponemos los encabezados de cada una de las fitness del conjunto
            columnNames[0] = "Solutions";
            for (int r = 1; r <= numberOfObjectives; r++) {
                // Each header is the objective's short string, in the same order as the fitness
                // columns.
                columnNames[r] = result.getOptimizationResult().getObjectiveFunctionsList().get(r - 1).getShortString();
            }

            // Finalmente creamos el modelo de tabla con las soluciones y sus fitness
            TableModel solutionsTableModel = new DefaultTableModel(strModel, columnNames) {

                /**
				 * Se prohibe la modificacion de las celdas de esta tabla por parte del usuario.
				 */
				private static final long serialVersionUID = 1L;

				
				// Every cell is read-only, so the ids in column 0 that the other methods read back
				// cannot be changed by the user.
				public boolean isCellEditable(int rowIndex, int vColIndex) {
                    return false;
                }
            };
            
            if(solutionsTableModel == null){
            	Workbench.getInstance().warn("Table Model is null");
            }
            
            if(solutionsTable == null){
            	Workbench.getInstance().warn("Table is null");
            }
            
            solutionsTable.setModel(solutionsTableModel);
            
            // Agregamos el listener de seleccion de solucion para que se pueda decodificar
            solutionsTable.getMainTable().getSelectionModel().addListSelectionListener(this);
        } else {
            Workbench.getInstance().warn("It seems no solutions were produced... something went wrong during the optimization process");
        }
    }

    private void createDecodedSolutionField(){
        decodedSolutionsScrollPane = new JScrollPane();
        decodedSolutionsScrollPane.setBorder(BorderFactory.createTitledBorder("Decoded Solution"));
        decodedSolutionField = new JTextArea();
        // Read-only, because the field only shows the text written by processKnockouts.
        decodedSolutionField.setEditable(false);
        decodedSolutionsScrollPane.setViewportView(decodedSolutionField);
        horizontalSplit.setLeftComponent(decodedSolutionsScrollPane);
    }
    /*
     * Create ParetoPanel
     */
    
    private void createParetosPanel(ChartMouseListener chartListener) throws Exception{
        paretosPanel = new JPanel();
        paretosPanel.setLayout(new BorderLayout());
        toogle3D = new JToggleButton("Switch to 3D plot");
        toogle3D.setActionCommand(TOOGLE3D_BUTTON_ACTION_COMMAND);
        toogle3D.addActionListener(this);
        toogle3D.setSelected(false);
        paretosPanel.setMinimumSize(new Dimension(this.getHeight()-200,this.getWidth()/2));
        paretosPanel.add(toogle3D, BorderLayout.NORTH);



        // The objective count decides whether a 3D plot can be offered.
        int numberObjectives = result.getOptimizationResult().getObjectiveFunctionsList().size();
        //plot
        plot2D = new ParetoPlotJFreeRegulatory(result,0,1,chartListener);
        paretosPanel.add(plot2D,BorderLayout.CENTER);
        //plot
        if(numberObjectives >= 3)
            plot3D = new ParetoPlotJMathRegulatory(result,0,1,2);
        else
            toogle3D.setEnabled(false);

        
        horizontalSplit.setRightComponent(paretosPanel);
    }

    private void initGUI() {
        try {
            thisLayout = new BorderLayout();
            // The top pane holds the table and the add button; the bottom pane holds the
            // horizontal split, which is filled later by the constructor.
            verticalSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
            verticalSplit.setOneTouchExpandable(true);
            
            horizontalSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
            horizontalSplit.setOneTouchExpandable(true);

            JPanel topPanel = new JPanel();
            topPanel.setLayout(new BorderLayout());

            this.setLayout(thisLayout);

            solutionsTable = new TableSearchPanel();

            grabSimulationResultButton = new JButton("<< Add to simulation results");
            grabSimulationResultButton.setActionCommand(ADD_SIMULATION_ACTION_COMMAND);
            topPanel.add(solutionsTable, BorderLayout.CENTER);
            topPanel.add(grabSimulationResultButton, BorderLayout.SOUTH);

            
            
            verticalSplit.setTopComponent(topPanel);
            verticalSplit.setBottomComponent(horizontalSplit);

            

            this.add(verticalSplit, BorderLayout.CENTER);
            
            
            
            
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the panel may be left only partly built.
            e.printStackTrace();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        // The toggle's selected state after the click decides which plot is shown: the other plot
        // is removed and this one is placed at CENTER, then validate and updateUI lay the panel
        // out again.
        if(actionCommand.equals(TOOGLE3D_BUTTON_ACTION_COMMAND)){
            if(!toogle3D.isSelected()){
                // plot3D is not null on this path, because the toggle is disabled whenever fewer
                // than three objectives exist.
                paretosPanel.remove(plot3D);
                paretosPanel.add(plot2D,BorderLayout.CENTER);
                toogle3D.setText("Switch to 3D plot");
            }else{
                paretosPanel.remove(plot2D);
                paretosPanel.add(plot3D,BorderLayout.CENTER);
                toogle3D.setText("Switch to 2D plot");
            }
            paretosPanel.validate();
            paretosPanel.updateUI();
        }

        if(actionCommand.equals(ADD_SIMULATION_ACTION_COMMAND)){
	    	// Selected rows are converted to original-model indices, so sorting or filtering in
	    	// the search panel does not change which solutions are added.
	    	int[] selected =  solutionsTable.getSelectedRowsInOriginalModel();
	    	

	    	// Adding more than one solution asks for confirmation, with "No" (index 1) as the
	    	// default; "Yes" is returned as index 0, which equals OK_OPTION. A single selection is
	    	// added directly, and an empty selection adds nothing.
	    	if(selected.length > 1){
	    		int r = this.getOptionDialog("Several simulations selected",
	    				"Are you sure you want to add them all?", new Object[]{"Yes","No"},1);

	    		if(r == JOptionPane.OK_OPTION){
	    			addSolutions(selected);
	    		}
	    	}
	    	else{
	    		addSolutions(selected);
	    	}
        }
    }
    //Methods for ChartMouseListener
    @Override
    public void chartMouseClicked(ChartMouseEvent event) {
        ChartEntity entity = event.getEntity();
        // A click that does not land on a data point clears the highlight by passing -1 for both
        // the series and the item.
        if((!(entity instanceof XYItemEntity))){
            plot2D.setHighLightedItemThroughRenderer(-1,-1);
            return;
        }

        XYItemEntity xyie = (XYItemEntity) entity;
        XYSeriesCollection seriesCollection = (XYSeriesCollection) xyie.getDataset();
        XYSeries dataset = seriesCollection.getSeries(xyie.getSeriesIndex());
        plot2D.setHighLightedItemThroughRenderer(xyie.getSeriesIndex(),xyie.getItem());
        XYDataItem dataitem = dataset.getDataItem(xyie.getItem());
        // The plot's mapper turns the clicked data item back into the solution id.
        String id = plot2D.getItem_2_id_mapper().get(dataitem);

        int row = searchRowContainingID(id);
        // The row found is a view index, so it is selected and scrolled to as it is shown on
        // screen.
        solutionsTable.getMainTable().setRowSelectionInterval(row, row);
        solutionsTable.scrollToVisible(row,0);
        solutionsTable.getMainTable().updateUI();

    }

    @Override
    public void chartMouseMoved(ChartMouseEvent event) {
        //Do nothing
    }
    //Method for AddSolutions

    public void addSolutions( int[] selected){
    	
    	// Each selected original-model row gives its solution id from column 0, and rows with a
    	// null or empty id are skipped.
    	for(int sel: selected){
	    	String id = (String) solutionsTable.getModel().getValueAt(sel,0);
	    	if(id == null || id.isEmpty()){
	    		continue;
	    	}
	    	IntegratedSimulationResult simResult = null;
	    	try {
				simResult = (IntegratedSimulationResult) result.getOptimizationResult().getSimulationResult(id);
			} catch (Exception e1) {
				// If the simulation result cannot be fetched, a warning is shown and simResult
				// stays null, so that solution is skipped.
				Workbench.getInstance().warn("No simulation ["+ id+"] selected from the list.");
			}
	    	
	    	
	    	if( simResult != null ){
	    		
	    		// The new box is numbered one past the count of integrated simulation boxes
	    		// already in the project; for example, with 2 existing boxes the name becomes
	    		// "OPT_Simulation3".
	    		int index = GenericOperation.getNumSimulationResult(result.getOwnerProject(), IntegratedNetworkSimulationResultBox.class)+1;
	
	    		if(index > -1){
	    			
	    			String sim_id = "OPT_Simulation"+ index;
		    	
		    		IntegratedNetworkSimulationResultBox integratedSolutionBox = new IntegratedNetworkSimulationResultBox(sim_id, result.getOwnerProject(), simResult);
		            
		    		try {
						GenericOperation.addSimulationResult(result.getOwnerProject(), IntegratedNetworkSimulationResultBox.class, integratedSolutionBox, "Integrated Model Simulation");
					} catch (InvalidElementListException e1) {
						e1.printStackTrace();
						// If registration fails, the error is printed and reported to the
						// workbench, and the loop goes on with the next selection.
						Workbench.getInstance().error(e1);
					}
	    		}
	    	}
    	}
        
        this.validate();
        this.updateUI();
    }

    
    public int getOptionDialog(String title, String question, Object[] options, int defaultOpt) {
    	
    	  // Returns the index of the chosen option, or JOptionPane.CLOSED_OPTION (-1) when the
    	  // dialog is closed; options[defaultOpt] is the option preselected.
    	  return JOptionPane.showOptionDialog(Workbench.getInstance().getMainFrame(), 
    			   question, title, 
    			   JOptionPane.YES_NO_OPTION,
    			   JOptionPane.QUESTION_MESSAGE, null, options, options[defaultOpt]);
    }


    @Override
    public void valueChanged(ListSelectionEvent e) {
        //Aqui se procesa el evento para que se decodifique la solucion.
        
        int[] selectedRows = solutionsTable.getSelectedRowsInOriginalModel();
        // A selection event can leave no row selected, for example after the selection is cleared,
        // and then there is nothing to decode.
        if(selectedRows.length == 0){
            return;
        }
        // Only the first selected row is decoded, even when several rows are selected.
        int selected =  selectedRows[0];
        try {
            processKnockouts(selected);

        } catch (Exception e1) {

            // Errors are only printed, which may leave the decoded field blank after
            // processKnockouts has cleared it.
            e1.printStackTrace();

        }

    }

    private void processKnockouts(int selected) throws Exception {
        // The field is cleared first so it shows only the current selection; `selected` must be an
        // original-model index.
        decodedSolutionField.setText("");
        String id = (String) solutionsTable.getModel().getValueAt(selected, 0);
        List<String> Knocks = null;

        
        
        
        
        IntegratedSimulationResult intresult = (IntegratedSimulationResult) result.getOptimizationResult().getSimulationResult(id);
        // If the result has no regulatory genetic conditions, the field stays empty.
        RegulatoryGeneticConditions genecond = intresult.getOldRegulatoryGeneticConditions();
    	if(genecond!=null){
    		Knocks = genecond.getAllContainedGenes();
    		String typegene = "";
	    	for(String geneout: Knocks){
	    		
	    		// Genes the model does not report as metabolic are listed as regulatory.
	    		if(integratedmodel.isMetabolicGene(geneout))
	    			typegene = "Metabolic gene";
	    		else
	    			typegene = "Regulatory gene";
	    		
	                // Each knocked-out gene gives one line, the gene id and its type separated by
	                // a tab.
	                decodedSolutionField.append(geneout +"\t" + typegene + "\n");
	    		
	    	}
    	}

    }


    /**
     * Searches the row of a solution given its id
     * @param id the id of the solution
     * @return the row number of the solution
     */
    private int searchRowContainingID(String id){
        // Returns -1 when no row's first column matches; otherwise it returns the first matching
        // row, scanned in view order.
        int ret = -1;

        for(int i =0;i<solutionsTable.getMainTable().getRowCount();i++){
            if(solutionsTable.getValueAt(i,0).equals(id)){
                ret = i;
                break;
            }
        }
        return ret;
    }
}
