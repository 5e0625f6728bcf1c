package app.undo;

/**
 * Told when the undo or redo state of an {@link UndoHistory} changes.
 */
public interface UndoHistoryChangeListener {

    void onUndoHistoryChanged(UndoHistory undoHistory);
}
