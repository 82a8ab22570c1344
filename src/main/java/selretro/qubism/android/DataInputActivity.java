/*
 * Shows a one-field dialog that turns a typed real-world length into whole grid counts for the
 * operation named by the operation string: setting the model scale, resizing, or moving the item
 * named by the qubeid extra. onCreate reads scale, start, size, unit and direction from the
 * launching intent and lets saved state override the operation and unit. updateViews fills the
 * labels and a default value, and each text change reruns updateSummary to preview the conversion.
 * submit repeats the same conversion, returns it as result extras when it passes its check, and
 * closes the dialog.
 */
package selretro.qubism.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import selretro.qubism.ScaleFormatter;
import selretro.qubism.Units;

public class DataInputActivity extends Activity {

    /**
     * Factor between typed values and grid counts: a typed value divided by scale and rounded
     * becomes a count, and scale times size gives the prefilled text.
     */
    private float scale;
    /**
     * start and size come from the intent and never change; size may be negative, and isValidSize
     * uses only its sign.
     */
    private int start, size, unitIndex;
    private String[] units;
    /**
     * Passed through to the result unchanged; for move, true adds the typed count to start and
     * false subtracts it.
     */
    private boolean direction;
    /**
     * One of "scale", "resize" or "move"; any other value leaves the labels unset and makes submit
     * close without a result.
     */
    String operation;

    /**
     * A comma is accepted as the decimal separator, so "2,5" reads as 2.5; empty or malformed text
     * throws NumberFormatException, which both callers catch.
     */
    private float readValue() {
        EditText editView = (EditText) findViewById(R.id.editValue);
        String valueText = editView.getText().toString().replace(',', '.');
        return Float.parseFloat(valueText);
    }

