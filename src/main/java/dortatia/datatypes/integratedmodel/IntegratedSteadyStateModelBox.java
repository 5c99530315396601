package dortatia.datatypes.integratedmodel;

import container.IntegratedMRContainer;

import es.uvigo.ei.aibench.core.datatypes.annotation.Clipboard;
import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import integratedmodel.model.IIntegratedStedystateModel;
import integratedmodel.model.IntegratedSteadyStateModel;

import optflux.core.datatypes.model.SteadyStateGeneReactionModelBox;
import optflux.core.datatypes.project.Project;

import dortatia.datatypes.regulatorynetwork.RegulatoryModelBox2;

/**
 * A class that holds the integrated model plus the steady states model.
 * @see IIntegratedStedystateModel
 */
@Datatype(structure = Structure.COMPLEX,namingMethod = "getName",setNameMethod = "setName")
public class IntegratedSteadyStateModelBox extends SteadyStateGeneReactionModelBox {

    private static final long serialVersionUID = 1L;

    /**
     * The regulatory model box.
     */
    protected RegulatoryModelBox2 regulatorymodel;

    /**
     * Constructor for the class.
     * 
     * @param regulatorymodel an integrated model.
     * @param container the information container as a IntegratedMRContainer object.
     */
    public IntegratedSteadyStateModelBox(IIntegratedStedystateModel regulatorymodel, IntegratedMRContainer container) {
        // The superclass builds the metabolic side from the same integrated model and container.
        // The regulatory box below reads the regulatory net and the regulatory part of that
        // container, so neither argument may be null.
        super(regulatorymodel,container);
        // Passes the ownerProject field as the superclass constructor left it, since this
        // constructor receives no project of its own.
        this.regulatorymodel = new RegulatoryModelBox2(regulatorymodel.getRegulatoryNet(),ownerProject,container.getRegcontainer());
        this.regulatorymodel.setName("Regulatory Model");
    }

    /**
     * Constructor for the class.
     * 
     * @param integratedmodel a integrated model.
     * @param proj the project where the integrated metabolic regulatory model will be added to the project issues.
     * @param container The information container of the metabolic model.
     */
    public IntegratedSteadyStateModelBox(IntegratedSteadyStateModel integratedmodel, Project proj,
            IntegratedMRContainer container) {
        // The project goes to both the superclass and the regulatory box, so both start with the
        // same owner.
        super(integratedmodel,proj,container);
        this.regulatorymodel = new RegulatoryModelBox2(integratedmodel.getRegulatoryNet(),proj,container.getRegcontainer());
        this.regulatorymodel.setName("Regulatory Model");
    }

    /**
     * Method that allow to access the regulatory model boxes held by this integrated metabolic and regulatory network model.
     * 
     * @return the regulatory model box held by this integrated metabolic and regulatory network model.
     */
    @Clipboard(name="Genes",order=7)
    public RegulatoryModelBox2 getRegulatoryBox2(){
    	return regulatorymodel;
    }

    /**
     * Method that allows to set the project that owns this system biology project.
     * 
     * @param ownerProject  the project that owns this system biology project.
     */
    @Override
	public void setOwnerProject(Project ownerProject){
		// Passes the new owner down to the regulatory box, which updates its rules and variables
		// too, so the whole tree reports one project.
		super.setOwnerProject(ownerProject);
		this.regulatorymodel.setOwnerProject(ownerProject);
	}


}
