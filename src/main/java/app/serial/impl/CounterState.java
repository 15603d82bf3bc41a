/*
 * Abstract holder of a value and an int index; incrementIndex adds one through the setter.
 */
package app.serial.impl;

public abstract class CounterState {
    public abstract Object getValue();

    public abstract void setIndex(int index);

    public abstract int getIndex();

    public static void incrementIndex(CounterState state) {
        state.setIndex(state.getIndex() + 1);
    }
}