    /**
     * With initialDisplay true, the text already in the field (restored after recreation) is kept;
     * otherwise it becomes |scale * size|, e.g. scale 0.25 and size -12 give 3. Setting the text
     * fires the TextWatcher, so the summary refreshes as well. The spinner is reset to unitIndex
     * on every call, and only the scale screen enables it.
     */
    void updateViews(boolean initialDisplay) {
        TextView label = (TextView) findViewById(R.id.textHeader);
        TextView sublabel = (TextView) findViewById(R.id.textSize);
        Spinner spinner = (Spinner) findViewById(R.id.dropUnits);
        spinner.setSelection(unitIndex);
        EditText editView = (EditText) findViewById(R.id.editValue);
        Button scaleButton = (Button) findViewById(R.id.buttonScale);
        Button doneButton = (Button) findViewById(R.id.buttonDone);
        doneButton.setText(getString(R.string.input_done));

        if (operation.equals("scale")) {
            label.setText(getString(R.string.input_enter_scale));
            sublabel.setText(getString(R.string.input_scale));
            spinner.setEnabled(true);
            editView.setText(initialDisplay ? editView.getText() :
                    ScaleFormatter.format(Math.abs(scale * size)));
            scaleButton.setVisibility(View.GONE);
        } else {
            spinner.setEnabled(false);
            scaleButton.setVisibility(View.VISIBLE);
            scaleButton.setText(getString(R.string.input_change_scale));
            // Re-registered on each call; switching to scale reruns updateViews(false) so the
            // field is refilled for the new operation.
            scaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switch this dialog over to editing the scale
                    operation = "scale";
                    updateViews(false);
                }
            });
            if (operation.equals("resize")) {
                label.setText(getString(R.string.input_enter_resize));
                sublabel.setText(getString(R.string.input_size));
                editView.setText(initialDisplay ? editView.getText() :
                        ScaleFormatter.format(Math.abs(scale * size)));
            } else if (operation.equals("move")) {
                label.setText(getString(R.string.input_enter_distance));
                sublabel.setText(getString(R.string.input_distance));
                editView.setText(initialDisplay ? editView.getText() :
                        ScaleFormatter.format(Math.abs(scale * size)));
            }
        }
    }

    /**
     * Rejects a scale that is infinite, NaN, zero or negative, or whose product with the constant
     * overflows or underflows to zero; e.g. 1e30 gives about 5.4e38, beyond Float.MAX_VALUE, so it
     * fails.
     */
    private boolean isValidScale(float scale) {
        float smallestObject = scale * 5.368709E8f;
        return !Float.isInfinite(scale) && !Float.isNaN(scale)
                && smallestObject > 0 && !Float.isInfinite(smallestObject)
                && !Float.isNaN(smallestObject);
    }

    /**
     * The parameter shadows the field: the new count must be at least 1 and below 536870911, and
     * start moved by that count in the sign of the original size must stay above the negative
     * constant. The sum is a float because Math.signum returns float; start 0, original size -10
     * and count 5 end at -5, which passes.
     */
    private boolean isValidSize(int size) {
        return size >= 1 && size < 536870911 && start + size * Math.signum(this.size) > -5.368709E8f;
    }

    private boolean isValidStart(int start) {
        return start > -536870911 && start < 536870911;
    }

    /**
     * A branch calls setResult only when its check passes; unparsable text or a failed check
     * leaves the default cancelled result. finish runs in every case.
     */
    final void submit() {
        try {
            float value = readValue();
            // The new scale makes |size| counts span the typed length: 2.5 for size -10 gives
            // 0.25. The unit is read from the current spinner selection, not from unitIndex.
            if (operation.equals("scale") && value > 0) {
                float newScale = value / Math.abs(size);
                if (isValidScale(newScale)) {
                    Intent data = new Intent();
                    data.putExtra("qubeid", getIntent().getStringExtra("qubeid"));
                    data.putExtra("operation", operation);
                    data.putExtra("scale", newScale);
                    final Spinner spinner = (Spinner) findViewById(R.id.dropUnits);
                    data.putExtra("unit", units[spinner.getSelectedItemPosition()]);
                    data.putExtra("dimension", getIntent().getIntExtra("dimension", 0));
                    data.putExtra("direction", direction);
                    setResult(RESULT_OK, data);
                }
            } else if (operation.equals("resize")) {
                // Rounds to the nearest count, e.g. 3.0 at scale 0.25 gives 12; a zero scale gives
                // infinity or NaN, which rounds to Integer.MAX_VALUE or 0 and fails isValidSize.
                int newSize = Math.round(value / scale);
                if (isValidSize(newSize)) {
                    Intent data = new Intent();
                    data.putExtra("qubeid", getIntent().getStringExtra("qubeid"));
                    data.putExtra("scale", scale);
                    data.putExtra("operation", operation);
                    data.putExtra("size", newSize);
                    data.putExtra("dimension", getIntent().getIntExtra("dimension", 0));
                    data.putExtra("direction", direction);
                    setResult(RESULT_OK, data);
                }
            } else if (operation.equals("move")) {
                int newSize = Math.round(value / scale);
                // The typed count moves start along direction, and the old size is subtracted:
                // start 4, size 6, direction true, and 2 at scale 0.5 give 4 + 4 - 6 = 2.
                int position = start + newSize * (direction ? 1 : -1) - size;
                if (isValidStart(position)) {
                    Intent data = new Intent();
                    data.putExtra("qubeid", getIntent().getStringExtra("qubeid"));
                    data.putExtra("scale", scale);
                    data.putExtra("operation", operation);
                    data.putExtra("start", position);
                    data.putExtra("dimension", getIntent().getIntExtra("dimension", 0));
                    data.putExtra("direction", direction);
                    setResult(RESULT_OK, data);
                }
            }
        } catch (NumberFormatException ignored) {}
        finish();
    }

    /**
     * Mirrors submit's conversions without returning anything. It shows the invalid text unless
     * the check passes, then names the count: the equals message when the quotient is already
     * whole, the rounds message otherwise, e.g. 1.0 at scale 0.3 gives 3.33, shown as rounding to
     * 3.
     */
    final void updateSummary() {
        String result = getString(operation.equals("move") ? R.string.input_invalid_distance :
                R.string.input_invalid_size);
        try {
            float value = readValue();
            if (operation.equals("scale")) {
                float newScale = value / Math.abs(size);
                if (value > 0 && isValidScale(newScale)) {
                    result = getString(R.string.input_equals_unit,
                            Integer.toString(Math.abs(size)));
                }
            } else if (operation.equals("resize")) {
                float newScale = value / scale;
                int newSize = Math.round(newScale);
                if (isValidSize(newSize)) {
                    result = getString(
                            newSize == newScale ? R.string.input_equals_unit : R.string.input_rounds_unit,
                            Integer.toString(Math.abs(newSize)));
                }
            } else if (operation.equals("move")) {
                float newScale = value / scale;
                int newSize = Math.round(newScale);
                int position = start + newSize * (direction ? 1 : -1) - size;
                if (isValidStart(position)) {
                    result = getString(newSize == newScale ?
                            R.string.input_equals_unit : R.string.input_rounds_unit,
                            Integer.toString(Math.abs(newSize)));
                }
            }
        } catch (NumberFormatException ignored) {}
        ((TextView) findViewById(R.id.textSummary)).setText(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_data_input);

        ((Button) findViewById(R.id.buttonDone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // A saved operation beats the intent's, so a switch to scale survives recreation; the
        // other inputs are always re-read from the intent because this activity never changes
        // them.
        operation = "";
        if (savedInstanceState != null) {
            operation = savedInstanceState.getString("operation");
        }
        if (operation == null || operation.equals("")) {
            operation = getIntent().getStringExtra("operation");
        }
        scale = getIntent().getFloatExtra("scale", 1);
        start = getIntent().getIntExtra("start", 0);
        size = getIntent().getIntExtra("size", 1);
        String unitString = "";
        if (savedInstanceState != null) {
            unitString = savedInstanceState.getString("unit");
        }
        if (unitString == null || unitString.equals("")) {
            unitString = getIntent().getStringExtra("unit");
        }
        direction = getIntent().getBooleanExtra("direction", true);

        ArrayList<String> unitList = new ArrayList<String>();
        for(Units unit : Units.values()) {
            unitList.add(unit.getName());
        }
        units = unitList.toArray(new String[unitList.size()]);
        // Falls back to the first unit when no name matches.
        unitIndex = 0;
        for (int i = 0; i < units.length; i++) {
            if (unitString.equals(units[i])) {
                unitIndex = i;
                break;
            }
        }
        final Spinner spinner = (Spinner) findViewById(R.id.dropUnits);
        spinner.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, units));

        EditText editView = (EditText) findViewById(R.id.editValue);
        editView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Only onTextChanged is used, so programmatic setText also refreshes the summary.
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSummary();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Listeners are attached before the text is set, so restoring or prefilling the field also
        // updates the summary.
        if (savedInstanceState != null && savedInstanceState.containsKey("VALUE")) {
            editView.setText(savedInstanceState.getString("VALUE"));
            updateViews(true);
        } else {
            updateViews(false);
        }
        // The keyboard opens with the prefilled value selected, so the first keystroke replaces
        // it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editView.requestFocus();
        editView.selectAll();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the three values onCreate prefers over the intent: operation, raw field text and
        // selected unit name.
        outState.putString("operation", operation);
        outState.putString("VALUE", ((EditText) findViewById(R.id.editValue)).getText().toString());
        final Spinner spinner = (Spinner) findViewById(R.id.dropUnits);
        outState.putString("unit", units[spinner.getSelectedItemPosition()]);
    }
}
