/*
 * Lists the kinds of recorded action, each bound to a fixed integer that getValue returns.
 */
package selretro.qubism.action;

public enum ActionType {

    Multi(1),
    Add(2),
    Move(3),
    Paint(4),
    Remove(5),
    Shape(6),
    Rotate(7);

    private int value;

    private ActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
