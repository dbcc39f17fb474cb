/*
 * Callback that a view reports to when an album at a list position is tapped.
 */
package ir.evsavan.app.all.myMemories.list;

public interface AlbumClickListener {

    void showAlbum(int position);
}
