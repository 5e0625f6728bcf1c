/*
 * Undo and redo contract: canUndo and canRedo report whether a step is available, undo and redo
 * throw checked exceptions on failure, and listeners can be added for history changes.
 */
package app.undo;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

public interface UndoHistory {

    boolean canUndo();

    void undo() throws UndoEditFailedException;

    boolean canRedo();

    void redo() throws RedoEditFailedException;

    void addOnUndoHistoryChangeListener(UndoHistoryChangeListener listener);

    void removeOnUndoHistoryChangeListener(UndoHistoryChangeListener listener);

}
