// Stand-in for the host's model box: a model, its name and the project that owns it.
package optflux.core.datatypes.model;

import java.io.Serializable;

import metabolic.model.components.IModel;
import optflux.core.datatypes.project.Project;

public class ModelBox<T extends IModel> implements Serializable {

	private static final long serialVersionUID = 1L;
	protected T model;
	protected transient Project ownerProject;
	protected String name = "Model";

	public ModelBox(T model, Project ownerProject) {
		this.model = model;
		this.ownerProject = ownerProject;
	}

	public T getModel() {
		return model;
	}

	public Project getOwnerProject() {
		return ownerProject;
	}

	public void setOwnerProject(Project ownerProject) {
		this.ownerProject = ownerProject;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
