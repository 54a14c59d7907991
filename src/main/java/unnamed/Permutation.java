package unnamed;

/**
 * One step that rewrites a permutation's state.
 */
interface Permutation {
    /**
     * One step. Each call receives both an input array and an output array.
     */
    void permute(byte[] input, byte[] output);
}
