package selretro.qubism.mesh;

public class StepVisitor implements RegistryListener {
    private PuzzleEntry steps;

    public StepVisitor(PuzzleEntry steps) {
        this.steps = steps;
    }

    @Override
    public void onRegistryChange(PuzzleRegistryView cubes) {
        // Moves steps on until it has no next entry, copying each puzzle into the one created for its
        // id.
        while (steps.moveToNext()) {
            cubes.createPuzzle(steps.getId()).copyState(steps.getPuzzle());
        }
    }
}
