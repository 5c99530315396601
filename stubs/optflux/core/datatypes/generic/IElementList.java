// Stand-in for the host's list of project elements.
package optflux.core.datatypes.generic;

import java.util.List;

public interface IElementList<T> {

	List<T> getElementList();

	T getElement(int index);
}
