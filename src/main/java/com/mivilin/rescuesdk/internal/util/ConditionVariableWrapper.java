package com.mivilin.rescuesdk.internal.util;

/**
 * Blocking calls return once the variable is open. close makes later calls block again until the
 * next open.
 */
public interface ConditionVariableWrapper

{
    /**
     * Blocks a thread until the condition variable is open or until
     * <b>timeoutMs</b> milliseconds have passed.
     *
     * @return 'true' if the block exited due to the condition being opened,
     * 'false' if the block exited due to a timeout
     */
    boolean blockWithTimeout(long timeoutMs);

    /**
     * Blocks a thread until the condition variable is open.
     */
    void block();

    /**
     * Closes the condition variable
     */
    void close();

    /**
     * Opens the condition variable
     */
    void open();
}
