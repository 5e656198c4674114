/*
 * DoBackground runs inBackground off the main thread and passes its result to onFinish.
 */
package com.example.dildar.myapplication.Files;

public interface Mydelegate {
    Object inBackground();

    void onFinish(Object data);
}
