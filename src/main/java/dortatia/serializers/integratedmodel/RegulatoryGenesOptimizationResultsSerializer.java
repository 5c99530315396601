/*
 * Saves a regulatory gene knockout optimization result box, with every simulation it holds, to one
 * structure file and rebuilds the box from that file. buildAndSerialize stores the box-level data
 * (name, objective functions, fitness map, optimization definitions, algorithm type, variables) as
 * contained fields. serializeResultMap then turns each simulation into its own nested structure,
 * keyed by its id in the simulation map, and links the model and environmental conditions of one
 * simulation on the parent. Loading reverses this: deserializeoptres walks the nested map,
 * rebuilds each simulation with deserialize and pairs it with the fitness list stored under the
 * same id.
 */
package dortatia.serializers.integratedmodel;

import integratedmodel.components.VariablesContainer;
import integratedmodel.model.IIntegratedStedystateModel;
import integratedmodel.simulation.components.RegulatoryGeneticConditions;
import integratedmodel.simulation.results.IntegratedSimulationResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jecoli.algorithm.AlgorithmTypeEnum;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;
import metabolic.simulation.components.FluxValueMap;
import metabolic.simulation.components.GeneticConditions;
import metabolic.simulation.components.SteadyStateSimulationResult;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.InvalidElementListException;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IOptimizationResult;
import optflux.core.operations.GenericOperation;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.SerializeOptFluxStructure;
import optflux.core.saveloadproject.SerializerNotRegistered;
import optflux.core.saveloadproject.abstractions.AbstractBuilder;
import optflux.core.saveloadproject.abstractions.ISerializer;
import optflux.core.saveloadproject.serializers.UnsuportedModelTypeException;

import dortatia.datatypes.solutions.RegulatoryGeneKnockoutOptimizationResultBox;

import optimization.controlcenter.subcomponents.OptimizationDefinitionsContainer;
import optimization.results.IntegratedOptimizationResult;

import solvers.lp.LPSolutionType;

import utilities.datastructures.map.MapStringNum;
import utilities.io.FileUtils;

public class RegulatoryGenesOptimizationResultsSerializer extends AbstractBuilder<RegulatoryGeneKnockoutOptimizationResultBox>{

	/**
	 * The prefix starts each saved file name, e.g. "REGOPT.<converted name>.ss".
	 */
	private static final String PREFIX = "REGOPT";
	//strings for the saveloadproject
	private static final String NAME = "NAME";
	/**
	 * Keys without the INTSIM_ prefix are written once per file on the parent structure; the
	 * INTSIM_ keys are reused inside each per-simulation structure, and because every simulation
	 * gets its own structure they never collide.
	 */
	private static final String REGOPT_ALGORITHM_TYPE = "REGOPT_ALGORITHM_TYPE";
	private static final String REGOPT_ALGORITHM = "REGOPT_ALGORITHM";
	private static final String REGOPT_OBJECTIVE_FUNCTIONS = "REGOPT_OBJECTIVE_FUNCTIONS";
	private static final String REGOPT_FITNESSES_MAP = "REGOPT_FITNESSES_MAP";
	private static final String REGOPT_RESULTS = "REGOPT_RESULTS";
	private static final String REGOPT_OPTDEFCONT = "REGOPT_OPTDEFCONT";
	protected static final String REGOPT_VARIABLESCONTAINER = "REGOPT_VARIABLESCONTAINER";
	private static final String REGOPT_ENVCOND = "REGOPT_ENVCOND";
	private static final String INTSIM_MODEL = "INTSIM_MODEL";
	protected static final String INTSIM_GENCOND = "INTSIM_GENCOND";    
	protected static final String INTSIM_OLDGENCOND = "INTSIM_OLDGENCOND";
	protected static final String INTSIM_METHOD = "INTSIM_METHOD";
	protected static final String INTSIM_METABOLICMETHOD = "INTSIM_METABOLICMETHOD";
	protected static final String INTSIM_FLUXVALUES = "INTSIM_FLUXVALUES";
	protected static final String INTSIM_REACTIONINFO = "INTSIM_REACTIONINFO";
	protected static final String INTSIM_METABOLITEINFO = "INTSIM_METABOLITEINFO";
	protected static final String INTSIM_SOLVEROUT = "INTSIM_SOLVEROUT";
	protected static final String INTSIM_OFVALUE = "INTSIM_OFVALUE";
	protected static final String INTSIM_OFSTRING = "INTSIM_OFSTRING";
	/**
	 * The key string includes the trailing space inside the quotes; both writing and reading use
	 * this constant, so its value must stay the same for saved files to load.
	 */
	protected static final String INTSIM_LPSOLUTIONTYPE = "INTSIM_LPSOLUTIONTYPE ";
	protected static final String INTSIM_VARIABLESCONTAINER = "INTSIM_VARIABLESCONTAINER";
	protected static final String INTSIM_ATRACTOR = "INTSIM_ATRACTOR";

