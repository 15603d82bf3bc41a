/*
 * Immutable pair of ints with value equality.
 */
package app.gesture;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (IntPair.class != obj.getClass()) {
            return false;
        }
        IntPair intPair = (IntPair) obj;
        return this.second == intPair.second && this.first == intPair.first;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, matching equals; for (1, 2) it is (2 + 31) * 31 + 1 = 1024.
        return ((this.second + 31) * 31) + this.first;
    }
}
