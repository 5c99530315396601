package dortatia.datatypes.regulatorynetwork;

import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import genenetworkmodel.simulation.results.IRegulatoryNetworkSimulationResult;

import java.io.Serializable;

import metabolic.criticality.CriticalGenes;

import optflux.core.datalinkage.IDataTypeContainerLinkage;
import optflux.core.datalinkage.IDataTypeRegistererLinkage;
import optflux.core.datatypes.project.AbstractOptFluxDataType;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IAnalysisResult;

@Datatype(structure = Structure.SIMPLE, namingMethod = "getName", setNameMethod = "setName",
        viewable=false)
public class CriticalGenesVsRegulatorySimulationComparisionDatatype extends AbstractOptFluxDataType 
		implements IAnalysisResult, IDataTypeContainerLinkage, IDataTypeRegistererLinkage, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The owner is set only in the constructor; this class offers no setter for it.
	 */
	protected Project ownerProject;
	private CriticalGenes criticalGenes;
	private IRegulatoryNetworkSimulationResult regsimures;
    
	/**
	 * @param name the name of the results
	 * @param ownerProject the project that owns the results
	 * @param simulres the regulatory network simulation results
	 * @param criticalInfo the critical genes information
	 */
	public CriticalGenesVsRegulatorySimulationComparisionDatatype(
			String name,Project ownerProject, IRegulatoryNetworkSimulationResult simulres,
			CriticalGenes criticalInfo) {
		// Both payloads are stored as given and may be null. The setters below can replace either
		// one later.
		super(name);
		this.ownerProject = ownerProject;
		this.regsimures = simulres;
		this.criticalGenes = criticalInfo;
		
	}

	public CriticalGenes getCriticalGenes() {
		return criticalGenes;
	}

	public void setCriticalGenes(CriticalGenes criticalGenes) {
		this.criticalGenes = criticalGenes;
	}

	public IRegulatoryNetworkSimulationResult getRegsimures() {
		return regsimures;
	}

	public void setRegsimures(IRegulatoryNetworkSimulationResult regsimures) {
		this.regsimures = regsimures;
	}
	/**
     * Method to get the class of the simulation
     * @return the class of the simulation
     */
    public Class<?> getByClass() {
        // Returns this exact class literal rather than getClass(), so a subclass reports this same
        // type.
        return CriticalGenesVsRegulatorySimulationComparisionDatatype.class;
    }

	@Override
	public IDataTypeRegistererLinkage getContainedDataType(
			Class<IDataTypeRegistererLinkage> type) {
		// Always null, whatever type is asked for: this result exposes no nested datatype.
		return null;
	}
	
	/**
	 * @return the name of the results
	 * 
	 */
	  @Override
	public String toString(){
	    return this.getName();
	}
	@Override
	public Project getOwnerProject() {
		return ownerProject;
	}
	
}
