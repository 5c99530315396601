// Stand-in for the host's generic operations: adding elements to a project, counting them, finding a clipboard project.
package optflux.core.operations;

import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;
import optflux.core.datatypes.project.InvalidElementListException;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IOptimizationResult;
import optflux.core.datatypes.project.interfaces.IProjectElement;
import optflux.core.datatypes.project.interfaces.ISimulationResult;

public class GenericOperation {

	public static void addProjectElement(Project project, Class<?> type, IProjectElement element, String listName)
			throws InvalidElementListException {
		project.addElement(type, element);
	}

	public static void addSimulationResult(Project project, Class<?> type, ISimulationResult result, String listName)
			throws InvalidElementListException {
		project.addElement(type, result);
	}

	public static void addOptimizationResult(Project project, Class<?> type, IOptimizationResult result, String listName)
			throws InvalidElementListException {
		project.addElement(type, result);
	}

	public static int getNumSimulationResult(Project project, Class<?> type) {
		return project.getElementListByClass(type).getElementList().size();
	}

	public static Project getProjectByID(String id) {
		for (ClipboardItem item : Core.getInstance().getClipboard().getItemsByClass(Project.class))
			if (((Project) item.getUserData()).getName().equals(id))
				return (Project) item.getUserData();
		return null;
	}
}