	/**
	 * Default constructor
	 */
	public RegulatoryGenesOptimizationResultsSerializer() {
		this(null);
	}

	/**
	 * Constructor with custom serializer
	 * 
	 * @param serializer
	 */
	public RegulatoryGenesOptimizationResultsSerializer(ISerializer<SerializeOptFluxStructure> serializer) {
		this.setSerializer(serializer);
	}
	
	/**
	 * Same path scheme as remove, but relative here, with the workspace prefixed only when the
	 * File is created.
	 */
	@Override
	public void buildAndSerialize(RegulatoryGeneKnockoutOptimizationResultBox obj) throws Exception {
		// Obtaining id of current project
		String projectId = obj.getOwnerProject().getProjectFolderName();
		//Nome do ficheiro ( 1 ficheiro por datatype)
		String file = SaveLoadManager.SYSTEM_SEPARATOR+projectId+SaveLoadManager.SYSTEM_SEPARATOR
				+SaveLoadManager.BASE_DATATYPE_FOLDER+SaveLoadManager.SYSTEM_SEPARATOR+getPrefix()+"."
				+convertName(obj.getName())+".ss";
		
		SerializeOptFluxStructure ss = SerializeOptFluxStructure.createEmptyStructure();
		
		//obten o resultado
		IntegratedOptimizationResult res = obj.getOptimizationResult();
		//obtens as simulações do resultado
		Map<String,SteadyStateSimulationResult> sims = res.getSimulationMap();
		
		//serializas os campos
		ss.putContainedField(NAME, obj.getName());
		// The fitness map is keyed by simulation id, which is how deserializeoptres later pairs
		// each rebuilt simulation with its fitness values.
		ss.putContainedField(REGOPT_OBJECTIVE_FUNCTIONS, obj.getOptimizationResult().getObjectiveFunctionsList());
		ss.putContainedField(REGOPT_FITNESSES_MAP , obj.getOptimizationResult().getFitnessesMap() );
		ss.putContainedField(REGOPT_OPTDEFCONT, obj.getOptimizationDefinitionsContainer() );
		ss.putContainedField(REGOPT_ALGORITHM_TYPE, obj.getAlgorithmType() );
		ss.putContainedField(REGOPT_VARIABLESCONTAINER, obj.getVarscontainer());
		
		//serializar as simulações
		Map<String,SerializeOptFluxStructure> mapRes = serializeResultMap(sims,ss);
		
		// The nested structures are stored together as one contained map; by this point
		// serializeResultMap has already added the model and environmental-condition links to ss.
		ss.putContainedField(REGOPT_RESULTS, mapRes);		
		
		// getWorkspace() is prepended because file starts with the separator.
		this.getSerializer().serialize( ss, new File(this.getWorkspace()+file));
	}
	
