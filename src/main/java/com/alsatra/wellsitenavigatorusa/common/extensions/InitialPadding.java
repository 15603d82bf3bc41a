/*
 * Immutable value holding four integer padding amounts (left, top, right and bottom), compared and
 * hashed by value, with a readable string form.
 */
package com.alsatra.wellsitenavigatorusa.common.extensions;

public final class InitialPadding {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialPadding)) {
            return false;
        }
        InitialPadding initialPadding = (InitialPadding) obj;
        // Two paddings are equal only when all four sides match; the instanceof check also rejects
        // null.
        return this.left == initialPadding.left && this.top == initialPadding.top && this.right == initialPadding.right && this.bottom == initialPadding.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in left, top, right, bottom order with multiplier 31; for example,
        // left=1 with the other sides 0 gives 29791, and all zero gives 0.
        return Integer.hashCode(this.bottom) + (Integer.hashCode(this.right) + (Integer.hashCode(this.top) + Integer.hashCode(this.left) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Produces, for example, InitialPadding(left=1, top=2, right=3, bottom=4).
        StringBuilder sb = new StringBuilder("InitialPadding(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append(")");
        return sb.toString();
    }
}
