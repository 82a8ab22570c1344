/*
 * Holds the state of one gallery touch gesture: the left and right image views involved, the
 * current TouchMode and the owning GalleryActivity.
 */
package selretro.qubism.android;

import android.widget.ImageView;

class GalleryDragState {
    ImageView leftImage;
    ImageView rightImage;
    TouchMode mode;

    final GalleryActivity galleryActivity;

    GalleryDragState(final GalleryActivity galleryActivity, final ImageView left, final ImageView right, TouchMode touchMode) {
        this.galleryActivity = galleryActivity;
        leftImage = left;
        rightImage = right;
        mode = touchMode;
    }

}
