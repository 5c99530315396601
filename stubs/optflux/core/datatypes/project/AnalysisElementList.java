// Stand-in for the host's list of project elements.
package optflux.core.datatypes.project;

import java.util.ArrayList;
import java.util.List;

import optflux.core.datatypes.generic.IElementList;

public class AnalysisElementList<T> implements IElementList<T> {

	private final List<T> elements = new ArrayList<>();

	public List<T> getElementList() {
		return elements;
	}

	public T getElement(int index) {
		return elements.get(index);
	}
}
