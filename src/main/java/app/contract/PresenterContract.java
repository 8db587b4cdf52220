package app.contract;

/**
 * Contract between a presenter and its view: the view attaches and detaches itself, and asks the
 * presenter to send a request.
 */
public interface PresenterContract<V extends BaseView> {
    void attachView(V view);

    void detachView();

    void login(String Username, String Password, String serverPort);
}
