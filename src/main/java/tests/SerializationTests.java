/*
 * Registers a serializer for each project and result data type with the SaveLoadManager singleton,
 * then loads a saved project from a folder. It prints the runtime class of every analysis result
 * and every optimization result it finds. Finally it picks the regulatory gene knockout
 * optimization results and casts the first one. Registration runs before loading so the
 * serializers are in place; failures in either stage are only printed.
 */
package tests;

import java.io.File;
import java.io.IOException;

import optflux.core.datatypes.generic.IElementList;
import optflux.core.datatypes.project.AnalysisElementList;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IAnalysisResult;
import optflux.core.datatypes.project.interfaces.IOptimizationResult;
import optflux.core.saveloadproject.CorruptProjectFileException;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.SerializerNotRegistered;
import optflux.core.saveloadproject.serializers.UnsuportedModelTypeException;
import optflux.simulation.datatypes.EnvironmentalConditionsDataType;
import optflux.simulation.datatypes.ReferenceFluxDistributionDatatype;
import optflux.simulation.datatypes.algorithm.fva.FVASolutionDataType;
import optflux.simulation.datatypes.algorithm.fva.FluxLimitsSolutionDataType;
import optflux.simulation.datatypes.criticality.CriticalGenesDataType;
import optflux.simulation.datatypes.criticality.CriticalReactionsDataType;
import optflux.simulation.datatypes.simulation.SteadyStateSimulationResultBox;
import optflux.simulation.saveload.serializers.CriticalGenesSerializer;
import optflux.simulation.saveload.serializers.CriticalReactionsSerializer;
import optflux.simulation.saveload.serializers.EConditionsSerializator;
import optflux.simulation.saveload.serializers.FVASolutionSerializer;
import optflux.simulation.saveload.serializers.FluxLimitsSolutionSerializer;
import optflux.simulation.saveload.serializers.ReferenceFluxDistributionSerializer;
import optflux.simulation.saveload.serializers.SimulationResultSerializer;

import dortatia.datatypes.regulatorynetwork.NodesValuesDataType;
import dortatia.datatypes.regulatorynetwork.RegulatoryNetworkSimulationResultsBOX;
import dortatia.datatypes.solutions.CriticalRegulatotyGenesBox;
import dortatia.datatypes.solutions.IntegratedNetworkSimulationResultBox;
import dortatia.datatypes.solutions.RegulatoryGeneKnockoutOptimizationResultBox;
import dortatia.serializers.IntegratedModelProjectSerializer;
import dortatia.serializers.integratedmodel.CriticalRegulatoryGenesResultsSerializer;
import dortatia.serializers.integratedmodel.IntegratedModelSimulationResultsSerializer;
import dortatia.serializers.integratedmodel.RegulatoryGenesOptimizationResultsSerializer;
import dortatia.serializers.regulatorynetwork.NodesValuesDataTypeSerializer;
import dortatia.serializers.regulatorynetwork.RegulatoryNetworkSimulationResultsSerializer;

public class SerializationTests {

