// Stand-in for the host's datatype that can contain another.
package optflux.core.datalinkage;

public interface IDataTypeContainerLinkage {

	IDataTypeRegistererLinkage getContainedDataType(Class<IDataTypeRegistererLinkage> type);
}
