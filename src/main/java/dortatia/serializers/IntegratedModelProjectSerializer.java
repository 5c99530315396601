package dortatia.serializers;

import container.IntegratedMRContainer;

import integratedmodel.model.IntegratedSteadyStateModel;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import optflux.core.datatypes.model.SteadyStateGeneReactionModelBox;
import optflux.core.datatypes.project.Project;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.SerializeOptFluxStructure;
import optflux.core.saveloadproject.abstractions.AbstractBuilder;
import optflux.core.saveloadproject.abstractions.ISerializer;

import dortatia.datatypes.integratedmodel.IntegratedSteadyStateModelBox;

import utilities.io.FileUtils;

/**
 * Class responsible for serializing and deserializing a project that holds an integrated model:
 * its name, the integrated model and the container the model was built from.
 *
 */
public class IntegratedModelProjectSerializer extends AbstractBuilder<Project> {

	/**
	 * Prefix that will identify the files
	 */
	protected static final String PREFIX = "intModelProject";

	/**
	 * Static strings for the saveloadproject
	 */
	protected static final String NAME = "NAME";
	/**
	 * The keys must match between buildAndSerialize and deserializeAndBuild.
	 */
	protected static final String MODEL = "MODEL";
	protected static final String CONTAINER = "CONTAINER";

	/**
	 * Default constructor
	 */
	public IntegratedModelProjectSerializer() {
		this(null);
	}

	/**
	 * Constructor with custom serializer
	 * 
	 * @param serializer
	 */
	public IntegratedModelProjectSerializer(ISerializer<SerializeOptFluxStructure> serializer) {
		this.setSerializer(serializer);
	}

	/**
	 * Writes the project file at workspace + /project
	 * folder/BASE_DATATYPE_FOLDER/intModelProject.<converted name>.ss.
	 */
	@Override
	public void buildAndSerialize(Project obj) throws Exception {
		// The project's box must be a SteadyStateGeneReactionModelBox, or this cast throws
		// ClassCastException.
		SteadyStateGeneReactionModelBox modelBox = (SteadyStateGeneReactionModelBox) obj.getModelBox();

		SerializeOptFluxStructure ss = SerializeOptFluxStructure.createEmptyStructure();
		ss.putContainedField(NAME, obj.getName());
		ss.putContainedField(MODEL, modelBox.getModel());
		// The container is stored beside the model because loading rebuilds the box from both.
		ss.putContainedField(CONTAINER, modelBox.getContainer());

		this.getSerializer().serialize(ss, new File(getFileName(obj)));
	}

	/**
	 * Rebuilds the project with a new integrated model box that it owns.
	 */
	@Override
	public Project deserializeAndBuild(File file, Map<String, Object> referencedObjects)
			throws IOException, ClassNotFoundException {
		// The structure holds only UIDs. The objects themselves come from referencedObjects, keyed
		// by those UIDs.
		SerializeOptFluxStructure ss = this.loadStructure(file.getAbsolutePath());

		String name = (String) referencedObjects.get(ss.getUID(NAME));
		IntegratedSteadyStateModel model = (IntegratedSteadyStateModel) referencedObjects.get(ss.getUID(MODEL));
		IntegratedMRContainer container = (IntegratedMRContainer) referencedObjects.get(ss.getUID(CONTAINER));

		// The project is rebuilt from its name, and the new box is bound to this new project.
		Project project = new Project(name);
		project.setModelBox(new IntegratedSteadyStateModelBox(model, project, container));
		return project;
	}

	@Override
	public void remove(Project obj) {
		// Uses the same path as saving, so the name must be unchanged since the save.
		FileUtils.remove(getFileName(obj));
	}

	/**
	 * @return the path of the file of the project, the same when saving and removing.
	 */
	private String getFileName(Project obj) {
		// Names that convertName maps to the same text share one file.
		return this.getWorkspace()+SaveLoadManager.SYSTEM_SEPARATOR+obj.getProjectFolderName()+SaveLoadManager.SYSTEM_SEPARATOR
				+SaveLoadManager.BASE_DATATYPE_FOLDER+SaveLoadManager.SYSTEM_SEPARATOR+getPrefix()+"."
				+convertName(obj.getName())+".ss";
	}

	/**
	 * The prefix is part of every file name. Files written under another prefix are not found by
	 * remove.
	 */
	public String getPrefix() {
		return PREFIX;
	}

}
