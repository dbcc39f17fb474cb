package ir.evsavan.app.all.subset.SubSetModels;

import java.util.List;

/**
 * One page of the user's subset: the total count and the page's rows.
 */
public class SubSetFildHaModel1 {
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {
        private int count;
        private List<SubSetRecyclerViewModel> data;

        public int getCount() {
            return count;
        }

        public List<SubSetRecyclerViewModel> getData() {
            return data;
        }
    }
}
