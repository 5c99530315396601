package dortatia.datatypes.regulatorynetwork;

import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import genenetworkmodel.simulation.results.IRegulatoryNetworkSimulationResult;

import java.io.Serializable;

import optflux.core.datatypes.project.AbstractOptFluxDataType;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.ISimulationResult;

@Datatype(structure = Structure.SIMPLE,namingMethod = "getName",setNameMethod = "setName",
viewable=true)
/**
 * Class that defines the Regulatory Network Simulation Results BOX
 *
 */
public class RegulatoryNetworkSimulationResultsBOX extends AbstractOptFluxDataType implements ISimulationResult,
																			Serializable {

private static final long serialVersionUID = 1L;

    /**
     * The owner project is kept in this class, and setOwnerProject changes only this field.
     */
    protected Project ownerProject;
    
    /**
     * Regulatory network simulation results.
     */
    protected IRegulatoryNetworkSimulationResult regresults;

    
    /**
     * Constructor for the class.
     *
     * @param name the name of the results.
     * @param ownerProject the project that owns the information.
     * @param results the simulation results
     */
    public RegulatoryNetworkSimulationResultsBOX(String name, Project ownerProject, IRegulatoryNetworkSimulationResult results) {
    	super(name);
        this.ownerProject = ownerProject;
        // The results are stored as given and may be null.
        this.regresults = results;
    }

    /**
     * Method to get the simulation results
     * @return the simulation results
     */
    public IRegulatoryNetworkSimulationResult getSimulationResults(){
        return this.regresults;
    }
    
    /**
     * Method that allows to set the project that owns this simulation.
     * 
     * @param ownerProject  the project that owns this simulation.
     */
    public void setOwnerProject(Project ownerProject){
		// Only this field changes; no other object is updated.
		this.ownerProject = ownerProject;
		
	}

    /**
     * Method to get the the project that owns this simulation results.
     * @return  the project that owns this simulation results.
     */
    public Project getOwnerProject() {
        return ownerProject;
    }


    /**
     * Method to get the class of the simulation
     * @return the class of the simulation
     */
    public Class<?> getByClass() {
        // Returns this class literal rather than getClass(), so a subclass reports this same type.
        return RegulatoryNetworkSimulationResultsBOX.class;
    }

}
