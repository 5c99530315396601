/*
 * Wires the integrated-model features into the host at plugin start-up. It adds two model readers
 * to the shared reader list, registers one save/load builder per project or result type with
 * SaveLoadManager, and installs a clipboard listener that turns the plugin's operations on or off.
 * After each clipboard change the listener recounts what the whole clipboard holds instead of
 * looking at the item added or removed, so the enabled set follows the clipboard's current
 * contents. A gene-reaction model alone unlocks only the project operation, while an integrated
 * model unlocks all eight operation IDs.
 */
package dortatia.lifecycle;

import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;
import es.uvigo.ei.aibench.core.clipboard.ClipboardListener;
import es.uvigo.ei.aibench.workbench.Workbench;

import optflux.core.datatypes.model.SteadyStateGeneReactionModelBox;
import optflux.core.datatypes.project.Project;
import optflux.core.saveloadproject.SaveLoadManager;

import dortatia.datatypes.integratedmodel.IntegratedSteadyStateModelBox;
import dortatia.datatypes.regulatorynetwork.NodesValuesDataType;
import dortatia.datatypes.regulatorynetwork.RegulatoryNetworkSimulationResultsBOX;
import dortatia.datatypes.solutions.CriticalRegulatotyGenesBox;
import dortatia.datatypes.solutions.IntegratedNetworkSimulationResultBox;
import dortatia.datatypes.solutions.RegulatoryGeneKnockoutOptimizationResultBox;
import dortatia.io.readers.OptfluxIntegratedFlatFilesModelReader;
import dortatia.io.readers.OptfluxIntegratedSBMLModelReader;
import dortatia.serializers.IntegratedModelProjectSerializer;
import dortatia.serializers.integratedmodel.CriticalRegulatoryGenesResultsSerializer;
import dortatia.serializers.integratedmodel.IntegratedModelSimulationResultsSerializer;
import dortatia.serializers.integratedmodel.RegulatoryGenesOptimizationResultsSerializer;
import dortatia.serializers.regulatorynetwork.NodesValuesDataTypeSerializer;
import dortatia.serializers.regulatorynetwork.RegulatoryNetworkSimulationResultsSerializer;

import org.platonos.pluginengine.PluginLifecycle;

import utils.iowizard.ReadersList2;

