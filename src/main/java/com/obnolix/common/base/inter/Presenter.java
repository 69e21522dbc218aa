/*
 * Hooks a screen calls on its presenter: register, unRegister, and detachView to drop the view.
 */
package com.obnolix.common.base.inter;

public interface Presenter {

    void register();

    void unRegister();

    void detachView();
}
