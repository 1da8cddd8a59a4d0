package com.velbevel.NetEducation.myretrofit.view;

/**
 * The view of a screen's get-code presenter: hands each reply on to the screen's own view, with
 * the screen's request state set to get-code while onSuccess handles it and set back after, so a
 * late code reply is never taken for the screen's other request.
 */
public class CodeReplyView implements BaseView {
    private final BaseView screen;
    private final Runnable codeState;
    private final Runnable otherState;

    public CodeReplyView(BaseView screen, Runnable codeState, Runnable otherState) {
        this.screen = screen;
        this.codeState = codeState;
        this.otherState = otherState;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccess(Object data) {
        codeState.run();
        screen.onSuccess(data);
        otherState.run();
    }

    @Override
    public void onFailed(String error) {
        screen.onFailed(error);
    }
}
