package app.contract;

public interface BaseCallback {

void onSuccess();

void onError(String error);
}
