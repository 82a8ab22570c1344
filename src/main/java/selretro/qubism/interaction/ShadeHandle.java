package selretro.qubism.interaction;

import selretro.qubism.render.StickerColor;

// A swatch for one shade of the current colour
class ShadeHandle extends MenuItem
{
    /**
     * Index of the shade passed to StickerColor.blendPair when drawing, and the value this swatch
     * selects.
     */
    private final int shadeIndex;
    private AppState settings;
    
    ShadeHandle( int shadeIndex_,AppState settings_,Corner corner_,int ofx,int ofy,int dx,int dy,int pw,int ph)
    {
        super( Command.Shade,corner_,ofx,ofy,dx,dy,pw,ph);
        shadeIndex = shadeIndex_;
        settings = settings_;
    }

    @Override
    void draw( Renderer renderer,Selection s)
    {
        // Hues at or above grayBase are shown as hue 0. This matches the Shade branch of
        // MouseController.onRelease, which resets the hue the same way.
        int hue = settings.getHue();
        if( hue >= StickerColor.grayBase)
            hue = 0;
        // The outline is drawn first so the filled swatch is painted on top of it.
        renderer.drawCommand( Command.Colour,ItemState.Outline,x,y,cellWidth,cellHeight);
        renderer.drawCommand( Command.Colour,isSelected(s)?ItemState.Highlighted:ItemState.Normal,
            x,y,cellWidth,cellHeight,
            StickerColor.fromRgbIndex(
                StickerColor.blendPair(StickerColor.indexToRgb(hue),shadeIndex),
                settings.getOpacity()));
    }

    @Override
    boolean isSelected( Selection s)
        {return (s != null) && (s.mode == Command.Shade) && (s.value == shadeIndex);}
    
    @Override
    Selection selection()
        {return new Selection( Command.Shade,shadeIndex);}
}
