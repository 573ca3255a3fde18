package weldetor.hilt;

public interface WeldeTorCallbacks {

  void showError(String text);

  void reset();
}
