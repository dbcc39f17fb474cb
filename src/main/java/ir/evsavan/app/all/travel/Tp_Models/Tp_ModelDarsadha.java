/*
 * Holds one title and a double percent as plain read/write properties. No range check is made, so
 * the percent can be negative or above 100.
 */
package ir.evsavan.app.all.travel.Tp_Models;

public class Tp_ModelDarsadha
{
    private double percent;

    private String title;

    public double getPercent ()
    {
        return percent;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setPercent (double percent)
    {
        this.percent = percent;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }
}
