// Stand-in for the host's project: its name is its id and folder name, and it holds one model box.
package optflux.core.datatypes.project;

import optflux.core.datatypes.model.ModelBox;

public class Project {

	private final String name;
	private ModelBox<?> modelBox;

	public Project(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ModelBox<?> getModelBox() {
		return modelBox;
	}

	public void setModelBox(ModelBox<?> modelBox) {
		this.modelBox = modelBox;
		modelBox.setOwnerProject(this);
	}
}
