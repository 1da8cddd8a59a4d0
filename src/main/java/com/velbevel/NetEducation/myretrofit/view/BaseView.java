package com.velbevel.NetEducation.myretrofit.view;

/**
 * What a screen hears back from MyPresenter.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void onSuccess(Object data);

    void onFailed(String error);
}
