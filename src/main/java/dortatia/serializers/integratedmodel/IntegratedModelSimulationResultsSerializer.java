/*
 * Saves one integrated (regulatory plus metabolic) simulation result box to a structure file in
 * the project's datatype folder, and rebuilds the box from that file. buildAndSerialize copies
 * each part of the result into a SerializeOptFluxStructure under a fixed key. The model and
 * environmental conditions are stored as links and everything else as contained values.
 * deserializeAndBuild looks up each key's UID in the supplied object map and passes the values
 * into a new IntegratedSimulationResult. remove deletes the file at the same path, and
 * putInProject loads a file and adds the rebuilt box to a project.
 */
package dortatia.serializers.integratedmodel;

import integratedmodel.components.VariablesContainer;
import integratedmodel.simulation.components.RegulatoryGeneticConditions;
import integratedmodel.simulation.results.IntegratedSimulationResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import metabolic.simulation.components.FluxValueMap;
import metabolic.simulation.components.GeneticConditions;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.InvalidElementListException;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.ISimulationResult;
import optflux.core.operations.GenericOperation;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.SerializeOptFluxStructure;
import optflux.core.saveloadproject.SerializerNotRegistered;
import optflux.core.saveloadproject.abstractions.AbstractBuilder;
import optflux.core.saveloadproject.abstractions.ISerializer;
import optflux.core.saveloadproject.serializers.UnsuportedModelTypeException;

import dortatia.datatypes.solutions.IntegratedNetworkSimulationResultBox;

import solvers.lp.LPSolutionType;

import utilities.datastructures.map.MapStringNum;
import utilities.io.FileUtils;

/**
 * Class responsible for serializing and deserializing integrated model simulation results
 *
 */
