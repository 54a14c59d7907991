/*
 * Tests each permutation against PermutationState by reflection, treating the state's instance
 * fields as an array of long words. stateOf and permuted copy words into a fresh state, run one
 * permute, and read the words back in the same order. One test checks that every bit position is
 * computed apart from the others; the other pins the output for a fixed seed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

public class PermutationTest {

    /**
     * Sorting by name gives one fixed order, so index i means the same field in every state, in
     * the expected folds and in the test messages.
     */
    private static final Field[] WORDS = Arrays.stream(PermutationState.class.getDeclaredFields())
            .filter(field -> !Modifier.isStatic(field.getModifiers()) && !field.isSynthetic())
            .sorted(Comparator.comparing(Field::getName))
            .toArray(Field[]::new);

    private static final Function<PermutationState, Permutation>[] PERMUTATIONS = array(
            SboxPermutation::new, StatePermutation::new, StatePermutation2::new);

    @SafeVarargs
    private static Function<PermutationState, Permutation>[] array(
            Function<PermutationState, Permutation>... permutations) {
        return permutations;
    }

    /**
     * words must hold at least WORDS.length values, and each field must accept setLong from this
     * class, or this throws.
     */
    private static PermutationState stateOf(long[] words) throws IllegalAccessException {
        PermutationState state = new PermutationState();
        for (int i = 0; i < WORDS.length; i++) {
            WORDS[i].setLong(state, words[i]);
        }
        return state;
    }

    private static long[] permuted(Function<PermutationState, Permutation> permutation, long[] words)
            throws IllegalAccessException {
        PermutationState state = stateOf(words);
        permutation.apply(state).permute(new byte[0], new byte[0]);
        long[] result = new long[WORDS.length];
        for (int i = 0; i < WORDS.length; i++) {
            result[i] = WORDS[i].getLong(state);
        }
        return result;
    }

    /**
     * A fixed seed gives the same words on every run, which the known-word test relies on.
     */
    private static long[] seeded(long seed) {
        return new Random(seed).longs(WORDS.length).toArray();
    }

    @Test
    public void everyBitPositionIsComputedOnItsOwn() throws IllegalAccessException {
        long[] words = seeded(7);
        for (Function<PermutationState, Permutation> permutation : PERMUTATIONS) {
            long[] whole = permuted(permutation, words);
            // For lane 3, bit is 8: every input word keeps only bit 3, and output bit 3 must still
            // match the whole run, so any bit that depends on another lane fails here.
            for (int lane = 0; lane < 64; lane++) {
                long bit = 1L << lane;
                long[] laneWords = Arrays.stream(words).map(word -> word & bit).toArray();
                long[] laneResult = permuted(permutation, laneWords);
                for (int i = 0; i < WORDS.length; i++) {
                    assertEquals(WORDS[i].getName() + " lane " + lane,
                            whole[i] & bit, laneResult[i] & bit);
                }
            }
        }
    }

    @Test
    public void onePermuteGivesTheKnownWords() throws IllegalAccessException {
        // The folds of the words that SboxPermutation, StatePermutation and StatePermutation2 give.
        long[] expected = {7250388130596795095L, 1769538901639540307L, -2996022333818589858L};
        for (int p = 0; p < PERMUTATIONS.length; p++) {
            long fold = 0;
            for (long word : permuted(PERMUTATIONS[p], seeded(2026))) {
                // This fold depends on word order, so adding or renaming a field changes the
                // expected values.
                fold = fold * 31 + word;
            }
            assertEquals("permutation " + p, expected[p], fold);
        }
    }
}
