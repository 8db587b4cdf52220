/*
 * Callback pair for a choice that is either cancelled or applied with a filter string.
 */
package app.contract;

public interface BaseCallback {

void onCancel();

void onApply(String filter);
}
