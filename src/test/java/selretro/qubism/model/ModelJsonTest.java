/*
 * Tests saving an Editor to JSON through ModelBuilder and reading it back through QubismModel and
 * a new Editor. A written model must come back with the same qubes, camera, scale and units. Some
 * files are already rejected by the QubismModel constructor with a JSONException. Others load but
 * leave an error that getError reports once the Editor is built. Versions 2 to 4 differ in how
 * they read colour and scale.
 */
package selretro.qubism.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selretro.geom.Vector3;
import selretro.qubism.Editor;
import selretro.qubism.Units;
import selretro.qubism.action.AddAction;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.Rotation;
import selretro.qubism.render.StickerColor;

/** Model files as PreviewActivity reads them: new QubismModel, new Editor, then getError. */
@RunWith(RobolectricTestRunner.class)
public class ModelJsonTest {

    /**
     * The editor writes itself into the builder, and the resulting JSON object is turned into
     * text.
     */
    private static String write(Editor editor) throws JSONException {
        ModelBuilder builder = new ModelBuilder();
        editor.save(builder);
        return builder.toJson().toString();
    }

    /** The start of a model file, its type as ModelBuilder writes it. */
    private static String type() throws JSONException {
        // The type string is taken from a real save rather than spelled out; the result is the
        // opening brace plus the type field and a trailing comma, and callers append the rest.
        return "{\"type\":\"" + new JSONObject(write(new Editor())).getString("type") + "\",";
    }

    private static Puzzle onlyQube(Editor editor) {
        List<Puzzle> qubes = new ArrayList<>();
        editor.getPuzzleModel().forEachQube((id, q) -> qubes.add(q));
        assertEquals(1, qubes.size());
        return qubes.get(0);
    }

    @Test
    public void writtenModelReadsBackTheSame() throws JSONException {
        Editor editor = new Editor();
        BasicQube turned = new BasicQube();
        turned.setStart(new IntTriple(-7, 3, 40));
        turned.setSize(new IntTriple(5, 1, 9));
        // The high byte 0x80 carries alpha, so the round trip must keep all 32 bits.
        turned.setColour(0x80ff0000);
        turned.setShape(256 + 7);
        turned.setMove(new OrientState(new int[] {2, 0, 1}, new boolean[] {false, true, true}));
        turned.setOrientation(new Rotation(new IntTriple(1, -2, 3), 1, 270));
        // A new Editor already holds a seed qube, so after this add there are two.
        editor.applyAction(new AddAction(editor, turned));
        editor.setScaleAndUnits(0.25f, Units.Millimeters);
        // The file has no field of view; a loaded camera gets 6.
        editor.getOrbitCamera().setState(new CameraState(0.3f, -0.4f, 900, new Vector3(1.5f, -2, 3),
                new OrientState(new int[] {1, 0, 2}, new boolean[] {true, true, false}), 6));

        QubismModel model = new QubismModel(write(editor));
        Editor loaded = new Editor(model);
        // The error is read only after the Editor is built, as the loaded content is checked then.
        assertNull(model.getError());
        // Every qube with its start, size, colour, shape, orientation and rotation; the seed
        // qube has no orientation at all.
        assertEquals(2, loaded.getPuzzleModel().getCount());
        // Equality of the whole puzzle models covers the start, size, colour, shape, move and
        // rotation of every qube.
        assertEquals(editor.getPuzzleModel(), loaded.getPuzzleModel());
        assertTrue(editor.getOrbitCamera().approxEquals(loaded.getOrbitCamera(), 1e-5f));
        assertEquals(0.25f, loaded.getScale(), 0f);
        assertEquals(Units.Millimeters, loaded.getUnits());
    }

    @Test
    public void unreadableOrUnknownFilesAreRejected() throws JSONException {
        String[] files = {
            type(),
            type() + "\"version\":5,\"qubes\":[]}",
            type() + "\"version\":0,\"qubes\":[]}",
            "{\"type\":\"Other-Model\",\"version\":4,\"qubes\":[]}",
            type() + "\"qubes\":[]}",
        };
        for (String file : files) {
            try {
                new QubismModel(file);
                fail("accepted " + file);
            } catch (JSONException expected) {
            }
        }
    }

    @Test
    public void damagedContentIsReportedAfterLoading() throws JSONException {
        // A valid qube from a fresh editor's file, with one size component removed.
        JSONObject qube = new JSONObject(write(new Editor())).getJSONArray("qubes").getJSONObject(0);
        qube.remove("size_y");
        String[] files = {
            type() + "\"version\":4}",
            type() + "\"version\":4,\"qubes\":[" + qube + "]}",
        };
        for (String file : files) {
            QubismModel model = new QubismModel(file);
            new Editor(model);
            assertNotNull(file, model.getError());
        }
    }

    @Test
    public void olderVersionsUsePresetColoursAndNoScale() throws JSONException {
        JSONObject file = new JSONObject(write(new Editor()));
        // Stored colour 4 shows whether a version reads colour as a preset index or as a value.
        file.getJSONArray("qubes").getJSONObject(0).put("colour", 4);
        file.put("scale", 3).put("unit", "Feet");

        for (int version = 2; version <= 4; version++) {
            // put changes the same object each time, so only the version differs between rounds.
            QubismModel model = new QubismModel(file.put("version", version).toString());
            Editor loaded = new Editor(model);
            assertNull(model.getError());
            int colour = onlyQube(loaded).getColour();
            // Version 2 maps colour 4 through the preset table, while versions 3 and 4 keep it as
            // it is; below version 4, scale and unit are ignored and default to 0 and None.
            assertEquals("version " + version, version < 3 ? StickerColor.presetColors[4] : 4, colour);
            assertEquals(version < 4 ? 0f : 3f, loaded.getScale(), 0f);
            assertEquals(version < 4 ? Units.None : Units.Feet, loaded.getUnits());
        }
    }
}
