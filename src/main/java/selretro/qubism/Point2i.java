/*
 * Mutable integer 2D point whose fields are updated in place.
 */
package selretro.qubism;

public class Point2i
{
    public int x;
    public int y;
    
    public Point2i()
    {
    }
    public Point2i(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
