package dortatia.datatypes.regulatorynetwork;

import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import genenetworkmodel.components.RegulatoryRule;
import genenetworkmodel.networkmodel.IRegulatoryModel;

import java.io.Serializable;

import optflux.core.datatypes.project.Project;

import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

/**
 * 
 * This class is a datatype for holding the regulatory rules for the regulatory network.
 * 
 *
 */
@Datatype(structure = Structure.SIMPLE,
		namingMethod = "getName", setNameMethod = "setName")
public class RegulatoryRulesDatatype implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty string rather than null, so getName never returns null before setName.
	 */
	protected String name = "";
    protected Project ownerProject;
    protected IndexedHashMap<String,RegulatoryRule> regulatoryRules;
	protected IRegulatoryModel regulatorymodel;

    /**
     * 
     * Constructor for the class.
     * 
     * @param model  the regulatory model.
     * @param project  the project that own all the information.
     */
    public RegulatoryRulesDatatype(IRegulatoryModel model,Project project) {
    	regulatorymodel = model;
    	// model must not be null. This keeps the map the model returns at construction, and
    	// setModel does not reload it.
    	regulatoryRules = model.getGeneRegRules(); 
    	this.ownerProject = project;
        
    }
    /**
     * 
     * Constructor for the class.
     * 
     * @param model  the regulatory model.
     */
    public RegulatoryRulesDatatype(IRegulatoryModel model) {
    	// Leaves ownerProject null until setOwnerProject is called. The regulatory model box does
    	// that for its children.
    	regulatorymodel = model;
        regulatoryRules = model.getGeneRegRules(); 
    }

    /** Method to get the name of the regulatory rules
     * @return name of the regulatory rules
     */
    public String getName(){
        return name;
    }

    /** Method to set the name of the regulatory rules
     * @param name of the regulatory rules
     */
    public void setName(String name){
        this.name = name;
    }

    /** Method to get the project that owns these regulatory rules
     * @return Project that owns these regulatory rules
     */
    public Project getOwnerProject() {
        return ownerProject;
    }

    public void setOwnerProject(Project ownerProject) {
        this.ownerProject = ownerProject;
    }
    /**
     * Method to get the model that that is associated to this regulatory rules.
     * 
     * @return the model that that is associated to this regulatory rules.
     */
    public IRegulatoryModel getRegulatoryModel() {
        return regulatorymodel;
    }
    
    /**
     * Method to set the model that will be associated to this regulatory rules.
     * 
     * @param regulatorymodel the model that will be associated to this regulatory rules.
     */
    public void setModel(IRegulatoryModel regulatorymodel) {
        // Only the model reference changes. The rules map still comes from the earlier model
        // unless setRegulatoryRules is also called.
        this.regulatorymodel = regulatorymodel;
    }
    
    /**
     * Method to set the regulatory rules to the regulatory rules data type.
     * 
     * @param rules the regulatory rules to the regulatory rules data type.
     */
    public void setRegulatoryRules(IndexedHashMap<String,RegulatoryRule> rules){
    	// Replaces the map without checking it against the current model; null is accepted as is.
    	this.regulatoryRules = rules;
    }
    /**
     * Method to get all the regulatory rules of this regulatory network.
     * 
     * @return the regulatory rules of this regulatory network.
     */
   public IndexedHashMap<String,RegulatoryRule> getRegulatoryRules(){
    	return this.regulatoryRules;
    	
    }

}
