package com.mirotra.operator.base;

/**
 * Marker for the flash-card owner kept by the manager; the library only stores it.
 */
public interface BaseFlash {
}
