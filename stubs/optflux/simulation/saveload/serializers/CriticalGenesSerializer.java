// Stand-in for the host's builder of CriticalGenesDataType.
package optflux.simulation.saveload.serializers;

import metabolic.criticality.CriticalGenes;
import optflux.simulation.datatypes.criticality.CriticalGenesDataType;

public class CriticalGenesSerializer extends ValueDataTypeSerializer<CriticalGenesDataType, CriticalGenes> {

	public CriticalGenesSerializer() {
		super("critGenes", CriticalGenesDataType.class, CriticalGenesDataType::new);
	}
}
