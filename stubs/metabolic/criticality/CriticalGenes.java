// Stand-in for the metabolic library's CriticalGenes: the type a critical-genes comparison holds.
package metabolic.criticality;

import java.io.Serializable;

public class CriticalGenes implements Serializable {

	private static final long serialVersionUID = 1L;
}
