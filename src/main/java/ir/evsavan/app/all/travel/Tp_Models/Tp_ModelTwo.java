package ir.evsavan.app.all.travel.Tp_Models;

import java.util.List;

/**
 * One page of packages and the total count.
 */
public class Tp_ModelTwo {
    private int count;
    private List<Tp_ModelTree> data;

    public int getCount() {
        return count;
    }

    public List<Tp_ModelTree> getData() {
        return data;
    }
}
