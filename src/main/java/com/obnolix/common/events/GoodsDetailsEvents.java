/*
 * Carries a single integer operation code, expected to be one of the four JUMP_TO constants, for
 * subscribers to read through the getter.
 */
package com.obnolix.common.events;

public class GoodsDetailsEvents {

    public static final int JUMP_TO_HOME_OPERATE = 0;
    public static final int JUMP_TO_CATEGORY_OPERATE = 1;
    public static final int JUMP_TO_CART_OPERATE = 2;
    public static final int JUMP_TO_MY_OPERATE = 3;
    /**
     * The constructor always overwrites this initializer, and it does not check the argument
     * against the four constants.
     */
    private int currentOperate = JUMP_TO_HOME_OPERATE;

    public GoodsDetailsEvents(int currentOperate) {
        this.currentOperate = currentOperate;
    }

    public int getCurrentOperate() {
        return currentOperate;
    }
}
