package app.exchange.client.paging;

import android.view.View;

/**
 * Base for click listeners kept as named classes; subclasses supply onClick.
 */
public abstract class BaseClickListener implements View.OnClickListener {
}
