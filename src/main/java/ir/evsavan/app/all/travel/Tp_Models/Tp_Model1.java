package ir.evsavan.app.all.travel.Tp_Models;

import java.util.List;

/**
 * The places of one day of a package, a page at a time.
 */
public class Tp_Model1 {
    private Page data;
    private String message;

    public Page getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Page {
        private List<Tp_Model3> data;

        public List<Tp_Model3> getData() {
            return data;
        }
    }
}
