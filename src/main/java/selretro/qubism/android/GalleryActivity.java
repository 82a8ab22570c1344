/*
 * Shows saved models as a grid of thumbnails with a trailing add cell. Tapping a thumbnail opens
 * the model, and a long press drags it onto a delete, duplicate or send target. onCreate jumps
 * straight to the editor when the database still holds a selected model; otherwise onResume builds
 * the views once and refreshes the thumbnails on later resumes. onTouch records the first
 * pointer's screen position on every event, and onItemLongClick starts a drag from that position.
 * MOVE and UP events then drive setDragState, which shows, highlights and hides the drag image and
 * drop targets, while BitmapLoader reports loaded thumbnails back through onBitmapLoaded.
 */
package selretro.qubism.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;

/**
 * Activity for gallery of models
 */
public class GalleryActivity extends Activity implements DialogInterface.OnDismissListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, BitmapListener {
	private BitmapLoader thumbnails;
	private ModelDatabase modelDatabase;
	private int thumbnailSize;

	/**
	 * Set when onCreate launched the editor, so the next onResume skips view setup; onResume
	 * clears it again at its end.
	 */
	boolean restoredFromState = false;
	/**
	 * Views are built once, on the first onResume that is not a restore; later resumes only
	 * reload.
	 */
	boolean gridInitialized = false;
	/**
	 * None while idle, Dragging while a thumbnail follows the finger, or a drop target's mode
	 * while the finger is over that target.
	 */
	TouchMode dragState = TouchMode.None;
	private GridView gridView;
	private int dragPosition = 0;
	private ModelGridAdapter gridAdapter;
	private UUID dragItemId = null;
	private int touchX = 0;
	private int touchY = 0;
	private ImageView dragImage;
	private int dragWidth = 0;
	private int dragHeight = 0;
	private DeleteConfirmDialog dialog = null;
	/**
	 * Delete, duplicate and send targets, in that order; updateDragState checks all of them and
	 * the last one containing the point wins.
	 */
	private GalleryDragState dropTargets[];
	private Bitmap dropAreaBitmap;
	private Bitmap dropAreaFocusBitmap;
	private ViewGroup layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		modelDatabase = QubismUtils.getModelDatabase(this);
		UUID selectedId = modelDatabase.getSelectedModelId(null);
		if (selectedId != null) {
			restoredFromState = true;
			QubismUtils.startEditor(this, selectedId, modelDatabase.getSelectedIndex(null));
		}
	}

	private void initViews() {
		setContentView(R.layout.activity_gallery);
		layout = (RelativeLayout)findViewById(R.id.relativeLayout1);
		dragImage = (ImageView)findViewById(R.id.imageViewDrag);
		dropTargets = new GalleryDragState[3];
		dropTargets[0] = new GalleryDragState(this, (ImageView) findViewById(R.id.imageViewDelete),
				(ImageView) findViewById(R.id.imageViewDropDelete), TouchMode.Deleting);
		dropTargets[1] = new GalleryDragState(this, (ImageView) findViewById(R.id.imageViewDup),
				(ImageView) findViewById(R.id.imageViewDropDup), TouchMode.Duplicating);
		dropTargets[2] = new GalleryDragState(this, (ImageView) findViewById(R.id.imageViewSend),
				(ImageView) findViewById(R.id.imageViewDropSend), TouchMode.Sending);
		gridView = (GridView) findViewById(R.id.gridView1);

		Resources resources = getResources();
		dropAreaBitmap = BitmapFactory.decodeResource(resources, R.drawable.droparea);
		dropAreaFocusBitmap = BitmapFactory.decodeResource(resources, R.drawable.dropareafocus);
		// 120dp converted to pixels, for example 360 at a display density of 3.
		thumbnailSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, resources.getDisplayMetrics());
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = getWindowManager();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// Roughly two screens of thumbnails, using integer division: a 1080x1920 screen with
		// 360-pixel cells gives 5 * 3 * 2 = 30, and small screens are raised to 10.
		int cacheSize = metrics.heightPixels / thumbnailSize * (metrics.widthPixels / thumbnailSize) * 2;
		if (cacheSize < 10) {
			cacheSize = 10;
		}
		Bitmap unknownBitmap = BitmapFactory.decodeResource(resources, R.drawable.unknown);
		thumbnails = new BitmapLoader(modelDatabase, thumbnailSize, unknownBitmap, cacheSize);
		Bitmap addBitmap = BitmapFactory.decodeResource(resources, R.drawable.add);
		gridAdapter = new ModelGridAdapter(this, gridView, thumbnails, thumbnailSize, addBitmap);
		// The listener is set only after the adapter exists, because onBitmapLoaded forwards every
		// result to gridAdapter.
		thumbnails.setListener(this);

		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		gridView.setOnTouchListener(this);
		gridView.setLongClickable(true);
		// Scroll to the last item
		gridView.setSelection(gridAdapter.getCount() - 1);
		gridInitialized = true;
	}

	/**
	 * Picks the drop target under the screen point, or plain Dragging when there is none, and
	 * moves the drag image to that point.
	 */
	private void updateDragState(int x, int y) {
		TouchMode newDragState = TouchMode.Dragging;
		for (GalleryDragState dropState : dropTargets) {
			if (isPointInView(dropState.rightImage, x, y)) {
				newDragState = dropState.mode;
			}
		}
		setDragState(newDragState);
		if (newDragState != TouchMode.None) {
			positionDragImage(x, y);
		}
	}

	/**
	 * Converts a screen point into view coordinates and tests it against a half-open box: a view
	 * at (100, 200) sized 50x40 contains (149, 239) but not (150, 239).
	 */
	private boolean isPointInView(View view, int x, int y) {
		int screenPos[] = new int[2];
		view.getLocationOnScreen(screenPos);
		int viewX = x - screenPos[0];
		int viewY = y - screenPos[1];
		return viewX >= 0 && viewY >= 0 && viewX < view.getWidth() && viewY < view.getHeight();
	}

	/**
	 * Does nothing when the state is unchanged; otherwise it first undoes what the old state
	 * showed, then applies the new one. Leaving None shows the drag image and every target pair,
	 * and leaving a target mode restores that target's normal bitmap. Entering None hides them
	 * all, and entering a target mode swaps in the focus bitmap.
	 */
	private void setDragState(TouchMode newDragState) {
		if (newDragState != dragState) {
			switch (dragState) {
			case Dragging:
				break;
			case None:
				dragImage.setVisibility(View.VISIBLE);
				for (GalleryDragState dropState : dropTargets) {
					dropState.rightImage.setVisibility(View.VISIBLE);
					dropState.leftImage.setVisibility(View.VISIBLE);
				}
				break;
			default:
				for (GalleryDragState dropState : dropTargets) {
					if (dropState.mode == dragState) {
						dropState.rightImage.setImageBitmap(dropAreaBitmap);
					}
				}
				break;
			}
			switch (newDragState) {
			case Dragging:
				break;
			case None:
				dragImage.setVisibility(View.INVISIBLE);
				for (GalleryDragState dropState : dropTargets) {
					dropState.rightImage.setVisibility(View.INVISIBLE);
					dropState.leftImage.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				for (GalleryDragState dropState : dropTargets) {
					if (dropState.mode == newDragState) {
						dropState.rightImage.setImageBitmap(dropAreaFocusBitmap);
					}
				}
				break;
			}
			dragState = newDragState;
		}
	}

	/**
	 * Centres the drag image on a screen point inside the layout by setting margins on all four
	 * sides, with the image aligned to every parent edge. With dragWidth 120 and the point at x =
	 * 300 in layout coordinates, leftMargin is 240 and rightMargin is the layout width minus 360.
	 */
	private void positionDragImage(int x, int y) {
		int layoutPos[] = new int[2];
		layout.getLocationOnScreen(layoutPos);
		x -= layoutPos[0];
		y -= layoutPos[1];
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dragWidth, dragHeight);
		layoutParams.leftMargin = x - dragWidth / 2;
		layoutParams.rightMargin = layout.getWidth() - (x + dragWidth / 2);
		layoutParams.topMargin = y - dragHeight / 2;
		layoutParams.bottomMargin = layout.getHeight() - (y + dragHeight / 2);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		dragImage.setLayoutParams(layoutParams);
	}

	@Override
	public void onBitmapLoaded(UUID id, Bitmap bitmap) {
		gridAdapter.updateThumbnail(id, bitmap);
		if (dragItemId != null && dragItemId.equals(id)) {
			if (dragState != TouchMode.None) {
				dragImage.setImageBitmap(bitmap);
			}
			if (dialog != null) {
				dialog.setPreviewBitmap(bitmap);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.dialog.isDeleteRequested()) {
			gridAdapter.deleteItem(dragPosition);
		}
		this.dialog = null;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position < thumbnails.size()) {
			QubismUtils.startEditor(this, thumbnails.getId(position), thumbnails.getIndex(position));
		} else {
			QubismUtils.startEditor(this, null, thumbnails.nextIndex());
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		boolean result = false;
		if (dragState == TouchMode.None && position >= 0 && position < thumbnails.size()) {
			dragPosition = position;
			dragItemId = thumbnails.getId(dragPosition);
			dragWidth = view.getWidth();
			dragHeight = view.getHeight();
			dragImage.setMinimumWidth(view.getWidth());
			dragImage.setMaxWidth(view.getWidth());
			dragImage.setMinimumHeight(view.getHeight());
			dragImage.setMaxHeight(view.getHeight());
			dragImage.setImageBitmap(thumbnails.getBitmap(dragItemId));
			setDragState(TouchMode.Dragging);
			positionDragImage(touchX, touchY);
			result = true;
		}
		return result;
	}
	
	@Override
	public void onResume() {
		// A restore in onCreate has already started the editor, so nothing is built or reloaded
		// here.
		if (!restoredFromState) {
			if (!gridInitialized) {
				initViews();
			} else {
				// Clears the selection that onCreate checks, then reloads the thumbnails so edits
				// made in the editor appear.
				modelDatabase.setSelection(null, 0, null);
				thumbnails.reload();
				gridAdapter.notifyDataSetChanged();
			}
		}
		super.onResume();
		restoredFromState = false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only events whose pointer index is 0 update the touch point, which keeps a second finger
		// from moving the drag.
		if ((event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0) {
			touchX = (int) event.getRawX();
			touchY = (int) event.getRawY();
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_DOWN:
			// A DOWN for a second pointer cancels any drag.
			if ((event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) != 0) {
				// Gesture probably started causing operation to cancel
				setDragState(TouchMode.None);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting a finger carries out whatever the current state names, then always returns
			// to None.
			switch (dragState) {
			case Dragging:
				// Dropping on the grid moves the item to the cell under the point, and
				// clampPosition keeps the target in range.
				int i = gridAdapter.clampPosition(gridView.pointToPosition(touchX, touchY));
				gridAdapter.moveItem(dragPosition, i);
				break;
			case None:
				break;

			case Deleting:
				// Deletion waits for confirmation, which is handled in onDismiss.
				dialog = new DeleteConfirmDialog(this, thumbnails.getBitmap(dragItemId));
				dialog.setOnDismissListener(this);
				dialog.show();
				break;
			case Duplicating:
				gridAdapter.addItem(dragPosition);
				break;
			case Sending:
				// Shares the model as two attachments, a watermarked preview PNG and the model
				// JSON, each exported to a private file and served by its content provider. If
				// either export throws, the error is printed and no chooser opens.
				try {
					Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
					sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					ArrayList<Uri> uris = new ArrayList<Uri>();
					uris.add(ModelPreviewContentProvider.exportPreviewUri(this, dragItemId));
					uris.add(ModelJsonContentProvider.exportModelUri(this, dragItemId));
					sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
					sendIntent.setType("text/plain");
					startActivity(Intent.createChooser(sendIntent, "Send Model"));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			}
			setDragState(TouchMode.None);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves only follow the first pointer, and only while a drag is active.
			if ((event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0) {
				if (dragState != TouchMode.None) {
					updateDragState(touchX, touchY);
				}
			}
			break;
		}
		// Returning false lets the grid still scroll and detect clicks and long presses.
		return false;
	}
}
