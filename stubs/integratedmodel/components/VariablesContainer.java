// Stand-in for the integrated-model library's VariablesContainer: the network's variables in order, their types, reaction ties and active conditions.
package integratedmodel.components;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

import container.components.VariableCI;
import genenetworkmodel.components.RegulatoryVariable;
import genenetworkmodel.networkmodel.IRegulatoryModel;
import metabolic.model.steadystatemodel.ISteadyStateModel;

public class VariablesContainer implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	private final LinkedHashMap<String, VariableCI> types = new LinkedHashMap<>();
	private final LinkedHashMap<String, Integer> reactionIndexes = new LinkedHashMap<>();
	private HashSet<String> active = new HashSet<>();

	public VariablesContainer(IRegulatoryModel regulatoryNet, ISteadyStateModel model) {
		for (RegulatoryVariable variable : regulatoryNet.getVariablesRegNetwork().values()) {
			types.put(variable.getId(), variable.getType());
			reactionIndexes.put(variable.getId(), variable.getType() == VariableCI.CONDITION
					? model.getReactions().getIndexOf(getOnlyVarName(variable.getId())) : -1);
		}
	}

	public ArrayList<String> getALLVariablesList() {
		return new ArrayList<>(types.keySet());
	}

	public Integer getIndexReactionForVariable(String variable) {
		return reactionIndexes.get(variable);
	}

	public VariableCI getVarType(String variable) {
		return types.get(variable);
	}

	public static String getOnlyVarName(String variable) {
		return variable.split("[<>]")[0].trim();
	}

	public void setVariablesssToActive(ArrayList<String> variables) {
		active.addAll(variables);
	}

	public boolean isActive(String variable) {
		return active.contains(variable);
	}

	@Override
	public Object clone() {
		try {
			VariablesContainer copy = (VariablesContainer) super.clone();
			copy.active = new HashSet<>(active);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
