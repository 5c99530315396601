package dortatia.datatypes.regulatorynetwork;

import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import genenetworkmodel.networkmodel.IRegulatoryModel;

import java.io.Serializable;
import java.util.HashSet;

import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IProjectElement;

/**
 * This class is a datatype with all the genes and their values, that will return to the integrated model
 * if the user perform an in silico mutants for genes.
 */
@Datatype(structure = Structure.SIMPLE, namingMethod = "getName", setNameMethod = "setName",
viewable=true)
public class NodesValuesDataType implements IProjectElement, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The nodes that have false values in the simulation (the rest are true).
	 */
	protected HashSet<String> falseValues;
	
	/**
	 * The NodesValuesDataType name.
	 */
	protected String name;
	
	/**
	 * The project that owns this data type.
	 */
	protected Project ownerProject;
	
	/**
	 * The regulatory model were we can find all the regulatory genes.
	 */
	protected IRegulatoryModel model;
	
	
	/**
	 * Constructor for the class receiving only the false values.
	 * 
	 * @param falseValues the nodes with false values.
	 */
	public NodesValuesDataType(HashSet<String> falseValues){
		// The set is kept by reference: later changes by the caller show through here. It must not
		// be null, because every lookup calls contains on it.
		this.falseValues = falseValues;
	}
	
	/**
	 * Constructor for the class receiving the false values and the ower project.
	 * 
	 * @param falseValues  the nodes with false values.
	 * @param proj  the ower project.
	 */
	public NodesValuesDataType(HashSet<String> falseValues, Project proj){
		this.falseValues = falseValues;
		this.ownerProject = proj;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setName(String name) {
		this.name = name; 		
	}

	
	/**
	 * Method used to set a value to a node.
	 * 
	 * @param node the node id.
	 * @param value the new value.
	 */
	public void setNodeValue(String node,Boolean value){
		
		// value must not be null, since it is unboxed here. True removes the node and false adds
		// it, and the contains checks make repeated calls change nothing.
		if(value && falseValues.contains(node))
			falseValues.remove(node);
		
		if(!value && !falseValues.contains(node)){
			falseValues.add(node);
		}
	}
	
	/**
	 * Method to ask if a node has a true(false) value.
	 * 
	 * @param node the node id.
	 * @return true if it has true value, false otherwise.
	 */
	public Boolean getNodeValue(String node){
		
		// Any id not in the set reads as true, even one the model does not have. For example, with
		// the set {"a"}, "a" gives false and "b" gives true.
		return !falseValues.contains(node);
	}
	
	
	/**
	 * Method used to get the project that own this datatype.
	 * 
	 * @return the owner project.
	 */
	 @Override
	 public Project getOwnerProject() {
		return ownerProject;
	}

	/**
	 * Method used to set the used regulatory model.
	 * 
	 * @param regmodel the regulatory model.
	 */
	public void setRegulatoryModel(IRegulatoryModel regmodel){
		this.model = regmodel;
	}
	
	/**
	 * Method used to get the regulatory model.
	 * 
	 * @return the used regulatory model.
	 */
	public IRegulatoryModel getModel(){
		return this.model;
	}

	/**
     * Method used to delete the class
     * 
     * @return always false, because the object should never be deleted
     */
    @Override
	public boolean canDelete() {
        // Always false, so this element cannot be removed from its project.
        return false;
    }

	/**
     * Method to get the class of the datatype
     * @return the class of the datatype
     */
    public Class<?> getByClass() {
        return NodesValuesDataType.class;
    }

  	/**
  	 * Method used to get the NodesValuesDataType name.
  	 * 
  	 * @return the name.
  	 */
	  public String getName(){
	      return name;
	  }

	  /** Method used to get the name of the datatype
	   * @return name of the datatype
	   */
	  @Override
	  public String toString(){
	      // Null until setName is called, because neither constructor sets a name.
	      return name;
	  }
	
	
	  /**
	   * Method to get the nodes with false values.
	   * 
	   * @return the nodes with false values.
	   */
	public HashSet<String> getNodesWithFalseValues(){
		// Returns the live set, so adding an id to it makes that node read false.
		return this.falseValues;
	}
}
