// Stand-in for the metabolic library's simulation control center: FBA and pFBA solved by ojAlgo whatever the solver type.
package metabolic.simulation.components;

import java.util.HashMap;
import java.util.Map;

import org.ojalgo.optimisation.Expression;
import org.ojalgo.optimisation.ExpressionsBasedModel;
import org.ojalgo.optimisation.Optimisation;
import org.ojalgo.optimisation.Variable;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.components.Reaction;
import metabolic.model.components.ReactionConstraint;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import solvers.SolverType;
import solvers.lp.LPSolutionType;

public class SimulationSteadyStateControlCenter {

	private final EnvironmentalConditions environmentalConditions;
	private final GeneticConditions geneticConditions;
	private final ISteadyStateModel model;
	private final String method;
	private boolean maximization = true;

	public SimulationSteadyStateControlCenter(EnvironmentalConditions environmentalConditions,
			GeneticConditions geneticConditions, ISteadyStateModel model, String method) {
		this.environmentalConditions = environmentalConditions;
		this.geneticConditions = geneticConditions;
		this.model = model;
		this.method = method;
	}

	public void setSolver(SolverType solver) {
	}

	public void setMaximization(boolean maximization) {
		this.maximization = maximization;
	}

	public SteadyStateSimulationResult simulate() {
		ExpressionsBasedModel lp = new ExpressionsBasedModel();
		Expression objective = buildFluxBalance(lp);
		objective.weight(1);
		Optimisation.Result result = maximization ? lp.maximise() : lp.minimise();
		double objectiveValue = result.getValue();
		if ("pFBA".equals(method) && result.getState().isFeasible()) {
			lp = new ExpressionsBasedModel();
			objective = buildFluxBalance(lp);
			double tolerance = 1e-7 * Math.max(1, Math.abs(objectiveValue));
			objective.lower(objectiveValue - tolerance).upper(objectiveValue + tolerance);
			for (int i = 0; i < model.getNumberOfReactions(); i++) {
				Variable flux = lp.getVariable(i);
				Variable absolute = lp.addVariable().lower(0).weight(1);
				lp.addExpression().set(absolute, 1).set(flux, -1).lower(0);
				lp.addExpression().set(absolute, 1).set(flux, 1).lower(0);
			}
			result = lp.minimise();
		}
		boolean feasible = result.getState().isFeasible();
		FluxValueMap fluxes = new FluxValueMap();
		for (int i = 0; i < model.getNumberOfReactions(); i++)
			fluxes.put(model.getReactions().getKeyAt(i), feasible ? result.doubleValue(i) : 0.0);
		return new SteadyStateSimulationResult(model, environmentalConditions, geneticConditions, method, fluxes,
				result.getState().toString(), feasible ? objectiveValue : 0.0,
				(maximization ? "max " : "min ") + model.getObjectiveFunction(), solutionType(result.getState()));
	}

	private Expression buildFluxBalance(ExpressionsBasedModel lp) {
		Map<String, Expression> balances = new HashMap<>();
		Map<String, Variable> fluxes = new HashMap<>();
		for (Reaction reaction : model.getReactions().values()) {
			String id = reaction.getId();
			ReactionConstraint bounds = environmentalConditions != null && environmentalConditions.getReactionConstraint(id) != null
					? environmentalConditions.getReactionConstraint(id) : reaction.getConstraints();
			boolean knockedOut = geneticConditions != null && geneticConditions.getReactionList().contains(id);
			Variable flux = lp.addVariable(id).lower(knockedOut ? 0 : bounds.getLowerLimit())
					.upper(knockedOut ? 0 : bounds.getUpperLimit());
			fluxes.put(id, flux);
			for (Map.Entry<String, Double> entry : reaction.getStoichiometry().entrySet())
				balances.computeIfAbsent(entry.getKey(), metabolite -> lp.addExpression(metabolite).level(0)).set(flux, entry.getValue());
		}
		Expression objective = lp.addExpression("objective");
		model.getObjectiveFunction().forEach((id, coefficient) -> objective.set(fluxes.get(id), coefficient));
		return objective;
	}

	private static LPSolutionType solutionType(Optimisation.State state) {
		if (state.isOptimal())
			return LPSolutionType.OPTIMAL;
		if (state == Optimisation.State.INFEASIBLE)
			return LPSolutionType.INFEASIBLE;
		if (state == Optimisation.State.UNBOUNDED)
			return LPSolutionType.UNBOUNDED;
		return state.isFeasible() ? LPSolutionType.FEASIBLE : LPSolutionType.ERROR;
	}
}
