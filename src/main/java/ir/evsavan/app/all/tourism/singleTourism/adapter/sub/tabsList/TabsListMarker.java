/*
 * Declares no methods, so implementing it adds no behavior.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.tabsList;

public interface TabsListMarker {
}
