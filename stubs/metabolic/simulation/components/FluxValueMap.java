// Stand-in for the metabolic library's FluxValueMap: a flux value per reaction.
package metabolic.simulation.components;

import java.util.LinkedHashMap;

public class FluxValueMap extends LinkedHashMap<String, Double> {

	private static final long serialVersionUID = 1L;
}
