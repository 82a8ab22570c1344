/*
 * Shows a dialog with no title bar, a preview image and two buttons. The delete button sets
 * deleteRequested and dismisses the dialog; the revert button gets a DismissClickListener instead
 * and leaves the flag as it was. isDeleteRequested reports the flag.
 */
package selretro.qubism.android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

class DeleteConfirmDialog extends Dialog {
    /**
     * Starts false, and nothing in this class sets it back, so a reused dialog keeps an earlier
     * true.
     */
    boolean deleteRequested = false;

    protected DeleteConfirmDialog(Context context, Bitmap preview) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete);

        final ImageView imageView = (ImageView) findViewById(R.id.imageViewPreview);
        imageView.setImageBitmap(preview);

        final ImageButton deleteButton = (ImageButton) findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(new DeleteClickListener2(this));

        final ImageButton revertButton = (ImageButton) findViewById(R.id.revertButton);
        revertButton.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Looks up the same view the constructor filled and invalidates it to request a redraw with
     * the new bitmap.
     */
    public void setPreviewBitmap(Bitmap preview) {
        ImageView imageView = (ImageView) findViewById(R.id.imageViewPreview);
        imageView.setImageBitmap(preview);
        imageView.invalidate();
    }

    public boolean isDeleteRequested() {
        return deleteRequested;
    }
}