	/**
	 * Needs a non-empty map: the first value is read before the loop, and next() on an empty
	 * iterator throws NoSuchElementException. The links come from that one simulation only, so all
	 * simulations are stored as sharing its model and conditions; with ids a and b, ret holds a
	 * and b, and baseSS links the one the iterator yields first.
	 */
	private Map<String, SerializeOptFluxStructure> serializeResultMap(
			Map<String, SteadyStateSimulationResult> sims, SerializeOptFluxStructure baseSS) {
		//criar a estrutura para os resultados
		Map<String,SerializeOptFluxStructure> ret = new HashMap<String, SerializeOptFluxStructure>();
		SteadyStateSimulationResult res = sims.values().iterator().next();
		
		//serializar cada simulação
		for(String id : sims.keySet()){
			SteadyStateSimulationResult data = sims.get(id);
			ret.put(id, serializeSimulation(data));
		}
		//guardar o objecto que este usa.. o modelo e as condições ambientais (partilhadas pelea simulação)
		baseSS.putLinkedField(REGOPT_ENVCOND, res.getEnvironmentalConditions());
		baseSS.putLinkedField(INTSIM_MODEL, res.getModel());
		
		return ret;
	}

	private SerializeOptFluxStructure serializeSimulation(SteadyStateSimulationResult data) {
		// Each simulation must be an IntegratedSimulationResult; a plain steady-state result fails
		// this cast with ClassCastException.
		IntegratedSimulationResult integratedresult = (IntegratedSimulationResult)data;
		// The model and environmental conditions are left out of the nested structure; they are
		// linked once on the parent and passed back in on load.
		SerializeOptFluxStructure ss = SerializeOptFluxStructure.createEmptyStructure();
		
		ss.putContainedField(INTSIM_GENCOND, integratedresult.getGeneticConditions());
		ss.putContainedField(INTSIM_OLDGENCOND, integratedresult.getOldRegulatoryGeneticConditions());
		ss.putContainedField(INTSIM_METHOD, integratedresult.getMethod());
		ss.putContainedField(INTSIM_METABOLICMETHOD, integratedresult.getMetSimulMethod());
		ss.putContainedField(INTSIM_FLUXVALUES, integratedresult.getFluxValues());
		ss.putContainedField(INTSIM_REACTIONINFO, integratedresult.getComplementaryInfoReactions());
		ss.putContainedField(INTSIM_METABOLITEINFO, integratedresult.getComplementaryInfoMetabolites());
		ss.putContainedField(INTSIM_SOLVEROUT, integratedresult.getSolverOutput());
		ss.putContainedField(INTSIM_OFVALUE, integratedresult.getOFvalue());
		ss.putContainedField(INTSIM_OFSTRING,integratedresult.getOFString());
		ss.putContainedField(INTSIM_LPSOLUTIONTYPE, integratedresult.getSolutionType());
		ss.putContainedField(INTSIM_VARIABLESCONTAINER, integratedresult.getInitialUsedVariablesContainer());
		ss.putContainedField(INTSIM_ATRACTOR, integratedresult.getRegulatoryAtractor());
		
		
		return ss;
	}

	@Override
	public RegulatoryGeneKnockoutOptimizationResultBox deserializeAndBuild(
			File file, Map<String, Object> dependentObjects) throws IOException,
			ClassNotFoundException, UnsuportedModelTypeException, SerializerNotRegistered {
		// The map must hold the model box under SaveLoadManager.MODEL_BOX, or the getOwnerProject
		// call below throws NullPointerException.
		SerializeOptFluxStructure ss = this.loadStructure(file.getAbsolutePath());
		ModelBox<?> modelBox = (ModelBox<?>)dependentObjects.get(SaveLoadManager.MODEL_BOX);
		Project ownerProject = modelBox.getOwnerProject();
		
		// The model box's model must be an integrated steady-state model for this cast to succeed;
		// a ClassCastException is not caught by putInProject.
		IntegratedOptimizationResult RegOptRes = deserializeoptres(ss, dependentObjects, (IIntegratedStedystateModel) modelBox.getModel());
		String id = (String) dependentObjects.get(ss.getUID(NAME));
		AlgorithmTypeEnum algorithmType = (AlgorithmTypeEnum) dependentObjects.get(ss.getUID(REGOPT_ALGORITHM_TYPE));
		OptimizationDefinitionsContainer optdefcont = (OptimizationDefinitionsContainer) dependentObjects.get(ss.getUID(REGOPT_OPTDEFCONT));
		VariablesContainer varscont = (VariablesContainer) dependentObjects.get(ss.getUID(REGOPT_VARIABLESCONTAINER));
		// The box takes its project from the model box, so the result joins whichever project owns
		// the supplied model.
		RegulatoryGeneKnockoutOptimizationResultBox resultsBox = new RegulatoryGeneKnockoutOptimizationResultBox(id, ownerProject, RegOptRes);
		resultsBox.setAlgorithmType(algorithmType);
		resultsBox.setOptimizationDefinitionsContainer(optdefcont);
		resultsBox.setVarscontainer(varscont);
		
		return resultsBox;
	}

