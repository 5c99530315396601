/*
 * Reads a metabolic model from SBML and regulatory rules from a CSV file, merges them into one
 * integrated steady-state model, and runs a pFBA simulation on it whose objective value is
 * printed. It then runs a gene knockout search over the same model with a BPCY objective and an
 * edited copy of the model's variables. Each solution is printed with its fitness. Construction
 * must follow the shown order: the metabolic container is trimmed, the regulatory rules are read
 * and attached, the model is converted and boxed, and only then are simulation and optimization
 * run.
 */
package tests;

import container.Container;
import container.IntegratedMRContainer;
import container.RegulatoryContainer;
import container.io.readers.JSBMLReader;
import container.io.readers.regulatorynetwork.AbstractRegulatoryNetworkModelReader;
import container.io.readers.regulatorynetwork.CSVRegulatoryNetworkModelReader;
import container.io.readers.regulatorynetwork.auxiliar.RegModelInfoContainer;

import converters.ConvertToIntegratedModel;

import integratedmodel.components.VariablesContainer;
import integratedmodel.model.IIntegratedStedystateModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import jecoli.algorithm.AlgorithmTypeEnum;
import jecoli.algorithm.components.terminationcriteria.ITerminationCriteria;
import jecoli.algorithm.components.terminationcriteria.NumFunctionEvaluationsListenerHybridTerminationCriteria;

import metabolic.optimization.objectivefunctions.BPCYObjectiveFunction;
import metabolic.optimization.objectivefunctions.interfaces.IObjectiveFunction;
import metabolic.simulation.components.SimulationSteadyStateControlCenter;
import metabolic.simulation.components.SteadyStateSimulationResult;

import dortatia.datatypes.integratedmodel.IntegratedSteadyStateModelBox;

import optimization.controlcenter.RegulatoryGeneKnockoutOptimizationControlCenter;
import optimization.results.IntegratedOptimizationResult;

import solvers.SolverType;

public class OptimizationTests {
	

	public static void main(String[] args) throws Exception {
		
		Set<String> removedreactions = new HashSet<>();
		Set<String> removedmetabolites = new HashSet<>();
		
		//Reaction or metabolite information of the model file that is not assigned to the regulatory rules
		HashSet<String> notassignedtypetoVariables =null;

		//Create a container with the regulatory model file layout
			int geneColumn=0;
			// The CSV rows are split on ";" into four fields: field 0 holds the gene id, field 1
			// the gene name and field 2 the rule.
			int ruleColumn=2;
			int geneNamesColumn=1;
			int totalColumns=4;
			String separator=";";		
		
 		RegModelInfoContainer regModelInfo = new RegModelInfoContainer(geneColumn, ruleColumn, geneNamesColumn, totalColumns, separator);
 		String modelfilepath="/home/user/Desktop/Models/Example_IntegratedModelToy/IntegratedModelToy/SBML_Metab_model.xml";
 		String auxmodelfilepath= "/home/user/Desktop/Models/Example_IntegratedModelToy/IntegratedModelToy/toy_reg_model.csv";
 		 // The reader gets the regulatory file and the column layout here, with null as the second
 		 // argument.
 		 AbstractRegulatoryNetworkModelReader reader =new CSVRegulatoryNetworkModelReader(new File(auxmodelfilepath), null, regModelInfo);
 		 JSBMLReader readerAux = new JSBMLReader(modelfilepath,"1",false);
 				
 		Container cont = new Container(readerAux);
 		
 		// Metabolites whose ids match .*_b are collected and removed from the metabolic container
 		// before it is wrapped, so the integrated model is built without them.
 		Set<String> met = cont.identifyMetabolitesIdByPattern(Pattern.compile(".*_b"));
 		cont.removeMetabolites(met);
 		
 		
 		IntegratedMRContainer regMRContainer = new IntegratedMRContainer(cont);
 		
 		
 		// The rules are read first, and the unknown variables and the RegulatoryContainer are then
 		// taken from that same reader. The regulatory container is attached to regMRContainer
 		// before the converter is built from it.
 		reader.setRegulatoryFile(new File(auxmodelfilepath));
	    reader.readRegulatoryRules();
	    
	    notassignedtypetoVariables = reader.getRemainingunknownVars();
	    RegulatoryContainer regcontainer = new RegulatoryContainer(reader);
	    regMRContainer.setRegcontainer(regcontainer);
		//Convert to a integrated model
 		ConvertToIntegratedModel converter  = new ConvertToIntegratedModel(regMRContainer);
 		IIntegratedStedystateModel regmodel = converter.convertToIntegratedModel();
		//Box model creation
 		IntegratedSteadyStateModelBox newmodelBox = new IntegratedSteadyStateModelBox(regmodel, regMRContainer);
 		
 		//testing simulation
		SimulationSteadyStateControlCenter cc = new SimulationSteadyStateControlCenter(null, null, newmodelBox.getModel(), "pFBA");
		cc.setSolver(SolverType.CLP);
		cc.setMaximization(true);
		
		
		SteadyStateSimulationResult result = cc.simulate();
		System.out.println(result.getOFvalue());
		//POSSIBLE OBJECTIVE FUNCTIONS
		List<IObjectiveFunction> objFunctions = new ArrayList<>();
		
	    // BPCY objective built from the reaction ids R_Biomass, R_P1 and R_Substrate; it is the
	    // only entry in the list given to the optimizer.
	    BPCYObjectiveFunction bpcy = new BPCYObjectiveFunction("R_Biomass", "R_P1", "R_Substrate");
		objFunctions.add(bpcy);
		
		
		
		
		//testing variables
		List<String> userVariablesTrue = new ArrayList<>();
		userVariablesTrue.add("R_Substrate>0");


		
		// The model's variables container is cloned and only the clone is edited; that clone is
		// what the optimization control center receives.
		VariablesContainer vars = (VariablesContainer) regmodel.getVariablescontainer().clone();
		
		// The cast to ArrayList succeeds because the list was created as one; the single condition
		// R_Substrate>0 is marked active.
		vars.setVariablesssToActive((ArrayList<String>) userVariablesTrue);
		
		
 		//testing optimization
		RegulatoryGeneKnockoutOptimizationControlCenter optCC =  new RegulatoryGeneKnockoutOptimizationControlCenter((IIntegratedStedystateModel) newmodelBox.getModel(), false, false, 6, AlgorithmTypeEnum.SPEA2, SolverType.CPLEX3, null, null,null,  objFunctions, "INTEGRATED_BRN" , "FBA", "BRNV",null,vars,null);
		optCC.setSolver(SolverType.CPLEX3);
		
		// The search stops after 20000 function evaluations. The archive is configured before run
		// is called.
		ITerminationCriteria terminationCriteria = new NumFunctionEvaluationsListenerHybridTerminationCriteria(  20000);
		optCC.setTerminationCriteria(terminationCriteria);
		optCC.configureDefaultArchive();        
		IntegratedOptimizationResult res = optCC.run();
		
		
		// Each key of the fitness map names a solution, and the same key fetches its simulation
		// result. The printed line is its genetic conditions, a tab, then its fitness values.
		for ( String string :res.getFitnessesMap().keySet()) {
			System.out.println(res.getSimulationResult(string).getGeneticConditions()  + "\t" +res.getFitnessesMap().get(string));
		}

	}

}
