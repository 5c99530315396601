// Stand-in for the integrated-model library's model type: a steady-state model with its regulatory network and variables.
package integratedmodel.model;

import genenetworkmodel.networkmodel.IRegulatoryModel;
import integratedmodel.components.VariablesContainer;
import metabolic.model.steadystatemodel.ISteadyStateModel;

public interface IIntegratedStedystateModel extends ISteadyStateModel {

	IRegulatoryModel getRegulatoryNet();

	VariablesContainer getVariablescontainer();

	boolean isMetabolicGene(String gene);
}
