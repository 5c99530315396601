// Stand-in for the host's builder base: saves one kind of project element to a file and loads it back, by plain Java serialization.
package optflux.core.saveloadproject.abstractions;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Map;

import optflux.core.datatypes.project.Project;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.SerializeOptFluxStructure;
import optflux.core.saveloadproject.SerializerNotRegistered;
import optflux.core.saveloadproject.serializers.UnsuportedModelTypeException;

public abstract class AbstractBuilder<T> {

	private ISerializer<SerializeOptFluxStructure> serializer;

	public abstract void buildAndSerialize(T object) throws Exception;

	public abstract T deserializeAndBuild(File file, Map<String, Object> referencedObjects)
			throws IOException, ClassNotFoundException, UnsuportedModelTypeException, SerializerNotRegistered;

	public abstract void remove(T object);

	public abstract String getPrefix();

	public void putInProject(Project project, File file, Map<String, Object> referencedObjects) {
	}

	public void setSerializer(ISerializer<SerializeOptFluxStructure> serializer) {
		this.serializer = serializer != null ? serializer : new ISerializer<SerializeOptFluxStructure>() {
			public void serialize(SerializeOptFluxStructure structure, File file) throws IOException {
				file.getParentFile().mkdirs();
				try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file.toPath()))) {
					out.writeObject(structure);
				}
			}

			public SerializeOptFluxStructure deserialize(File file) throws IOException, ClassNotFoundException {
				try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file.toPath()))) {
					return (SerializeOptFluxStructure) in.readObject();
				}
			}
		};
	}

	public ISerializer<SerializeOptFluxStructure> getSerializer() {
		return serializer;
	}

	public SerializeOptFluxStructure loadStructure(String path) throws IOException, ClassNotFoundException {
		return serializer.deserialize(new File(path));
	}

	public String getWorkspace() {
		return SaveLoadManager.getInstance().getWorkspace();
	}

	public String convertName(String name) {
		return name.replaceAll("[^A-Za-z0-9_-]", "_");
	}
}
