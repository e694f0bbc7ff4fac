package com.galvira.myframework;

/**
 * Makes a new object when the pool has no free one.
 */
public interface Pool$PoolObjectFactory {
    Object createOvject();
}
