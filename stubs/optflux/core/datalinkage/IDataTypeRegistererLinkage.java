// Stand-in for the host's registerable datatype marker.
package optflux.core.datalinkage;

public interface IDataTypeRegistererLinkage {
}
