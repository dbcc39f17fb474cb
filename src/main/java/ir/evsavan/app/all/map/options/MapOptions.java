/*
 * Holds a list of names and an enabled flag, both written only through setters.
 */
package ir.evsavan.app.all.map.options;

import java.util.ArrayList;

public class MapOptions
{
    private ArrayList<String> names;
    private boolean enabled;

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setNames(ArrayList<String> names)
    {
        this.names = names;
    }
}
