// Stand-in for the host's project: its name is its id and folder name; it holds one model box and its elements in a list per class.
package optflux.core.datatypes.project;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import optflux.core.datatypes.generic.IElementList;
import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.interfaces.IAnalysisResult;
import optflux.core.datatypes.project.interfaces.IOptimizationResult;
import optflux.core.datatypes.project.interfaces.IProjectElement;

public class Project {

	private final String name;
	private ModelBox<?> modelBox;
	private final LinkedHashMap<Class<?>, AnalysisElementList<IProjectElement>> elements = new LinkedHashMap<>();

	public Project(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getProjectFolderName() {
		return name;
	}

	public ModelBox<?> getModelBox() {
		return modelBox;
	}

	public void setModelBox(ModelBox<?> modelBox) {
		this.modelBox = modelBox;
		modelBox.setOwnerProject(this);
	}

	public void addElement(Class<?> type, IProjectElement element) throws InvalidElementListException {
		if (!type.isInstance(element))
			throw new InvalidElementListException(element.getClass().getName() + " is not a " + type.getName());
		elements.computeIfAbsent(type, t -> new AnalysisElementList<>()).getElementList().add(element);
	}

	@SuppressWarnings("unchecked")
	public <T> AnalysisElementList<T> getElementListByClass(Class<?> type) {
		return (AnalysisElementList<T>) elements.getOrDefault(type, new AnalysisElementList<>());
	}

	public List<IProjectElement> getAllElements() {
		List<IProjectElement> all = new ArrayList<>();
		elements.values().forEach(list -> all.addAll(list.getElementList()));
		return all;
	}

	public AnalysisElementList<IElementList<IAnalysisResult>> getAnalysisResult() {
		return listsOf(IAnalysisResult.class);
	}

	public IElementList<IElementList<IOptimizationResult>> getOptmizationResults() {
		return listsOf(IOptimizationResult.class);
	}

	public IElementList<IOptimizationResult> getOptimizationResultListByClass(Class<?> type) {
		return getElementListByClass(type);
	}

	@SuppressWarnings("unchecked")
	private <T> AnalysisElementList<IElementList<T>> listsOf(Class<T> kind) {
		AnalysisElementList<IElementList<T>> lists = new AnalysisElementList<>();
		elements.forEach((type, list) -> {
			if (kind.isAssignableFrom(type))
				lists.getElementList().add((IElementList<T>) (IElementList<?>) list);
		});
		return lists;
	}
}
