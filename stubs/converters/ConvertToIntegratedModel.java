// Stand-in for the converter library: builds an integrated model from the metabolic and regulatory containers.
package converters;

import container.IntegratedMRContainer;
import integratedmodel.model.IIntegratedStedystateModel;
import integratedmodel.model.IntegratedSteadyStateModel;

public class ConvertToIntegratedModel {

	private final IntegratedMRContainer container;

	public ConvertToIntegratedModel(IntegratedMRContainer container) {
		this.container = container;
	}

	public IIntegratedStedystateModel convertToIntegratedModel() {
		return new IntegratedSteadyStateModel(container.getReactions(), container.getObjective(), container.getRegcontainer());
	}
}
