package weldetor.hilt;

/**
 * What the rename screen reports: the name edited and the save button.
 */
public interface WeldeTorCallbacks {

  void onNameChanged(String name);

  void onRename();
}
