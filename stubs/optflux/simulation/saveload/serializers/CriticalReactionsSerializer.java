// Stand-in for the host's builder of CriticalReactionsDataType.
package optflux.simulation.saveload.serializers;

import java.util.TreeSet;

import optflux.simulation.datatypes.criticality.CriticalReactionsDataType;

public class CriticalReactionsSerializer extends ValueDataTypeSerializer<CriticalReactionsDataType, TreeSet<String>> {

	public CriticalReactionsSerializer() {
		super("critReactions", CriticalReactionsDataType.class, CriticalReactionsDataType::new);
	}
}
