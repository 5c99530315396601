package dortatia.datatypes.regulatorynetwork;

import container.RegulatoryContainer;

import es.uvigo.ei.aibench.core.datatypes.annotation.Clipboard;
import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import genenetworkmodel.networkmodel.IRegulatoryModel;

import java.io.Serializable;

import optflux.core.datatypes.project.Project;

/**
 * This class is a box that will hold the regulatory model, other information about the 
 * regulatory model, like the rest of information.
 */
@Datatype(structure = Structure.COMPLEX,namingMethod = "getName",setNameMethod = "setName",
viewable=true)
public class RegulatoryModelBox2  implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The regulatory container.
	 */
	protected RegulatoryContainer regcontainer;
	/**
	 * The regulatory variables of the regulatory model.
	 */
	protected RegulatoryVariablesDataType regulatoryVariables;
	
	/**
	 * The regulatory rules of the regulatory model.
	 */
	protected RegulatoryRulesDatatype regulatoryRules;
	
	/**
	 * The regulatory model.
	 */
	protected IRegulatoryModel regmodel = null;
	
	/**
	 * The project owner of this regulatory model box.
	 */
	protected Project ownerProject;
	/**
	 * The name of the regulatory model box.
	 */
	protected String name;
	
	/**
	 * Constructor for the class.
	 * 
	 * @param regmodel the regulatory model.
	 * @param proj the owner project.
	 * @param regcont the regulatory container.
	 */
	public RegulatoryModelBox2(IRegulatoryModel regmodel, Project proj, RegulatoryContainer regcont){
		// regmodel must not be null: both child datatypes read their rules and variables from it
		// during construction.
		this.regmodel = regmodel;
		this.regcontainer = regcont;
		// The children get the project here too, so they start with the same owner as this box.
		this.regulatoryVariables = new RegulatoryVariablesDataType(regmodel,proj);
		this.regulatoryVariables.setName("Variables");
		this.regulatoryRules = new RegulatoryRulesDatatype(regmodel,proj);
		this.regulatoryRules.setName("Regulatory Rules");
		
		this.ownerProject = proj;
		
	}
	/**
	 * Constructor for the class.
	 * 
	 * @param regmodel the regulatory model.
	 * @param regcont the regulatory container.
	 */
	public RegulatoryModelBox2(IRegulatoryModel regmodel, RegulatoryContainer regcont){
		// This constructor sets no owner project. The box and its children keep null until
		// setOwnerProject is called.
		this.regmodel = regmodel;
		this.regcontainer = regcont;
		
		this.regulatoryVariables = new RegulatoryVariablesDataType(regmodel);
		this.regulatoryVariables.setName("Variables");
		this.regulatoryRules = new RegulatoryRulesDatatype(regmodel);
		this.regulatoryRules.setName("Regulatory Rules");
		
	}
	
	/**
	 * @return the regulatory rules datatype.
	 */
 	   @Clipboard(name="Regulatory Rules",order=1)
 	   public RegulatoryRulesDatatype getRegulatoryRules(){
 		   // The Clipboard order lists the rules first and the variables second.
 		   return regulatoryRules;
 	   }
	
	/**
	 * @return the regulatory variables datatype.
	 */
 	   @Clipboard(name="Variables",order=2)
 	   public RegulatoryVariablesDataType getRegulatoryVariables(){
 		   return regulatoryVariables;
 	   }
	/**
	 * Method used to set the regulatory containers project owner.
	 * 
	 * @param ownerProject the regulatory container project.
	 */
	public void setOwnerProject(Project ownerProject){
		// Also updates the rules and variables, so all three report the same project.
		this.ownerProject = ownerProject;
		this.regulatoryRules.setOwnerProject(ownerProject);
		this.regulatoryVariables.setOwnerProject(ownerProject);
	}
	
	/**
	 * Method used to get the regulatory container owner project.
	 * 
	 * @return the regulatory container owner project.
	 */
	public Project getOwnerProject(){
		return this.ownerProject;
	}
	
	/**
	 * Method used to get the regulatory model.
	 * 
	 * @return the regulatory model.
	 */
	public IRegulatoryModel getModel(){
		return this.regmodel;
	}
	
	
	/**
	 * @return the regcontainer
	 */
	public RegulatoryContainer getRegulatorycontainer() {
		return regcontainer;
	}
	/**
	 * @param regcontainer the regcontainer to set
	 */
	public void setRegulatorycontainer(RegulatoryContainer regcontainer) {
		// Replaces only the container; the model and the child datatypes stay as they are.
		this.regcontainer = regcontainer;
	}
	@Override
	public String toString() {
		// Null until setName is called. The integrated model box sets it to "Regulatory Model".
		return name;
	}
	
    /**
     * Method used to get the regulatory model box project element name.
     * 
     * @return the name of the regulatory model box project element name.
     */
    public String getName() {
		return name;
	}
  
    /**
     * Method used to set the regulatory model box project element name.
     * 
     * @param name the name of the regulatory model box project element.
     */
	public void setName(String name) {
		this.name = name;
	}
}
