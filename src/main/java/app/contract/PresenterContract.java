package app.contract;

/**
 * Contract between the Presenter and the View.
 */

public interface PresenterContract<V extends BaseView> {
    void attachView(V view);

    void detachView();

    void login(String Username, String Password, String serverPort);
}
