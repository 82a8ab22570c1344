/*
 * Grid adapter that shows one tile per model, with bitmaps from a BitmapLoader, plus a trailing
 * placeholder tile. Delete, move and copy are forwarded to the loader and followed by
 * notifyDataSetChanged so the grid rebinds. updateThumbnail instead patches the visible tiles in
 * place without a full refresh.
 */
package selretro.qubism.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.UUID;

class ModelGridAdapter extends BaseAdapter {

    private Context context;
    private GridView grid;
    private BitmapLoader model;
    private int itemSize;
    private Bitmap placeholder;

    public ModelGridAdapter(Context context, GridView grid, BitmapLoader model, int itemSize, Bitmap placeholder) {
        this.context = context;
        this.grid = grid;
        this.model = model;
        this.itemSize = itemSize;
        this.placeholder = placeholder;
    }

    public void deleteItem(int index) {
        model.delete(index);
        notifyDataSetChanged();
    }

    public void moveItem(int from, int to) {
        // A move is carried out as a swap of the two positions in the loader.
        model.swap(from, to);
        notifyDataSetChanged();
    }

    public void updateThumbnail(UUID id, Bitmap thumbnail) {
        // Only the child views currently attached are checked; tiles not on screen are not touched
        // here.
        for (int i=0; i<grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (v == null) continue;
            // Children are recycled, so each view's adapter position is looked up instead of being
            // taken from i.
            int index = grid.getPositionForView(v);
            // Skips the placeholder tile, whose position equals model.size().
            if (index < 0 || index >= model.size()) continue;
            UUID modelId = model.getId(index);
            if (modelId == null || modelId.equals(id) == false) continue;
            ((ImageView)v).setImageBitmap(thumbnail);
        }
    }

    public void addItem(int index) {
        // Copies the model at index under a fresh random id.
        model.copy(index, UUID.randomUUID());
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions, including the placeholder, map to the last model. With no models
     * this returns -1.
     */
    public int clampPosition(int index) {
        if (index < 0 || index >= model.size()) {
            return model.size() - 1;
        }
        else {
            return index;
        }
    }

    @Override
    public int getCount() {
        // One more than the model count, for the trailing placeholder tile.
        return model.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = null;
        // New views get a square itemSize layout and center cropping; recycled views keep the
        // settings they already have.
        if (convertView==null) {
            view = new ImageView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(itemSize,itemSize));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        else {
            view = (ImageView)convertView;
        }

        // Any position past the models shows the placeholder bitmap.
        if (position >= model.size()) {
            view.setImageBitmap(placeholder);
        }
        else {
            Bitmap b = model.getBitmap(model.getId(position));
            view.setImageBitmap(b);
        }

        return view;
    }
}
