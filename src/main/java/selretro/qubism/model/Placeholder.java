/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package selretro.qubism.model;

class Placeholder {
}
