package app.contract;

/**
 * Base view for the methods that don't need a loading view or error view
 */
public interface SimpleView extends BaseView {
}
