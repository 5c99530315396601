// Stand-in for the regulatory library's RegulatoryRule: parses and evaluates AND, OR, NOT and brackets over variable names; an empty rule is true.
package genenetworkmodel.components;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class RegulatoryRule implements Serializable {

	private static final long serialVersionUID = 1L;
	private final String rule;
	private final ArrayList<String> tokens = new ArrayList<>();

	public RegulatoryRule(String rule) {
		this.rule = rule == null ? "" : rule.trim();
		for (String token : this.rule.replace("(", " ( ").replace(")", " ) ").trim().split("\\s+"))
			if (!token.isEmpty())
				tokens.add(isOperator(token) ? token.toUpperCase() : token);
		evaluate(variable -> true);
	}

	public String getRule() {
		return rule;
	}

	public Set<String> getVariables() {
		Set<String> variables = new LinkedHashSet<>();
		for (String token : tokens)
			if (!isOperator(token) && !token.equals("(") && !token.equals(")"))
				variables.add(token);
		return variables;
	}

	public boolean evaluate(Predicate<String> isOn) {
		if (tokens.isEmpty())
			return true;
		int[] position = { 0 };
		boolean value = or(isOn, position);
		if (position[0] != tokens.size())
			throw new IllegalArgumentException("Unexpected '" + tokens.get(position[0]) + "' in rule: " + rule);
		return value;
	}

	private boolean or(Predicate<String> isOn, int[] position) {
		boolean value = and(isOn, position);
		while (next(position, "OR"))
			value = and(isOn, position) | value;
		return value;
	}

	private boolean and(Predicate<String> isOn, int[] position) {
		boolean value = not(isOn, position);
		while (next(position, "AND"))
			value = not(isOn, position) & value;
		return value;
	}

	private boolean not(Predicate<String> isOn, int[] position) {
		if (next(position, "NOT"))
			return !not(isOn, position);
		if (next(position, "(")) {
			boolean value = or(isOn, position);
			if (!next(position, ")"))
				throw new IllegalArgumentException("Missing ')' in rule: " + rule);
			return value;
		}
		if (position[0] >= tokens.size() || isOperator(tokens.get(position[0])) || tokens.get(position[0]).equals(")"))
			throw new IllegalArgumentException("Missing variable in rule: " + rule);
		return isOn.test(tokens.get(position[0]++));
	}

	private boolean next(int[] position, String token) {
		if (position[0] < tokens.size() && tokens.get(position[0]).equals(token)) {
			position[0]++;
			return true;
		}
		return false;
	}

	private static boolean isOperator(String token) {
		return List.of("AND", "OR", "NOT").contains(token.toUpperCase());
	}
}
