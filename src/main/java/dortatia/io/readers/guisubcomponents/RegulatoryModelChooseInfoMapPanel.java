/*
 * Lets the user pick, for a tabular regulatory-model file, which columns hold the GPR links, the
 * TF links and, optionally, the gene names, plus the field delimiter, and packs these picks into a
 * RegModelInfoContainer. The constructor only builds four empty combo boxes in a two-by-two grid,
 * so initComboboxes must fill them from the file's column count before setDefaults or any getter
 * is used. Column combos show 1-based numbers and every getter subtracts one, so callers receive
 * 0-based positions, with -1 meaning no gene-name column and a null delimiter meaning spreadsheet
 * input.
 */
package dortatia.io.readers.guisubcomponents;

import container.io.readers.regulatorynetwork.auxiliar.RegModelInfoContainer;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel use to select the column that stores 
 * the regulatory model information
 */
public class RegulatoryModelChooseInfoMapPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private JPanel jPanelGPRs;
	private JComboBox<Integer> jComboBoxGPRscol;
	private JPanel jPanelTFs;
	/**
	 * Lists NOTDEFINED first and then column numbers as text, so its getter can tell "no column"
	 * apart from a number.
	 */
	private JComboBox<String> jComboBoxgenenames;
	/**
	 * Enabled only after initComboboxes runs for non-Excel input; while disabled it may hold no
	 * items at all.
	 */
	private JComboBox<ModDelimiters> jComboBoxDelimiter;
	private JPanel jPanelFileDelimiter;
	private JPanel jPanelGeneNames;
	private JComboBox<Integer> jComboBoxTFscol;

	private String[] geneComboLabels=null;
	
	/**
	 * Shown as the first gene-name option and matched by equals in getColumnofGeneNames to give
	 * -1.
	 */
	public static String NOTDEFINED="Not Defined";
	
	/**
	 * Number of columns given to initComboboxes
	 */
	private int totalcolumns;
	
	public RegulatoryModelChooseInfoMapPanel() {
		super();
		initGUI();
	}
	
	/**
	 * Adds the elements to the delimiter combobox
	 */
	private void initDelimiterCombobox(){
		ComboBoxModel<ModDelimiters> jComboBoxDelimiterModel = 
			new DefaultComboBoxModel<ModDelimiters>(ModDelimiters.values());
		jComboBoxDelimiter.setModel(jComboBoxDelimiterModel);
	}
	
	/**
	 * Initializes the Comboboxes
	 * @param ncolumns the number of columns in the tabular file
	 */
	public void initComboboxes(int ncolumns, boolean isExcel){
		// Kept as given so getRegModelInformation reports the full count, although only ncolumns-1
		// numbers are offered.
		totalcolumns=ncolumns; 
		
		// Offers numbers 1 to ncolumns-1; for ncolumns 4 the array is {1, 2, 3}, which the getters
		// turn into positions 0 to 2. An ncolumns of 0 throws NegativeArraySizeException here, and
		// an ncolumns of 1 leaves the array empty.
		Integer[] columns=new Integer[ncolumns-1] ;
		for(int i=0;i<columns.length;i++){
			columns[i]=i+1;
		}
		// Holds the same numbers as text behind a leading NOTDEFINED; for ncolumns 4 this gives
		// {"Not Defined", "1", "2", "3"}.
		geneComboLabels=new String[ncolumns];
		geneComboLabels[0]=NOTDEFINED;
		for(int i=0;i<ncolumns-1;i++){
			geneComboLabels[i+1]=String.valueOf(i+1);
		}
		
		ComboBoxModel<Integer> jComboBoxGPRscolModel = 
			new DefaultComboBoxModel<Integer>(columns);
		
		jComboBoxGPRscol.setModel(jComboBoxGPRscolModel);
		
		
		ComboBoxModel<Integer> jComboBoxTFscolModel = 
			new DefaultComboBoxModel<Integer>(columns);		
		jComboBoxTFscol.setModel(jComboBoxTFscolModel);
		
		
		ComboBoxModel<String> jComboBoxgenenamesModel = 
			new DefaultComboBoxModel<String>(geneComboLabels);
		jComboBoxgenenames.setModel(jComboBoxgenenamesModel);
		
		// Spreadsheet input needs no delimiter, so the combo is disabled and getDelimiter returns
		// null; otherwise the combo is enabled again and refilled with every ModDelimiters value.
		if(isExcel){
			jComboBoxDelimiter.setEnabled(false);
		}else{
			jComboBoxDelimiter.setEnabled(true);
			jComboBoxDelimiter.removeAllItems();
			initDelimiterCombobox();			
		}
		
		
	}
	
	/**
	 * Selects the first entry of each combo, so it must follow initComboboxes; with ncolumns 1 the
	 * GPR and TF combos are empty and setSelectedIndex(0) throws IllegalArgumentException.
	 */
	public void setDefaults(){
		// The check skips the delimiter when it was never filled, because selecting index 0 on an
		// empty combo would throw.
		if(jComboBoxDelimiter.isEnabled())
			jComboBoxDelimiter.setSelectedIndex(0);
		
		jComboBoxGPRscol.setSelectedIndex(0);
		jComboBoxTFscol.setSelectedIndex(0);
		jComboBoxgenenames.setSelectedIndex(0);
				
	}
	
	/**
	 * Puts GPRs at grid cell (0,0), TFs at (1,0), gene names at (0,1) and the delimiter at (1,1),
	 * each combo in its own titled sub-panel; any exception is only printed, which leaves the
	 * panel partly built.
	 */
	private void initGUI() {
		try {
			GridBagLayout thisLayout = new GridBagLayout();
			this.setPreferredSize(new java.awt.Dimension(449, 88));
			thisLayout.rowWeights = new double[] {0.1, 0.1, 0.1};
			thisLayout.rowHeights = new int[] {7, 7, 7};
			thisLayout.columnWeights = new double[] {0.1, 0.1};
			thisLayout.columnWidths = new int[] {7, 7};
			this.setLayout(thisLayout);
					
			{
				jPanelGPRs = new JPanel();
				GridBagLayout jPanelGPRsLayout = new GridBagLayout();
				jPanelGPRsLayout.rowWeights = new double[] {0.1};
				jPanelGPRsLayout.rowHeights = new int[] {7};
				jPanelGPRsLayout.columnWeights = new double[] {0.1};
				jPanelGPRsLayout.columnWidths = new int[] {7};
				jPanelGPRs.setLayout(jPanelGPRsLayout);
				this.add(jPanelGPRs, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				jPanelGPRs.setBorder(BorderFactory.createTitledBorder("GPRs linked by column:"));
				{
					jComboBoxGPRscol = new JComboBox<Integer>();
					jPanelGPRs.add(jComboBoxGPRscol, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
				}
			}
			{
				jPanelTFs = new JPanel();
				GridBagLayout jPanelTFsLayout = new GridBagLayout();
				jPanelTFsLayout.rowWeights = new double[] {0.1};
				jPanelTFsLayout.rowHeights = new int[] {7};
				jPanelTFsLayout.columnWeights = new double[] {0.1};
				jPanelTFsLayout.columnWidths = new int[] {7};
				jPanelTFs.setLayout(jPanelTFsLayout);
				this.add(jPanelTFs, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				jPanelTFs.setBorder(BorderFactory.createTitledBorder("TFs. linked by column:"));
				{
					jComboBoxTFscol = new JComboBox<Integer>();
					jPanelTFs.add(jComboBoxTFscol, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
				}
			}
			{
				jPanelGeneNames = new JPanel();
				GridBagLayout jPanelGeneNamesLayout = new GridBagLayout();
				jPanelGeneNamesLayout.rowWeights = new double[] {0.1};
				jPanelGeneNamesLayout.rowHeights = new int[] {7};
				jPanelGeneNamesLayout.columnWeights = new double[] {0.1};
				jPanelGeneNamesLayout.columnWidths = new int[] {7};
				this.add(jPanelGeneNames, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				jPanelGeneNames.setBorder(BorderFactory.createTitledBorder("Genes names are described"));
				jPanelGeneNames.setLayout(jPanelGeneNamesLayout);
				{
					jComboBoxgenenames = new JComboBox<String>();
					jPanelGeneNames.add(jComboBoxgenenames, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
				}
			}
			{
				jPanelFileDelimiter = new JPanel();
				GridBagLayout jPanelFileDelimiterLayout = new GridBagLayout();
				this.add(jPanelFileDelimiter, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				jPanelFileDelimiterLayout.rowWeights = new double[] {0.1};
				jPanelFileDelimiterLayout.rowHeights = new int[] {7};
				jPanelFileDelimiterLayout.columnWeights = new double[] {0.2,0.1};
				jPanelFileDelimiterLayout.columnWidths = new int[] {7,7};
				jPanelFileDelimiter.setLayout(jPanelFileDelimiterLayout);
				jPanelFileDelimiter.setBorder(BorderFactory.createTitledBorder(null, "Reg. model delimiter", TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION));
				{
					jComboBoxDelimiter = new JComboBox<ModDelimiters>();
					jPanelFileDelimiter.add(jComboBoxDelimiter, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					jComboBoxDelimiter.setEnabled(false);
				}
				
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the column position where the information
	 * linked to the genes is stored
	 * @return column position linked to the genes
	 */
	public int getColumnLinkedToGPRs(){
		// Turns the 1-based pick into a 0-based position, so choosing 3 returns 2; before
		// initComboboxes nothing is selected and intValue throws NullPointerException.
		int val=((Integer)jComboBoxGPRscol.getSelectedItem()).intValue();
		return val-1;
	}
	
	/**
	 * Returns the column position where the information
	 * linked to the transcript factors is stored
	 * @return column position linked to the transcript factors
	 */
	public int getColumnLinkedToTFs(){
		int val=((Integer)jComboBoxTFscol.getSelectedItem()).intValue();
		return val-1;
	}
	
	/**
	 * Returns the column position where the gene names are stored
	 * @return column position of the gene names, or -1 if not defined
	 */
	public int getColumnofGeneNames(){
		String value =(String)jComboBoxgenenames.getSelectedItem();
		// NOTDEFINED maps to -1; every other label came from String.valueOf in initComboboxes, so
		// parseInt succeeds and "2" yields 1.
		if(value.equals(NOTDEFINED)){
			return -1;
		}
		int intval=Integer.parseInt(value);
		return intval-1;
	}
	
	/**
	 * Gets the delimiter of the reg. interactions file
	 * @return the delimiter of the reg. interactions file
	 */
	public String getDelimiter(){
		if(jComboBoxDelimiter.isEnabled()){	
			ModDelimiters del = (ModDelimiters) 
			jComboBoxDelimiter.getSelectedItem();
			return del.getDelimiter();
		}
		return null;
	}
	
	
	/**
	 * @return the RegModelInfoContainer with the inputed information
	 */
	public RegModelInfoContainer getRegModelInformation(){
		
		// Calls each getter once, so their preconditions hold here too: initComboboxes must have
		// run and a column must be selected.
		return new RegModelInfoContainer(
				this.getColumnLinkedToGPRs(), 
				this.getColumnLinkedToTFs(), 
				this.getColumnofGeneNames(), 
				this.totalcolumns,
				this.getDelimiter());
	}
	
}
