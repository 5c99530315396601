// Stand-in for the utilities library's MapStringNum: numbers by name.
package utilities.datastructures.map;

import java.util.HashMap;

public class MapStringNum extends HashMap<String, Double> {

	private static final long serialVersionUID = 1L;
}
