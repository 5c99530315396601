// Stand-in for the metabolic library's ReactionConstraint: a reaction's flux bounds.
package metabolic.model.components;

import java.io.Serializable;

public class ReactionConstraint implements Serializable {

	private static final long serialVersionUID = 1L;
	private final double lowerLimit;
	private final double upperLimit;

	public ReactionConstraint(double lowerLimit, double upperLimit) {
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
	}

	public double getLowerLimit() {
		return lowerLimit;
	}

	public double getUpperLimit() {
		return upperLimit;
	}
}
