// Stand-in for the evolutionary library's algorithm types: SPEA2 runs on the MOEA Framework.
package jecoli.algorithm;

public enum AlgorithmTypeEnum {
	SPEA2
}
