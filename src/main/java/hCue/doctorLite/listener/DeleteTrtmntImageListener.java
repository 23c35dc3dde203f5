/*
 * Single no-argument callback that an implementer receives when a treatment image deletion is
 * signalled.
 */
package hCue.doctorLite.listener;

public interface DeleteTrtmntImageListener {
    public void onDeleteTrtmntImageListener();
}
