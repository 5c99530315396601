// Stand-in for the regulatory library's network simulation result: the attractor, one list of node values per state.
package genenetworkmodel.simulation.results;

import java.io.Serializable;
import java.util.ArrayList;

public interface IRegulatoryNetworkSimulationResult extends Serializable {

	ArrayList<ArrayList<Boolean>> getRegulatoryAtractor();
}
