/*
 * Display callbacks: loading on and off, error and message text, and retry.
 */
package app.profile.hilt;

public interface PersonalDataView {
    void hideLoading();

    void onRetry();

    void showError(String error);

    void showLoading();

    void showMessage(String message);
}
