/*
 * Declares the single stopThread callback that ShutdownThread invokes from its run method.
 */
package yks.common.task;

/**
 * リソースを安全にクローズして可能にする。 
 */
public interface ShutDownIF
{
    public void stopThread();
}
