// Stand-in for the host's steady-state model box: the model and the container it was built from.
package optflux.core.datatypes.model;

import container.Container;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import optflux.core.datatypes.project.Project;

public class SteadyStateGeneReactionModelBox extends ModelBox<ISteadyStateModel> {

	private static final long serialVersionUID = 1L;
	protected Container container;

	public SteadyStateGeneReactionModelBox(ISteadyStateModel model, Container container) {
		this(model, null, container);
	}

	public SteadyStateGeneReactionModelBox(ISteadyStateModel model, Project ownerProject, Container container) {
		super(model, ownerProject);
		this.container = container;
	}

	public Container getContainer() {
		return container;
	}
}
