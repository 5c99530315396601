package dortatia.serializers.integratedmodel;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.InvalidElementListException;
import optflux.core.datatypes.project.Project;
import optflux.core.operations.GenericOperation;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.SerializeOptFluxStructure;
import optflux.core.saveloadproject.abstractions.AbstractBuilder;
import optflux.core.saveloadproject.abstractions.ISerializer;

import dortatia.datatypes.solutions.CriticalRegulatotyGenesBox;

import optimization.components.criticalgenes.CriticalRegulatoryGenesResults;

import utilities.io.FileUtils;

/**
 * Class responsible for serializing and deserializing the critical regulatory genes of a project
 *
 */
public class CriticalRegulatoryGenesResultsSerializer extends AbstractBuilder<CriticalRegulatotyGenesBox> {

	/**
	 * Prefix that will identify the files
	 */
	protected static final String PREFIX = "critRegGenes";

	/**
	 * Static strings for the saveloadproject
	 */
	protected static final String NAME = "NAME";
	/**
	 * The keys must match between buildAndSerialize and deserializeAndBuild.
	 */
	protected static final String CRITICALGENES = "CRITICALGENES";

	/**
	 * Default constructor
	 */
	public CriticalRegulatoryGenesResultsSerializer() {
		this(null);
	}

	/**
	 * Constructor with custom serializer
	 * 
	 * @param serializer
	 */
	public CriticalRegulatoryGenesResultsSerializer(ISerializer<SerializeOptFluxStructure> serializer) {
		this.setSerializer(serializer);
	}

	/**
	 * Writes one .ss file per box, at workspace + /project
	 * folder/BASE_DATATYPE_FOLDER/critRegGenes.<converted name>.ss.
	 */
	@Override
	public void buildAndSerialize(CriticalRegulatotyGenesBox obj) throws Exception {
		// The owner project is not written. On load it comes from the project's model box.
		SerializeOptFluxStructure ss = SerializeOptFluxStructure.createEmptyStructure();
		ss.putContainedField(NAME, obj.getName());
		ss.putContainedField(CRITICALGENES, obj.getCriticalGenesResults());

		this.getSerializer().serialize(ss, new File(getFileName(obj)));
	}

	@Override
	public CriticalRegulatotyGenesBox deserializeAndBuild(File file, Map<String, Object> referencedObjects)
			throws IOException, ClassNotFoundException {
		// referencedObjects must hold the model box under MODEL_BOX. Otherwise getOwnerProject is
		// called on null and throws.
		ModelBox<?> modelBox = (ModelBox<?>) referencedObjects.get(SaveLoadManager.MODEL_BOX);
		SerializeOptFluxStructure ss = this.loadStructure(file.getAbsolutePath());

		String name = (String) referencedObjects.get(ss.getUID(NAME));
		// The results are taken from referencedObjects by the UID stored in the structure.
		CriticalRegulatoryGenesResults genes = (CriticalRegulatoryGenesResults) referencedObjects.get(ss.getUID(CRITICALGENES));

		// The box is bound to the project that owns the loaded model box.
		return new CriticalRegulatotyGenesBox(name, modelBox.getOwnerProject(), genes);
	}

	@Override
	public void remove(CriticalRegulatotyGenesBox obj) {
		FileUtils.remove(getFileName(obj));
	}

	/**
	 * @return the path of the file of a box, the same when saving and removing.
	 */
	private String getFileName(CriticalRegulatotyGenesBox obj) {
		// The path needs the owner project's folder, so a box without an owner cannot be saved or
		// removed.
		return this.getWorkspace()+SaveLoadManager.SYSTEM_SEPARATOR+obj.getOwnerProject().getProjectFolderName()
				+SaveLoadManager.SYSTEM_SEPARATOR+SaveLoadManager.BASE_DATATYPE_FOLDER+SaveLoadManager.SYSTEM_SEPARATOR
				+getPrefix()+"."+convertName(obj.getName())+".ss";
	}

	public String getListName() {
		// The box is added to the project under this list name.
		return "Critical Regulatory Genes";
	}

	/**
	 * Load failures are only printed, and an unreadable file is skipped.
	 */
	public void putInProject(Project p, File file, Map<String, Object> dependentObjects) {
		try {
			// Only the three checked exceptions are caught. A failed cast or a missing model box
			// still propagates.
			GenericOperation.addProjectElement(p, CriticalRegulatotyGenesBox.class,
					deserializeAndBuild(file, dependentObjects), getListName());
		} catch (IOException | ClassNotFoundException | InvalidElementListException e) {
			e.printStackTrace();
		}
	}

	public String getPrefix() {
		return PREFIX;
	}

}
