// Stand-in for the host's named list of project elements.
package optflux.core.datatypes.project;

import java.util.ArrayList;
import java.util.List;

import optflux.core.datatypes.generic.IElementList;

public class AnalysisElementList<T> implements IElementList<T> {

	private final String name;
	private final List<T> elements = new ArrayList<>();

	public AnalysisElementList(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<T> getElementList() {
		return elements;
	}

	public T getElement(int index) {
		return elements.get(index);
	}
}
