/*
 * Static helpers shared across activities: a cached screen DPI lookup and one app-wide
 * ModelDatabase. It also passes a model id and index to EditorActivity through intent extras. A
 * copy of the id is kept in a static field that can be taken once.
 */
package selretro.qubism.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.UUID;

class QubismUtils {

    /**
     * -1 means not yet computed. The first call fills it, and later calls return it unchanged even
     * with another window manager.
     */
    private static float screenDpi = -1f;

    // DPI of the physical screen if possible.
    public static float getScreenDpi(WindowManager windowManager)
    {
        if (screenDpi > 0) {
            return screenDpi;
        }

        // Default density when no window manager is available.
        screenDpi = DisplayMetrics.DENSITY_DEFAULT;
        if (windowManager!=null) {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            if (metrics != null) {
                display.getMetrics(metrics);
                // Uses the horizontal physical dpi rather than the density bucket.
                screenDpi = metrics.xdpi;
            }
        }

        // Check for some sane screen density limits.
        if (screenDpi<20f || screenDpi>10000f) {
            // Readings outside 20..10000 fall back to the default; for example, a reported 0
            // becomes DENSITY_DEFAULT.
            screenDpi = DisplayMetrics.DENSITY_DEFAULT;
        }

        return screenDpi;
    }

    // The model id last handed to the editor; it can be taken once.
    private static UUID pendingModelId;

    /**
     * A second call returns null until startEditor stores another id.
     */
    public static UUID takePendingModelId() {
        UUID id = pendingModelId;
        pendingModelId = null;
        return id;
    }

    public static UUID getModelIdFromIntent(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) return null;
        Bundle extras = intent.getExtras();
        if (extras == null) return null;
        String modelId = extras.getString("Model");
        if (modelId == null) return null;
        // UUID.fromString throws IllegalArgumentException for a malformed id string.
        return UUID.fromString(modelId);
    }

    public static int getIndexFromIntent(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) return 0;
        Bundle extras = intent.getExtras();
        if (extras == null) return 0;
        // A missing Index extra defaults to 0.
        return extras.getInt("Index", 0);
    }

    private static ModelDatabase modelDatabase;

    public static ModelDatabase getModelDatabase(Context context) {
        if (modelDatabase == null) {
            // The application context is used so the shared database is not tied to any one
            // activity.
            modelDatabase = new ModelDatabase(context.getApplicationContext(), "model.db");
        }
        return modelDatabase;
    }

    public static void startEditor(Activity fromActivity, UUID modelId, int index)
    {
        Intent intent = new Intent(fromActivity, EditorActivity.class);
        // A null id omits the extra, and getModelIdFromIntent then returns null.
        if (modelId!=null) {
            intent.putExtra("Model", modelId.toString());
        }
        intent.putExtra("Index", index);
        fromActivity.startActivity(intent);
        // Also kept statically so takePendingModelId can hand it out once.
        pendingModelId = modelId;
    }
}
