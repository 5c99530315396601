// Stand-in for the metabolic library's EnvironmentalConditions: bounds that replace the model's for some reactions.
package metabolic.model.components;

import java.util.LinkedHashMap;

public class EnvironmentalConditions extends LinkedHashMap<String, ReactionConstraint> {

	private static final long serialVersionUID = 1L;

	public ReactionConstraint getReactionConstraint(String reactionId) {
		return get(reactionId);
	}
}
