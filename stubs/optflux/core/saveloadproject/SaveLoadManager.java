// Stand-in for the host's save/load manager: a builder per class, each writing workspace/<project>/<BASE_DATATYPE_FOLDER>/<prefix>.<name>.ss.
package optflux.core.saveloadproject;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IProjectElement;
import optflux.core.saveloadproject.abstractions.AbstractBuilder;
import optflux.core.saveloadproject.serializers.UnsuportedModelTypeException;

public class SaveLoadManager {

	public static final String SYSTEM_SEPARATOR = File.separator;
	public static final String BASE_DATATYPE_FOLDER = "datatypes";
	public static final String MODEL_BOX = "MODEL_BOX";
	private static final SaveLoadManager INSTANCE = new SaveLoadManager();
	private final Map<Class<?>, AbstractBuilder<?>> builders = new LinkedHashMap<>();
	private String workspace = "workspace";

	public static SaveLoadManager getInstance() {
		return INSTANCE;
	}

	public String getMODEL_BOX() {
		return MODEL_BOX;
	}

	public void registerBuilder(Class<?> type, AbstractBuilder<?> builder) {
		builders.put(type, builder);
	}

	public String getWorkspace() {
		return workspace;
	}

	public void setWorkspace(String workspace) {
		this.workspace = workspace;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void saveProject(Project project) throws Exception {
		((AbstractBuilder) builder(Project.class)).buildAndSerialize(project);
		for (IProjectElement element : project.getAllElements())
			((AbstractBuilder) builder(element.getClass())).buildAndSerialize(element);
	}

	private AbstractBuilder<?> builder(Class<?> type) throws SerializerNotRegistered {
		if (!builders.containsKey(type))
			throw new SerializerNotRegistered("No builder for " + type.getName());
		return builders.get(type);
	}

	public Project getProjectFromFolder(File folder) throws ClassNotFoundException, IOException,
			UnsuportedModelTypeException, CorruptProjectFileException, SerializerNotRegistered {
		workspace = folder.getAbsoluteFile().getParent();
		AbstractBuilder<?> projectBuilder = builder(Project.class);
		File[] files = new File(folder, BASE_DATATYPE_FOLDER).listFiles();
		File projectFile = files == null ? null : Arrays.stream(files)
				.filter(file -> prefix(file).equals(projectBuilder.getPrefix())).findFirst().orElse(null);
		if (projectFile == null)
			throw new CorruptProjectFileException("No project file in " + folder);
		Project project = (Project) projectBuilder.deserializeAndBuild(projectFile, references(projectBuilder, projectFile, null));
		for (File file : files) {
			if (file.equals(projectFile))
				continue;
			AbstractBuilder<?> builder = builders.values().stream().filter(b -> b.getPrefix().equals(prefix(file)))
					.findFirst().orElseThrow(() -> new SerializerNotRegistered("No builder for " + file.getName()));
			builder.putInProject(project, file, references(builder, file, project));
		}
		return project;
	}

	private static String prefix(File file) {
		return file.getName().split("\\.")[0];
	}

	private static Map<String, Object> references(AbstractBuilder<?> builder, File file, Project project)
			throws IOException, ClassNotFoundException {
		SerializeOptFluxStructure structure = builder.loadStructure(file.getAbsolutePath());
		Map<String, Object> references = new HashMap<>(structure.getContained());
		references.putAll(structure.getLinked());
		if (project != null)
			references.put(MODEL_BOX, project.getModelBox());
		return references;
	}
}
