/*
 * Listener that receives a picked file's name, its extension and an int named magic.
 */
package ir.evsavan.app.all.main.adapter.callback;

public interface FileCallback {
    void onFilePicked(String name, String extension, int magic);
}
