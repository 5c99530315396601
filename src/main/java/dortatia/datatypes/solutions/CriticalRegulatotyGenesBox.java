package dortatia.datatypes.solutions;

import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import optflux.core.datatypes.project.AbstractOptFluxDataType;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IAnalysisResult;

import optimization.components.criticalgenes.CriticalRegulatoryGenesResults;

/**
 * namingMethod and setNameMethod name the inherited getName and setName. viewable is false for
 * this datatype.
 */
@Datatype(structure = Structure.SIMPLE,namingMethod = "getName",setNameMethod = "setName",
viewable=false)
/**
 * Class that holds the critical regulatory genes of a model: the genes that an optimization may
 * leave out of its knockouts.
 *
 */
public class CriticalRegulatotyGenesBox extends AbstractOptFluxDataType implements IAnalysisResult {

	/**
	 * The project that owns the critical genes.
	 */
	protected Project ownerProject;

	/**
	 * The critical regulatory genes.
	 */
	protected CriticalRegulatoryGenesResults criticalGenes;

	/**
	 * Constructor for the class.
	 *
	 * @param name the name of the results.
	 * @param ownerProject the project that owns the results.
	 * @param criticalGenes the critical regulatory genes.
	 */
	public CriticalRegulatotyGenesBox(String name, Project ownerProject, CriticalRegulatoryGenesResults criticalGenes) {
		super(name);
		// Both references are stored as given, with no null check or copy.
		this.ownerProject = ownerProject;
		this.criticalGenes = criticalGenes;
	}

	/**
	 * @return the critical regulatory genes.
	 */
	public CriticalRegulatoryGenesResults getCriticalGenesResults() {
		return criticalGenes;
	}

	/**
	 * @return the project that owns the critical genes.
	 */
	public Project getOwnerProject() {
		return ownerProject;
	}

	@Override
	public String toString() {
		// Returns the name, so combo boxes such as the one in CriticalRegulatoryGenesFilterAibench
		// list the box by its name.
		return getName();
	}
}
