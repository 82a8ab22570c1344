/*
 * Carries one edit request from the menus and tools to the model. Each static factory starts from
 * a blank Action, sets its ActionType, and fills only the fields that type uses, so the other
 * fields keep their Java defaults (null or 0). Factories that take a SubdivisionLevels mask copy
 * it into a new object with copyFrom, so later edits to the caller's mask do not reach the Action.
 * The point and qube arguments are stored as given.
 */
package selretro.qubism.interaction;

import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.SubdivisionLevels;
import selretro.qubism.render.StickerColor;

public final class Action {
	private ActionType type;
	private SubdivisionLevels selection;
	private IntTriple point;
	private Puzzle qube;
	private int index;
	private int axis;
	private StickerColor colour;

	/**
	 * A Qube action whose selection is null, because qubeAction receives a null mask.
	 */
	public static Action emptyAction() {
		return qubeAction(null);
	}

	/**
	 * The packed rgba value is converted with StickerColor.fromArgb. Selection, point and qube
	 * stay null.
	 */
	public static Action colourAction(int rgba) {
		Action zis= new Action();
		zis.colour= StickerColor.fromArgb(rgba);
		zis.type= ActionType.QubeColour;
		return zis;
	}

	/**
	 * This is the only factory that sets index and axis; every other type reports 0 for both.
	 */
	public static Action splitAction(int where, int direction, SubdivisionLevels mask) {
		Action zis= new Action();
		zis.type= ActionType.Split;
		zis.index= where;
		zis.axis= direction;
		zis.selection= new SubdivisionLevels();
		zis.selection.copyFrom(mask);
		return zis;
	}

	public static Action newQubeAction(Puzzle worker, SubdivisionLevels mask) {
		Action zis= new Action();
		zis.type= ActionType.NewQube;
		zis.qube= worker;
		zis.selection= new SubdivisionLevels();
		zis.selection.copyFrom(mask);
		return zis;
	}

	public static Action newQubeAtAction(Puzzle worker, IntTriple at, SubdivisionLevels mask) {
		Action zis= new Action();
		zis.type= ActionType.NewQube;
		zis.qube= worker;
		zis.selection= new SubdivisionLevels();
		zis.selection.copyFrom(mask);
		zis.point= at;
		return zis;
	}

	public static Action qubeAction(SubdivisionLevels mask) {
		Action zis= new Action();
		zis.type= ActionType.Qube;
		// A null mask leaves selection null instead of making an empty SubdivisionLevels, so
		// callers of getSelection must allow for null.
		if (mask!=null) {
			zis.selection= new SubdivisionLevels();
			zis.selection.copyFrom(mask);
		}else {
			zis.selection= null;
		}
		return zis;
	}

	public static Action qubeAtAction(IntTriple at, SubdivisionLevels mask) {
		Action zis= new Action();
		zis.type= ActionType.Qube;
		if (mask!=null) {
			zis.selection= new SubdivisionLevels();
			zis.selection.copyFrom(mask);
		}else {
			zis.selection= null;
		}
		zis.point= at;
		return zis;
	}

	/**
	 * Same result as qubeAction(null): type Qube with every other field at its default.
	 */
	public static Action qubeOnlyAction() {
		Action zis= new Action();
		zis.type= ActionType.Qube;
		return zis;
	}

	public static Action addSelectAction() {
		Action zis= new Action();
		zis.type= ActionType.AddSelect;
		return zis;
	}

	public static Action removeSelectAction() {
		Action zis= new Action();
		zis.type= ActionType.RemoveSelect;
		return zis;
	}

	public ActionType getType() {
		return type;
	}

	public SubdivisionLevels getSelection() {
		return selection;
	}

	public IntTriple getPoint() {
		return point;
	}

	public Puzzle getQube() {
		return qube;
	}

	public int getIndex() {
		return index;
	}

	public int getAxis() {
		return axis;
	}

	public StickerColor getColour() {
		return colour;
	}
}
