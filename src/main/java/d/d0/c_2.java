package d.d0;

import c.j.c.i;

import d.x;

public final class c_2 {
    public static final int a(x $this$segment, int offset) {
        i.b($this$segment, "$this$segment");
        // Searches for offset + 1. A miss gives ~insertionPoint, so for [3, 7] and offset 4 the
        // result is 1.
        int index = a($this$segment.o(), offset + 1, 0, $this$segment.p().length);
        return index < 0 ? ~index : index;
    }

    public static final int a(int[] $this$binarySearch, int value, int fromIndex, int toIndex) {
        i.b($this$binarySearch, "$this$binarySearch");
        int low = fromIndex;
        int high = toIndex - 1;
        while (low <= high) {
            // The + binds before >>>, and the unsigned shift keeps the midpoint correct even if
            // low + high overflows.
            int index = low + high >>> 1;
            if ($this$binarySearch[index] < value) {
                low = index + 1;
            } else if ($this$binarySearch[index] <= value) {
                return index;
            } else {
                high = index - 1;
            }
        }
        return -low - 1;
    }
}
