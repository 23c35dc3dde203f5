/*
 * No-argument callback fired when a list should load its next batch of items.
 */
package hCue.doctorLite.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
