package dortatia.serializers.regulatorynetwork;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.InvalidElementListException;
import optflux.core.datatypes.project.Project;
import optflux.core.operations.GenericOperation;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.SerializeOptFluxStructure;
import optflux.core.saveloadproject.abstractions.AbstractBuilder;
import optflux.core.saveloadproject.abstractions.ISerializer;

import dortatia.datatypes.regulatorynetwork.NodesValuesDataType;

import utilities.io.FileUtils;

/**
 * Class responsible for serializing and deserializing the sets of initial false nodes of a project
 *
 */
public class NodesValuesDataTypeSerializer extends AbstractBuilder<NodesValuesDataType> {

	/**
	 * Prefix that will identify the files
	 */
	protected static final String PREFIX = "nodesValues";

	/**
	 * Static strings for the saveloadproject
	 */
	protected static final String NAME = "NAME";
	/**
	 * The keys must match between buildAndSerialize and deserializeAndBuild.
	 */
	protected static final String FALSENODES = "FALSENODES";

	/**
	 * Default constructor
	 */
	public NodesValuesDataTypeSerializer() {
		this(null);
	}

	/**
	 * Constructor with custom serializer
	 * 
	 * @param serializer
	 */
	public NodesValuesDataTypeSerializer(ISerializer<SerializeOptFluxStructure> serializer) {
		this.setSerializer(serializer);
	}

	/**
	 * Writes one .ss file per box, at workspace + /project
	 * folder/BASE_DATATYPE_FOLDER/nodesValues.<converted name>.ss.
	 */
	@Override
	public void buildAndSerialize(NodesValuesDataType obj) throws Exception {
		// The owner project is not written. On load it comes from the project's model box.
		SerializeOptFluxStructure ss = SerializeOptFluxStructure.createEmptyStructure();
		ss.putContainedField(NAME, obj.getName());
		ss.putContainedField(FALSENODES, obj.getNodesWithFalseValues());

		this.getSerializer().serialize(ss, new File(getFileName(obj)));
	}

	@Override
	public NodesValuesDataType deserializeAndBuild(File file, Map<String, Object> referencedObjects)
			throws IOException, ClassNotFoundException {
		// referencedObjects must hold the model box under MODEL_BOX. Otherwise getOwnerProject is
		// called on null and throws.
		ModelBox<?> modelBox = (ModelBox<?>) referencedObjects.get(SaveLoadManager.MODEL_BOX);
		SerializeOptFluxStructure ss = this.loadStructure(file.getAbsolutePath());

		String name = (String) referencedObjects.get(ss.getUID(NAME));
		// The stored set is assumed to be a HashSet of Strings. Its element type is not checked
		// here.
		@SuppressWarnings("unchecked")
		HashSet<String> falseNodes = (HashSet<String>) referencedObjects.get(ss.getUID(FALSENODES));

		NodesValuesDataType nodesValues = new NodesValuesDataType(falseNodes, modelBox.getOwnerProject());
		// The name is restored after construction, taken from the stored NAME field.
		nodesValues.setName(name);
		return nodesValues;
	}

	@Override
	public void remove(NodesValuesDataType obj) {
		FileUtils.remove(getFileName(obj));
	}

	/**
	 * @return the path of the file of a box, the same when saving and removing.
	 */
	private String getFileName(NodesValuesDataType obj) {
		// The path needs the owner project's folder, so a box without an owner cannot be saved or
		// removed.
		return this.getWorkspace()+SaveLoadManager.SYSTEM_SEPARATOR+obj.getOwnerProject().getProjectFolderName()
				+SaveLoadManager.SYSTEM_SEPARATOR+SaveLoadManager.BASE_DATATYPE_FOLDER+SaveLoadManager.SYSTEM_SEPARATOR
				+getPrefix()+"."+convertName(obj.getName())+".ss";
	}

	public String getListName() {
		// The box is added to the project under this list name.
		return "Initial False Nodes";
	}

	/**
	 * Load failures are only printed, and an unreadable file is skipped.
	 */
	public void putInProject(Project p, File file, Map<String, Object> dependentObjects) {
		try {
			// Only the three checked exceptions are caught. A failed cast or a missing model box
			// still propagates.
			GenericOperation.addProjectElement(p, NodesValuesDataType.class,
					deserializeAndBuild(file, dependentObjects), getListName());
		} catch (IOException | ClassNotFoundException | InvalidElementListException e) {
			e.printStackTrace();
		}
	}

	public String getPrefix() {
		return PREFIX;
	}

}
