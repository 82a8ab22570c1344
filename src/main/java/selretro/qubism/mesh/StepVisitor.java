package selretro.qubism.mesh;

public class StepVisitor implements RegistryListener {
    private PuzzleEntry steps;

    public StepVisitor(PuzzleEntry steps) {
        this.steps = steps;
    }

    @Override
    public void onRegistryChange(PuzzleRegistryView cubes) {
        // Repeats until steps is no longer dirty, copying its puzzle into the one opened for its
        // id each pass.
        while (steps.isDirty()) {
            cubes.openPuzzle(steps.getId()).copyState(steps.getPuzzle());
        }
    }
}
