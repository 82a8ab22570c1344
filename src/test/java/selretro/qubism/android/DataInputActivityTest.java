/*
 * Starts DataInputActivity with the extras a resize, move or scale request carries. It types into
 * the value field, reads the summary line, presses Done and inspects the result the activity sets.
 * The typed length is turned into grid steps at the given scale (0.5 here): size and move return
 * steps, and scale returns a new scale. Refused input shows a message and still finishes the
 * activity, with RESULT_CANCELED and no data.
 */
package selretro.qubism.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataInputActivityTest {

    /**
     * Passed in unchanged and expected back unchanged in the result.
     */
    private static final String QUBE_ID = "12345678-1234-1234-1234-123456789abc";

    /**
     * Every request starts at 10 with scale 0.5 on axis 1 in the positive direction, in feet; only
     * the operation and the size change between tests.
     */
    private static DataInputActivity start(String operation, int size) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataInputActivity.class);
        intent.putExtra("operation", operation);
        intent.putExtra("scale", 0.5f);
        intent.putExtra("qubeid", QUBE_ID);
        intent.putExtra("start", 10);
        intent.putExtra("size", size);
        intent.putExtra("unit", "Feet");
        intent.putExtra("dimension", 1);
        intent.putExtra("direction", true);
        return Robolectric.buildActivity(DataInputActivity.class, intent).setup().get();
    }

    /**
     * Setting the text triggers the activity's update of the summary line, which is returned as a
     * string.
     */
    private static String type(DataInputActivity activity, String value) {
        ((EditText) activity.findViewById(R.id.editValue)).setText(value);
        return ((TextView) activity.findViewById(R.id.textSummary)).getText().toString();
    }

    /**
     * Done always finishes the activity, whether or not the input was accepted.
     */
    private static void done(DataInputActivity activity) {
        activity.findViewById(R.id.buttonDone).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrNonNumericValueIsRefused() {
        DataInputActivity activity = start("resize", 4);
        String invalidSize = activity.getString(R.string.input_invalid_size);
        // Empty and non-numeric text both give the size message for a resize.
        assertEquals(invalidSize, type(activity, ""));
        assertEquals(invalidSize, type(activity, "abc"));
        done(activity);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());

        DataInputActivity move = start("move", 4);
        // A move shows the distance message instead.
        assertEquals(move.getString(R.string.input_invalid_distance), type(move, "x"));
        done(move);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(move).getResultCode());
    }

    @Test
    public void zeroSizeIsRefused() {
        DataInputActivity activity = start("resize", 4);
        // Zero is refused both as a size and as a scale length.
        assertEquals(activity.getString(R.string.input_invalid_size), type(activity, "0"));
        done(activity);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        DataInputActivity scale = start("scale", 4);
        assertEquals(scale.getString(R.string.input_invalid_size), type(scale, "0"));
        done(scale);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scale).getResultCode());
    }

    @Test
    public void doneReturnsTheResize() {
        DataInputActivity activity = start("resize", 4);
        // 3 at scale 0.5 is 6 grid steps.
        assertEquals(activity.getString(R.string.input_equals_unit, "6"), type(activity, "3"));
        // The comma is read as a decimal point: 3.1 at scale 0.5 is 6.2 steps, rounded to 6, so
        // the summary says it rounds instead of equals.
        assertEquals(activity.getString(R.string.input_rounds_unit, "6"), type(activity, "3,1"));
        done(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("resize", data.getStringExtra("operation"));
        assertEquals(QUBE_ID, data.getStringExtra("qubeid"));
        // The size comes back in grid steps, and scale, axis and direction are passed back with
        // it.
        assertEquals(6, data.getIntExtra("size", 0));
        assertEquals(0.5f, data.getFloatExtra("scale", 0), 0f);
        assertEquals(1, data.getIntExtra("dimension", 0));
        assertTrue(data.getBooleanExtra("direction", false));
    }

    @Test
    public void doneReturnsTheMoveAndTheScale() {
        DataInputActivity move = start("move", 4);
        type(move, "3");
        done(move);
        Intent data = shadowOf(move).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(move).getResultCode());
        assertEquals("move", data.getStringExtra("operation"));
        // 6 steps forward from 10, less the size 4.
        assertEquals(12, data.getIntExtra("start", 0));
        assertEquals(1, data.getIntExtra("dimension", 0));

        DataInputActivity scale = start("scale", 4);
        type(scale, "10");
        done(scale);
        data = shadowOf(scale).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scale).getResultCode());
        assertEquals("scale", data.getStringExtra("operation"));
        // 10 feet typed for a qube 4 steps long gives the new scale 10 / 4 = 2.5, returned with
        // the unit.
        assertEquals(2.5f, data.getFloatExtra("scale", 0), 0f);
        assertEquals("Feet", data.getStringExtra("unit"));
        assertEquals(QUBE_ID, data.getStringExtra("qubeid"));
    }
}
