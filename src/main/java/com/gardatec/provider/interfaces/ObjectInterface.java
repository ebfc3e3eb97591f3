/*
 * Single callback that delivers an untyped Object to the listener.
 */
package com.gardatec.provider.interfaces;

public interface ObjectInterface {
    void onReceiveObject(Object object);
}
