/*
 * Declares one permute step over two byte arrays, implemented by BitslicedPermutation.
 */
package unnamed;

interface BlockTransform {

	void permute(byte[] key, byte[] blockAsBytes);

}
