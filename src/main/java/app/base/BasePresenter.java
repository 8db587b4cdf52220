/*
 * Stores the view given to attachView in a package-visible field, and gives subclasses a Requester
 * to send requests.
 */
package app.base;

import app.contract.BaseView;
import app.contract.LoginInteractor;
import app.contract.PresenterContract;

public abstract class BasePresenter<V extends BaseView>
        implements PresenterContract<V> {
    protected LoginInteractor requester = new Requester();
    V view;

    @Override
    public void detachView() {
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }
}
