// Stand-in for the integrated-model library's IntegratedSteadyStateModel.
package integratedmodel.model;

import java.util.Map;

import genenetworkmodel.networkmodel.IRegulatoryModel;
import integratedmodel.components.VariablesContainer;
import metabolic.model.components.Reaction;
import metabolic.model.steadystatemodel.SteadyStateModel;
import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

public class IntegratedSteadyStateModel extends SteadyStateModel implements IIntegratedStedystateModel {

	private static final long serialVersionUID = 1L;
	private final IRegulatoryModel regulatoryNet;
	private final VariablesContainer variablesContainer;

	public IntegratedSteadyStateModel(IndexedHashMap<String, Reaction> reactions, Map<String, Double> objectiveFunction,
			IRegulatoryModel regulatoryNet) {
		super(reactions, objectiveFunction);
		this.regulatoryNet = regulatoryNet;
		this.variablesContainer = new VariablesContainer(regulatoryNet, this);
	}

	public IRegulatoryModel getRegulatoryNet() {
		return regulatoryNet;
	}

	public VariablesContainer getVariablescontainer() {
		return variablesContainer;
	}

	public boolean isMetabolicGene(String gene) {
		return getGenes().contains(gene);
	}
}