	/**
	 * Reads the optimization-level fields through the parent structure's UIDs in dependentObjects,
	 * but reads each simulation's fields directly from its nested structure.
	 */
	private IntegratedOptimizationResult deserializeoptres(
			SerializeOptFluxStructure ss, Map<String, Object> dependentObjects, IIntegratedStedystateModel model) {
		// The optimization result's model comes from this lookup, while the rebuilt simulations
		// use the model parameter.
		ModelBox<?> modelBox = (ModelBox<?>)dependentObjects.get(SaveLoadManager.getInstance().getMODEL_BOX());
		
		
		// The environmental conditions are resolved once and shared by every rebuilt simulation.
		EnvironmentalConditions ec = (EnvironmentalConditions) dependentObjects.get(ss.getUID(REGOPT_ENVCOND));
		
		// These casts are unchecked, so a wrong element type only surfaces when the values are
		// used later.
		Map<String, ArrayList<Double>> fitnesses = (Map<String, ArrayList<Double>>) 
		dependentObjects.get(ss.getUID(REGOPT_FITNESSES_MAP));
        List<IObjectiveFunction> objFunctions =  (List<IObjectiveFunction>) 
        dependentObjects.get(ss.getUID(REGOPT_OBJECTIVE_FUNCTIONS));
        
        Map<String, SerializeOptFluxStructure> sim = (Map<String, SerializeOptFluxStructure>) 
        dependentObjects.get(ss.getUID(REGOPT_RESULTS));
		
		IntegratedOptimizationResult ret = new IntegratedOptimizationResult((IIntegratedStedystateModel) modelBox.getModel(),
				objFunctions);
		
		
		
		// A missing REGOPT_RESULTS entry leaves sim null and this loop throws
		// NullPointerException; each key of sim is also the lookup key for the fitness map.
		for(String id : sim.keySet()){
			SerializeOptFluxStructure sss = sim.get(id);
			
			IntegratedSimulationResult s = deserialize(sss,model,ec);
			
			
			
			// If no fitness list is stored under this id, null is added together with the
			// simulation.
			ArrayList<Double> fitness = fitnesses.get(id);
			ret.addOptimizationResult(s, fitness);
	
		}
		return ret;

	}

