package app.contract;

/**
 * Marker for every view a presenter can attach to. It declares nothing; LoadingView and
 * SimpleView add what their presenters call.
 */
public interface BaseView {
}
