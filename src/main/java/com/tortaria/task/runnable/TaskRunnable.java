/*
 * Subtype of BindTaskContainerRunnable that adds no members of its own.
 */
package com.tortaria.task.runnable;

public interface TaskRunnable extends BindTaskContainerRunnable {
    
}