	/**
	 * Unlike the top-level fields, these values come from the nested structure's own contained
	 * map, indexed by the UID that structure recorded for each key.
	 */
	private IntegratedSimulationResult deserialize(SerializeOptFluxStructure ss, IIntegratedStedystateModel model, EnvironmentalConditions ec) {
		
		GeneticConditions genCond = (GeneticConditions) ss.getContained().get(ss.getUID( INTSIM_GENCOND ));
		RegulatoryGeneticConditions oldgenCond = (RegulatoryGeneticConditions) ss.getContained().get(ss.getUID( INTSIM_OLDGENCOND));
		String integratedmethod = (String) ss.getContained().get( ss.getUID( INTSIM_METHOD ));
		String metabolicmethod = (String) ss.getContained().get( ss.getUID( INTSIM_METABOLICMETHOD ));
		FluxValueMap values = (FluxValueMap) ss.getContained().get( ss.getUID( INTSIM_FLUXVALUES ));
		@SuppressWarnings("unchecked")
		Map<String, MapStringNum> compRI = (Map<String, MapStringNum>) ss.getContained().get( ss.getUID( INTSIM_REACTIONINFO ));
		@SuppressWarnings("unchecked")
		Map<String, MapStringNum> compMI = (Map<String, MapStringNum>) ss.getContained().get( ss.getUID( INTSIM_METABOLITEINFO ));
		String solverOut = (String) ss.getContained().get( ss.getUID( INTSIM_SOLVEROUT ));
		String ofString = (String) ss.getContained().get( ss.getUID( INTSIM_OFSTRING ));
		Double OFvalue = (Double) ss.getContained().get( ss.getUID( INTSIM_OFVALUE ));
		LPSolutionType solutionType =(LPSolutionType) ss.getContained().get( ss.getUID( INTSIM_LPSOLUTIONTYPE ));
		VariablesContainer vars = (VariablesContainer) ss.getContained().get( ss.getUID( INTSIM_VARIABLESCONTAINER ));
		@SuppressWarnings("unchecked")
		ArrayList<ArrayList<Boolean>> atractor= (ArrayList<ArrayList<Boolean>>) ss.getContained().get( ss.getUID( INTSIM_ATRACTOR ));
		
		// The model and environmental conditions come from the caller rather than from the nested
		// structure, where they were never stored.
		IntegratedSimulationResult result = new IntegratedSimulationResult(model, 
				ec, genCond, integratedmethod, values, solverOut, OFvalue, ofString, 
				solutionType, atractor, vars, metabolicmethod);
		// These three values are not passed to the constructor and are restored through setters
		// after it.
		result.setComplementaryInfoMetabolites(compMI);
		result.setComplementaryInfoReactions(compRI);
		result.setOldRegulatoryGeneticConditions(oldgenCond);
		
		return  result;
		
	}

	@Override
	public void remove(RegulatoryGeneKnockoutOptimizationResultBox obj) {
		// Obtaining id of current project
		String projectId = obj.getOwnerProject().getProjectFolderName();
		//Nome do ficheiro ( 1 ficheiro por datatype)
		String file = this.getWorkspace()+SaveLoadManager.SYSTEM_SEPARATOR+projectId+SaveLoadManager.SYSTEM_SEPARATOR
				+SaveLoadManager.BASE_DATATYPE_FOLDER+SaveLoadManager.SYSTEM_SEPARATOR+getPrefix()+"."
				+convertName(obj.getName())+".ss";
		// The path is rebuilt from the current name and project folder, so it reaches the saved
		// file only if both are unchanged since saving.
		FileUtils.remove(file);
	}

	/**
	 * Label of the project list that putInProject adds rebuilt optimization results to.
	 */
	public String getListName() {
		return "Regulatory Genes Optimization";
	}

	public void putInProject(Project p, File file,
			Map<String, Object> dependentObjects) {
		IOptimizationResult res = null;
			// Any of the four checked load exceptions is printed and leaves res null, so the add
			// step below is skipped and the project is unchanged.
			try {
				res = deserializeAndBuild(file,dependentObjects);
			} catch (IOException e1) {
				
				e1.printStackTrace();
			} catch (ClassNotFoundException e1) {
				
				e1.printStackTrace();
			} catch (UnsuportedModelTypeException e1) {
				
				e1.printStackTrace();
			} catch (SerializerNotRegistered e) {
				
				e.printStackTrace();
			} 
		try {
			if( res != null)
				GenericOperation.addOptimizationResult(p, RegulatoryGeneKnockoutOptimizationResultBox.class, res, getListName());
		} catch (InvalidElementListException e) {
			// If the project rejects the list, the error is printed and the loaded result is
			// dropped.
			e.printStackTrace();
		}
		
	}

	public String getPrefix() {
		return PREFIX;
	}

}
