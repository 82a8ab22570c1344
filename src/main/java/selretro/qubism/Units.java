/*
 * Length units, each with a display name, a symbol and a factor in metres per unit; for example,
 * Feet has 0.3048, while None and Meters both use 1.
 */
package selretro.qubism;

public enum Units 
{
    None("None", "", 1),
    Meters("Meters", "m", 1), 
    Feet("Feet", "ft", 0.3048f), 
    Inches("Inches", "in", 0.0254f), 
    Centimeters("Centimeters", "cm", 0.01f), 
    Millimeters("Millimeters", "mm", 0.001f);

    private final String name;
    private final String symbol;
    private final float factor;

    Units(String name, String symbol, float factor) 
    {
        this.name = name;
        this.symbol = symbol;
        this.factor = factor;
    }

    /**
     * Matches the constant name (case-sensitive), not the display string, and any unknown or null
     * name falls back to None.
     */
    public static Units fromName(String name) 
    {
    	Units[] units = values();
        for (Units unit: units) 
        {
            if (unit.name().equals(name)) return unit;
        }
        return None;
    }

    public String getName() 
    {
        return name;
    }

    public String getSymbol() 
    {
        return symbol;
    }

    public float getFactor() 
    {
        return factor;
    }
}
