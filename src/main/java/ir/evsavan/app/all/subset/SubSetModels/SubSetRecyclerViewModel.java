package ir.evsavan.app.all.subset.SubSetModels;

public class SubSetRecyclerViewModel {
}
