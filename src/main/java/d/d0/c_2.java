/*
 * Finds which segment of an okio SegmentedByteString holds a given byte offset, using a binary
 * search over its directory limited to the first segments.length entries.
 */
package d.d0;

import kotlin.jvm.internal.Intrinsics;

import okio.SegmentedByteString;

public final class c_2 {
    public static final int a(SegmentedByteString $this$segment, int offset) {
        Intrinsics.checkParameterIsNotNull($this$segment, "$this$segment");
        // Searching offset + 1 turns a miss into its insertion point through ~index. Example: with
        // directory [3,7,10], offset 3 searches for 4, misses with -2, and ~(-2) gives segment 1.
        int index = a($this$segment.getDirectory$okio(), offset + 1, 0, $this$segment.getSegments$okio().length);
        return index < 0 ? ~index : index;
    }

    public static final int a(int[] $this$binarySearch, int value, int fromIndex, int toIndex) {
        Intrinsics.checkParameterIsNotNull($this$binarySearch, "$this$binarySearch");
        int low = fromIndex;
        int high = toIndex - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when low + high overflows int.
            int index = low + high >>> 1;
            if ($this$binarySearch[index] < value) {
                low = index + 1;
            } else if ($this$binarySearch[index] <= value) {
                return index;
            } else {
                high = index - 1;
            }
        }
        // On a miss, returns -(insertion point) - 1, which is always negative.
        return -low - 1;
    }
}