public class IntegratedModelSimulationResultsSerializer extends
		AbstractBuilder<IntegratedNetworkSimulationResultBox> {
	/**
	 * Prefix that will identify the files
	 */
	protected static final String PREFIX = "intSim";
	
	/**
	 * Static strings for the saveloadproject
	 */
	protected static final String NAME = "NAME";
	/**
	 * These strings are the field keys in the stored structure; deserializeAndBuild reads with the
	 * same constants that buildAndSerialize writes, so changing a value stops files written with
	 * the old value from loading that field.
	 */
	protected static final String MODEL = "MODEL";
	protected static final String ENVCOND = "ENVCOND";
	protected static final String GENCOND = "GENCOND";    
	protected static final String OLDGENCOND = "OLDGENCOND";
	protected static final String METHOD = "METHOD";
	protected static final String METABOLICMETHOD = "METABOLICMETHOD";
	protected static final String FLUXVALUES = "FLUXVALUES";
	protected static final String REACTIONINFO = "REACTIONINFO";
	protected static final String METABOLITEINFO = "METABOLITEINFO";
	protected static final String SOLVEROUT = "SOLVEROUT";
	protected static final String OFVALUE = "OFVALUE";
	protected static final String OFSTRING = "OFSTRING";
	protected static final String LPSOLUTIONTYPE = "LPSOLUTIONTYPE";
	protected static final String VARIABLESCONTAINER = "VARIABLESCONTAINER";
	protected static final String ATRACTOR = "ATRACTOR";

	/**
	 * Default constructor
	 */
	public IntegratedModelSimulationResultsSerializer() {
		this(null);
	}

	/**
	 * Constructor with custom serializer
	 * 
	 * @param serializer
	 */
	public IntegratedModelSimulationResultsSerializer(ISerializer<SerializeOptFluxStructure> serializer) {
		this.setSerializer(serializer);
	}
	
	/**
	 * The path is built relative here and the workspace is prefixed only when the File is created;
	 * for a result named R in project folder P it becomes workspace + sep + P + sep + datatype
	 * folder + sep + "intSim." + convertName(R) + ".ss", the same path that remove rebuilds.
	 */
	@Override
	public void buildAndSerialize(IntegratedNetworkSimulationResultBox obj) throws Exception {
		// Obtaining id of current project
		String projectId = obj.getOwnerProject().getProjectFolderName();
		//Nome do ficheiro ( 1 ficheiro por datatype)
		String file = SaveLoadManager.SYSTEM_SEPARATOR+projectId+SaveLoadManager.SYSTEM_SEPARATOR
				+SaveLoadManager.BASE_DATATYPE_FOLDER+SaveLoadManager.SYSTEM_SEPARATOR+getPrefix()+"."
				+convertName(obj.getName())+".ss";
		
		// criar a estrutura
		SerializeOptFluxStructure ss = SerializeOptFluxStructure.createEmptyStructure();
		IntegratedSimulationResult res = obj.getSimulationResult();
		
		
		// The model and environmental conditions go in as links, so the structure refers to them
		// rather than containing them; on load the model is taken from the model box instead of
		// from this field.
		ss.putLinkedField(MODEL, res.getModel());
		ss.putLinkedField(ENVCOND, res.getEnvironmentalConditions());
		ss.putContainedField(GENCOND, res.getGeneticConditions());
		ss.putContainedField(OLDGENCOND, res.getOldRegulatoryGeneticConditions());
		ss.putContainedField(METHOD, res.getMethod());
		ss.putContainedField(METABOLICMETHOD, res.getMetSimulMethod());
		ss.putContainedField(FLUXVALUES, res.getFluxValues());
		ss.putContainedField(REACTIONINFO, res.getComplementaryInfoReactions());
		ss.putContainedField(METABOLITEINFO, res.getComplementaryInfoMetabolites());
		ss.putContainedField(SOLVEROUT, res.getSolverOutput());
		ss.putContainedField(OFVALUE, res.getOFvalue());
		ss.putContainedField(OFSTRING,res.getOFString());
		// The box name is stored with the result fields and becomes the id of the rebuilt box on
		// load.
		ss.putContainedField(NAME, obj.getName());
		ss.putContainedField(LPSOLUTIONTYPE, res.getSolutionType());
		ss.putContainedField(VARIABLESCONTAINER, res.getInitialUsedVariablesContainer());
		ss.putContainedField(ATRACTOR, res.getRegulatoryAtractor());
		
		// The workspace is prepended here because file starts with the separator rather than a
		// root.
		this.getSerializer().serialize( ss, new File(this.getWorkspace()+file));
	}

	/**
	 * The map must hold the model box under SaveLoadManager.MODEL_BOX; without it modelBox is null
	 * and the getModel call below throws NullPointerException.
	 */
	@Override
	public IntegratedNetworkSimulationResultBox deserializeAndBuild(File file,
			Map<String, Object> referencedObjects) throws IOException,
			ClassNotFoundException, UnsuportedModelTypeException, SerializerNotRegistered {
		ModelBox<?> modelBox = (ModelBox<?>)referencedObjects.get(SaveLoadManager.MODEL_BOX);
		
		
		SerializeOptFluxStructure ss = this.loadStructure(file.getAbsolutePath());
		
		// The cast requires a steady-state model; any other type throws ClassCastException, which
		// putInProject does not catch.
		ISteadyStateModel model = (ISteadyStateModel) modelBox.getModel();
		
		EnvironmentalConditions envCond = null;
		// A failure while resolving the environmental conditions is printed and leaves envCond
		// null, so the result is still built, just without conditions.
		try{
			envCond = (EnvironmentalConditions)referencedObjects.get(ss.getUID(ENVCOND));
		}catch(Exception e){e.printStackTrace();}
		// Each field is resolved the same way: the UID recorded for the key in the structure
		// indexes the referenced-object map, and a key with no entry yields null.
		GeneticConditions genCond = (GeneticConditions) referencedObjects.get(ss.getUID(GENCOND));
		RegulatoryGeneticConditions oldgenCond = (RegulatoryGeneticConditions) referencedObjects.get(ss.getUID(OLDGENCOND));
		String method = (String) referencedObjects.get(ss.getUID(METHOD));
		String metabolicmethod = (String) referencedObjects.get(ss.getUID(METABOLICMETHOD));
		FluxValueMap values = (FluxValueMap) referencedObjects.get(ss.getUID(FLUXVALUES));
		@SuppressWarnings("unchecked")
		Map<String, MapStringNum> compRI = (Map<String, MapStringNum>) referencedObjects.get(ss.getUID(REACTIONINFO));
		@SuppressWarnings("unchecked")
		Map<String, MapStringNum> compMI = (Map<String, MapStringNum>) referencedObjects.get(ss.getUID(METABOLITEINFO));
		String solverOut = (String) referencedObjects.get(ss.getUID(SOLVEROUT));
		String ofString = (String) referencedObjects.get(ss.getUID(OFSTRING));
		// OFvalue is a boxed Double, so a missing objective value stays null instead of failing
		// the cast.
		Double OFvalue = (Double) referencedObjects.get(ss.getUID(OFVALUE));
		String id = (String) referencedObjects.get(ss.getUID(NAME));
		LPSolutionType solutionType =(LPSolutionType) referencedObjects.get(ss.getUID(LPSOLUTIONTYPE));
		VariablesContainer vars = (VariablesContainer) referencedObjects.get(ss.getUID(VARIABLESCONTAINER));
		@SuppressWarnings("unchecked")
		ArrayList<ArrayList<Boolean>> atractor= (ArrayList<ArrayList<Boolean>>) referencedObjects.get(ss.getUID(ATRACTOR));
				
		// The complementary info maps and the old regulatory conditions are not passed to the
		// constructor and are set right after it.
		IntegratedSimulationResult result = new IntegratedSimulationResult(model, 
				envCond, genCond, method, values, solverOut, OFvalue, ofString, 
				solutionType, atractor, vars, metabolicmethod);
		result.setComplementaryInfoMetabolites(compMI);
		result.setComplementaryInfoReactions(compRI);
		result.setOldRegulatoryGeneticConditions(oldgenCond);
		
		
		// The box takes its project from the model box, not from the file, so the result joins
		// whichever project owns the supplied model.
		return new IntegratedNetworkSimulationResultBox(id, 
				modelBox.getOwnerProject(), result);
	}

	@Override
	public void remove(IntegratedNetworkSimulationResultBox obj) {
		// Obtaining id of current project
		String projectId = obj.getOwnerProject().getProjectFolderName();
		// remove rebuilds the save path with the workspace prefixed up front, so it reaches the
		// saved file only while the name and project folder match those used when saving.
		String file = this.getWorkspace()+SaveLoadManager.SYSTEM_SEPARATOR+projectId+SaveLoadManager.SYSTEM_SEPARATOR
				+SaveLoadManager.BASE_DATATYPE_FOLDER+SaveLoadManager.SYSTEM_SEPARATOR+getPrefix()+"."
						+convertName(obj.getName())+".ss";
		
		FileUtils.remove(file);
	}

	/**
	 * Label of the project list that putInProject adds rebuilt results to.
	 */
	public String getListName() {
		return "Integrated Model Simulation";
	}

	public void putInProject(Project p, File file,
			Map<String, Object> dependentObjects) {
		// Any of the four checked load exceptions is printed and leaves res null, so the add step
		// is skipped and the project is unchanged.
		ISimulationResult res = null;
		try {
			res = deserializeAndBuild(file,dependentObjects);
		} catch (UnsuportedModelTypeException e1) {
		
			e1.printStackTrace();
		} catch (IOException e1) {
		
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
		
			e1.printStackTrace();
		} catch (SerializerNotRegistered e) {
			
			e.printStackTrace();
		} 
		
		try {
			if (res!= null)
				GenericOperation.addSimulationResult(p, IntegratedNetworkSimulationResultBox.class, res, getListName());
				
		} catch (InvalidElementListException e) {
			// If the project rejects the list, the error is printed and the loaded result is
			// dropped.
			e.printStackTrace();
		}
			
	}

	/**
	 * The prefix also starts each saved file name, e.g. "intSim.<converted name>.ss".
	 */
	public String getPrefix() {
		
		return PREFIX;
	}

}
