package ir.evsavan.app.all.subset.SubSetModels;

/**
 * One member of the user's subset, read as the summary is: the name, the ads viewed (prizeCount)
 * and the income.
 */
public class SubSetRecyclerViewModel extends SubSetSubMainModel {
}
