// Stand-in for the host's simulation builders: saves a value datatype's name and value, and puts it back in its project.
package optflux.simulation.saveload.serializers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.Project;
import optflux.core.operations.GenericOperation;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.SerializeOptFluxStructure;
import optflux.core.saveloadproject.abstractions.AbstractBuilder;
import optflux.simulation.datatypes.ValueDataType;
import utilities.io.FileUtils;

public class ValueDataTypeSerializer<T extends ValueDataType<V>, V extends Serializable> extends AbstractBuilder<T> {

	public interface Factory<T, V> {
		T build(String name, Project ownerProject, V value);
	}

	private final String prefix;
	private final Class<T> type;
	private final Factory<T, V> factory;

	public ValueDataTypeSerializer(String prefix, Class<T> type, Factory<T, V> factory) {
		this.prefix = prefix;
		this.type = type;
		this.factory = factory;
		setSerializer(null);
	}

	public void buildAndSerialize(T object) throws Exception {
		SerializeOptFluxStructure structure = SerializeOptFluxStructure.createEmptyStructure();
		structure.putContainedField("NAME", object.getName());
		structure.putContainedField("VALUE", object.getValue());
		getSerializer().serialize(structure, file(object));
	}

	@SuppressWarnings("unchecked")
	public T deserializeAndBuild(File file, Map<String, Object> referencedObjects) throws IOException, ClassNotFoundException {
		SerializeOptFluxStructure structure = loadStructure(file.getAbsolutePath());
		return factory.build((String) referencedObjects.get(structure.getUID("NAME")),
				((ModelBox<?>) referencedObjects.get(SaveLoadManager.MODEL_BOX)).getOwnerProject(),
				(V) referencedObjects.get(structure.getUID("VALUE")));
	}

	public void remove(T object) {
		FileUtils.remove(file(object).getPath());
	}

	public String getPrefix() {
		return prefix;
	}

	@Override
	public void putInProject(Project project, File file, Map<String, Object> referencedObjects) {
		try {
			GenericOperation.addProjectElement(project, type, deserializeAndBuild(file, referencedObjects), type.getSimpleName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private File file(T object) {
		return new File(getWorkspace() + SaveLoadManager.SYSTEM_SEPARATOR + object.getOwnerProject().getProjectFolderName()
				+ SaveLoadManager.SYSTEM_SEPARATOR + SaveLoadManager.BASE_DATATYPE_FOLDER + SaveLoadManager.SYSTEM_SEPARATOR
				+ prefix + "." + convertName(object.getName()) + ".ss");
	}
}