	public static void main(String[] args) {

		// p stays null if loading throws, and nothing after the load call in that try runs.
		Project p = null;
		
		// One serializer instance per data type; each is paired with its class in the registration
		// block below.
		EConditionsSerializator ecs = new EConditionsSerializator();
		 SimulationResultSerializer srs = new SimulationResultSerializer();
		 CriticalGenesSerializer cgs = new CriticalGenesSerializer();
		CriticalReactionsSerializer  crs = new CriticalReactionsSerializer();
		FluxLimitsSolutionSerializer fls = new FluxLimitsSolutionSerializer();
		FVASolutionSerializer fvas = new FVASolutionSerializer();
		 ReferenceFluxDistributionSerializer fmSer = new ReferenceFluxDistributionSerializer();
		 IntegratedModelProjectSerializer intModelSer = new IntegratedModelProjectSerializer();
		 RegulatoryNetworkSimulationResultsSerializer regnetser = new RegulatoryNetworkSimulationResultsSerializer();
		 IntegratedModelSimulationResultsSerializer intmodelresser = new IntegratedModelSimulationResultsSerializer();
		 CriticalRegulatoryGenesResultsSerializer critreggenesser = new CriticalRegulatoryGenesResultsSerializer();
		 NodesValuesDataTypeSerializer nodegenesser = new NodesValuesDataTypeSerializer();
		 RegulatoryGenesOptimizationResultsSerializer regoptser = new RegulatoryGenesOptimizationResultsSerializer();
		// All registrations share one catch: if one throws, the rest of the block is skipped and
		// the stack trace is printed, but the loading step still runs. A type whose serializer is
		// missing at load time is reported through SerializerNotRegistered in the later catch.
		try {
			SaveLoadManager.getInstance().registerBuilder(EnvironmentalConditionsDataType.class, ecs);
			SaveLoadManager.getInstance().registerBuilder( SteadyStateSimulationResultBox.class, srs);
			SaveLoadManager.getInstance().registerBuilder( CriticalGenesDataType.class, cgs);
			SaveLoadManager.getInstance().registerBuilder( CriticalReactionsDataType.class, crs);
			SaveLoadManager.getInstance().registerBuilder( FluxLimitsSolutionDataType.class, fls);
			SaveLoadManager.getInstance().registerBuilder( FVASolutionDataType.class, fvas);
			SaveLoadManager.getInstance().registerBuilder( ReferenceFluxDistributionDatatype.class, fmSer);
			// The Project type itself is handled by the integrated-model project serializer, not
			// by a simulation serializer.
			SaveLoadManager.getInstance().registerBuilder( Project.class, intModelSer);
			SaveLoadManager.getInstance().registerBuilder( RegulatoryNetworkSimulationResultsBOX.class, regnetser);
			SaveLoadManager.getInstance().registerBuilder( IntegratedNetworkSimulationResultBox.class, intmodelresser);
			SaveLoadManager.getInstance().registerBuilder( CriticalRegulatotyGenesBox.class, critreggenesser);
			SaveLoadManager.getInstance().registerBuilder( NodesValuesDataType.class, nodegenesser);
			SaveLoadManager.getInstance().registerBuilder(RegulatoryGeneKnockoutOptimizationResultBox.class, regoptser);
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		try {
			
			// The whole project, with its stored results, is read from the given folder through
			// the same singleton that holds the registrations.
			p = SaveLoadManager.getInstance().getProjectFromFolder(new File("/home/user/RegWorkspace/toyReg"));
			// Analysis results come as a list of lists; the double loop prints the class of each
			// entry, which shows which data type each stored result was rebuilt as.
			AnalysisElementList<IElementList<IAnalysisResult>> list = p.getAnalysisResult();
			for (IElementList<IAnalysisResult> ele : list.getElementList()) {
				for (IAnalysisResult res : ele.getElementList()) {
					System.out.println(res.getClass());
				}
			}
			// Optimization results are nested the same way and printed with the same double loop.
			IElementList<IElementList<IOptimizationResult>> listOpt = p.getOptmizationResults();
			for (IElementList<IOptimizationResult> ele : listOpt.getElementList()) {
				for (IOptimizationResult res : ele.getElementList()) {
					System.out.println(res.getClass());
				}
			}
			// Keeps only optimization results of the knockout box class; the element at index 0 is
			// taken and cast straight to that class.
			IElementList<IOptimizationResult> optList  =    p.getOptimizationResultListByClass(RegulatoryGeneKnockoutOptimizationResultBox.class);
			RegulatoryGeneKnockoutOptimizationResultBox element =(RegulatoryGeneKnockoutOptimizationResultBox) optList.getElement(0);
			
		} catch (ClassNotFoundException | IOException | UnsuportedModelTypeException | CorruptProjectFileException
				| SerializerNotRegistered e) {
			// Any listed load failure is printed and main then returns without rethrowing, so the
			// program exits normally.
			e.printStackTrace();
		}
		
	}

}
