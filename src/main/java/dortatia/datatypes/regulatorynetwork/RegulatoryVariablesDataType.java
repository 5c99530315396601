package dortatia.datatypes.regulatorynetwork;

import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import genenetworkmodel.components.RegulatoryVariable;
import genenetworkmodel.networkmodel.IRegulatoryModel;

import java.io.Serializable;

import optflux.core.datatypes.project.Project;

import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

/**
 * 
 * This class is a data type for holding all the regulatory variables for a regulatory model.
 * 
 *
 */
@Datatype(structure = Structure.SIMPLE,
			viewable=false,
		namingMethod = "getName", setNameMethod = "setName")
public class RegulatoryVariablesDataType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty rather than null, so the name is never null before setName.
	 */
	protected String name = "";

    /**
     * The regulatory model.
     */
    protected IRegulatoryModel regulatoryModel;
    
    /**
     * The regulatory model owner project.
     */
    protected Project ownerProject;
    
    /**
     * The regulatory network variables.
     */
    protected IndexedHashMap<String, RegulatoryVariable> regulatoryvariables;

    /**
     * Constructor for the class.
     * 
     * @param model the regulatory model.
     * @param project the owner project.
     */
    public RegulatoryVariablesDataType(IRegulatoryModel model,Project project) {
    	// model must not be null, because the variables are read from it below.
    	this.regulatoryModel = model;
    	this.ownerProject = project;
        // Keeps whatever map the model returns at construction; a later setRegulatoryModel does
        // not reload it.
        regulatoryvariables = model.getVariablesRegNetwork(); 
        
    }
    
    /**
     * Constructor for the class.
     * 
     * @param model the regulatory model.
     */
    public RegulatoryVariablesDataType(IRegulatoryModel model) {
    	// With no project given, the owner stays null until setOwnerProject is called, as the
    	// regulatory model box does for its children.
    	this.regulatoryModel = model;
        regulatoryvariables = model.getVariablesRegNetwork(); 
    }

    /** Method to get the name of the regulatory network.
     * 
     * @return name of the regulatory network.
     */
    public String getName(){
        return name;
    }

    /** 
     * Method to set the name of the regulatory network.
     * 
     * @param name of the regulatory network.
     */
    public void setName(String name){
        this.name = name;
    }

    /**
     * Method to get the owner project of this regulatory variables datatype.
     * 
     * @return the owner project of this regulatory variables datatype.
     */
    public Project getOwnerProject() {
        return ownerProject;
    }

    /**
     * Method to set the owner project of this regulatory variables datatype.
     * 
     * @param ownerProject the owner project of this regulatory variables datatype.
     */
    public void setOwnerProject(Project ownerProject) {
        this.ownerProject = ownerProject;
    }
    
    /**
     * Method to get the regulatory model associated to this regulatory variables data type.
     * 
     * @return the regulatory model associated to this regulatory variables data type.
     */
	public IRegulatoryModel getRegulatoryModel() {
		return regulatoryModel;
	}

	/**
	 * Method to set the regulatory model associated to this regulatory variables data type.
	 * 
	 * @param regulatoryModel the regulatory model associated to this regulatory variables data type.
	 */
	public void setRegulatoryModel(IRegulatoryModel regulatoryModel) {
		// Only the model reference changes. Also call setRegulatoryvariables to keep the variables
		// drawn from the same model.
		this.regulatoryModel = regulatoryModel;
	}
	
	/**
	 * Method to get the regulatory network variables.
	 * 
	 * @return the regulatory network variables.
	 */
	public IndexedHashMap<String, RegulatoryVariable> getRegulatoryvariables() {
		return regulatoryvariables;
	}

	/**
	 * Method to set the regulatory network variables.
	 * @param regulatoryvariables the regulatory network variables.
	 */
	public void setRegulatoryvariables(
			IndexedHashMap<String, RegulatoryVariable> regulatoryvariables) {
		// Stored without checking it against the current model; null is accepted and returned as
		// is.
		this.regulatoryvariables = regulatoryvariables;
	}

}
