// Stand-in for the container library's IntegratedMRContainer: a metabolic container with its regulatory container.
package container;

public class IntegratedMRContainer extends Container {

	private static final long serialVersionUID = 1L;
	private RegulatoryContainer regcontainer;

	public IntegratedMRContainer(Container container) {
		super(container);
	}

	public RegulatoryContainer getRegcontainer() {
		return regcontainer;
	}

	public void setRegcontainer(RegulatoryContainer regcontainer) {
		this.regcontainer = regcontainer;
	}
}
