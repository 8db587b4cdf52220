/*
 * Presenter operations: attach or detach a view of type V, and send a service operation.
 */
package app.contract;

/**
 * Contract between the Presenter and the View.
 */

public interface PresenterContract<V extends BaseView> {
    void attachView(V view);

    void detachView();

    void send(String serviceName, String operation, String tag);
}
