/*
 * Callback through which a caller asks its implementer to reload, passing one int.
 */
package ir.evsavan.app.all.guild.listAdsManagement;

public interface OnReloadListener {
    void onReload(int type);
}