public class Lifecycle extends PluginLifecycle
{
	/**
	 * Runs when the plugin starts; the clipboard listener added at its end reacts only to changes
	 * made after that point, not to items already on the clipboard.
	 */
	public void start()
	{
		//Add reader to the ReadersList2		
		ReadersList2.getReadersList().addReader(new OptfluxIntegratedFlatFilesModelReader());
		ReadersList2.getReadersList().addReader(new OptfluxIntegratedSBMLModelReader());

		
		//Create serializers
		IntegratedModelProjectSerializer integratedproject=new IntegratedModelProjectSerializer();
		RegulatoryNetworkSimulationResultsSerializer regnetser=new RegulatoryNetworkSimulationResultsSerializer();
		IntegratedModelSimulationResultsSerializer intmodelresser=new IntegratedModelSimulationResultsSerializer();
		CriticalRegulatoryGenesResultsSerializer critreggenesser = new CriticalRegulatoryGenesResultsSerializer();
		NodesValuesDataTypeSerializer nodegenesser = new NodesValuesDataTypeSerializer();
		RegulatoryGenesOptimizationResultsSerializer regoptser=
					new RegulatoryGenesOptimizationResultsSerializer();

		//register serializers		
		try {
			// All six registrations share one try block, so an exception from any of them skips
			// the ones after it and is only printed; start() still goes on to install both
			// listeners. Project.class is mapped to the integrated-project serializer.
			SaveLoadManager.getInstance().registerBuilder(Project.class, integratedproject);
			SaveLoadManager.getInstance().registerBuilder(RegulatoryNetworkSimulationResultsBOX.class, regnetser);
			SaveLoadManager.getInstance().registerBuilder(IntegratedNetworkSimulationResultBox.class, intmodelresser);
			SaveLoadManager.getInstance().registerBuilder(CriticalRegulatotyGenesBox.class, critreggenesser);
			SaveLoadManager.getInstance().registerBuilder(NodesValuesDataType.class, nodegenesser);
			SaveLoadManager.getInstance().registerBuilder(RegulatoryGeneKnockoutOptimizationResultBox.class, regoptser);
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// Every callback of this window listener is empty, so it reacts to no window event.
		Workbench.getInstance().getMainFrame().addWindowListener(new java.awt.event.WindowListener()
		{
			public void windowActivated(java.awt.event.WindowEvent e)
			{
				
			}
			public void windowClosed(java.awt.event.WindowEvent e)
			{}
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				
			}
			public void windowDeactivated(java.awt.event.WindowEvent e)
			{}
			public void windowDeiconified(java.awt.event.WindowEvent e)
			{}
			public void windowIconified(java.awt.event.WindowEvent e)
			{}
			public void windowOpened(java.awt.event.WindowEvent e)
			{}
		});
		
				
		//Monitor clipboard changes
		Core.getInstance().getClipboard().addClipboardListener( 
		new ClipboardListener(){
			// Both model types are checked on every addition, whatever the added item is; the
			// project operation is enabled if either type is present.
			public void elementAdded(ClipboardItem item){				
				if(Core.getInstance().getClipboard().getItemsByClass(
						SteadyStateGeneReactionModelBox.class).size()>0){
					Core.getInstance().enableOperation("dortatia.operations.integratedmodel.IntegratedModelProjectID");
				}
				if(Core.getInstance().getClipboard().getItemsByClass(
						IntegratedSteadyStateModelBox.class).size()>0){
					// With an integrated model present, the project operation and the seven
					// analysis operations below are enabled; these ID strings must match exactly
					// the operation IDs that Core knows.
					Core.getInstance().enableOperation("dortatia.operations.integratedmodel.IntegratedModelProjectID");
					Core.getInstance().enableOperation("dortatia.operations.regulatorynetwork.RegulatoryNetworkSimulationOperation");
					Core.getInstance().enableOperation("dortatia.operations.integratedmodel.IntegratedSimulationOperation");
					Core.getInstance().enableOperation("dortatia.operations.integratedmodel.ComputeCriticalRegulatoryOperationID");					
					Core.getInstance().enableOperation("dortatia.operations.integratedmodel.optimization."
							+ "RegulatoryNetworkOptimizationOperationID");
					Core.getInstance().enableOperation("dortatia.operations.regulatorynetwork."
							+ "NewSetOfInitialDeactivatedregulatoryGenesID");
					Core.getInstance().enableOperation("dortatia.operations.integratedmodel."
							+ "LoadCriticalRegulatoryGenesOperationID");
					Core.getInstance().enableOperation("dortatia.operations.regulatorynetwork."
							+ "CompareCriticalGenesWithRegulatorySimulationID");					
				
				}					
				
			}
			// Does nothing while at least one integrated model remains. For example, with one
			// gene-reaction model and one integrated model on the clipboard, removing the
			// integrated model disables the seven analysis operations but leaves
			// IntegratedModelProjectID enabled, because the gene-reaction count is still 1.
			public void elementRemoved(ClipboardItem item){
				// Once the last integrated model is removed, IntegratedModelProjectID stays enabled
				// while steady-state gene-reaction models remain, as in elementAdded.
				if(Core.getInstance().getClipboard().getItemsByClass(
						IntegratedSteadyStateModelBox.class).size()==0){
					if(Core.getInstance().getClipboard().getItemsByClass(
							SteadyStateGeneReactionModelBox.class).size()==0)
						Core.getInstance().disableOperation("dortatia.operations.integratedmodel.IntegratedModelProjectID");
					// These seven are disabled unconditionally once no integrated model is left,
					// matching the set that elementAdded enables.
					Core.getInstance().disableOperation("dortatia.operations.regulatorynetwork.RegulatoryNetworkSimulationOperation");
					Core.getInstance().disableOperation("dortatia.operations.integratedmodel.IntegratedSimulationOperation");
					Core.getInstance().disableOperation("dortatia.operations.integratedmodel.ComputeCriticalRegulatoryOperationID");					
					Core.getInstance().disableOperation("dortatia.operations.integratedmodel.optimization."
							+ "RegulatoryNetworkOptimizationOperationID");
					Core.getInstance().disableOperation("dortatia.operations.regulatorynetwork."
							+ "NewSetOfInitialDeactivatedregulatoryGenesID");
					Core.getInstance().disableOperation("dortatia.operations.integratedmodel."
							+ "LoadCriticalRegulatoryGenesOperationID");
					Core.getInstance().disableOperation("dortatia.operations.regulatorynetwork."
							+ "CompareCriticalGenesWithRegulatorySimulationID");
				}
								
			}
			});

	}

}
