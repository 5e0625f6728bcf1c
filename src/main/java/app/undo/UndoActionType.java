package app.undo;

/**
 * Defines the type of a page manipulation.
 */
public enum UndoActionType {

  /**
   * Constant names are used as they stand. INSERTREFERENCE is a value separate from INSERT.
   */
  REMOVE,
  MOVE,
  INSERT,
  ROTATE,
  INSERTREFERENCE
}
