/*
 * Lets an object report whether it has finished and receive a destroy call.
 */
package com.brimetra.new_interface;

public interface IDestroy {
    boolean isFinished();
    void onDestroy();
}
